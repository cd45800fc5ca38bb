/*
 * Drives the Play Core in-app update for a given activity. The constructor creates the
 * AppUpdateManager, requests update info once and stores itself in the static instance.
 * registerUpdateListener starts an update flow from that first result, while
 * checkForImmediateUpdate requests fresh info and resumes a flow already under way. Both start
 * flows with update type 1 and AndroidPlatform.UPDATE_REQUEST, so the outcome returns through the
 * activity's onActivityResult.
 */
package com.game;

import android.app.Activity;

import app.platform.AndroidPlatform;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class InAppUpdateManager extends Activity {

    public static InAppUpdateManager instance;
    public AppUpdateManager appUpdateManager;
    public Task<AppUpdateInfo> updateTask;
    public Activity activity;

    public InAppUpdateManager(Activity activity) {
        instance = this;
        this.activity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        // The task is fetched only here, so registerUpdateListener acts on the info available at
        // construction.
        updateTask = appUpdateManager.a();
    }

    public void registerUpdateListener() {
        updateTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // Kiểm tra xem bản cập nhật có sẵn hay không
                if (appUpdateInfo.c() == 2
                        && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    // Bắt đầu cập nhật
                    startUpdate(appUpdateInfo);
                }
            }
        });
    }

    public void checkForImmediateUpdate() {
        // Uses the manager of the static instance, which is the most recently constructed object,
        // not this object's own field.
        instance.appUpdateManager.a()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // Kiểm tra xem có bản cập nhật đang tiến hành hay không
                        if (appUpdateInfo.c() == 3) {
                            try {
                                // Tiếp tục luồng cập nhật
                                instance.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,1,activity,AndroidPlatform.UPDATE_REQUEST);
                            }catch (Exception e){

                            }
                        }
                    }
                });
    }

    public void startUpdate(AppUpdateInfo info) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, 1, activity,AndroidPlatform.UPDATE_REQUEST);
        }catch (Exception e){

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again each time this activity resumes.
        checkForImmediateUpdate();
    }
}
