// Stand-in for Firebase Cloud Messaging's service base class: a plain Service whose
// onMessageReceived does nothing unless a subclass overrides it. Nothing delivers messages;
// tests call onMessageReceived themselves.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives null here, while Firebase's base class returns a binder.
        return null;
    }
}
