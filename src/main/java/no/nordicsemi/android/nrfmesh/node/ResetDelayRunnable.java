/*
 * Runs on the UI thread to show the reset-finish dialog of the activity held by the given
 * ResetDelayThread.
 */
package no.nordicsemi.android.nrfmesh.node;

public class ResetDelayRunnable implements Runnable{
    private final ResetDelayThread thread;

    public ResetDelayRunnable(ResetDelayThread resetDelayThread){
        this.thread = resetDelayThread;
    }
    @Override
    public void run() {
        thread.activity.showResetFinishDialog();
    }
}
