package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Uploads the APK files kept on the phone (myApk folder) to the update server, one multipart
 * form per file, off the main thread, and tells the user how it went.
 */
public class ApkUploadTask {
    public final Context context;
    public final Activity activity;
    public final File[] files;

    public ApkUploadTask(Context context, Activity activity, File[] files) {
        this.context = context;
        this.activity = activity;
        this.files = files;
    }

    public void upload(String url) {
        if (files == null || files.length == 0) {
            MeshUtils.showTip(context, "No APK to upload");
            return;
        }
        new Thread(() -> {
            int sent = 0;
            for (File file : files) {
                try {
                    if (file.getName().endsWith(".apk") && ImageUploader.getInstance().upload(file, url)) {
                        sent++;
                    }
                } catch (IOException e) {
                    AppLog.e("ApkUploadTask", file + ": " + e);
                }
            }
            final int count = sent;
            activity.runOnUiThread(() -> MeshUtils.showTip(context, "Uploaded " + count + " / " + files.length));
        }).start();
    }
}
