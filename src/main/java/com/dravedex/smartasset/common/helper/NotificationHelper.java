/*
 * Builds and posts one notification on a given channel. createNotification prepares the builder
 * kept in a field, so sendNotification must be called after it to build and post the result. On
 * Android 8.0 and later, sendNotification registers the channel before posting.
 */
package com.dravedex.smartasset.common.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dravedex.smartasset.R;

public class NotificationHelper {

    private Context mContext;
    private NotificationCompat.Builder mNotificationBuilder;
    private String mChannelId;

    public NotificationHelper(Context context, String channelId) {
        mContext = context;
        mChannelId = channelId;
    }

    public void createNotification(String title, String content, Integer icon, PendingIntent intent) {
        mNotificationBuilder = new NotificationCompat.Builder(mContext, mChannelId);
        // The synchronize icon is set first, so a null icon argument still leaves a valid small
        // icon, and a non-null icon replaces it.
        mNotificationBuilder.setSmallIcon(R.drawable.icon_synchronize);
        mNotificationBuilder.setContentTitle(title);
        mNotificationBuilder.setContentText(content);

        if(intent != null) {
            mNotificationBuilder.setContentIntent(intent);
        }

        if(icon != null) {
            mNotificationBuilder.setSmallIcon(icon);
        }
    }

    public void sendNotification(int notificationId) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mNotificationBuilder.build();
        // FLAG_AUTO_CANCEL makes the notification disappear once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // Check to compatible with Android Oreo (API 26) version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel again with the same id does not duplicate it, and an existing
            // channel keeps its user-chosen importance.
            NotificationChannel notificationChannel = new NotificationChannel(mChannelId, "Synchronization Channel", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting again with the same notificationId replaces the earlier notification.
        mNotificationManager.notify(notificationId, notification);
    }

}
