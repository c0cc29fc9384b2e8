/*
 * Runs an Android service that moves itself to the foreground as soon as it is created, showing a
 * high-importance notification whose tap opens MainActivity. A public static flag records whether
 * a start request has arrived and the service has not yet been destroyed, so other code can check
 * it without binding.
 */
package no.nordicsemi.android.nrfmesh.audio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.MainActivity;

import androidx.core.app.NotificationCompat;

public class ForegroundService extends Service {

    /**
     * Builds the foreground notification; on Android O and later it first registers the channel
     * the builder refers to by id, since a notification posted to a channel that does not exist is
     * not shown there.
     */
    public final Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String id = "notification_channel_id_01";
        String channelName = "Foreground Service Notification";
        String channelDescription = "Channel description";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(channelDescription);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // The same channel id must be used here as in the channel created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        builder.setSmallIcon(R.drawable.icon_logo);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("录制中");
        builder.setWhen(System.currentTimeMillis());
        // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is always
        // set; request code 123 keys the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContentIntent(PendingIntent.getActivity(this,
                    123, new Intent(ForegroundService.this,
                            MainActivity.class),
                    PendingIntent.FLAG_IMMUTABLE));
        } else {
            // Below S the tap intent is also one-shot, so it can be sent only once.
            builder.setContentIntent(PendingIntent.getActivity(this,
                    123, new Intent(ForegroundService.this,
                            MainActivity.class),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = buildNotification();
        // Called in onCreate so the service is in the foreground before it handles its first start
        // request; id 1000 identifies the ongoing notification.
        startForeground(1000, notification);
    }

    public static boolean isRunning = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        // Keeps the base class's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
