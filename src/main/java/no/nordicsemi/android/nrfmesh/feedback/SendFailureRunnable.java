/*
 * Runs on the UI thread after a feedback submission has failed, and shows a failure tip through
 * the activity held by the sending thread.
 */
package no.nordicsemi.android.nrfmesh.feedback;

import unnamed.MeshUtils;

/**
 * SendFailureRunnable
 * <p>
 * runnable for sending feedback failure
 */
public class SendFailureRunnable implements Runnable {

    public final SendFeedbackThread thread;

    public SendFailureRunnable(SendFeedbackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        MeshUtils.showTip(thread.activity, "发送失败，请重新发送");
    }
}
