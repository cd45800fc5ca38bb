// Stand-in for an interstitial ad network: only counts how many times an ad was shown.
package services;

public final class Interstitial {
    public static int shows = 0;

    private Interstitial() {
    }

    public static void show() {
        shows++;
    }

    public static void reset() {
        shows = 0;
    }
}
