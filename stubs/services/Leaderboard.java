// Stand-in for a game-services leaderboard: keeps the last submitted score and counts how often
// the leaderboard was shown.
package services;

public final class Leaderboard {
    public static long score = 0;
    public static int shows = 0;

    private Leaderboard() {
    }

    public static void submitScore(long value) {
        score = value;
    }

    public static void show() {
        shows++;
    }

    public static void reset() {
        score = 0;
        shows = 0;
    }
}
