/*
 * Android entry activity. It creates an AndroidPlatform bound to itself, starts the libGDX
 * GameApplication with that platform and hands the resulting view back to it. Activity results,
 * pause, resume and destroy are all forwarded to the platform.
 */
package com.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.platform.AndroidPlatform;
import app.platform.GameApplication;

public class AndroidLauncher extends AndroidApplication {
    public AndroidPlatform platform;
    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        platform.onActivityResult(request,response,data);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.t = true;
        config.o = true;
        platform = new AndroidPlatform(this);
        View view = initializeForView(new GameApplication(platform), config);
        platform.attachView(view);
    }

    @Override
    public void onDestroy() {
        // The platform hears about pause and destroy before the base class handles them, and about
        // resume after the base class does.
        platform.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        platform.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        platform.onResume();
    }


}
