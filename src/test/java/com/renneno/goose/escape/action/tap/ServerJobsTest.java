package com.renneno.goose.escape.action.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JSaveState;
import com.renneno.goose.escape.action.tap.json.JVersusReplay;
import com.renneno.goose.escape.action.tap.json.communication.JChangeNameRequest;
import com.renneno.goose.escape.action.tap.json.communication.JChangeNameResponse;
import com.renneno.goose.escape.action.tap.json.communication.JFindMatchRequest;
import com.renneno.goose.escape.action.tap.json.communication.JFindMatchResponse;
import com.renneno.goose.escape.action.tap.json.communication.JFinishMatchRequest;
import com.renneno.goose.escape.action.tap.json.communication.JFinishMatchResponse;
import com.renneno.goose.escape.action.tap.json.communication.JGetRankingRequest;
import com.renneno.goose.escape.action.tap.json.communication.JGetRankingResponse;
import com.renneno.goose.escape.action.tap.json.communication.JRecoverSaveRequest;
import com.renneno.goose.escape.action.tap.json.communication.JSaveStateResponse;
import com.renneno.goose.escape.action.tap.json.communication.JSaveStateUpload;
import com.renneno.goose.escape.action.tap.json.communication.JSubmitReplayRequest;
import com.renneno.goose.escape.action.tap.json.communication.JSubmitReplayResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import c.b.a.s.DrawList;
import game.core.GameScreen;
import game.core.LevelState;
import server.GameServer;

