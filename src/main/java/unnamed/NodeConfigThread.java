package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;

/** Started when the VM40_V2 configuration screen resumes: asks the node for its alias (tag 2B) a moment later. */
public final class NodeConfigThread extends Thread {
    private final NodeConfigurationActivity_VM40_V2 a;
    private final int which;

    public NodeConfigThread(NodeConfigurationActivity_VM40_V2 activity, int which) {
        this.a = activity;
        this.which = which;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
            a.runOnUiThread(() -> a.sendData(0, new byte[]{0x2B}));
        } catch (InterruptedException e) {
            AppLog.w("NodeConfigThread", "interrupted " + which);
        }
    }
}
