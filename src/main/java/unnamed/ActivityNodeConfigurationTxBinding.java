/*
 * Inflates or wraps activity_node_configuration_wm500_tx. It resolves the same five ids as the
 * wm500 rx binding: back, node_name, unicast_address, settings and content. Here the content block
 * is bound as a TimeCodeBinding. bind checks the views in order and throws naming the first absent
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for layout activity_node_configuration_wm500_tx.
 */
public final class ActivityNodeConfigurationTxBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout backButton;
    /**
     * Holds the view with id node_name.
     */
    public final TextView nodeIdleMode;
    public final TextView tvNodeUnicastAddress;
    /**
     * Holds the view with id settings.
     */
    public final LinearLayout dataSetButton;
    public final TimeCodeBinding content;

    private ActivityNodeConfigurationTxBinding(ConstraintLayout rootView, LinearLayout backButton, TextView nodeIdleMode, TextView tvNodeUnicastAddress, LinearLayout dataSetButton, TimeCodeBinding content) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nodeIdleMode = nodeIdleMode;
        this.tvNodeUnicastAddress = tvNodeUnicastAddress;
        this.dataSetButton = dataSetButton;
        this.content = content;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityNodeConfigurationTxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNodeConfigurationTxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The addView on the next line needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_node_configuration_wm500_tx, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityNodeConfigurationTxBinding bind(View rootView) {
        int id = 0;
        // id is set before each lookup, so a break leaves it on the failing view. For example, if
        // back is found but node_name is not, the message names node_name.
        missingId:
        {
            id = R.id.back;
            LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.node_name;
            TextView nodeIdleMode = ViewBindings.findChildViewById(rootView, id);
            if (nodeIdleMode == null) break missingId;
            id = R.id.unicast_address;
            TextView tvNodeUnicastAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeUnicastAddress == null) break missingId;
            id = R.id.settings;
            LinearLayout dataSetButton = ViewBindings.findChildViewById(rootView, id);
            if (dataSetButton == null) break missingId;
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            // Reached only after the four earlier views and the content container are all found.
            // The container is then wrapped as a TimeCodeBinding.
            TimeCodeBinding content = TimeCodeBinding.bind(contentView);
            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new ActivityNodeConfigurationTxBinding((ConstraintLayout) rootView, backButton, nodeIdleMode, tvNodeUnicastAddress, dataSetButton, content);
        }
        // getResourceName maps the failing id to its readable name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
