/*
 * Wraps an already inflated top view: bind finds the back row, the text and the icon by id under
 * the given root and returns them as final fields, or throws naming the first id it could not
 * find.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/** View binding of R.layout.top_view, the top bar of the VM40_V2 configuration screen. */
public final class TopViewBinding {
    /**
     * Kept as a plain View, so bind does not cast the root.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final AppCompatImageView actionIcon;

    private TopViewBinding(@NonNull View rootView, @NonNull LinearLayout backLayout, @NonNull TextView actionText,
                           @NonNull AppCompatImageView actionIcon) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopViewBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id looked up; a break carries it to the error below.
        missingId:
        {
            id = R.id.back;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.title;
            // The title id fills actionText.
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.action_settings;
            AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            // Returned only when all three views were found.
            return new TopViewBinding(rootView, backLayout, actionText, actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message names the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
