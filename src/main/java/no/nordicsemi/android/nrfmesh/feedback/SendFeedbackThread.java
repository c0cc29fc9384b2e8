/*
 * Builds an HTML message from the feedback type, description and contact on a background thread
 * and submits it through FeedbackSender. The type label comes from the bug or suggestion radio
 * button if one is checked, and otherwise from the other button. The result is stored in the
 * activity's sendSuccess flag. Then a success or failure runnable is posted to the UI thread.
 */
package no.nordicsemi.android.nrfmesh.feedback;

import android.text.TextUtils;
import android.widget.EditText;

import unnamed.AppLog;
import unnamed.FeedbackBinding;
import unnamed.FeedbackSender;

/**
 * SendFeedbackThread
 * <p>
 * thread for sending feedback
 */
public class SendFeedbackThread extends Thread {

    public final SendFeedbackActivity activity;
    public final FeedbackBinding binding;
    public final String detail;
    public final String contact;
    public final EditText descriptionInput;

    public SendFeedbackThread(SendFeedbackActivity activity,
                              FeedbackBinding binding,
                              String detail, String contact,
                              EditText descriptionInput) {
        this.activity = activity;
        this.binding = binding;
        this.detail = detail;
        this.contact = contact;
        this.descriptionInput = descriptionInput;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Both user strings are HTML-escaped so that markup characters show as text inside the
            // h1 blocks; for example, a<b becomes a&lt;b.
            String detailHtml = TextUtils.htmlEncode(detail);
            String contactHtml = TextUtils.htmlEncode(contact);
            if (binding.bugRadio.isChecked()) {
                String content = "<h1>反馈类型：" + binding.bugRadio.getText() + "</h1>" + "<h1>详情描述：" + detailHtml + "</h1>" +
                        "<h1>联系方式：" + contactHtml + "</h1>";
                SendFeedbackActivity.setSendSuccess(activity, FeedbackSender.submit(content, ""));
            } else if (binding.suggestionRadio.isChecked()) {
                String content = "<h1>反馈类型：" + binding.suggestionRadio.getText() + "</h1>" + "<h1>详情描述：" + detailHtml + "</h1>" +
                        "<h1>联系方式：" + contactHtml + "</h1>";
                SendFeedbackActivity.setSendSuccess(activity, FeedbackSender.submit(content, ""));
            } else {
                String content = "<h1>反馈类型：" + binding.otherRadio.getText() + "</h1>" + "<h1>详情描述：" + detailHtml + "</h1>" +
                        "<h1>联系方式：" + contactHtml + "</h1>";
                SendFeedbackActivity.setSendSuccess(activity, FeedbackSender.submit(content, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views can only be changed on the UI thread, so the outcome is posted through
        // runOnUiThread.
        if (SendFeedbackActivity.isSendSuccess(activity)) {
            AppLog.d("TTAAGG", "success");
            activity.runOnUiThread(new SendSuccessRunnable(this));
        } else {
            AppLog.d("TTAAGG", "error");
            activity.runOnUiThread(new SendFailureRunnable(this));
        }
    }
}
