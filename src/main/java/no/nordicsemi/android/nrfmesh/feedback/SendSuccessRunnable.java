/*
 * Runs on the UI thread after a successful submission. It shows a tip, clears the description and
 * empties both image lists so the grid redraws empty, and it leaves the contact field as typed.
 */
package no.nordicsemi.android.nrfmesh.feedback;

import unnamed.MeshUtils;

/**
 * SendSuccessRunnable
 * <p>
 * runnable for sending feedback success
 */
public class SendSuccessRunnable implements Runnable {
    public final SendFeedbackThread thread;

    public SendSuccessRunnable(SendFeedbackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        MeshUtils.showTip(thread.activity, "反馈成功");
        thread.descriptionInput.setText("");
        thread.activity.imagePaths.clear();
        SendFeedbackActivity.getImageList(thread.activity).clear();
        SendFeedbackActivity.getImageAdapter(thread.activity).notifyDataSetChanged();
    }
}
