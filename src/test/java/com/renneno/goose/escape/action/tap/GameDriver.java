package com.renneno.goose.escape.action.tap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import c.b.a.s.DrawList;
import game.core.GameScreen;

/**
 * Drives the game the way a player does: starts AndroidLauncher under Robolectric, runs its frames
 * on the main looper, and taps, presses keys and types through the game's view. The screen is the
 * draw list of the last frame.
 */
public class GameDriver {
    /** One frame of the backend's loop. */
    public static final long FRAME_MS = 16;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    /** When set, each frame also waits its own length, so the game runs in real time. */
    public boolean realTime;

    public GameDriver() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
    }

    public GameScreen core() {
        return launcher.gameCore;
    }

    public View view() {
        return launcher.graphics.view;
    }

    /** Runs the game for the given seconds of its clock. */
    public void run(float seconds) {
        long frames = Math.max(1, Math.round(seconds * 1000 / FRAME_MS));
        for (long i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
            if (realTime) {
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Runs until the condition holds, for at most the given seconds; returns whether it held. */
    public boolean runUntil(java.util.function.BooleanSupplier condition, float seconds) {
        long frames = Math.round(seconds * 1000 / FRAME_MS);
        for (long i = 0; i < frames && !condition.getAsBoolean(); i++) {
            run(FRAME_MS / 1000f);
        }
        return condition.getAsBoolean();
    }

    /** A tap at view pixels (origin top left), then two frames for the game to take it. */
    public void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        View view = view();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        run(2 * FRAME_MS / 1000f);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(2 * FRAME_MS / 1000f);
    }

    /** Taps the centre of the first item of the last frame with this name; fails if none is shown. */
    public void tap(String name) {
        DrawList.Item item = find(name);
        if (item == null) {
            throw new AssertionError("not on the screen: " + name + "\n" + screen());
        }
        tap(item.x + item.width / 2, item.y + item.height / 2);
    }

    public void key(int keyCode) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        run(2 * FRAME_MS / 1000f);
    }

    /** Types the text as one key event per character. */
    public void type(String text) {
        long now = SystemClock.uptimeMillis();
        launcher.dispatchKeyEvent(new KeyEvent(now, text, 0, 0));
        run(2 * FRAME_MS / 1000f);
    }

    /** The first item of the last frame whose name equals the given one, else the first that contains it. */
    public DrawList.Item find(String name) {
        List<DrawList.Item> items = DrawList.lastFrame();
        for (DrawList.Item item : items) {
            if (name.equals(item.name)) {
                return item;
            }
        }
        for (DrawList.Item item : items) {
            if (item.name != null && item.name.contains(name)) {
                return item;
            }
        }
        return null;
    }

    public boolean shows(String name) {
        return find(name) != null;
    }

    /** What a player sees: the screen and popups open, level and geese, then every item drawn. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        GameScreen core = core();
        out.append("screen: ").append(core.a == null ? "none" : core.a.getClass().getSimpleName());
        if (core.popupManager != null) {
            for (Object popup : core.popupManager) {
                out.append(" | popup: ").append(popup.getClass().getSimpleName());
            }
        }
        if (core.saveManager.saveState != null) {
            out.append(" | level ").append(core.saveManager.saveState.getLvl())
                    .append(" | geese ").append(core.saveManager.saveState.getLives());
        }
        out.append('\n');
        for (DrawList.Item item : DrawList.lastFrame()) {
            out.append("  ").append(item).append('\n');
        }
        return out.toString();
    }
}
