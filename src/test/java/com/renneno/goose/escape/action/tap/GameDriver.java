package com.renneno.goose.escape.action.tap;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.billing.AudioBackend;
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

    /**
     * Runs until the condition holds, for at most the given seconds of game clock, also waiting a
     * little real time each frame, so work the game hands to other threads (server requests,
     * purchases, tasks) can finish; returns whether it held.
     */
    public boolean await(java.util.function.BooleanSupplier condition, float seconds) {
        long frames = Math.round(seconds * 1000 / FRAME_MS);
        for (long i = 0; i < frames && !condition.getAsBoolean(); i++) {
            run(FRAME_MS / 1000f);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Passes the first-start screens as a player does (taps "Agree" and "YES, I Agree" when they
     * show) and runs until the gameplay screen is shown; returns whether it was.
     */
    public boolean toGame() {
        return runUntil(() -> {
            for (DrawList.Item item : DrawList.lastFrame()) {
                if ("Agree".equals(item.name) || "YES, I Agree".equals(item.name)) {
                    tap(item.x + item.width / 2, item.y + item.height / 2);
                    break;
                }
            }
            return core().a instanceof game.screen.GameScreen;
        }, 20);
    }

    /**
     * Flies the goose as a player does: taps the middle of the screen whenever the goose, in flight,
     * falls below the given height (world units, 0 at the bottom, the screen is 1080 high). Runs
     * until the condition holds, for at most the given seconds; returns whether it held.
     */
    public boolean fly(float lowY, java.util.function.BooleanSupplier condition, float seconds) {
        GameScreen core = core();
        return runUntil(() -> {
            if (core.screenState == 3 && core.duck.velocity < 0 && core.duck.y < lowY) {
                tap(view().getWidth() / 2f, view().getHeight() / 2f);
            }
            return condition.getAsBoolean();
        }, seconds);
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

    /**
     * Whether the game has played a sound effect whose name starts with the given one ("tap1",
     * "goose_death_"); aliases count as their sound. Needs SoundPoolShadow in the test's @Config.
     */
    public boolean played(String name) {
        awaitSounds();
        GameScreen core = core();
        AudioBackend backend = (AudioBackend) core.audio;
        if (backend.soundPool == null) {
            return false;
        }
        SoundPoolShadow pool = Shadow.extract(backend.soundPool);
        String sound = core.sounds.soundAliases.getOrDefault(name, name);
        if (pool.played.contains(backend.soundIds.get(sound, 0))) {
            return true;
        }
        for (String loaded : core.sounds.names) {
            if (loaded.startsWith(sound) && pool.played.contains(backend.soundIds.get(loaded, 0))) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the sound backend's thread has done what it was asked so far (loads, plays). */
    public void awaitSounds() {
        AudioBackend backend = (AudioBackend) core().audio;
        if (backend.executor == null) {
            return;
        }
        try {
            backend.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("the sound backend did not finish", e);
        }
    }

    /**
     * The sound pool as the tests hear it: under Robolectric a sample loaded from an asset gets no
     * id, so nothing the game plays would reach the pool. With this shadow in the test's @Config
     * (shadows = GameDriver.SoundPoolShadow.class) each load gets an id and each play is kept.
     */
    @Implements(SoundPool.class)
    public static class SoundPoolShadow extends ShadowSoundPool {
        private final AtomicInteger ids = new AtomicInteger();
        /** The ids of the sounds played, in order. */
        public final List<Integer> played = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        public int load(AssetFileDescriptor file, int priority) {
            return ids.incrementAndGet();
        }

        @Override
        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
            played.add(soundId);
            return played.size();
        }

        @Override
        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
            played.add(soundId);
            return played.size();
        }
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
