/*
 * Checks the push service, in-app update checks and remote configuration under Robolectric. push()
 * feeds one data message to the messaging service and checks the notification it posts, while a
 * local HTTP server supplies the picture download. The update tests read the flows recorded by the
 * shared update manager. Tests that launch call startFresh() first, so that manager and the config
 * begin from a reset.
 */
package com.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gdv.domino.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import app.core.Match;
import game.core.Stats;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import services.Leaderboard;
import services.RemoteConfig;

/**
 * Push messages, in-app updates and the services the game asks the platform for.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    Notification push(String image) {
        Map<String, String> data = new HashMap<>();
        data.put("message", "Come back for a free stake");
        // A null image is sent as the text "null", which the tap intent must carry back unchanged.
        data.put("AnotherActivity", String.valueOf(image));
        if (image != null) data.put("image", image);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("sender", data, "body"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must post under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Come back for a free stake", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());
        assertEquals(String.valueOf(image), tap.getStringExtra("AnotherActivity"));
        return notification;
    }

    @Test
    public void aPushMessageNotifiesWithItsPictureOrWithout() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /picture.png is served. /missing.png has no matching context, so the server answers
        // 404 and the notification gets no large icon.
        server.createContext("/picture.png", exchange -> {
            try (InputStream png = getClass().getResourceAsStream("/images/avatar1.png")) {
                byte[] bytes = png.readAllBytes();
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            assertNotNull(push(url + "/picture.png").getLargeIcon());
            assertNull(push(url + "/missing.png").getLargeIcon());
            assertNull(push(null).getLargeIcon());
        } finally {
            // Stopped in finally so that a failed assertion still frees the port.
            server.stop(0);
        }
    }

    @Test
    public void anAvailableImmediateUpdateStartsItsFlowAtStart() {
        Driver.startFresh();
        assertTrue(AppUpdateManagerFactory.get().started.isEmpty());
        AppUpdateManager.nextInfo = new AppUpdateInfo(2, true);
        // start() does not reset the update factory, so the shared manager's list keeps counting
        // across relaunches.
        AndroidLauncher launcher = Driver.start();
        AppUpdateManager.StartedFlow flow = AppUpdateManagerFactory.get().started.get(0);
        assertEquals(781, flow.requestCode);
        assertEquals(1, flow.type);
        assertSame(launcher, flow.activity);
        // A cancelled update is offered again.
        launcher.onActivityResult(781, Activity.RESULT_CANCELED, null);
        assertEquals(2, AppUpdateManagerFactory.get().started.size());
        // With the immediate type not allowed, a relaunch starts no flow and the count stays at 2.
        AppUpdateManager.nextInfo = new AppUpdateInfo(2, false);
        Driver.start();
        assertEquals(2, AppUpdateManagerFactory.get().started.size());
    }

    @Test
    public void anUpdateInProgressIsResumed() {
        Driver.startFresh();
        AppUpdateManager.nextInfo = new AppUpdateInfo(3, true);
        // The same activity is only paused and resumed, with no relaunch, and it must still pick
        // up the update in progress (availability 3). The list was empty after startFresh.
        Driver.launch.pause().resume();
        assertEquals(781, AppUpdateManagerFactory.get().started.get(0).requestCode);
    }

    @Test
    public void remoteConfigSetsThinkTimeAndMoneyReachesTheLeaderboard() {
        Driver.startFresh();
        // Set after the launch inside startFresh, so another start() is needed for the game to
        // read 3.
        RemoteConfig.set("thinkTime", 3);
        Driver.start();
        assertEquals(3f, Stats.thinkTime, 0);
        Stats.addMoney(1000);
        // 500000 set by start() plus 1000 gives 501000.
        assertEquals(501000, Leaderboard.score);
    }
}
