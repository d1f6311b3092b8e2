package com.zaltalio.starclub;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import c0.a0_2;
import c0.d0_2;
import c0.e0_2;
import c0.n_2;
import c0.o_2;
import c0.p_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import d0.h_2;

import n1.w_2;

import o0.e_2;

import s6.k_2;
import s6.q_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (e_2.r(nm) == null) {
                nm.createNotificationChannel(
                        e_2.a());
            }
        }
    }

    @Override
    public final void c(q_2 remoteMessage) {

        Bundle payload = remoteMessage.n;
        if (remoteMessage.o == null
                && w_2.t(payload)) {
            remoteMessage.o =
                    new k_2(new w_2(payload));
        }

        k_2 notificationData = remoteMessage.o;
        if (notificationData == null) return;

        // Title and body
        String title = (String) notificationData.a;
        String body  = (String) notificationData.b;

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
        p_2 builder =
                new p_2(this, "result_updates");

        builder.t.icon = R.drawable.logo_bg;
        builder.e = p_2.b(title);
        builder.f = p_2.b(body);
        n_2 style = new n_2();
        style.o = p_2.b(body);
        builder.e(style);
        builder.c(true);
        builder.g = pendingIntent;
        Notification notification = builder.t;
        notification.sound = alarmSound;
        notification.audioStreamType = -1;
        // content type sonification (4), usage notification (5)
        notification.audioAttributes = o_2.a(o_2.e(o_2.c(o_2.b(), 4), 5));
        builder.j = 1;
        notification = builder.t;
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        builder.n = "msg";

        // Show only if POST_NOTIFICATIONS is granted
        if (h_2.a(
                this, "android.permission.POST_NOTIFICATIONS")
                == 0) {
            e0_2 manager = new e0_2(this);
            int id = (int) System.currentTimeMillis();
            Notification built = builder.a();
            Bundle extras = built.extras;
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                a0_2 task = new a0_2(getPackageName(), id, built);
                synchronized (e0_2.e) {
                    if (e0_2.f == null) {
                        e0_2.f = new d0_2(getApplicationContext());
                    }
                    e0_2.f.o.obtainMessage(0, task).sendToTarget();
                }
                manager.a.cancel(null, id);
                return;
            }
            manager.a.notify(null, id, built);
        }
    }
}
