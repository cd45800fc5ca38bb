/*
 * Launches the game under Robolectric and plays it through its stage. start() ends any earlier
 * activity, resets the static Stats fields and launches anew, and startFresh() first resets the
 * services' static state as well. The game moves forward only as idle() advances the main looper's
 * clock, so each input helper ends with a short idle. Controls are found by the texture behind an
 * art name and are touched at screen coordinates converted from the actor's own.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.runtime.AssetLibrary;
import app.runtime.ViewportManager;

import g.b.a.v.l_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.h_2;
import g.b.a.x.a.k.d_2;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import game.core.Stats;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import services.Analytics;
import services.Interstitial;
import services.Leaderboard;
import services.RemoteConfig;
import services.RewardedVideo;

/**
 * Runs the game from its launcher and works it as a player would: by the art on the screen,
 * touches and drags on the stage, and the back key.
 */
public class Driver {
    public static ActivityController<AndroidLauncher> launch;

    /**
     * A fresh start of the app, as in a new process: what the stand-ins and the game keep in
     * statics starts over, apart from the saved preferences.
     */
    public static AndroidLauncher start() {
        // Pausing removes the old game's queued frame and destroying disposes it, so only the new
        // game renders on the shared main looper.
        if (launch != null) launch.pause().stop().destroy();
        // Statics outlive the activity in the test JVM. StartTest expects 500000 right after a
        // start.
        Stats.gamesPlayed = 0;
        Stats.money = 500000;
        Stats.moneyListener = null;
        // setup() runs create through resume. The 0.1 s idle then renders about six 16 ms frames.
        launch = Robolectric.buildActivity(AndroidLauncher.class).setup();
        idle(0.1f);
        return launch.get();
    }

    /**
     * Starts a fresh app with nothing saved and the stand-in services as new, but for a computer
     * that thinks fast.
     */
    public static AndroidLauncher startFresh() {
        launch = null;
        RemoteConfig.reset();
        RemoteConfig.set("thinkTime", 0.05);
        RewardedVideo.reset();
        Interstitial.reset();
        Analytics.reset();
        Leaderboard.reset();
        // Dropping the shared update manager empties its list of started flows, which ServicesTest
        // reads from zero.
        AppUpdateManagerFactory.reset();
        return start();
    }

    /**
     * From the main menu: the table screen, the start of a match of the given size and its first
     * deal, up to the human's first turn.
     */
    public static void startMatch(int players) {
        // Art names end in -en, so this needs an English locale, which StartTest restores after
        // each test.
        tap("btn_start-en");
        idle(1);
        for (int i = 2; i < players; i++) tap("arrowRight");
        tap("btn_taoban-en");
        tap("btn_vanmoi-en");
        // For 4 players this waits 7 × 4 × 0.1 + 2.5 = 5.3 s.
        idle(7 * players * 0.1f + 2.5f);
    }

    public static void idle(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static h_2 stage() {
        return ViewportManager.instance.stage;
    }

    /**
     * The last visible image on the stage that shows the named art, or null.
     */
    public static d_2 find(String art) {
        // Matching is by texture object, so any art on the same texture matches too.
        return find(stage().getRoot(), AssetLibrary.getTextureRegion(art).getTexture());
    }

    static d_2 find(e_2 group, Object texture) {
        if (!group.isVisible()) return null;
        d_2 found = null;
        for (b_2 child : group.F0()) {
            // A later match replaces an earlier one, so the result is the last one in depth-first
            // child order.
            if (child instanceof e_2 && find((e_2) child, texture) != null)
                found = find((e_2) child, texture);
            if (child instanceof d_2 && child.isVisible() && ((d_2) child).v0() instanceof g.b.a.x.a.l.i_2
                    && ((g.b.a.x.a.l.i_2) ((d_2) child).v0()).getRegion().getTexture() == texture)
                found = (d_2) child;
        }
        return found;
    }

    public static l_2 onScreen(b_2 actor) {
        return stage().stageToScreenCoordinates(actor.Q(new l_2(actor.G() / 2, actor.w() / 2)));
    }

    public static void tap(String art) {
        d_2 control = find(art);
        if (control == null) throw new AssertionError("no " + art + " on the screen");
        drag(control, 0);
    }

    /**
     * Touches the actor's centre, moves up by dy stage units and lets go.
     */
    public static void drag(b_2 actor, float dy) {
        l_2 from = onScreen(actor);
        // The target is the same local point with dy added before converting, so dy 0 gives a
        // plain tap.
        l_2 to = stage().stageToScreenCoordinates(actor.Q(new l_2(actor.G() / 2, actor.w() / 2)).a(0, dy));
        stage().touchDown((int) from.e, (int) from.f, 0, 0);
        stage().touchDragged((int) to.e, (int) to.f, 0);
        stage().touchUp((int) to.e, (int) to.f, 0, 0);
        idle(0.1f);
    }

    public static void back() {
        // 4 is Android's back key code, and no key-up follows.
        stage().keyDown(4);
        idle(0.1f);
    }

    /**
     * One line for each visible image (by its art's name) and label (by its text), indented by depth.
     */
    public static String describe(e_2 group, String indent) {
        StringBuilder out = new StringBuilder();
        for (b_2 child : group.F0()) {
            if (!child.isVisible()) continue;
            String where = " at " + (int) child.I(1) + "," + (int) child.K(1);
            if (child instanceof g.b.a.x.a.k.g_2)
                out.append(indent).append("text \"").append(((g.b.a.x.a.k.g_2) child).x0()).append('"').append(where).append('\n');
            if (child instanceof d_2 && ((d_2) child).v0() instanceof g.b.a.x.a.l.i_2)
                out.append(indent).append("image ").append(artOf(((g.b.a.x.a.l.i_2) ((d_2) child).v0()).getRegion().getTexture())).append(where).append('\n');
            if (child instanceof e_2)
                out.append(describe((e_2) child, indent + "  "));
        }
        return out.toString();
    }

    static String artOf(Object texture) {
        // Returns the first texture asset, in map order, whose texture is this one. Textures that
        // match none print as (plain).
        for (String name : AssetLibrary.instance.nodesByName.keySet())
            if (AssetLibrary.instance.nodesByName.get(name).kind == CalmeVo.AssetLoading.AssetNode.Kind.Texture
                    && AssetLibrary.getTextureRegion(name).getTexture() == texture)
                return name;
        return "(plain)";
    }
}
