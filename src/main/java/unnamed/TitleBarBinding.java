/*
 * Finds the four child views of a title bar layout and keeps them, with the root, in final fields.
 * inflate builds the layout and passes it to bind; bind looks each view up by id and either
 * returns a binding or throws naming the first id not found.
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

/** View binding of R.layout.title_bar. */
public final class TitleBarBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout back;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final AppCompatImageView rightIcon;

    private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back, @NonNull TextView title, @NonNull TextView rightText, @NonNull AppCompatImageView rightIcon) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.rightText = rightText;
        this.rightIcon = rightIcon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that attachment happens only below, when asked; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so breaking out leaves id at the view that was missing.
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
            // The subtitle id fills the rightText field.
            id = R.id.subtitle;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            id = R.id.action_settings;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws.
            return new TitleBarBinding((LinearLayout) rootView, back, title, rightText, rightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the missing id, taken from the root's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
