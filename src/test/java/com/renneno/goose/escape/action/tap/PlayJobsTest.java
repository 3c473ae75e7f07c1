package com.renneno.goose.escape.action.tap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.ironsource.mediationsdk.IronSource;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JSaveState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

import app.ads.billing.AudioBackend;
import c.b.a.p.SilentMusic;
import c.b.a.s.DrawList;
import game.core.GameScreen;
import game.core.SaveManager;

/**
 * The jobs around play: the out-of-geese popup, BACK, vibration, sound and music, the local save,
 * the display turning and Quit; then the rules they rest on (geese count, save hash, tamper restore,
 * the popups' camera clamp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.DISPLAY)
public class PlayJobsTest {

    @Before
    public void resetStandIns() {
        Play.server().reset();
        IronSource.setTestAdReady(false, false);
        c.a.a.a.b_2.queuePurchase(null, null);
    }

    // ---- the jobs, as a player does them ----

    /** The last goose dies; Watch Ad and Buy give nothing here, X closes, Free steps back a level with five geese. */
    @Test
    public void outOfGeesePopupOffersFreeBuyAndAdAndCloses() {
        GameDriver game = startAt(2, 1);
        JSaveState save = game.core().saveManager.saveState;
        game.tap(1200, 540);
        assertTrue("the popup opens when the last goose is spent", game.runUntil(() -> outOfGeese(game), 6));
        assertEquals(0, save.getLives());
        assertEquals(2, save.getLevel_ool_first());
        game.run(0.6f);

        game.tap("Watch Ad");
        assertTrue("no ad is ready, and the game says so", game.runUntil(() -> game.shows("No ad available"), 1));
        game.tap("Buy $");
        game.run(0.5f);
        assertEquals("nothing was paid, nothing is given", 0, save.getLives());
        for (JEvent event : save.getEvents()) {
            assertNotEquals("iap", event.getType());
        }
        assertTrue(game.core().iapPopup.visible);

        game.tap("ui_new/versus_box_right_x");
        game.run(0.6f);
        assertFalse(game.core().iapPopup.visible);
        assertEquals(0, game.core().popupManager.b);

        game.tap(1200, 540);
        assertTrue("a tap with no geese opens it again", outOfGeese(game));
        game.tap("Free");
        assertEquals("Free goes back one level", 1, save.getLvl());
        assertEquals("and gives five geese", 5, save.getLives());
        assertTrue("back at the nest of level 1", game.runUntil(() -> game.core().screenState == 1, 6));
        assertEquals("level 1 is the one shown", 1, game.core().centerLevel.levelId);
        assertFalse(game.core().iapPopup.visible);
        game.run(0.6f);
        game.tap(1200, 540);
        game.run(0.3f);
        assertEquals("the next tap flies", 3, game.core().screenState);
        assertFalse(game.core().iapPopup.visible);
    }

    /** Free does nothing on level 1: there is no level before it. */
    @Test
    public void freeIsIgnoredOnLevelOne() {
        GameDriver game = startAt(1, 0);
        JSaveState save = game.core().saveManager.saveState;
        game.tap(1200, 540);
        assertTrue(game.runUntil(() -> outOfGeese(game), 2));
        game.run(0.6f);
        assertFalse("Free is not offered on level 1", game.shows("Free"));
        game.tap("ui_no_lives/back_one_level");
        game.run(0.6f);
        assertEquals(1, save.getLvl());
        assertEquals(0, save.getLives());
        assertTrue(game.core().iapPopup.visible);
    }

    /** BACK closes the popup on top; with none open, in play, it opens the menu. */
    @Test
    public void backClosesTheTopPopupElseOpensTheMenu() {
        GameDriver game = startAt(2, 5);
        game.key(KeyEvent.KEYCODE_BACK);
        game.run(0.6f);
        assertEquals(List.of("MenuPopup"), popups(game));
        assertTrue(game.shows("Quit Game"));
        game.tap("Settings");
        game.run(0.6f);
        assertEquals(List.of("MenuPopup", "SettingsPopup"), popups(game));

        game.key(KeyEvent.KEYCODE_BACK);
        game.run(0.6f);
        assertEquals(List.of("MenuPopup"), popups(game));
        game.key(KeyEvent.KEYCODE_BACK);
        game.run(0.6f);
        assertEquals(List.of(), popups(game));
        assertFalse("BACK in play does not quit", game.launcher.isFinishing());
    }

    /** A button tap gives the light 20 ms buzz; with Vibration switched off, taps give none. */
    @Test
    public void vibrationFollowsTheSetting() {
        GameDriver game = startAt(2, 5);
        ShadowVibrator vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
        game.tap("Menu");
        game.run(0.6f);
        game.tap("Settings");
        assertArrayEquals(new long[] {0, 20}, vibrator.getPattern());

        game.run(0.6f);
        tapSwitch(game, "Vibration: ");
        assertFalse(game.core().saveManager.saveState.isVibration_on());
        ShadowVibrator.reset();
        game.run(0.1f);
        tapTop(game, "ui_new/versus_box_right_x");
        game.run(0.6f);
        assertEquals(List.of("MenuPopup"), popups(game));
        assertNull("nothing vibrated", vibrator.getPattern());
    }

    /** The music plays from the start and stops with its switch; with SFX off, taps play no sound. */
    @Test
    public void soundAndMusicFollowTheSettings() {
        GameDriver game = startAt(2, 5);
        SilentMusic music = (SilentMusic) game.core().sounds.music;
        AudioBackend audio = (AudioBackend) game.core().audio;
        assertTrue("the music plays", music.playing);
        game.tap("Menu");
        game.run(0.6f);
        int voices = audio.lastVoice;
        game.tap("Settings");
        assertTrue("a tap plays its sound", audio.lastVoice > voices);
        game.run(0.6f);

        tapSwitch(game, "Music: ");
        assertFalse(music.playing);
        tapSwitch(game, "SFX: ");
        voices = audio.lastVoice;
        tapTop(game, "ui_new/versus_box_right_x");
        game.run(0.6f);
        assertEquals(List.of("MenuPopup"), popups(game));
        assertEquals("no sound", voices, audio.lastVoice);
        assertFalse(music.playing);
    }

    /** Pausing writes the save with its hash; the next start reads it back. */
    @Test
    public void saveIsWrittenOnPauseAndReadBackOnStart() {
        GameDriver game = startAt(2, 5);
        game.tap(1200, 540);
        assertTrue(game.runUntil(() -> game.core().screenState == 1 && game.core().saveManager.saveState.getLives() == 4, 6));
        game.controller.pause();
        JSaveState stored = stored();
        assertEquals(4, stored.getLives());
        assertEquals(2, stored.getLvl());
        assertEquals(stored.hash(game.core().levelState.defaultSeedValue()), stored.getHash());
        game.controller.stop().destroy();

        GameDriver next = Play.start();
        assertTrue(next.runUntil(() -> next.core().a instanceof game.screen.GameScreen, 15));
        JSaveState save = next.core().saveManager.saveState;
        assertEquals(stored.getPk(), save.getPk());
        assertEquals(4, save.getLives());
        assertEquals(2, save.getLvl());
        assertEquals("the hash holds", 0, save.getUpload_runner2());
    }

    /** The display turns; the cutout updater reads the insets and the open popup shifts by the camera. */
    @Test
    @Config(shadows = PlayJobsTest.ShadowCutoutMetrics.class)
    public void displayTurnShiftsThePopupsAwayFromTheCutout() {
        GameDriver game = startAt(2, 5);
        game.key(KeyEvent.KEYCODE_BACK);
        game.run(0.6f);
        float quitX = game.find("Quit Game").x;
        ShadowDisplay display = shadowOf(game.launcher.getWindowManager().getDefaultDisplay());
        display.setDisplayCutout(new DisplayCutout(Insets.of(120, 0, 0, 0), null, null, null, null));
        display.setRotation(Surface.ROTATION_270);
        game.run(0.1f);
        assertTrue(game.launcher.reversedLandscape);
        assertEquals(120, game.launcher.insetLeft);
        assertEquals("half the cutout", 60f, game.core().cameraX, 0.01f);
        assertEquals(quitX + 60f, game.find("Quit Game").x, 0.5f);

        game.controller.pause().stop().destroy();
        display.setRotation(Surface.ROTATION_90);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a destroyed launcher hears no more turns", game.launcher.reversedLandscape);
    }

    /** Quit Game in the menu ends the Activity. */
    @Test
    public void quitGameEndsTheActivity() {
        GameDriver game = startAt(2, 5);
        game.tap("Menu");
        game.run(0.6f);
        game.tap("Quit Game");
        assertTrue(game.launcher.isFinishing());
    }

    /** A second launch over the running game finishes at once, and Quit Game still ends the running one. */
    @Test
    public void aSecondLaunchFinishesAndQuitStillEndsTheRunningGame() {
        GameDriver game = startAt(2, 5);
        ActivityController<AndroidLauncher> second = Robolectric.buildActivity(AndroidLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        game.tap("Menu");
        game.run(0.6f);
        game.tap("Quit Game");
        assertTrue(game.launcher.isFinishing());
    }

    // ---- the rules ----

    /** Geese: spending is all or nothing, adding never goes below 0, and none left means none to fly with. */
    @Test
    public void geeseAreSpentAllOrNothing() {
        GameDriver game = startAt(2, 2);
        GameScreen core = game.core();
        assertFalse(core.wallet.spendLives(3));
        assertEquals(2, core.wallet.geeseCount());
        assertTrue(core.wallet.spendLives(2));
        assertFalse(core.wallet.hasLives());
        core.wallet.add(-5);
        assertEquals(0, core.wallet.geeseCount());
        core.wallet.add(10);
        assertTrue(core.wallet.hasLives());
        assertEquals(10, core.wallet.geeseCount());
    }

    /** The save hash: a stored save edited outside the game is kept but flagged (15) when read. */
    @Test
    public void storedSaveEditedOutsideIsFlagged() {
        Play.store(Play.returningPlayer(2, 5));
        JSaveState edited = stored();
        edited.setLives(250);
        RuntimeEnvironment.getApplication().getSharedPreferences("goose_data", Context.MODE_PRIVATE).edit()
                .putString("ss", c.b.a.x.c_2.c(new SaveManager(null).json.m(edited, JSaveState.class))).commit();
        GameDriver game = Play.start();
        assertTrue(game.runUntil(() -> game.core().a instanceof game.screen.GameScreen, 15));
        assertEquals(15, game.core().saveManager.saveState.getUpload_runner2());
        assertEquals(250, game.core().saveManager.saveState.getLives());
    }

    /** Tamper restore: an edit of level or geese made outside begin/end is reverted and its code kept. */
    @Test
    public void tamperRestoreRevertsOutsideEdits() {
        GameScreen core = new GameScreen();
        JSaveState save = Play.returningPlayer(7, 3);
        core.saveManager.saveState = save;
        core.levelState.reseed();

        save.setLvl(99);
        core.levelState.restoreState();
        assertEquals(7, save.getLvl());
        assertEquals(13, save.getUpload_runner2());

        save.setLives(999);
        core.levelState.restoreState();
        assertEquals(3, save.getLives());
        assertEquals(10, save.getUpload_runner2());

        save.setUpload_runner2(0);
        core.levelState.restoreState();
        save.setLives(2);
        core.levelState.reseed();
        core.levelState.restoreState();
        assertEquals("a change between begin and end stays", 2, save.getLives());
        assertEquals(0, save.getUpload_runner2());
    }

    /** The popups follow the camera that clampCamera sets; the out-of-geese and settings popups only within a 1920 wide area. */
    @Test
    public void popupsFollowTheCameraWithinTheirArea() {
        GameDriver game = startAt(2, 5);
        GameScreen core = game.core();
        float menuX = core.menuPopup.menuGroup.i;
        float iapX = core.iapPopup.secondIcon.i;
        float settingsX = core.settingsPopup.popupGroup.i;
        core.clampCamera(1000, 0, 0, 0);
        assertEquals(500f, core.cameraX, 0.01f);
        assertEquals(menuX + 500f, core.menuPopup.menuGroup.i, 0.01f);
        assertEquals("clamped to (2400 - 1920) / 2", iapX + 240f, core.iapPopup.secondIcon.i, 0.01f);
        assertEquals(settingsX + 240f, core.settingsPopup.popupGroup.i, 0.01f);
        core.clampCamera(0, 0, 0, 0);
        assertEquals("back where they were", iapX, core.iapPopup.secondIcon.i, 0.01f);
        assertEquals(menuX, core.menuPopup.menuGroup.i, 0.01f);
    }

    /** Vibration: a hit buzzes 50 ms, a tap 20 ms; a call within 50 ms of the last, or with the setting off, does nothing. */
    @Test
    public void vibrationIsThrottledAndFollowsTheSetting() throws InterruptedException {
        GameDriver game = Play.start();
        AndroidLauncher launcher = game.launcher;
        ShadowVibrator vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
        launcher.vibrate2(1);
        assertArrayEquals(new long[] {0, 50}, vibrator.getPattern());
        ShadowVibrator.reset();
        launcher.vibrate2(0);
        assertNull("within 50 ms", vibrator.getPattern());
        Thread.sleep(60);
        launcher.vibrate2(0);
        assertArrayEquals(new long[] {0, 20}, vibrator.getPattern());

        ShadowVibrator.reset();
        launcher.gameCore.saveManager.saveState.setVibration_on(false);
        Thread.sleep(60);
        launcher.vibrate2(1);
        assertNull("switched off", vibrator.getPattern());
    }

    // ---- helpers ----

    /** Starts a returning player at the level with the geese and runs to the gameplay screen, ready to fly. */
    private static GameDriver startAt(int lvl, int geese) {
        JSaveState save = Play.returningPlayer(lvl, geese);
        save.setGot_install_data(0);
        Play.store(save);
        GameDriver game = Play.start();
        assertTrue(game.runUntil(() -> game.core().a instanceof game.screen.GameScreen, 15));
        game.run(0.5f);
        return game;
    }

    private static boolean outOfGeese(GameDriver game) {
        return game.core().iapPopup.visible && game.shows("You are out of geese!");
    }

    private static List<String> popups(GameDriver game) {
        List<String> names = new java.util.ArrayList<>();
        for (Object popup : game.core().popupManager) {
            names.add(popup.getClass().getSimpleName());
        }
        return names;
    }

    /** Taps the centre of the last item of the last frame with this name (the one drawn on top). */
    private static void tapTop(GameDriver game, String name) {
        DrawList.Item top = null;
        for (DrawList.Item item : DrawList.lastFrame()) {
            if (name.equals(item.name)) {
                top = item;
            }
        }
        assertNotNull("not on the screen: " + name, top);
        game.tap(top.x + top.width / 2, top.y + top.height / 2);
    }

    /** Taps the switch drawn beside the label in the settings popup. */
    private static void tapSwitch(GameDriver game, String label) {
        List<DrawList.Item> items = DrawList.lastFrame();
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(items.get(i).name)) {
                for (int j = i - 1; j >= 0; j--) {
                    DrawList.Item item = items.get(j);
                    if ("ui/Switch".equals(item.name)) {
                        game.tap(item.x + item.width / 2, item.y + item.height / 2);
                        game.run(0.3f);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no switch for " + label + "\n" + game.screen());
    }

    private static JSaveState stored() {
        String encoded = RuntimeEnvironment.getApplication().getSharedPreferences("goose_data", Context.MODE_PRIVATE)
                .getString("ss", null);
        assertNotNull("a save is stored", encoded);
        return new SaveManager(null).json.d(JSaveState.class, c.b.a.x.c_2.a(encoded));
    }

    /** A device whose window reports the display's cutout (Robolectric's window metrics report none). */
    @Implements(WindowMetrics.class)
    public static class ShadowCutoutMetrics {
        @Implementation
        protected WindowInsets getWindowInsets() {
            return new WindowInsets.Builder().setDisplayCutout(ShadowDisplay.getDefaultDisplay().getCutout()).build();
        }
    }
}
