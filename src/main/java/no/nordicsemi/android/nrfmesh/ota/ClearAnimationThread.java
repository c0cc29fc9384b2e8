/*
 * Waits one second on its own thread, then clears the refresh icon's animation on the activity's
 * UI thread; an interrupted sleep is only printed.
 */
package no.nordicsemi.android.nrfmesh.ota;

public class ClearAnimationThread extends Thread {
    private final OtaUpdateActivity_ITC_V2 activity;

    public ClearAnimationThread(OtaUpdateActivity_ITC_V2 context) {
        this.activity = context;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            activity.runOnUiThread(activity.binding.ivRefresh::clearAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
