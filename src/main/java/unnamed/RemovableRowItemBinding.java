/*
 * View binding for a removable row layout. inflate builds the row without attaching it, adds it to
 * the parent if asked, and passes it to bind. bind looks up each required child by ID and wraps
 * the views in a binding object.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

public final class RemovableRowItemBinding {
    public final FrameLayout root;

    /**
     * The same view as root. bind passes the root view for both fields.
     */
    public final FrameLayout container;

    public final ImageView icon;

    public final ImageView iconDelete;

    public final ConstraintLayout removableLayout;

    public final MaterialTextView subtitle;

    public final MaterialTextView title;

    public RemovableRowItemBinding(FrameLayout rootView, FrameLayout container, ImageView icon,
            ImageView iconDelete, ConstraintLayout removableLayout, MaterialTextView subtitle,
            MaterialTextView title) {
        this.root = rootView;
        this.container = container;
        this.icon = icon;
        this.iconDelete = iconDelete;
        this.removableLayout = removableLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static RemovableRowItemBinding bind(View rootView) {
        // Holds the ID being looked up at each step, so the error names the view that was not
        // found.
        int id;
        missingId:
        {
            // The root itself is the container, so a root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                id = R.id.icon_delete;
                ImageView iconDelete = ViewBindings.findChildViewById(rootView, R.id.icon_delete);
                if (iconDelete != null) {
                    id = R.id.removable;
                    ConstraintLayout removableLayout = ViewBindings.findChildViewById(rootView, R.id.removable);
                    if (removableLayout != null) {
                        id = R.id.subtitle;
                        MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
                        if (subtitle != null) {
                            id = R.id.title;
                            MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                return new RemovableRowItemBinding((FrameLayout) rootView, container, icon,
                                        iconDelete, removableLayout, subtitle, title);
                            }
                        }
                        // Any missing view, at any depth, ends at the throw below with id still
                        // set to that view. For example, a missing subtitle reports R.id.subtitle.
                        break missingId;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static RemovableRowItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so the returned view is always the row itself, even
        // when it is added to the parent next. attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.removable_row_item_provisioner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
