/*
 * Runs 3 s after syncTimeToDevice sends the time, on the main thread through the Handler that
 * method posts to. It stops the spinner. If a time reply set syncing meanwhile, it reports
 * success, copies the dialog's date and time into the main rows and sends 0x22 again.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Context;
import android.widget.ImageView;

import com.commlite.audio.R;

import unnamed.MeshUtils;

public class SyncDoneRunnable implements Runnable {
    private final NodeDataSetActivity_BooMax activity;
    private final ImageView view;

    public SyncDoneRunnable(NodeDataSetActivity_BooMax nodeDataSetActivity, ImageView animation) {
        this.activity = nodeDataSetActivity;
        this.view = animation;
    }

    @Override
    public void run() {
        view.clearAnimation();
        // Clearing the flag keeps a stale reply from counting for a later sync.
        if (activity.syncing) {
            activity.syncing = false;
            Context context = activity;
            MeshUtils.showToast(context, context.getString(R.string.sync_succeed));
            activity.binding.dateValue.setText(activity.dateText.getText().toString());
            activity.binding.timeValue.setText(activity.timeText.getText().toString());
            activity.sendUserData(new byte[]{
                    (byte) 0x22
            }, 0);
        }
    }
}
