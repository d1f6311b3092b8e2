/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification on the "result_updates" channel. onCreate creates that channel on Android 8+ before
 * any message is handled. Each shown notification opens MainActivity when tapped and is posted
 * only if notification permission is granted.
 */
package com.zaltalio.starclub;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.content.ContextCompat;


import android.app.NotificationChannel;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onCreate() {
        super.onCreate();
        // Channels exist only from API 26. The builder below names this id, so on those versions
        // the channel must exist or the notification is not shown. The lookup skips creation when
        // the channel is already present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm.getNotificationChannel("result_updates") == null) {
                nm.createNotificationChannel(
                        new NotificationChannel("result_updates", "Result updates", NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        RemoteMessage.Notification notificationData = remoteMessage.getNotification();
        // Messages that carry only data have no notification part, so nothing is shown for them.
        if (notificationData == null) return;

        // Title and body
        String title = notificationData.getTitle();
        // Title or body can be null if the payload omits them; the builder accepts null and shows
        // no text for that part.
        String body  = notificationData.getBody();

        // Tap intent — opens MainActivity
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Default notification sound
        Uri alarmSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Build notification
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "result_updates");

        builder.setSmallIcon(R.drawable.logo_bg);
        builder.setContentTitle(title);
        builder.setContentText(body);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        // The notification is removed from the shade when tapped.
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        // content type sonification (4), usage notification (5)
        builder.setSound(alarmSound);
        // Priority and defaults take effect below API 26; from API 26 the channel's importance and
        // settings decide instead.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(Notification.DEFAULT_ALL);

        // "msg" is the value of NotificationCompat.CATEGORY_MESSAGE.
        builder.setCategory("msg");

        // Show only if POST_NOTIFICATIONS is granted
        if (ContextCompat.checkSelfPermission(
                this, "android.permission.POST_NOTIFICATIONS")
                == PackageManager.PERMISSION_GRANTED) {
            // A millisecond-based id means a new notification is added instead of replacing the
            // previous one. The cast to int truncates, but the value still differs between
            // messages that arrive at different milliseconds.
            int id = (int) System.currentTimeMillis();
            NotificationManagerCompat.from(this).notify(id, builder.build());
        }
    }
}
