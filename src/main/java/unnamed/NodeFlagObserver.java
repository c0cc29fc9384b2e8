package unnamed;

import androidx.lifecycle.Observer;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;

/** Keeps two flags of the VM40_V2 configuration screen from the node's bus (0: mute override, 1: TX1 active). */
public final class NodeFlagObserver implements Observer<Object> {
    private final NodeConfigurationActivity_VM40_V2 a;
    private final int which;

    public NodeFlagObserver(NodeConfigurationActivity_VM40_V2 activity, int which) {
        this.a = activity;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        boolean on = value instanceof Integer && (Integer) value == 1;
        if (which == 0) {
            a.isMuteOverride = on;
        } else {
            a.tx1Active = on;
        }
    }
}
