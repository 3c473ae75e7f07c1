/*
 * Drives the game through GameDriver, started by Play, and checks single-player play by reading
 * GameScreen fields and the player's JSaveState. Most tests begin with startAt, which stores a
 * returning player's save and waits until screenState is 1, so each test starts on a level with a
 * known count of geese. Tests tap and run frames, then read screenState, the goose position and
 * the save's lives and events. Collision tests skip frames: they set screenState to 3, move the
 * goose and call gooseController.update once, reading 6 as a hit and 3 as no hit.
 */
package com.renneno.goose.escape.action.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.level.LevelRenderer;
import app.level.hazard.ChainLayer;
import app.match.result.LeaderboardPopup;
import app.match.result.MenuPopup;
import app.match.result.VersusScreen;
import app.pipes.Pipe;
import app.pipes.Rocket;
import app.pipes.RocketPath;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JSaveState;
import game.core.GameScreen;
import game.core.LifeCounter;

/**
 * Single-player play: playing a level, finishing it, the tutorial and
 * the HUD buttons; then the rules they rest on: collisions, the geese count and the level advance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.DISPLAY, shadows = GameDriver.SoundPoolShadow.class)
public class PlayTest {

    /**
     * The server and the static FirebaseAnalytics event list outlive a single test, so both are
     * emptied first; otherwise an earlier test's "finished_level_10" could satisfy a later
     * contains check.
     */
    @Before
    public void forgetPlayersAndEvents() {
        Play.server().reset();
        FirebaseAnalytics.events.clear();
    }

    @Test
    public void aHitCostsAGooseWithFeathersSoundAndVibrationAndTheGooseGoesBackToItsNest() {
        GameDriver game = startAt(1, 10);
        GameScreen core = game.core();
        JSaveState save = core.saveManager.saveState;
        assertTrue(game.shows("x10"));

        // takes off and, never flapped again, falls into the level's walls
        game.tap(1200, 540);
        // The tap starts the flight and nothing keeps it up, so within 5 seconds the goose reaches
        // screenState 6, the hit state, and lives drop from 10 to 9.
        assertTrue(game.runUntil(() -> core.screenState == 6, 5));
        assertEquals(9, save.getLives());
        // The death event's payload is the level id as text, "1" for level 1.
        JEvent death = save.getEvents().m();
        assertEquals("death", death.getType());
        assertEquals("1", death.getPayload());
        Vibrator vibrator = (Vibrator) game.launcher.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        // A twentieth of a second of frames lets the feather sprites be drawn and the death sound
        // be played before they are checked.
        game.run(0.05f);
        assertTrue(game.shows("bird_federn/feder_"));
        assertTrue(game.played("goose_death_"));

        // After the hit the game returns to state 1 on the same level, with the goose back at x 0
        // and the HUD showing the new count.
        assertTrue(game.runUntil(() -> core.screenState == 1, 5));
        assertEquals(0, core.duck.x, 0);
        assertEquals(1, core.centerLevel.levelId);
        assertTrue(game.shows("x9"));
    }

    @Test
    public void landingOnTheNestFinishesTheLevelAndBuildsTheNext() {
        GameDriver game = Play.start();
        assertTrue(game.toGame());
        GameScreen core = game.core();
        LevelRenderer left = core.leftLevel;
        LevelRenderer center = core.centerLevel;
        LevelRenderer right = core.rightLevel;

        // The tutorial is level 0; finishing it moves lvl, best and ranking to 1 and logs its id
        // "0" as the payload.
        finishTutorial(game);
        JSaveState save = core.saveManager.saveState;
        assertEquals(1, save.getLvl());
        assertEquals(1, save.getLvl_best());
        assertEquals(1, save.getLvl_ranking());
        JEvent finished = save.getEvents().m();
        assertEquals("finished_level", finished.getType());
        assertEquals("0", finished.getPayload());
        // Finishing rotates the three renderers: the old centre becomes the left, the old right
        // the centre, and the old left is reused as the right, which is then built for level 2
        // until it turns active.
        assertSame(center, core.leftLevel);
        assertSame(right, core.centerLevel);
        assertSame(left, core.rightLevel);
        assertEquals(1, core.centerLevel.levelId);
        assertTrue(game.runUntil(() -> core.rightLevel.active && core.rightLevel.levelId == 2, 5));
        assertTrue(game.shows("Level 1"));
    }

    @Test
    public void theTutorialFliesTheGooseUntilThePlayerTaps() {
        GameDriver game = Play.start();
        assertTrue(game.toGame());
        GameScreen core = game.core();
        assertEquals(0, core.centerLevel.levelId);
        game.run(0.5f);
        assertTrue(game.shows("tutorial/farmer1"));

        // no tap: the goose is kept in the air up to the point where it waits for one
        boolean[] fell = {false};
        // fell latches true if any frame leaves state 3 while the tutorial is flying the goose on
        // its own.
        assertTrue(game.runUntil(() -> {
            fell[0] |= core.screenState != 3;
            return core.overlay.ready;
        }, 20));
        assertFalse(fell[0]);
        // The goose stops exactly at overlay.unlockDistance and stays there while the tap prompt
        // appears.
        float waiting = core.duck.x;
        assertEquals(core.overlay.unlockDistance, waiting, 0);
        assertTrue(game.runUntil(() -> game.shows("tutorial/taptap"), 2));
        assertEquals(waiting, core.duck.x, 0);

        // The tap releases it; half a second later it is more than 100 units past the waiting
        // point.
        game.tap(1200, 540);
        game.run(0.5f);
        assertTrue(core.duck.x > waiting + 100);
    }

    @Test
    public void theHudButtonsOpenTheRankingTheMenuAndVersus() {
        GameDriver game = startAt(11, 10);
        GameScreen core = game.core();

        game.tap("World Rank");
        game.run(0.5f);
        assertTrue(isOpen(core, LeaderboardPopup.class));
        assertTrue(game.await(() -> Play.server().received().contains("getranking"), 2));
        // BACK closes each popup before the next button is tapped, so each isOpen check sees only
        // the popup just opened.
        game.key(KeyEvent.KEYCODE_BACK);
        game.run(0.5f);

        game.tap("Menu");
        game.run(0.5f);
        assertTrue(isOpen(core, MenuPopup.class));
        game.key(KeyEvent.KEYCODE_BACK);
        game.run(0.5f);

        game.tap("Versus");
        game.run(0.5f);
        assertTrue(isOpen(core, VersusScreen.class));
        assertTrue(game.await(() -> Play.server().received().contains("getversus"), 2));
    }

    @Test
    public void pipesRocketsSawsSolidTilesAndTheNestPoleHitTheGooseAndTheNestTopIsALanding() {
        GameDriver game = startAt(14, 10);
        GameScreen core = game.core();
        LevelRenderer level = core.centerLevel;

        Pipe pipe = level.pipes.staticPipes.first();
        // Each hit costs one goose, so the expected count falls from 10 by one per assertHit: 9,
        // 8, 7, 6, 5.
        assertHit(core, pipe.x, pipe.bottom + 20, 9);

        Rocket rocket = level.rocketLauncher.particles.first();
        // A rocket one frame before its startFrame does not collide; at startFrame it does.
        rocket.frame = rocket.startFrame - 1;
        assertMiss(core, rocket.renderX, rocket.renderY);
        rocket.frame = rocket.startFrame;
        assertHit(core, rocket.renderX, rocket.renderY, 8);

        // A saw is taken from the pool and set by hand into the middle of the level at y 540, then
        // registered in bullets so the collision check sees it.
        RocketPath saw = level.shotSpawner.pool.e();
        saw.level = level;
        saw.posX = level.levelWidth / 2;
        saw.posY = 540;
        saw.depth = 42;
        level.shotSpawner.bullets.add(saw);
        assertHit(core, saw.posX + 30, saw.posY, 7);

        // Scans the tile grid row by row for the first cell holding 1. Index solid maps to column
        // solid % width and row solid / width; with width 100 and solid 205 that is column 5, row
        // 2, whose centre is (5.5, 2.5) times the tile size 49.090908.
        int solid = 0;
        while (level.tileGrid.get(solid % level.tileGrid.width, solid / level.tileGrid.width) != 1) {
            solid++;
        }
        assertHit(core, (solid % level.tileGrid.width + 0.5f) * 49.090908f,
                (solid / level.tileGrid.width + 0.5f) * 49.090908f, 6);

        assertHit(core, level.levelWidth, 150, 5);

        // the nest takes a landing only after three seconds of flight
        float nestTop = level.progressTracker.topY;
        // With pressTime at its start value the nest top is neither hit nor landing; a pressTime
        // of 3 makes the same spot a landing (state 4), which costs no goose.
        assertMiss(core, level.levelWidth, nestTop - 20);
        level.progressTracker.pressTime = 3;
        core.screenState = 3;
        placeGoose(core, level.levelWidth, nestTop - 20);
        core.gooseController.update();
        assertEquals(4, core.screenState);
        assertEquals(5, core.saveManager.saveState.getLives());
    }

    @Test
    public void overlappingSawChainsOnOneLineJoinIntoOne() {
        GameDriver game = startAt(1, 10);
        ChainLayer chains = new ChainLayer(game.core(), game.core().centerLevel);
        // The three spans 100..300, 0..200 and 250..400 on y 540 overlap in a chain, so build
        // merges them into the single span 0..400.
        float[][] ends = {{100, 300}, {0, 200}, {250, 400}};
        for (float[] end : ends) {
            ChainLayer.ChainSegment segment = chains.segmentPool.obtain();
            ChainLayer.ChainSegment.set(segment, end[0], 540, end[1], 540);
            chains.segments.add(segment);
        }
        chains.build(false);
        assertEquals(1, chains.segments.size);
        assertEquals(0, chains.segments.first().x1, 0.01f);
        assertEquals(400, chains.segments.first().x2, 0.01f);
    }

    @Test
    public void geeseAreSpentWholeAndNeverDropBelowZero() {
        GameDriver game = startAt(1, 2);
        LifeCounter geese = game.core().wallet;
        JSaveState save = game.core().saveManager.saveState;

        // A spend larger than the count fails and leaves it untouched; an exact spend empties it,
        // and a negative add stops at 0.
        assertFalse(geese.spendLives(3));
        assertEquals(2, save.getLives());
        assertTrue(geese.spendLives(2));
        assertEquals(0, save.getLives());
        assertFalse(geese.hasLives());
        geese.add(-5);
        assertEquals(0, save.getLives());
        geese.add(10);
        assertEquals(10, geese.geeseCount());
    }

    @Test
    public void finishingALevelRaisesTheBestOnlyOnceAndLogsItsMilestone() {
        GameDriver game = startAt(10, 10);
        GameScreen core = game.core();
        JSaveState save = core.saveManager.saveState;

        // Finishing level 10 moves lvl, ranking and best to 11, logs "10" and the milestone event,
        // and builds level 12 on the right.
        core.levelManager.finishLevel();
        assertEquals(11, save.getLvl());
        assertEquals(11, save.getLvl_ranking());
        assertEquals(11, save.getLvl_best());
        assertEquals("10", save.getEvents().m().getPayload());
        assertTrue(FirebaseAnalytics.events.contains("finished_level_10"));
        assertTrue(game.runUntil(() -> core.rightLevel.active && core.rightLevel.levelId == 12, 5));

        // the same level again (after going back one): no new best, no milestone
        FirebaseAnalytics.events.clear();
        // Going back to 10 and finishing again returns lvl to 11, but best is already 11, so
        // neither best nor the milestone changes.
        save.setLvl(10);
        core.levelState.reseed();
        core.levelManager.finishLevel();
        assertEquals(11, save.getLvl());
        assertEquals(11, save.getLvl_best());
        assertFalse(FirebaseAnalytics.events.contains("finished_level_10"));

        // a new best past every 30th level asks for a review
        save.setLvl(30);
        // With lvl and best both 30, finishing makes a new best of 31, which requests a rating.
        save.setLvl_best(30);
        core.levelState.reseed();
        core.levelManager.finishLevel();
        assertTrue(core.rateRequested);
    }

    /** Starts a returning player at the level with the geese, sitting on the level's first nest. */
    private static GameDriver startAt(int lvl, int geese) {
        Play.store(Play.returningPlayer(lvl, geese));
        GameDriver game = Play.start();
        assertTrue(game.toGame());
        // Waiting for state 1 and half a second more leaves the goose on the level's first nest
        // with the HUD drawn.
        assertTrue(game.runUntil(() -> game.core().screenState == 1, 5));
        game.run(0.5f);
        return game;
    }

    /** Plays the tutorial level as a player does, up to its nest. */
    private static void finishTutorial(GameDriver game) {
        GameScreen core = game.core();
        assertTrue(game.runUntil(() -> core.overlay.ready, 20));
        game.tap(1200, 540);
        // Taps once when the overlay is ready, then lets GameDriver.fly keep the goose up until
        // level 1 is the centre level and the game is back in state 1.
        assertTrue(game.fly(430, () -> core.centerLevel.levelId == 1 && core.screenState == 1, 20));
    }

    private static boolean isOpen(GameScreen core, Class<?> popup) {
        for (Object open : core.popupManager) {
            // isInstance also matches subclasses of the asked popup class.
            if (popup.isInstance(open)) {
                return true;
            }
        }
        return false;
    }

    /** Puts the centre of the goose's hit circle (6 left of and 9 above the goose) at x, y. */
    private static void placeGoose(GameScreen core, float x, float y) {
        // The hit circle's centre lies at duck.x - 6, duck.y + 9, so y grows upward; shifting the
        // goose by the opposite amounts puts that centre at x, y.
        core.duck.x = x + 6;
        core.duck.y = y - 9;
    }

    private static void assertHit(GameScreen core, float x, float y, int geeseLeft) {
        // State 3 is flight; a single update then decides the collision for this position alone,
        // with no frames between.
        core.screenState = 3;
        placeGoose(core, x, y);
        core.gooseController.update();
        assertEquals("a hit at " + x + "," + y, 6, core.screenState);
        assertEquals(geeseLeft, core.saveManager.saveState.getLives());
    }

    private static void assertMiss(GameScreen core, float x, float y) {
        // A miss must leave both the flying state and the geese count unchanged.
        int geese = core.saveManager.saveState.getLives();
        core.screenState = 3;
        placeGoose(core, x, y);
        core.gooseController.update();
        assertEquals("no hit at " + x + "," + y, 3, core.screenState);
        assertEquals(geese, core.saveManager.saveState.getLives());
    }
}
