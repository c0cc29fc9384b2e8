/*
 * Background thread that waits one second, then runs a MainLaunchRunnable on the given activity's
 * UI thread; an interrupt during the wait cancels the launch.
 */
package no.nordicsemi.android.nrfmesh.node;

public class DelayedMainLauncher extends Thread {

    public final NodeDataAllSetActivity_ITC activity;

    public DelayedMainLauncher(NodeDataAllSetActivity_ITC activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            activity.runOnUiThread(new MainLaunchRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
