package unnamed;

import java.io.IOException;
import java.net.URLEncoder;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;

/**
 * Sends a feedback message (HTML text) to the feedback server's ".../send" address, with the
 * names of the images uploaded before it.
 */
public class FeedbackSender {
    public static boolean submit(String content, String attachments) {
        String url = MeshApplication.otherDataPrefs.getString("FeedbackServer", "http://192.168.50.144:8080/Email/api/") + "send";
        try {
            String form = "content=" + URLEncoder.encode(content, "UTF-8")
                    + "&attachments=" + URLEncoder.encode(attachments, "UTF-8");
            return ImageUploader.send(url, "application/x-www-form-urlencoded; charset=UTF-8", form.getBytes("UTF-8"));
        } catch (IOException e) {
            AppLog.e("FeedbackSender", "submit: " + e);
            return false;
        }
    }
}
