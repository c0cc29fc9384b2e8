/*
 * Inflates or wraps activity_node_configuration_wm500_rx and resolves back, node name, unicast
 * address, settings and the included content block. bind checks the five views in that order and
 * builds the binding only when all are found. Otherwise it throws with the name of the first
 * absent id. The content block is bound as an AudioMonitorBinding.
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
 * View binding for layout activity_node_configuration_wm500_rx.
 */
public final class ActivityNodeConfigurationBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout back;
    public final TextView nodeName;
    public final TextView unicastAddress;
    public final LinearLayout settings;
    public final AudioMonitorBinding content;

    private ActivityNodeConfigurationBinding(ConstraintLayout rootView, LinearLayout back, TextView nodeName, TextView unicastAddress, LinearLayout settings, AudioMonitorBinding content) {
        this.rootView = rootView;
        this.back = back;
        this.nodeName = nodeName;
        this.unicastAddress = unicastAddress;
        this.settings = settings;
        this.content = content;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityNodeConfigurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNodeConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. With attachToParent true the parent must be
        // non-null for the addView on the next line.
        View root = inflater.inflate(R.layout.activity_node_configuration_wm500_rx, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityNodeConfigurationBinding bind(View rootView) {
        int id = 0;
        // Each id is stored before its lookup, so breaking out leaves id on the first view not
        // found. For example, if settings is absent, back, node_name and unicast_address pass, and
        // the message names settings.
        missingId:
        {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) break missingId;
            id = R.id.node_name;
            TextView nodeName = ViewBindings.findChildViewById(rootView, id);
            if (nodeName == null) break missingId;
            id = R.id.unicast_address;
            TextView unicastAddress = ViewBindings.findChildViewById(rootView, id);
            if (unicastAddress == null) break missingId;
            id = R.id.settings;
            LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) break missingId;
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            // The content block is bound only after its container is confirmed present. Because it
            // is the last lookup, this nested bind runs only when every earlier view was found.
            AudioMonitorBinding content = AudioMonitorBinding.bind(contentView);
            return new ActivityNodeConfigurationBinding((ConstraintLayout) rootView, back, nodeName, unicastAddress, settings, content);
        }
        // getResourceName converts the failing numeric id into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
