// Stand-in for the 2D framework's Android graphics as the launcher builds it; the same type as c.b.a.q.a.m
// (the graphics global). Instead of a GL thread it drives the application listener from the Android main
// looper, one frame every 16 ms (Robolectric's paused main looper runs these frames as its clock advances):
// create() once and resize() when the view first has a size, resize() again when the size changes, then
// every frame the delta time, the posted runnables, the queued input, and render() inside the draw list's frame.
package com.framework.core.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.framework.core.backends.android.view.GraphicsView;
import com.framework.core.backends.android.view.ViewConfig;

public class GraphicsBackend extends c.b.a.q.a.m {
    /** Milliseconds between two frames (about 60 a second). */
    private static final long FRAME_MILLIS = 16;

    /** Back buffer size in pixels; always equal to c_4 and d. */
    public int width;
    public int height;
    public final GraphicsView view;

    private final BaseActivity app;
    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private boolean created;
    private boolean paused;
    private boolean disposed;
    private long lastFrameMillis = -1;

    public GraphicsBackend(BaseActivity app, AppConfig config, ViewConfig viewConfig) {
        this.app = app;
        this.view = new GraphicsView(app);
        b.d.a.a_2.f = this;
        mainLooper.post(frame);
    }

    private void frame() {
        if (paused || disposed) return;
        mainLooper.postDelayed(frame, FRAME_MILLIS);
        c.b.a.ApplicationListener listener = app.listener;
        int w = view.getWidth();
        int h = view.getHeight();
        if (listener == null || w <= 0 || h <= 0) return;

        boolean sizeChanged = w != width || h != height;
        width = c_4 = w;
        height = d = h;
        if (!created) {
            created = true;
            listener.create();
            listener.resize(w, h);
        } else if (sizeChanged) {
            listener.resize(w, h);
        }

        long now = SystemClock.uptimeMillis();
        n = lastFrameMillis < 0 ? 0f : (now - lastFrameMillis) / 1000f;
        lastFrameMillis = now;

        app.runPostedRunnables();
        if (app.input != null) app.input.processEvents();
        c.b.a.s.DrawList.beginFrame();
        try {
            listener.render();
        } finally {
            c.b.a.s.DrawList.endFrame();
        }
    }

    /** Activity paused: the listener pauses and no frame runs until resume(). */
    void pause() {
        if (paused || disposed) return;
        paused = true;
        mainLooper.removeCallbacks(frame);
        if (created) app.listener.pause();
    }

    /** Activity resumed: the listener resumes (if it was paused after creation) and frames run again. */
    void resume() {
        if (!paused || disposed) return;
        paused = false;
        lastFrameMillis = -1;
        if (created) app.listener.resume();
        mainLooper.post(frame);
    }

    /** Activity destroyed: the listener is disposed and no frame runs any more. */
    void dispose() {
        if (disposed) return;
        disposed = true;
        mainLooper.removeCallbacks(frame);
        if (created) app.listener.dispose();
    }
}
