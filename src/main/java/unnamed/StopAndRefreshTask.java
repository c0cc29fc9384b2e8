/*
 * Runs on the UI thread when a multi-delete removes the loaded file: stops playback, drops the
 * stored "fileName" entry, then clears the playback widgets.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class StopAndRefreshTask implements Runnable {
    public final DeleteSelectedThread owner;

    public StopAndRefreshTask(DeleteSelectedThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.stopPlayback();
        MeshApplication.otherDataEditor.remove("fileName").commit();
        owner.fragment.resetUi();
    }
}
