/*
 * Gives typed access to the back row, the title, and the action text and icon of a top bar layout.
 * inflate creates the view tree and hands it to bind, which searches the root's descendants by id
 * in a fixed order and throws on the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/** View binding of R.layout.top_bar. */
public final class TopBarBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout back;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView action;
    @NonNull
    public final AppCompatImageView actionIcon;

    private TopBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back, @NonNull TextView title, @NonNull TextView action, @NonNull AppCompatImageView actionIcon) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.action = action;
        this.actionIcon = actionIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; the layout is added to it only after
        // inflation.
        View root = inflater.inflate(R.layout.top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so on a break it names the view that was not
        // found.
        missingId:
        {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The subtitle view becomes the action field, and the action_settings view below
            // becomes the actionIcon field.
            id = R.id.subtitle;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }
            id = R.id.action_settings;
            AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
            // here.
            return new TopBarBinding((LinearLayout) rootView, back, title, action, actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
