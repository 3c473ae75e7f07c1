/*
 * Launches the game under Robolectric through a GameDriver and checks it from the outside: which
 * named items the last frame drew, what the save state holds, and what ends up in the shared
 * preferences. Each test starts its own game after Play's server is reset, then moves time forward
 * with runUntil, run or fly while polling a condition within a limit. The helpers read
 * DrawList.lastFrame, so they see only what the most recently simulated frame drew, and named taps
 * act on those items.
 */
package com.renneno.goose.escape.action.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ads.billing.AudioBackend;
import c.b.a.s.DrawList;
import com.renneno.goose.escape.action.tap.json.JSaveState;
import game.core.GameScreen;
import game.screen.SplashScreen;

/**
 * The start: the launch reaches the game screen, the first-run terms and consent, a tap
 * flaps the goose, and a second start restores the save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.DISPLAY, shadows = GameDriver.SoundPoolShadow.class)
public class StartTest {

    @Before
    public void forgetPlayers() {
        // Resets Play's server before each test, so each launch starts from that reset state and
        // not from what an earlier test left.
        Play.server().reset();
    }

    @Test
    public void theLaunchLoadsEveryAssetAndShowsLevelZeroWithItsTutorial() {
        GameDriver game = Play.start();
        GameScreen core = game.core();
        assertTrue(core.a instanceof SplashScreen);
        assertTrue(game.shows("splash_logo"));
        List<Integer> progress = new ArrayList<>();
        // A frame's splash percentage is recorded only when it differs from the last value
        // recorded, so a value held over several frames counts once; frames showing 10, 10, 25
        // record [10, 25]. The terms and consent buttons are tapped as they appear, so the launch
        // can reach the game screen within the limit of 20.
        assertTrue(game.runUntil(() -> {
            Integer shown = percentShown();
            if (shown != null && (progress.isEmpty() || !shown.equals(progress.get(progress.size() - 1)))) {
                progress.add(shown);
            }
            tapIfShown(game, "Agree");
            tapIfShown(game, "YES, I Agree");
            return core.a instanceof game.screen.GameScreen;
        }, 20));

        // More than five distinct values, each larger than the one before and ending at 100, show
        // the loading advanced in steps instead of jumping straight to done.
        assertTrue("the progress rises step by step: " + progress, progress.size() > 5);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue("the progress rises: " + progress, progress.get(i) > progress.get(i - 1));
        }
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        for (String atlas : new String[] {"consent/textures_consent.atlas", "textures/textures_game.atlas",
                "textures/textures_game_ui.atlas", "textures/textures_fireworks.atlas"}) {
            assertTrue(atlas, core.assetManager.K(atlas));
        }
        for (String music : new String[] {"normal_loop", "versus_start", "versus_loop"}) {
            assertTrue(music, core.assetManager.K("music/" + music + ".ogg"));
        }
        // Sounds are awaited separately. Every registered name must then map to a nonzero id,
        // because 0 is the default get returns for a name the backend lacks.
        game.awaitSounds();
        AudioBackend sounds = (AudioBackend) core.audio;
        assertTrue(core.sounds.names.b > 100);
        for (String sound : core.sounds.names) {
            assertNotEquals(sound, 0, sounds.soundIds.get(sound, 0));
        }

        // Running half a unit longer confirms the game screen stays and opens on level 0 with both
        // tutorial farmer images drawn.
        game.run(0.5f);
        assertTrue(core.a instanceof game.screen.GameScreen);
        assertEquals(0, core.centerLevel.levelId);
        assertTrue(game.shows("tutorial/farmer1"));
        assertTrue(game.shows("tutorial/farmer2"));
    }

    @Test
    public void theFirstStartAsksForTheTermsAndTheConsentAndKeepsTheAnswers() {
        GameDriver game = Play.start();
        JSaveState save = game.core().saveManager.saveState;

        // Terms come first. Tapping Agree must hide the button and record screen version 1,
        // checked through the save state fetched at launch.
        assertTrue(game.runUntil(() -> showsExactly("Agree"), 5));
        assertTrue(game.shows("Terms of Service"));
        game.tap("Agree");
        assertFalse(showsExactly("Agree"));
        assertEquals(1, save.getTerms_privacy_screen_version());

        // Declining still counts as an answer: the consent screen version becomes 1 while the
        // consent flag stays false, and the game screen must follow anyway.
        assertTrue(game.runUntil(() -> showsExactly("NO, I Disagree"), 5));
        assertTrue(showsExactly("YES, I Agree"));
        game.tap("NO, I Disagree");
        assertFalse(showsExactly("NO, I Disagree"));
        assertEquals(1, save.getGdpr_consent_screen_version());
        assertFalse(save.isGdpr_consent());

        assertTrue(game.runUntil(() -> game.core().a instanceof game.screen.GameScreen, 15));
    }

    @Test
    public void aTapFlapsTheGoose() {
        GameDriver game = Play.start();
        assertTrue(game.toGame());
        GameScreen core = game.core();
        // the tutorial's goose waits for the first tap; after it, the goose is the player's
        assertTrue(game.runUntil(() -> core.overlay.ready, 20));
        // The first tap ends the tutorial's wait. The goose must then show negative velocity and a
        // y between 300 and 700, so the measured tap starts from a known middle range.
        game.tap(1200, 540);
        assertTrue(game.runUntil(() -> core.duck.velocity < 0 && core.duck.y > 300 && core.duck.y < 700, 3));

        float before = core.duck.y;
        // A second tap followed by 0.1 of run time must raise y by more than 30.
        game.tap(1200, 540);
        game.run(0.1f);
        assertTrue("the goose rises from " + before + " to " + core.duck.y, core.duck.y > before + 30);
    }

    @Test
    public void aSecondStartKeepsTheTermsClosedAndRestoresTheLevel() {
        GameDriver first = Play.start();
        assertTrue(first.toGame());
        finishTutorial(first);
        assertEquals(1, first.core().saveManager.saveState.getLvl());
        // The saved string is read only after the pause and is kept, to prove the second launch
        // sees the same data under key ss.
        first.controller.pause();
        String stored = preferences(first).getString("ss", null);
        assertNotNull(stored);
        first.controller.stop().destroy();

        GameDriver second = Play.start();
        assertEquals(stored, preferences(second).getString("ss", null));
        GameScreen core = second.core();
        // A one-element array lets the lambda remember whether any terms or consent button was
        // drawn in any polled frame, since a local captured by a lambda must be effectively final.
        boolean[] asked = {false};
        assertTrue(second.runUntil(() -> {
            asked[0] |= showsExactly("Agree") || showsExactly("YES, I Agree");
            return core.a instanceof game.screen.GameScreen;
        }, 20));
        assertFalse(asked[0]);
        assertEquals(1, core.saveManager.saveState.getLvl());
        assertEquals(1, core.centerLevel.levelId);
    }

    /** Plays the tutorial level as a player does, up to its nest. */
    private static void finishTutorial(GameDriver game) {
        GameScreen core = game.core();
        assertTrue(game.runUntil(() -> core.overlay.ready, 20));
        game.tap(1200, 540);
        // Flies until level 1 is current with screenState 1, within the limit 20. The second-start
        // test then expects the save to report level 1.
        assertTrue(game.fly(430, () -> core.centerLevel.levelId == 1 && core.screenState == 1, 20));
    }

    private static android.content.SharedPreferences preferences(GameDriver game) {
        // Both launches must use this same file name and private mode so that the second reads
        // what the first stored.
        return game.launcher.getSharedPreferences("goose_data", Context.MODE_PRIVATE);
    }

    /** The percentage the splash shows, if any. */
    private static Integer percentShown() {
        for (DrawList.Item item : DrawList.lastFrame()) {
            // Only names made of digits followed by a percent sign count, such as 45%, which gives
            // 45 once the sign is stripped. The first match in the frame wins, and null means no
            // percentage was drawn.
            if (item.name != null && item.name.matches("\\d+%")) {
                return Integer.valueOf(item.name.substring(0, item.name.length() - 1));
            }
        }
        return null;
    }

    private static void tapIfShown(GameDriver game, String name) {
        // Taps only when an item with exactly this name was drawn, so polling frames before the
        // screen appears taps nothing.
        if (showsExactly(name)) {
            game.tap(name);
        }
    }

    private static boolean showsExactly(String name) {
        // Names must match exactly. An unnamed item never matches, because equals is called on the
        // argument, which keeps a null name from throwing.
        for (DrawList.Item item : DrawList.lastFrame()) {
            if (name.equals(item.name)) {
                return true;
            }
        }
        return false;
    }
}
