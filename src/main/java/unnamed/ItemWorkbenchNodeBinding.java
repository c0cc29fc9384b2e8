/*
 * Implements ViewBinding for a workbench node row. inflate builds the row from its layout, and
 * bind collects seven required child views, throwing at the first one that is absent. rootView is
 * the inflated root, while rootLayout is a child found by its own id among the root's children;
 * getRoot returns rootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/** View binding of R.layout.item_workbench_node. */
public final class ItemWorkbenchNodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ProgressBar progressBar;

    private ItemWorkbenchNodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView nameText, @NonNull ImageView iconImage, @NonNull ImageView selectImage, @NonNull TextView timeText, @NonNull LinearLayout actionLayout, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.selectImage = selectImage;
        this.timeText = timeText;
        this.actionLayout = actionLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWorkbenchNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWorkbenchNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated with parent only for its layout params and is not attached here.
        // Attaching follows the caller's flag, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_workbench_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkbenchNodeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each one first records its id, so the break exits with
        // id set to the first missing view. Example: with the first four views present and
        // time_text absent, the fifth check breaks and the message names time_text. action_layout
        // and progress_bar are never searched.
        missingId: {
            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.select_image;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Only here are all seven views known to be non-null, matching the @NonNull fields.
            // The root must itself be a LinearLayout for the cast to succeed.
            return new ItemWorkbenchNodeBinding((LinearLayout) rootView, rootLayout, nameText, iconImage, selectImage, timeText, actionLayout, progressBar);
        }
        // getResourceName turns the recorded id into its package:id/name form, which is appended
        // to the fixed message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
