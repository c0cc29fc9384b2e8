/*
 * Binds an already inflated list-item view to typed fields for its image, title and text children,
 * under a ConstraintLayout root. bind looks up each child by ID and throws with the resource name
 * of the first missing one. No inflate method exists, so the view must already exist.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemTitleTextBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView text;

    @NonNull
    public final MaterialTextView title;

    public ListItemTitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull MaterialTextView text, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemTitleTextBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so an early exit from the block leaves the missing child's
        // ID here for the message below.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast, so bind fails with ClassCastException if the given view is not a
            // ConstraintLayout.
            return new ListItemTitleTextBinding((ConstraintLayout) rootView, image, text, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
