package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permissions of a permission group (the microphone group: RECORD_AUDIO); reports at
 * once when they are already granted.
 */
public abstract class PermissionGroupRequester {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static void request(Activity activity, Callback callback, String... groups) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 2);
                return;
            }
        }
        callback.onGranted();
    }
}
