// Stand-in for a video ad network's rewarded video: readiness and outcome are static flags a test
// may set (default: not ready, completed); show calls back at once with the outcome.
package services;

import java.util.function.Consumer;

public final class RewardedVideo {
    public static boolean ready = false;
    public static boolean completed = true;
    public static int shows = 0;

    private RewardedVideo() {
    }

    public static boolean isReady() {
        return ready;
    }

    /** Counts the show and calls back at once with the outcome (true = watched to the end). */
    public static void show(Consumer<Boolean> onResult) {
        shows++;
        onResult.accept(completed);
    }

    public static void reset() {
        ready = false;
        completed = true;
        shows = 0;
    }
}
