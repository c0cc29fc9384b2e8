/*
 * Delayed task that stops the refresh icon's animation on the given update activity.
 */
package no.nordicsemi.android.nrfmesh.ota;

public class ClearAnimationRunner implements Runnable{

    public final OtaUpdateActivity activity;

    public ClearAnimationRunner(OtaUpdateActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        OtaUpdateActivity.getBinding(activity).refreshIcon.clearAnimation();
    }
}
