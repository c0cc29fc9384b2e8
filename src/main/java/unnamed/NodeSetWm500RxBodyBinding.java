/*
 * Binds a receiver settings screen, made of a back control, a page title and seven included
 * sections, each wrapped in its own section binding. inflate builds
 * activity_node_set_wm500_rx_body and passes it to bind, which finds the views in a fixed order
 * and stops at the first missing one with a NullPointerException naming its id. Each section is
 * bound as soon as its container is found, so a failure inside a section binding surfaces before
 * the later containers are checked.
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
 * View binding for layout activity_node_set_wm500_rx_body.
 */
public final class NodeSetWm500RxBodyBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout backLayout;
    public final TextView pageTitleText;
    /**
     * These fields are section bindings rather than views; their inner views are reached through
     * them, for example outputTypesLayout.setOutput1Type.
     */
    public final ReceiveSettingsBinding receiveLayout;
    public final AntennaeBinding freqLayout;
    public final SyncBinding syncLayout;
    public final OutputTypesBinding outputTypesLayout;
    public final MonitorSettingsBinding monitorLayout;
    public final TimeCodeSettingsBinding timeCodeLayout;
    public final DeviceSettingsBinding systemSettingsLayout;
    public final BluetoothStatusBinding btLayout;

    private NodeSetWm500RxBodyBinding(ConstraintLayout rootView, LinearLayout backLayout, TextView pageTitleText, ReceiveSettingsBinding receiveLayout, AntennaeBinding freqLayout, SyncBinding syncLayout, OutputTypesBinding outputTypesLayout, MonitorSettingsBinding monitorLayout, TimeCodeSettingsBinding timeCodeLayout, DeviceSettingsBinding systemSettingsLayout, BluetoothStatusBinding btLayout) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.pageTitleText = pageTitleText;
        this.receiveLayout = receiveLayout;
        this.freqLayout = freqLayout;
        this.syncLayout = syncLayout;
        this.outputTypesLayout = outputTypesLayout;
        this.monitorLayout = monitorLayout;
        this.timeCodeLayout = timeCodeLayout;
        this.systemSettingsLayout = systemSettingsLayout;
        this.btLayout = btLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NodeSetWm500RxBodyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NodeSetWm500RxBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; the next line attaches it when
        // asked, and then a non-null parent is required.
        View root = inflater.inflate(R.layout.activity_node_set_wm500_rx_body, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NodeSetWm500RxBodyBinding bind(View rootView) {
        // Holds the id of the latest lookup so the message below names the view that was missing.
        int id = 0;
        missingId:
        {
            id = R.id.back;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) break missingId;
            id = R.id.page_tittle;
            TextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleText == null) break missingId;
            // From here on each lookup only checks that the section's container exists; its
            // children are checked by the section's own bind, which throws its own exception when
            // one is absent.
            id = R.id.Reveive_Setting_layout;
            View receiveLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (receiveLayoutView == null) break missingId;
            // Each section binding takes the found container as its own root, so the container's
            // view type must match what that binding casts to.
            ReceiveSettingsBinding receiveLayout = ReceiveSettingsBinding.bind(receiveLayoutView);
            id = R.id.Freq_layout;
            View freqLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (freqLayoutView == null) break missingId;
            AntennaeBinding freqLayout = AntennaeBinding.bind(freqLayoutView);
            id = R.id.SYNC_layout;
            View syncLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (syncLayoutView == null) break missingId;
            SyncBinding syncLayout = SyncBinding.bind(syncLayoutView);
            id = R.id.output_types_layout;
            View outputTypesLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (outputTypesLayoutView == null) break missingId;
            // OutputTypesBinding.bind requires this container to be a LinearLayout holding both
            // output rows and their type texts.
            OutputTypesBinding outputTypesLayout = OutputTypesBinding.bind(outputTypesLayoutView);
            id = R.id.monitor_layout;
            View monitorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (monitorLayoutView == null) break missingId;
            MonitorSettingsBinding monitorLayout = MonitorSettingsBinding.bind(monitorLayoutView);
            id = R.id.Time_Code_layout;
            View timeCodeLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (timeCodeLayoutView == null) break missingId;
            TimeCodeSettingsBinding timeCodeLayout = TimeCodeSettingsBinding.bind(timeCodeLayoutView);
            id = R.id.System_Settings_layout;
            View systemSettingsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (systemSettingsLayoutView == null) break missingId;
            DeviceSettingsBinding systemSettingsLayout = DeviceSettingsBinding.bind(systemSettingsLayoutView);
            id = R.id.BT_layout;
            View btLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (btLayoutView == null) break missingId;
            BluetoothStatusBinding btLayout = BluetoothStatusBinding.bind(btLayoutView);
            // The top-level view of the layout must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new NodeSetWm500RxBodyBinding((ConstraintLayout) rootView, backLayout, pageTitleText, receiveLayout, freqLayout, syncLayout, outputTypesLayout, monitorLayout, timeCodeLayout, systemSettingsLayout, btLayout);
        }
        // For example, if BT_layout is absent, all six earlier sections have already been bound
        // when this throws with BT_layout's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
