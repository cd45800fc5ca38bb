// Stand-in for Play Core's in-app update manager factory: hands out one shared manager per
// process so tests can read what it was asked to start.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private static AppUpdateManager shared;

    /**
     * The context is ignored here, unlike in Play Core, so get() may pass null.
     */
    public static synchronized AppUpdateManager create(Context context) {
        if (shared == null) {
            shared = new AppUpdateManager();
        }
        return shared;
    }

    /** The shared manager (created if needed). */
    public static AppUpdateManager get() {
        return create(null);
    }

    /** Drops the shared manager (the next create makes a fresh one) and clears nextInfo. */
    public static synchronized void reset() {
        shared = null;
        AppUpdateManager.reset();
    }
}
