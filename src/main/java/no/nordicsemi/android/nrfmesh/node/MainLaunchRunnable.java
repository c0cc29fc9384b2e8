/*
 * Runs on the UI thread for DelayedMainLauncher: starts MainActivity from the launcher's activity,
 * then finishes that activity so it is removed from the back stack.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Intent;

import no.nordicsemi.android.nrfmesh.MainActivity;

public class MainLaunchRunnable implements Runnable {
    public final DelayedMainLauncher launcher;

    public MainLaunchRunnable(DelayedMainLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.activity.startActivity(new Intent(launcher.activity, MainActivity.class));
        launcher.activity.finish();
    }
}
