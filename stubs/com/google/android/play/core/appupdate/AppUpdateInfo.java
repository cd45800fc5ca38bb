// Stand-in for Play Core's in-app update info: an update availability (1 = none, 2 = available,
// 3 = developer-triggered update in progress) and whether the immediate type (1) is allowed.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availability;
    private final boolean immediateAllowed;

    public AppUpdateInfo(int availability, boolean immediateAllowed) {
        this.availability = availability;
        this.immediateAllowed = immediateAllowed;
    }

    /** Update availability. */
    public int c() {
        return availability;
    }

    /** Only type 1 (immediate) can be allowed. */
    public boolean isUpdateTypeAllowed(int type) {
        return type == 1 && immediateAllowed;
    }
}
