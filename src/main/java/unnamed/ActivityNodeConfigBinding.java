/*
 * Inflates or wraps activity_node_config and resolves its back button, data-set button, included
 * audio panel, node name and node address. Both inflate overloads end in bind, which checks the
 * views in a fixed order. bind returns a binding only when every view is present, and otherwise
 * throws naming the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/** View binding of R.layout.activity_node_config. */
public final class ActivityNodeConfigBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout btnBack;
    @NonNull
    public final TextView btnDataSet;
    @NonNull
    public final AudioPanelBinding panel;
    @NonNull
    public final TextView tvNodeName;
    @NonNull
    public final TextView tvNodeAddress;

    /**
     * Private, so instances come only from bind, after every view has been checked non-null.
     */
    private ActivityNodeConfigBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBack, @NonNull TextView btnDataSet, @NonNull AudioPanelBinding panel, @NonNull TextView tvNodeName, @NonNull TextView tvNodeAddress) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDataSet = btnDataSet;
        this.panel = panel;
        this.tvNodeName = tvNodeName;
        this.tvNodeAddress = tvNodeAddress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNodeConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNodeConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached. The addView below then needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_node_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNodeConfigBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break leaves id on the view that failed, which the
        // throw below names.
        missingId:
        {
            id = R.id.back;
            LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_data_set;
            TextView btnDataSet = ViewBindings.findChildViewById(rootView, id);
            if (btnDataSet == null) {
                break missingId;
            }
            id = R.id.panel;
            View panelView = ViewBindings.findChildViewById(rootView, id);
            if (panelView == null) {
                break missingId;
            }
            // The panel is bound before tv_node_name and tv_node_address are checked. So
            // AudioPanelBinding.bind runs even when a later lookup fails, and any exception it
            // throws surfaces before the missing-id exception.
            AudioPanelBinding panel = AudioPanelBinding.bind(panelView);
            id = R.id.tv_node_name;
            TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeName == null) {
                break missingId;
            }
            id = R.id.tv_node_address;
            TextView tvNodeAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeAddress == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException.
            return new ActivityNodeConfigBinding((ConstraintLayout) rootView, btnBack, btnDataSet, panel, tvNodeName, tvNodeAddress);
        }
        // getResourceName gives the readable name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
