/*
 * Background thread started after an alias is confirmed. It waits 300 ms and then sends the single
 * byte 0x2b through the activity's sendUserData; any exception is only printed.
 */
package no.nordicsemi.android.nrfmesh.node;

public class DelayedSendThread extends Thread {
    private final NodeDataSetActivity_BooMax activity;

    public DelayedSendThread(NodeDataSetActivity_BooMax nodeDataSetActivity) {
        this.activity = nodeDataSetActivity;
    }

    @Override
    public void run() {
        super.run();

        try {
            Thread.sleep(300);
            activity.sendUserData(new byte[] { (byte) 0x2b }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
