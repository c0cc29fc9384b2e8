/*
 * Wraps the inflated tx_set layout with typed references to a nested title bar binding, two icons
 * and the clear area. inflate builds the view tree and hands it to bind, which can also wrap an
 * existing view. bind resolves each required child in order and throws with the resource name of
 * the first one missing, so every field of a returned binding is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/** View binding of R.layout.activity_tx_set. */
public final class ActivityTxSetBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A binding of its own rather than a plain view, built from the child found under the
     * title_bar id.
     */
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final RelativeLayout clear;

    private ActivityTxSetBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarBinding titleBar, @NonNull ImageView iconStart, @NonNull ImageView iconEnd, @NonNull RelativeLayout clear) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.clear = clear;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTxSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTxSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only so layout params are generated from it; attaching happens
        // separately, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_tx_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTxSetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title_bar;
            // The view found under title_bar is passed to TitleBarBinding.bind before the
            // remaining lookups run, so that nested binding is created even when a later view
            // turns out missing.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.icon_start;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }
            id = R.id.icon_end;
            ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }
            id = R.id.clear;
            RelativeLayout clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }
            return new ActivityTxSetBinding((ConstraintLayout) rootView, titleBar, iconStart, iconEnd, clear);
        }
        // The local variable missingId does not clash with the block label, since Java keeps
        // labels and variables apart; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