/**
 * The jobs that talk to the game server: world leaderboard, name change, account
 * recovery, versus lobby, matchmaking, race, match result, versus ranking, save upload, the
 * recovered-elsewhere dialog and the update popup, each played through taps on what the screen
 * shows; then the server's rules they rest on. Other players exist only through the same server:
 * their saves, runs and matches are the game's own request beans passed to GameServer.answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.DISPLAY)
public class ServerJobsTest {
    /** Meadow Run, the stand-in's first map: lives 3; 1v1 buy-in 5, win 10 geese and 1 medal; 1v2 buy-in 10. */
    private static final long MEADOW = 1001;
    private static final long ROCKET_VALLEY = 85319389;

    @Before
    public void resetServer() {
        server().reset();
    }

    // ------------------------------------------------------------------ jobs

    /** World Rank opens the best list, paging loads the rows below, the slider jumps to the player. */
    @Test
    public void worldRankListPagesAndSlidesToThePlayer() throws Exception {
        for (int i = 0; i < 30; i++) {
            upload("P" + i, 12 + i);
        }
        GameDriver game = startAt(11, "Me");
        game.tap("World Rank");
        waitFor(game, () -> game.shows("P29"), 3);
        assertFalse(listShows("Me"));

        for (int i = 0; i < 4 && !game.core().leaderboardPopup.scrollPane.g0(); i++) {
            drag(game, 1300, 800, 300); // the list up to its bottom edge, where it pages
        }
        waitFor(game, () -> game.core().leaderboardPopup.ranks.peek().rank == 30, 6);
        assertEquals(List.of("uploadsave", "getranking", "getranking"), server().received());

        game.tap("You");
        waitFor(game, () -> listShows("Me"), 3);
        assertTrue(game.core().saveManager.saveState.isLeaderboard_you());
        assertFalse(listShows("P29"));
    }

    /** An empty name fails at once without a request, a taken one fails on the server, a free one is kept. */
    @Test
    public void nameChangeRejectsEmptyAndTakenNamesAndKeepsAFreeOne() throws Exception {
        upload("Taken", 20);
        GameDriver game = startAt(11, "Me");
        game.tap("World Rank");
        waitFor(game, () -> game.shows("Taken"), 3);

        tap(game, nameField(game));
        game.key(KeyEvent.KEYCODE_DEL);
        game.key(KeyEvent.KEYCODE_DEL);
        game.key(KeyEvent.KEYCODE_ENTER);
        assertTrue(ui(game), game.shows("Bad format."));

        game.run(2.5f); // the message slides away
        enterName(game, "Taken");
        waitFor(game, () -> game.shows("Name already used."), 3);
        assertEquals("Me", game.core().saveManager.saveState.getName());

        game.run(2.5f);
        enterName(game, "Goosey");
        waitFor(game, () -> "Goosey".equals(game.core().saveManager.saveState.getName()), 3);
        waitFor(game, () -> listShows("Goosey"), 3);
        // two requests: the taken name and the free one, none for the empty name
        assertEquals(2, Collections.frequency(server().received(), "changeplayername"));
    }

    /** Settings > Recover with another account's code loads that account onto this device; World Rank then works. */
    @Test
    public void settingsRecoverLoadsTheAccountOfTheCode() throws Exception {
        String code = uploadSave(save(25, "Old")).getRecovery_code();
        GameDriver game = startAt(11, "Me");
        String pk = game.core().saveManager.saveState.getPk();
        game.tap("Menu");
        game.run(0.6f);
        game.tap("Settings");
        game.run(0.6f);
        DrawList.Item title = game.find("Recover Account");
        assertNotNull(game.screen(), title);
        game.tap(title.x + title.width / 2, title.y + title.height + 80); // the code field under its title
        game.type(code);
        game.run(0.3f); // the popup rises over the keyboard
        game.tap("Recover");
        waitFor(game, () -> game.shows("Level 25"), 8);

        JSaveState save = game.core().saveManager.saveState;
        assertEquals("Old", save.getName());
        assertEquals(pk, save.getPk());
        assertNotEquals(code, save.getRecovery_code()); // a code works once
        assertEquals(25, storedSave().getLvl());

        // World Rank opens at once after the recovery, with no round through Settings
        game.tap("World Rank");
        waitFor(game, () -> listShows("Old"), 3);
    }

    /** The lobby lists the maps, a tapped map shows its ranking, modes follow the map's list. */
    @Test
    public void versusLobbyShowsMapsModesAndTheTappedMapsRanking() throws Exception {
        submitRun(upload("Rival", 30), ROCKET_VALLEY, 0, 33, new int[] {20}, new int[] {40, 80, 120});
        GameDriver game = startAt(11, "Me");
        game.tap("Versus");
        waitFor(game, () -> game.shows("Meadow Run"), 3);
        assertTrue(ui(game), game.shows("Rocket Valley"));
        assertTrue(ui(game), game.shows("ui_new/versus_box_center_maps-locked")); // Mixed Skies wants ELO 1050
        assertTrue(ui(game), game.shows("ELO: -"));
        assertFalse(ui(game), game.shows("Rival"));

        game.tap("Rocket Valley");
        waitFor(game, () -> game.shows("Rival") && game.shows("33"), 3);
        assertFalse(ui(game), game.shows("1v3")); // not a mode of this map
        assertTrue(ui(game), game.shows("x10")); // 1v1 buy-in
        game.tap("1v2");
        assertTrue(ui(game), game.shows("x20"));
        assertEquals(1, game.core().versusScreen.selectedMode);
    }

    /** Find Match takes the buy-in; with nobody to race the popup fails and the geese come back. */
    @Test
    public void findMatchTakesTheBuyInAndRefundsItWhenNobodyIsFound() throws Exception {
        GameDriver game = startAt(11, "Me");
        openVersus(game);
        game.tap("1v1");
        game.tap("Find Match");
        assertEquals(5, geese(game));
        waitFor(game, () -> game.shows("Finding match"), 3);
        waitFor(game, () -> game.shows("Failed!"), 5);
        waitFor(game, () -> geese(game) == 10, 3);
        assertTrue(server().received().contains("findmatch"));
        assertEquals(1, game.core().mode);
    }

    /** A 1v2 race gives each opponent a lane that replays their stored run, hits included. */
    @Test
    public void raceReplaysEachOpponentsStoredRunInItsLane() throws Exception {
        submitRun(upload("Ann", 30), MEADOW, 1, 1, new int[] {10, 40}, new int[] {60});
        submitRun(upload("Bob", 30), MEADOW, 1, 1, new int[] {15, 150}, new int[] {50, 200});
        GameDriver game = startAt(11, "Me");
        openVersus(game);
        game.tap("1v2");
        game.tap("Find Match");
        assertEquals(0, geese(game));
        waitFor(game, () -> game.shows("Match found!"), 5);
        waitFor(game, () -> raceOn(game), 12);

        assertTrue(ui(game), game.shows("Ann") && game.shows("Bob"));
        assertTrue(fly(game, () -> laneLives(game, "Ann") == 2 && laneLives(game, "Bob") == 1, 10));
        assertTrue(ui(game), game.shows("x2") && game.shows("x1"));
        assertFalse(game.core().versusController.laneC.active);
    }

    /** When the race ends the result is asked for, shown with its rewards, and Leave Match goes home. */
    @Test
    public void matchResultShowsTheWinAndRewardsAndLeaveMatchGoesBack() throws Exception {
        // Rival takes off three times and crashes two steps after each take-off: 0 meters
        submitRun(upload("Rival", 30), MEADOW, 0, 0, new int[] {1, 200, 400}, new int[] {3, 203, 403});
        GameDriver game = startAt(11, "Me");
        openVersus(game);
        game.tap("1v1");
        game.tap("Find Match");
        waitFor(game, () -> raceOn(game), 15);
        assertTrue(fly(game, () -> game.shows("You won!"), 30));

        assertTrue(server().received().containsAll(List.of("submitreplay", "finishmatch")));
        waitFor(game, () -> geese(game) == 15, 3); // 10 - 5 buy-in + 10 won
        waitFor(game, () -> game.shows("1016"), 5); // ELO 1000 -> 1016
        game.tap("Leave Match");
        waitFor(game, () -> game.core().mode == 1 && game.core().screenState == 1, 5);
        assertTrue(game.core().popupManager.b == 0);
        assertTrue(ui(game), game.shows("Versus"));
    }

    /** Versus Ranking lists players by ELO with their medals and win rates. */
    @Test
    public void versusRankingListsEloMedalsAndWinRates() throws Exception {
        String ann = upload("Ann", 30), bob = upload("Bob", 30);
        submitRun(ann, MEADOW, 0, 12, new int[] {10}, new int[] {30, 60, 90});
        race(bob, MEADOW, 0, 20); // Bob beats Ann's stored run
        race(ann, MEADOW, 0, 5); // Ann loses to Bob's
        GameDriver game = startAt(11, "Me");
        openVersus(game);
        game.tap("Versus Ranking");
        game.run(0.6f);
        waitFor(game, () -> game.shows("1016"), 3); // Bob: won his match
        assertTrue(ui(game), game.shows("100%"));
        assertTrue(ui(game), game.shows("985")); // Ann: lost hers
        assertTrue(ui(game), game.shows("0%"));
        assertTrue(server().received().contains("getversusranking"));
    }

    /** The start uploads the save; the answer gives the recovery code, the rank and drops the events it took. */
    @Test
    public void startUploadsTheSaveAndTakesCodeRankAndReceipts() throws Exception {
        upload("Ann", 40);
        upload("Bob", 30);
        JSaveState save = save(11, "Me");
        JEvent death = new JEvent();
        death.setUuid(UUID.randomUUID().toString());
        death.setType("death");
        death.setPayload("11");
        save.getEvents().add(death);
        GameDriver game = start(save);
        waitFor(game, () -> game.shows("#3"), 5);

        JSaveState now = game.core().saveManager.saveState;
        assertEquals(10, now.getRecovery_code().length());
        assertEquals(0, now.getEvents().b);
        assertTrue(server().received().contains("uploadsave"));
    }

    /** Once another device recovered this account, the next upload shows the dialog; Quit forgets the save. */
    @Test
    public void accountRecoveredElsewhereShowsTheDialogAndQuitForgetsTheSave() throws Exception {
        GameDriver game = startAt(11, "Me");
        waitFor(game, () -> game.core().saveManager.saveState.getRecovery_code().length() == 10, 3);
        JRecoverSaveRequest recover = new JRecoverSaveRequest();
        recover.setPk(UUID.randomUUID().toString()); // the new device
        recover.setRecovery_code(game.core().saveManager.saveState.getRecovery_code());
        recover.setVersion(4);
        assertNotEquals("server_error", server().answer("/recoversave", json(recover)));

        game.controller.pause().resume(); // leaving the game uploads the save
        waitFor(game, () -> game.shows("Your account has been recovered"), 3);
        game.run(0.6f); // it slides in
        game.tap("Quit Game");
        assertTrue(game.launcher.isFinishing());
        game.controller.pause().stop().destroy(); // what Android does with a finished activity
        assertEquals("none", prefs().getString("ss", null));
    }

    /** A server that reports a newer version gets the update popup, which Okay closes. */
    @Test
    public void newerServerVersionShowsTheUpdatePopup() throws Exception {
        GameServer.setLatestVersion(5);
        GameDriver game = startAt(11, "Me");
        waitFor(game, () -> game.shows("There is a new version"), 5);
        game.run(0.6f); // it slides in
        game.tap("Okay");
        game.run(0.6f);
        assertFalse(ui(game), game.shows("There is a new version"));
        assertEquals(0, game.core().popupManager.b);
    }

    // ------------------------------------------------------------------ rules

    /** Rankings: "best" is the asked window from the top, "you" a window around the player, ends flagged. */
    @Test
    public void rankingWindowsAreTheAskedRowsOrTheRowsAroundThePlayer() throws Exception {
        String me = null;
        for (int i = 0; i < 40; i++) {
            String pk = upload("P" + i, 100 - i);
            if (i == 25) {
                me = pk;
            }
        }
        JGetRankingResponse best = ranking(me, 0, 0, 19);
        assertEquals(0, best.getRanks()[0]);
        assertEquals("P0", best.getNames()[0]);
        assertEquals(20, best.getRanks().length);
        assertTrue(best.isListEndReachedTop());
        assertFalse(best.isListEndReachedBottom());
        assertEquals(25, best.getPlayer_rank());

        JGetRankingResponse you = ranking(me, 1, 0, 19);
        assertEquals(15, you.getRanks()[0]);
        assertEquals(20, you.getRanks().length);

        JGetRankingResponse last = ranking(me, 0, 30, 49);
        assertEquals(10, last.getRanks().length);
        assertTrue(last.isListEndReachedBottom());
        assertEquals(-1, ranking(UUID.randomUUID().toString(), 1, 0, 19).getPlayer_rank());
    }

    /** Names: 0 done, 1 taken (any case), 2 bad format, 3 bad word; only a done change renames. */
    @Test
    public void nameRulesGiveTakenBadFormatAndBadWord() throws Exception {
        String me = upload("Me", 5);
        upload("Goose Two", 5);
        assertEquals(1, changeName(me, "goose two").getResult());
        assertEquals(2, changeName(me, "").getResult());
        assertEquals(2, changeName(me, "FourteenLetter").getResult());
        assertEquals(2, changeName(me, " Spaced").getResult());
        assertEquals(2, changeName(me, "Gänse").getResult());
        assertEquals(3, changeName(me, "Shithead").getResult());
        JChangeNameResponse done = changeName(me, "New Name_1");
        assertEquals(0, done.getResult());
        assertEquals("New Name_1", done.getName());
        assertEquals("New Name_1", ranking(me, 0, 0, 9).getNames()[0]);
    }

    /** Match results: meters decide win, loss or draw; ELO moves by the expected score; a win pays price and medals, a draw the buy-in. */
    @Test
    public void matchResultComesFromTheMetersAndPaysByIt() throws Exception {
        String ann = upload("Ann", 5), bob = upload("Bob", 5), cid = upload("Cid", 5);
        submitRun(ann, MEADOW, 0, 30, new int[] {10}, new int[] {20, 40, 60});

        JFinishMatchResponse draw = race(cid, MEADOW, 0, 30); // against Ann's 30
        assertEquals(2, draw.getWld());
        assertEquals(1000, draw.getElo_new());
        assertEquals(5, draw.getP_geese()); // the buy-in back
        assertEquals(0, draw.getP_medals());

        JFinishMatchResponse win = race(bob, MEADOW, 0, 31); // against a 30
        assertEquals(0, win.getWld());
        assertEquals(1000, win.getElo_old());
        assertEquals(1016, win.getElo_new());
        assertEquals(10, win.getP_geese());
        assertEquals(1, win.getP_medals());
        assertEquals(10, win.getA_geese());
        assertEquals(-1, win.getVersus_rank_old());
        assertEquals(0, win.getVersus_rank_new());

        JFinishMatchResponse loss = race(ann, MEADOW, 0, 1);
        assertEquals(1, loss.getWld());
        assertEquals(0, loss.getP_geese());
        assertEquals(984, loss.getElo_new());
        assertEquals(20, race(bob, MEADOW, 0, 50).getA_geese()); // a_geese is the running total
    }

    /** Matchmaking: only other players' runs on that map and mode, at most one per opponent slot; none means no replays. */
    @Test
    public void findMatchOffersOtherPlayersRunsOnThatMapAndMode() throws Exception {
        String me = upload("Me", 5);
        submitRun(me, MEADOW, 0, 9, new int[] {1}, new int[] {2, 3, 4});
        assertEquals(null, findMatch(me, MEADOW, 0).getVersus_replays());
        for (String name : new String[] {"Ann", "Bob", "Cid", "Dan"}) {
            submitRun(upload(name, 5), MEADOW, 2, 9, new int[] {1}, new int[] {2, 3, 4});
        }
        submitRun(upload("Eve", 5), ROCKET_VALLEY, 0, 9, new int[] {1}, new int[] {2, 3, 4});
        assertEquals(null, findMatch(me, MEADOW, 0).getVersus_replays());
        JFindMatchResponse oneVsThree = findMatch(me, MEADOW, 2);
        assertEquals(3, oneVsThree.getVersus_replays().b);
        assertNotNull(oneVsThree.getMi());
        assertEquals(1000, oneVsThree.getVersus_replays().get(0).getElo());
        assertEquals("Eve", findMatch(me, ROCKET_VALLEY, 0).getVersus_replays().get(0).getName());
        assertEquals("server_error", server().answer("/findmatch", json(findRequest(me, 3003, 1)))); // no 1v2 there
    }

    // ------------------------------------------------------------------ helpers: the player

    private static GameDriver startAt(int lvl, String name) throws Exception {
        return start(save(lvl, name));
    }

    /** Starts the game on this save (a returning player: terms and consent answered) and waits for the HUD. */
    private static GameDriver start(JSaveState save) {
        storeSave(save);
        GameDriver game = Play.start();
        waitFor(game, () -> game.shows("World Rank"), 10);
        return game;
    }

    private static void openVersus(GameDriver game) {
        game.tap("Versus");
        waitFor(game, () -> game.shows("Meadow Run"), 3);
        game.run(0.6f);
    }

    private static boolean raceOn(GameDriver game) {
        GameScreen core = game.core();
        return core.mode == 2 && core.screenState == 1 && core.versusController.started;
    }

    /** Flies the goose like a player: a tap whenever it sinks below the middle, until the condition holds. */
    private static boolean fly(GameDriver game, BooleanSupplier until, float seconds) {
        long steps = Math.round(seconds / 0.1f);
        for (long i = 0; i < steps && !until.getAsBoolean(); i++) {
            game.await(until, 0.1f);
            GameScreen core = game.core();
            if (core.mode == 2 && core.duck.y < 500 && core.versusController.lives > 0
                    && (core.screenState == 1 || core.screenState == 3)) {
                game.tap(1600, 540);
            }
        }
        return until.getAsBoolean();
    }

    private static int geese(GameDriver game) {
        return game.core().saveManager.saveState.getLives();
    }

    private static int laneLives(GameDriver game, String name) {
        for (app.versus.hud.VersusView lane : new app.versus.hud.VersusView[] {game.core().versusController.laneA,
                game.core().versusController.laneB, game.core().versusController.laneC}) {
            if (lane.active && name.equals(lane.playerName)) {
                return lane.lives;
            }
        }
        return -1;
    }

    private static void enterName(GameDriver game, String name) {
        tap(game, nameField(game));
        for (int i = 0; i < 13; i++) {
            game.key(KeyEvent.KEYCODE_DEL);
        }
        game.type(name);
        game.key(KeyEvent.KEYCODE_ENTER);
    }

    /** The leaderboard's name field, where its text is drawn (the saved name, left of the list). */
    private static DrawList.Item nameField(GameDriver game) {
        String name = game.core().saveManager.saveState.getName();
        for (DrawList.Item item : DrawList.lastFrame()) {
            if (name.equals(item.name) && item.x < 700) {
                return item;
            }
        }
        throw new AssertionError("no name field\n" + ui(game));
    }

    private static void tap(GameDriver game, DrawList.Item item) {
        game.tap(item.x + item.width / 2, item.y + item.height / 2);
    }

    /** Whether a row of the leaderboard list (the name column, right of the name field) shows the name. */
    private static boolean listShows(String name) {
        for (DrawList.Item item : DrawList.lastFrame()) {
            if (name.equals(item.name) && item.x > 1000 && item.x < 1500) {
                return true;
            }
        }
        return false;
    }

    /** A finger drag on the view from (x, fromY) to (x, toY), in small moves, then lifted. */
    private static void drag(GameDriver game, float x, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        android.view.View view = game.view();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        game.run(0.032f);
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            game.run(0.016f);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, toY, 0));
        game.run(0.032f);
    }

    /** Runs frames until the condition holds (else fails, showing the screen). */
    private static void waitFor(GameDriver game, BooleanSupplier condition, float seconds) {
        if (!game.await(condition, seconds)) {
            throw new AssertionError("waited " + seconds + " s in vain\n" + ui(game));
        }
    }

    private static String ui(GameDriver game) {
        StringBuilder out = new StringBuilder(game.screen().split("\n")[0]).append('\n');
        for (DrawList.Item item : DrawList.lastFrame()) {
            String n = String.valueOf(item.name);
            if (n.startsWith("parallax") || n.startsWith("light") || n.startsWith("tiles") || n.startsWith("textures_game")
                    || n.contains("dash") || n.startsWith("obstacles") || n.startsWith("biome") || n.contains("feder")) {
                continue;
            }
            out.append("  ").append(item).append('\n');
        }
        return out.toString();
    }

    // ------------------------------------------------------------------ helpers: the save

    private static JSaveState save(int lvl, String name) {
        JSaveState save = new JSaveState();
        save.setPk(UUID.randomUUID().toString());
        save.setPk_auth(UUID.randomUUID().toString());
        save.setName(name);
        save.setDevice_os("android");
        save.setVersion(4);
        save.setLvl(lvl);
        save.setLvl_ranking(lvl);
        save.setLvl_best(lvl);
        save.setLives(10);
        save.setEvents(new c.b.a.x.a_2<>());
        save.setSfx_on(true);
        save.setAudio_on(true);
        save.setVibration_on(true);
        save.setRecovery_code("-");
        save.setLevel_ool_first(-1);
        save.setTerms_privacy_screen_version(1);
        save.setGdpr_consent_screen_version(1);
        save.setGdpr_consent(true);
        return save;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("goose_data", Context.MODE_PRIVATE);
    }

    /** Writes the save as the game writes it (Base64 of its JSON, hashed), for the start to load. */
    private static void storeSave(JSaveState save) {
        save.setHash(save.hash(new LevelState(null).defaultSeedValue()));
        prefs().edit().putString("ss", c.b.a.x.c_2.c(GAME_JSON.m(save, JSaveState.class))).commit();
    }

    private static JSaveState storedSave() {
        return GAME_JSON.d(JSaveState.class, c.b.a.x.c_2.a(prefs().getString("ss", "none")));
    }

    // ------------------------------------------------------------------ helpers: other players, through the server

    private static final c.b.a.x.r JSON = new c.b.a.x.r();
    private static final c.b.a.x.r GAME_JSON = new c.b.a.x.r();

    static {
        GAME_JSON.d = c.b.a.x.u.b_2.json;
        GAME_JSON.e = true;
    }

    /** The server the game talks to, shared with the game's start (Play). */
    private static GameServer server() {
        return Play.server();
    }

    private static String json(Object request) {
        return JSON.m(request, request.getClass());
    }

    private static <T> T ask(Class<T> type, String path, Object request) throws Exception {
        String answer = server().answer(path, json(request));
        assertNotEquals(path, "server_error", answer);
        return JSON.d(type, answer);
    }

    /** Another player's save, uploaded; returns the player's pk. */
    private static String upload(String name, int lvl) throws Exception {
        JSaveState save = save(lvl, name);
        uploadSave(save);
        return save.getPk();
    }

    private static JSaveStateResponse uploadSave(JSaveState save) throws Exception {
        JSaveStateUpload upload = new JSaveStateUpload();
        upload.setSave(save);
        return ask(JSaveStateResponse.class, "/uploadsave", upload);
    }

    /** A player's run on a map: flaps and hits at race steps, and the meters it reached. */
    private static void submitRun(String pk, long seed, int mode, int meters, int[] tds, int[] col) throws Exception {
        ask(JSubmitReplayResponse.class, "/submitreplay", replayRequest(pk, seed, mode, meters, tds, col, UUID.randomUUID().toString()));
    }

    private static JSubmitReplayRequest replayRequest(String pk, long seed, int mode, int meters, int[] tds, int[] col,
            String mi) {
        JVersusReplay replay = new JVersusReplay();
        replay.setSeed(seed);
        replay.setMeters(meters);
        replay.setTds(tds);
        replay.setCol(col);
        replay.setUuid(mi);
        JSubmitReplayRequest request = new JSubmitReplayRequest();
        request.setPk(pk);
        request.setVersion(4);
        request.setMatch_mode(mode);
        request.setReplay(replay);
        return request;
    }

    private static JFindMatchRequest findRequest(String pk, long seed, int mode) {
        JFindMatchRequest request = new JFindMatchRequest();
        request.setPk(pk);
        request.setSeed(seed);
        request.setMatch_mode(mode);
        return request;
    }

    private static JFindMatchResponse findMatch(String pk, long seed, int mode) throws Exception {
        return ask(JFindMatchResponse.class, "/findmatch", findRequest(pk, seed, mode));
    }

    /** A whole match of one player against the stored runs: find, submit the run, finish. */
    private static JFinishMatchResponse race(String pk, long seed, int mode, int meters) throws Exception {
        JFindMatchResponse found = findMatch(pk, seed, mode);
        assertNotNull(found.getVersus_replays());
        submitRunIn(found, pk, mode, meters);
        JFinishMatchRequest finish = new JFinishMatchRequest();
        finish.setPk(pk);
        finish.setVersion(4);
        finish.setSeed(seed);
        finish.setMatch_mode(mode);
        finish.setMi(found.getMi());
        return ask(JFinishMatchResponse.class, "/finishmatch", finish);
    }

    private static void submitRunIn(JFindMatchResponse found, String pk, int mode, int meters) throws Exception {
        ask(JSubmitReplayResponse.class, "/submitreplay", replayRequest(pk, found.getSeed(), mode, meters, new int[] {5},
                new int[] {10, 20, 30}, found.getMi()));
    }

    private static JGetRankingResponse ranking(String pk, int type, int start, int end) throws Exception {
        JGetRankingRequest request = new JGetRankingRequest();
        request.setPk(pk);
        request.setVersion(4);
        request.setType(type);
        request.setRank_start(start);
        request.setRank_end(end);
        return ask(JGetRankingResponse.class, "/getranking", request);
    }

    private static JChangeNameResponse changeName(String pk, String name) throws Exception {
        JChangeNameRequest request = new JChangeNameRequest();
        request.setPk(pk);
        request.setName(name);
        request.setVersion(4);
        return ask(JChangeNameResponse.class, "/changeplayername", request);
    }
}
