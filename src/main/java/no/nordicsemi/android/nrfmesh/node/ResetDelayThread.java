/*
 * A background thread that waits one second after a reset confirmation, then asks the activity to
 * show its finish dialog.
 */
package no.nordicsemi.android.nrfmesh.node;

public class ResetDelayThread extends Thread{
    public final NodeDataAllSetActivity_ITC_V2 activity;


    public ResetDelayThread(NodeDataAllSetActivity_ITC_V2 activity){
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Sleeping here keeps the UI thread free; if interrupted, no dialog is shown.
            Thread.sleep(1000);
            activity.runOnUiThread(new ResetDelayRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
