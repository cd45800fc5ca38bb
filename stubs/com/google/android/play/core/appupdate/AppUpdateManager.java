// Stand-in for Play Core's in-app update manager: reports no update (availability 1) unless a
// test sets nextInfo, and records each update flow it is asked to start instead of starting it.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {

    /** What a() reports; null means no update. Set by tests, cleared by reset(). */
    public static AppUpdateInfo nextInfo;

    /** One started update flow. */
    public static final class StartedFlow {
        public final AppUpdateInfo info;
        public final int type;
        public final Activity activity;
        public final int requestCode;

        StartedFlow(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            this.info = info;
            this.type = type;
            this.activity = activity;
            this.requestCode = requestCode;
        }
    }

    /** Flows started through this manager, in order. */
    public final List<StartedFlow> started = new ArrayList<>();

    /** The current update info, as an already completed task. */
    public Task<AppUpdateInfo> a() {
        return new Task<>(nextInfo != null ? nextInfo : new AppUpdateInfo(1, false));
    }

    /**
     * Only records the request and always reports success. Play Core launches the update screen,
     * and its result later reaches onActivityResult.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
        started.add(new StartedFlow(info, type, activity, requestCode));
        return true;
    }

    /** Clears nextInfo. */
    public static void reset() {
        nextInfo = null;
    }
}
