/*
 * Unlike libGDX's Android backend, which renders on its own GL thread, all rendering here happens
 * on the main looper, so the game advances only as a test idles that looper. Music objects make no
 * sound and only track whether they are playing.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import g.b.a.ApplicationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import g.b.a.u.GL20;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's Android backend activity. There is no GL surface or Android native code
 * here, so the game runs on libGDX's headless backend inside this activity: a GL that draws
 * nothing, a screen the size of the activity's display, preferences in the activity's files
 * folder and internal files from the class path. create() and resize() run in initializeForView,
 * render() once a frame on the main looper at a fixed 1/60 s step while the activity is resumed.
 */
public class AndroidApplication extends Activity {
    /**
     * Frames are 16 ms apart, yet each reports 1/60 s, where libGDX passes the real elapsed time.
     * One looper second runs 62 frames, about 1.03 s of game time.
     */
    public static final long FRAME_MILLIS = 16;

    public ApplicationListener listener;
    public HeadlessApplication application;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean running, paused;
    public Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            listener.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = display.widthPixels, height = display.heightPixels;
        application = new HeadlessApplication(listener, new HeadlessApplicationConfiguration()) {
            @Override
            protected void mainLoop() {
                // Frames come from the activity's looper instead of a thread of the backend's own.
            }

            @Override
            public g.b.a.p n(String name) {
                return new HeadlessPreferences(new g.b.a.t.a(new File(getFilesDir(), name)));
            }

            @Override
            public void f() {
                finish();
            }
        };
        g.b.a.i_2.b = new MockGraphics() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public float d() {
                return 1 / 60f;
            }
        };
        g.b.a.i_2.c = new MockAudio() {
            @Override
            public g.b.a.r.a newMusic(g.b.a.t.a file) {
                return new MockMusic() {
                    boolean playing;

                    @Override
                    public void d() {
                        playing = true;
                    }

                    @Override
                    public void pause() {
                        playing = false;
                    }

                    @Override
                    public void stop() {
                        playing = false;
                    }

                    @Override
                    public boolean isPlaying() {
                        return playing;
                    }
                };
            }
        };
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Shaders compile and link; everything else draws nothing.
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                        ((IntBuffer) args[2]).put(0, 1);
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return name.equals("glGetError") ? 0 : 1;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
        g.b.a.i_2.gl = g.b.a.i_2.gl20 = gl;
        listener.create();
        listener.resize(width, height);
        return new View(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null || running) return;
        if (paused) listener.resume();
        running = true;
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        if (listener != null && running) {
            running = false;
            paused = true;
            handler.removeCallbacks(frame);
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) listener.dispose();
        super.onDestroy();
    }
}
