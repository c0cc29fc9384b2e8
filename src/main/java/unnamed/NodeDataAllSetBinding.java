/*
 * Inflates or wraps the all-settings layout and looks up its views once, in the constructor, by id
 * under the root; the title bar is wrapped through its own binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.node_data_all_set: the ITC_V2 all-settings screen. */
public final class NodeDataAllSetBinding {
    private final LinearLayout rootView;
    public final RelativeLayout versionMessage;
    public final RelativeLayout authenticationMessage;
    public final RelativeLayout upgrade;
    public final RelativeLayout resetRl;
    public final ItcTitleBarBinding titleBar;

    private NodeDataAllSetBinding(LinearLayout root) {
        rootView = root;
        // findViewById returns null for an id that is absent from the layout, and no check is
        // made, so a missing row leaves its field null.
        versionMessage = root.findViewById(R.id.version_message);
        authenticationMessage = root.findViewById(R.id.authentication_message);
        upgrade = root.findViewById(R.id.upgrade);
        resetRl = root.findViewById(R.id.reset_rl);
        titleBar = ItcTitleBarBinding.bind(root.findViewById(R.id.itc_title_bar));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeDataAllSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeDataAllSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand when asked, so bind runs
        // on the new view either way; passing attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.node_data_all_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NodeDataAllSetBinding bind(@NonNull View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new NodeDataAllSetBinding((LinearLayout) root);
    }
}
