/*
 * A thread that holds a reference to the node settings activity; its run only calls Thread.run.
 */
package no.nordicsemi.android.nrfmesh.node;

public class SendBytesThread extends Thread {

    private final NodeDataSetActivity_SD100 activity;

    public SendBytesThread(NodeDataSetActivity_SD100 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
    }
}
