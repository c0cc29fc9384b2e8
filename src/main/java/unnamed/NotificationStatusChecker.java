package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * A class to check the status of notifications.
 */
public final class NotificationStatusChecker {

    public static final Object sideChannelLock = new Object();

    public final NotificationManager notificationManager;

    public final Context context;
    public static final Object enabledListenerLock = new Object();

    public static Set enabledPackages = new HashSet();

    /**
     * The notification manager is looked up once here and reused by every query on this instance.
     */
    public NotificationStatusChecker(@NonNull final Context context) {
        this.context = context;
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Gets a notification status checker
     *
     * @param context The context used to get the notification manager
     * @return A notification status checker
     */
    @NonNull
    public static NotificationStatusChecker from(@NonNull final Context context) {
        return new NotificationStatusChecker(context);
    }

    /**
     * Returns whether notifications from the calling package are not blocked.
     *
     * @return true if notifications can be posted, false if they are blocked
     */
    public boolean areNotificationsEnabled() {
        return NotificationHelper.areNotificationsEnabled(notificationManager);
    }

    /**
     * DoNotInline keeps each platform call in its own method, so it is not inlined into callers.
     */
    public abstract static class NotificationHelper {

        @DoNotInline
        public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
            // Covers only the calling package's own notification setting.
            return notificationManager.areNotificationsEnabled();
        }

        @DoNotInline
        public static int getImportance(NotificationManager notificationManager) {
            return notificationManager.getImportance();
        }
    }
}
