// Stand-in for the 2D framework's Android application activity (the app global), written from the launcher's
// and the game's calls. The launcher builds the backend objects into these fields itself; this class drives
// the application listener through the Activity lifecycle and passes every key, BACK included, to the game.
package com.framework.core.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity implements c.b.a.Application {
    public GraphicsBackend graphics;
    public c.b.a.q.a.y input;
    public AudioHandler audio;
    public FileAccess files;
    public NetHandler net;
    public c.b.a.ApplicationListener listener;
    public Handler handler;
    public LogHelper logger;
    public ClipboardHandler clipboard;
    public final List<LifecycleListener> lifecycleListeners = new ArrayList<>();
    public boolean immersiveMode;
    /** 0 none, 1 errors, 2 info, 3 debug. */
    public int logLevel = 2;

    private final List<Runnable> runnables = new ArrayList<>();
    private final Map<String, AndroidPreferences> preferences = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the input for the game's view (graphics must exist) and registers it as the input global, and this
     * launcher as the application global: only a launcher that builds its backends is the running game.
     */
    public c.b.a.q.a.y createInput(AppConfig config) {
        c.b.a.q.a.y created = new c.b.a.q.a.y(graphics.view);
        b.d.a.a_2.h = created;
        b.d.a.a_2.e = this;
        return created;
    }

    /** Hides the system bars (they come back on a swipe and hide again). */
    public void applyImmersiveMode(boolean use) {
        if (!use) return;
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Runs the runnable at the start of the next frame. */
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    void runPostedRunnables() {
        Runnable[] pending;
        synchronized (runnables) {
            pending = runnables.toArray(new Runnable[0]);
            runnables.clear();
        }
        for (Runnable runnable : pending) runnable.run();
    }

    // ---- the application interface ----

    @Override
    public int a() {
        return 1;
    }

    @Override
    public void b() {
        exit();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public c.b.a.Preferences c(String name) {
        return getPreferences(name);
    }

    @Override
    public c.b.a.Preferences getPreferences(String name) {
        synchronized (preferences) {
            AndroidPreferences found = preferences.get(name);
            if (found == null) {
                found = new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
                preferences.put(name, found);
            }
            return found;
        }
    }

    @Override
    public c.b.a.x.f h() {
        return clipboard;
    }

    // ---- lifecycle ----

    @Override
    protected void onPause() {
        if (graphics != null) graphics.pause();
        synchronized (lifecycleListeners) {
            for (LifecycleListener l : lifecycleListeners) l.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (lifecycleListeners) {
            for (LifecycleListener l : lifecycleListeners) l.resume();
        }
        if (graphics != null) graphics.resume();
    }

    @Override
    protected void onDestroy() {
        if (graphics != null) graphics.dispose();
        super.onDestroy();
    }

    // ---- keys: every key, BACK included, is queued for the game and does not reach the Activity ----

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (input != null && graphics != null && input.onKey(graphics.view, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (input != null && graphics != null) {
            input.onKey(graphics.view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            input.onKey(graphics.view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }
}
