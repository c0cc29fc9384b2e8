package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40_V2;

/**
 * Started when the VM40_V2 settings screen starts: asks the node for its date and time (tag 22), its
 * firmware version (tag 26) and its storage (tag 2C), a short pause apart.
 */
public final class StartupThread extends Thread {
    private final int pause;
    private final NodeDataAllSetActivity_VM40_V2 a;

    public StartupThread(int pause, NodeDataAllSetActivity_VM40_V2 activity) {
        this.pause = pause;
        this.a = activity;
    }

    @Override
    public void run() {
        try {
            for (byte tag : new byte[]{0x22, 0x26, 0x2C}) {
                Thread.sleep(pause * 10L);
                a.runOnUiThread(() -> a.sendCustomData(0, new byte[]{tag}));
            }
        } catch (InterruptedException e) {
            AppLog.w("StartupThread", "interrupted");
        }
    }
}
