/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived logs the sender, data payload and notification body, and reads the "message",
 * "image" and "AnotherActivity" data keys. It then downloads the image on the calling thread and
 * passes all three values to showNotification. The notification opens AndroidLauncher with the
 * AnotherActivity value as an extra. The notification id and PendingIntent request code are both
 * fixed at 0 with FLAG_UPDATE_CURRENT, so each new message replaces the previous notification and
 * the extras of its intent.
 */
package com.game;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.gdv.domino.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public Bitmap imageBitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessageService", "From: " + remoteMessage.r0());

        if (remoteMessage.X().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + remoteMessage.X());
        }
        if (remoteMessage.s0() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + remoteMessage.s0().a());
        }
        // A missing key gives null. A null or malformed image URL makes downloadBitmap return
        // null, and the notification is still posted.
        String notificationContent = remoteMessage.X().get("message");
        String imageUrl = remoteMessage.X().get("image");
        String anotherActivity = remoteMessage.X().get("AnotherActivity");
        imageBitmap = downloadBitmap(imageUrl);
        showNotification(notificationContent, imageBitmap, anotherActivity);
    }

    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The stream is closed and the connection disconnected whether decoding succeeds or
            // not. Any failure, from URL parsing to network errors, is printed and gives null.
            // decodeStream also returns null for data it cannot decode.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void showNotification(String content, Bitmap bitmap, String anotherActivity) {
        Intent intent = new Intent(this, AndroidLauncher.class);
        // CLEAR_TOP brings an existing AndroidLauncher to the front and closes the activities
        // above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", anotherActivity);
        PendingIntent pendingIntent;
        // From API level S (31), a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // added there. Older versions use FLAG_ONE_SHOT instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, channelId)
                    .setLargeIcon(bitmap)
                    .u(R.drawable.ic_stat_ic_notification)
                    .k(content)
                    .setStyle(new NotificationCompat.BigPictureStyle().i(bitmap))
                    .f(true)
                    .setSound(defaultSoundUri)
                    .i(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from API 26, and the channel must be registered before notify. Creating
        // it again with the same id on every message keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.b());
    }
}
