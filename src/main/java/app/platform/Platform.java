/*
 * Declares the device services the game calls, always through the static services field. The
 * Android implementation forwards each call to its service.
 */
package app.platform;

import app.runtime.GameSettings;

/**
 * The services the game asks of the device: ads, analytics, remote config, leaderboard and store.
 * services is the one instance, set when the game application is built around it.
 */
public abstract class Platform {
    /**
     * Stays null until a GameApplication is constructed, so any call made before that fails with a
     * NullPointerException.
     */
    public static Platform services;

    public abstract void logGameResult(int timeMillis, int level, long bet, String result, String difficulty);

    public abstract void logGamesPlayed(int gamesPlayed);

    /**
     * totals and rates are read by the same index. In the Android implementation, index i is
     * reported as the level for i + 2 players.
     */
    public abstract void logWinRates(int gamesPlayed, int[] totals, float[] rates);

    public abstract void logScreen(String screen);

    public abstract double getConfigDouble(String key, double defaultValue);

    public abstract void updateMoney(long money);

    public abstract void showLeaderboard();

    public abstract void rateApp();

    public abstract boolean isRewardedVideoReady();

    public abstract void showRewardedVideo(GameSettings.Callback<Boolean> onResult);

    public abstract void showInterstitial();
}
