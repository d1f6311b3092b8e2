// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): no
// message is ever delivered here, because push needs Google's servers and Play services. Only the
// members the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service base class for receiving push messages; subclasses override onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
