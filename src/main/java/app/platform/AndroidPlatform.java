/*
 * Connects the activity to the game. The constructor registers the in-app update listener,
 * onResume asks for an immediate update, and onActivityResult registers again after a declined
 * update. The game's requests pass through the Platform overrides to the Analytics, RemoteConfig,
 * Leaderboard, RewardedVideo and Interstitial services, and every analytics event goes through
 * Analytics.logEvent with a parameter map.
 */
package app.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.runtime.GameSettings;
import com.game.InAppUpdateManager;

import java.util.LinkedHashMap;
import java.util.Map;

import services.Analytics;
import services.Interstitial;
import services.Leaderboard;
import services.RemoteConfig;
import services.RewardedVideo;

/**
 * The platform on Android: the activity's view, the in-app update check, and the ad, analytics,
 * remote config, leaderboard and store services the game asks for.
 */
public class AndroidPlatform extends Platform {
    /**
     * The request code that onActivityResult compares with to recognise the update flow's result.
     */
    public static final int UPDATE_REQUEST = 781;

    public Activity activity;
    public InAppUpdateManager updateManager;

    public AndroidPlatform(Activity activity) {
        this.activity = activity;
        updateManager = new InAppUpdateManager(activity);
        updateManager.registerUpdateListener();
    }

    public void attachView(View view) {
        activity.setContentView(view);
    }

    /**
     * The activity must forward its own onActivityResult calls here, or a declined update is never
     * offered again.
     */
    public void onActivityResult(int request, int response, Intent data) {
        // An immediate update that was cancelled or failed is offered again.
        if (request == UPDATE_REQUEST && response != Activity.RESULT_OK)
            updateManager.registerUpdateListener();
    }

    public void onPause() {
    }

    /**
     * Runs on every resume, so the immediate-update check repeats each time the app returns to the
     * foreground.
     */
    public void onResume() {
        updateManager.checkForImmediateUpdate();
    }

    public void onDestroy() {
    }

    @Override
    public void logGameResult(int timeMillis, int level, long bet, String result, String difficulty) {
        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("time", timeMillis);
        params.put("level", level);
        params.put("bet", bet);
        params.put("result", result);
        params.put("difficulty", difficulty);
        Analytics.logEvent("game_result", params);
    }

    @Override
    public void logGamesPlayed(int gamesPlayed) {
        // Map.of builds an immutable map and rejects null values. The int is boxed, so it is never
        // null.
        Analytics.logEvent("games_played", Map.of("count", gamesPlayed));
    }

    /**
     * Walks rates by index, so totals must have at least rates.length entries or an
     * ArrayIndexOutOfBoundsException is thrown. For example, three rates give the keys total2,
     * rate2, total3, rate3, total4 and rate4.
     */
    @Override
    public void logWinRates(int gamesPlayed, int[] totals, float[] rates) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("games", gamesPlayed);
        // Index 0 is the two-player level.
        for (int i = 0; i < rates.length; i++) {
            params.put("total" + (i + 2), totals[i]);
            params.put("rate" + (i + 2), rates[i]);
        }
        Analytics.logEvent("win_rates", params);
    }

    @Override
    public void logScreen(String screen) {
        // Map.of throws NullPointerException for a null screen name.
        Analytics.logEvent("screen_view", Map.of("screen", screen));
    }

    @Override
    public double getConfigDouble(String key, double defaultValue) {
        return RemoteConfig.getDouble(key, defaultValue);
    }

    /**
     * The balance is submitted as the leaderboard score.
     */
    @Override
    public void updateMoney(long money) {
        Leaderboard.submitScore(money);
    }

    @Override
    public void showLeaderboard() {
        Leaderboard.show();
    }

    /**
     * Opens the store page for this app's own package name through ACTION_VIEW.
     */
    @Override
    public void rateApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    @Override
    public boolean isRewardedVideoReady() {
        return RewardedVideo.isReady();
    }

    @Override
    public void showRewardedVideo(GameSettings.Callback<Boolean> onResult) {
        // The method reference adapts the game's Callback to the service's result callback,
        // passing the boolean through unchanged.
        RewardedVideo.show(onResult::accept);
    }

    @Override
    public void showInterstitial() {
        Interstitial.show();
    }
}
