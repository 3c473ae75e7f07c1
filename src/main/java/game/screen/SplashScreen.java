/*
 * Drives a loading screen that restores or creates the save state, queues game sounds and atlases,
 * walks through up to three consent steps and then hands control to the game. show() resets the
 * per-run flags, loads or writes the save, builds the splash regions, queues the first sounds and
 * sets state to 1. Each frame, c(delta) first calls updateLoading, which moves state from 1
 * (queue) to 2 (wait and consent) to 3 (finish), and then renders the splash scene and the
 * percentage. The restored flag, read in show(), skips queuing and consent and instead stops
 * running audio and empties the stage and input stacks. Once case 3 sets gameStarted, that same
 * frame's c(delta) ends by switching to game.pendingState.
 */
package game.screen;

import android.opengl.GLES20;

import c.b.a.j;
import c.b.a.n;
import c.b.a.q.a.r;
import c.b.a.s.q.b0;
import c.b.a.s.q.c_2;
import c.b.a.s.q.e;
import c.b.a.s.q.f;
import c.b.a.s.q.m;
import c.b.a.w.a.j.h;
import c.b.a.w.a.j.p;
import c.b.a.w.a.j.t;
import c.b.a.x.n0;

import app.ads.billing.AdManager;
import app.ads.billing.AnalyticsTracker;
import app.ads.billing.AudioBackend;
import app.ads.billing.SoundInitTask;
import app.ads.billing.SoundLoadTask;
import game.core.GameScreen;
import game.core.SaveManager;
import game.core.SoundController;
import app.game.input.InputProcessorStack;
import app.consent.ConsentContext;
import app.consent.ConsentScreen;
import app.consent.ContinueListener;
import app.consent.PrivacyLinkListener;
import app.consent.TermsAcceptListener;
import app.consent.TermsContext;
import app.consent.TermsLinkListener;

import com.renneno.goose.escape.action.tap.json.JSaveState;

import java.util.UUID;
import java.util.concurrent.Executors;

public class SplashScreen implements n {
    public GameScreen game;
    /**
     * Loading phase read by updateLoading: show() sets 1, case 1 moves it to 2, case 2 moves it to
     * 3 once loading and consent are done, and case 3 leaves it at 3 and sets gameStarted.
     */
    public int state;
    /**
     * When true, show() takes saveState instead of reading stored preferences, stops running
     * sounds, and presets every consent flag; case 1 and case 3 then skip all queuing and fetching
     * of assets.
     */
    public boolean restored;
    /**
     * Used only when restored is true: show() moves it into game.saveManager.saveState and then
     * sets this field back to null.
     */
    public JSaveState saveState;

    /**
     * Each consent flag marks one step as done so it runs at most once per show(); show() clears
     * them all, then the restored path, or any mode other than six for trackingShown, presets some
     * to true so those steps are skipped.
     */
    public boolean consentLoaded = false;
    public boolean privacyShown = false;
    public boolean termsShown = false;
    public boolean trackingShown = false;
    public boolean trackingDone = false;

    /**
     * True once a consent panel has been opened; while set, case 2 freezes elapsed and progress,
     * builds no further panel, holds back the final tracking step, and c(delta) calls
     * game.stage.M().
     */
    public boolean consentOpen = false;

    /**
     * Fraction from 0 to 1: the smaller of elapsed / count and the asset-manager fraction, so it
     * reaches 1 only when both the minimum time and the asset loading are complete.
     */
    public float progress = 0f;
    /**
     * Seconds gathered in case 2, only on frames with no panel open; show() zeroes it.
     */
    public float elapsed;
    /**
     * percent from the previous case 2 frame, compared with the new value to detect a rise that
     * may trigger a tick sound.
     */
    public int lastPercent = 0;
    public int percent = 0;
    /**
     * Time since the last tick sound; it starts at 0.2 so the first rise can tick on the first
     * frame with a positive delta, and each tick subtracts 0.2, so ticks need at least 0.2 s of
     * accumulated time between them.
     */
    public float pendingTime = 0.2f;
    /**
     * Set by case 3 after buildStages; c(delta) checks it as its last step and switches to
     * game.pendingState.
     */
    public boolean gameStarted = false;

    /**
     * Built in show() straight from textures/textures_splash.atlas; every splash region field
     * below and the splash font region are looked up from it by name, and a() calls its a().
     */
    public m splashAtlas;
    public e splashBatch;
    public c_2 splashFont;

    public b0 splashSky;
    public b0 splashGrass;
    public b0 splashLogo;
    public b0 splashHill;
    public b0 splashHill2;
    public b0 splashRockets;
    public b0 splashGoose;
    public b0 splashTree;
    public b0 splashForest;
    public b0 splashCloud;

    /**
     * Only stores game; every other field keeps its default until show() runs.
     */
    public SplashScreen(GameScreen game) {
        this.game = game;
    }

    @Override
    public void c(float delta) {
        // Loading advances before rendering, so the percent rendered this frame is the value just
        // computed, and a state-3 frame finishes its work before the gameStarted check at the end.
        updateLoading(delta);

        game.viewport.a(true);
        // Clears the colour buffer to opaque black before the splash layers are submitted over it.
        GLES20.glClearColor(0f, 0f, 0f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        game.batch.K(game.camera);
        game.camera.q();
        game.batch.J(game.camera.f);
        game.batch.e();
        game.batch.I(1f, 1f, 1f, 1f);
        // Each call gets a region field and four numbers; for sky and grass the first number is 0
        // and the third is screenWidth, so they follow the full screen width.
        game.batch.n(splashSky, 0, 0, game.screenWidth, game.screenHeight);
        game.batch.n(splashHill2, 0, 0, game.screenWidth, 160);
        // The first number plus the third equals screenWidth (screenWidth - 672.75 + 672.75), so
        // forest sticks to the right edge at any width; cloud uses the same rule and its second
        // number is screenHeight minus its 277.8 minus 40.
        game.batch.n(splashForest, game.screenWidth - 672.75f, 0, 672.75f, 554.44995f);
        // 747.5 is half of 1495, so without the +100 the hill would centre on screenWidth / 2; the
        // +100 shifts it right.
        game.batch.n(splashHill, game.screenWidth / 2f - 747.5f + 100, -20, 1495, 687.69995f);
        game.batch.n(splashCloud, game.screenWidth - 890.4f, game.screenHeight - 277.80002f - 40, 890.4f, 277.80002f);
        game.batch.n(splashTree, 0, 0, 618, 1020.00006f);
        // 385.875 is half of 771.75, which centres the logo on screenWidth / 2; its second number
        // is screenHeight minus 594.09 minus 25.
        game.batch.n(splashLogo, game.screenWidth / 2f - 385.875f, game.screenHeight - 594.08997f - 10 - 15, 771.75f, 594.08997f);
        // Rockets and goose share f = (designWidth - screenWidth) / (designWidth - 1920). At
        // screenWidth 1920, f is 1 and the 100 * (1 - f) term is 0, so rockets get 960 - 1071.425
        // = -111.425; at screenWidth equal to designWidth, f is 0, the term is 100 and rockets
        // move 100 further left.
        game.batch.n(splashRockets, game.screenWidth / 2f - 491.42502f - 500 + 20 - 100 - ((100 * (1 - (game.designWidth - game.screenWidth) / (game.designWidth - 1920)))) + 0, 195, 982.85004f, 788.7f);
        // This reduces to screenWidth / 2 - 130 + 100 * (1 - f): 830 at screenWidth 1920, and 100
        // more at designWidth, so goose and rockets move apart as the screen widens.
        game.batch.n(splashGoose, game.screenWidth / 2f - 150 + 100 + (100 * (1 - ((game.designWidth - game.screenWidth) / (game.designWidth - 1920)))) - 80 + 0, 110, 991.80005f, 483.00003f);
        // The fourth number scales with screenWidth: at 1920 it is 1920 / 7.8817735 * 0.8, about
        // 194.9.
        game.batch.n(splashGrass, 0, -10, game.screenWidth, (game.screenWidth / 7.8817735f) * 0.8f);
        final n0 text = game.textBuilder;
        text.c_4 = 0;
        text.a(percent);
        text.f("%");
        String str = text.toString();

        splashBatch.c(splashFont, str);
        // The first number is screenWidth / 2 minus half of splashBatch.e, read right after
        // splashBatch.c(splashFont, str) with the same str, so that call has to come first.
        splashFont.e(game.batch, str, (game.screenWidth / 2) - (splashBatch.e / 2), 60);
        game.batch.C();

        // H(delta) runs every frame, while M() runs only while consentOpen is true.
        game.stage.H(delta);

        if (consentOpen) game.stage.M();
        // gameStarted was set by case 3 at the top of this same frame, so the switch happens only
        // after that frame has been fully rendered.
        if (gameStarted) game.setScreen(game.pendingState);
    }

    @Override
    public void show() {
        // Every flag and counter is reset, so a second show() on the same instance restarts the
        // loading and consent sequence from state 1.
        consentLoaded = false;
        privacyShown = false;
        termsShown = false;
        trackingShown = false;
        trackingDone = false;
        consentOpen = false;
        gameStarted = false;
        progress = 0f;
        lastPercent = 0;
        percent = 0;
        pendingTime = 0.2f;

        if (!restored) {
            SaveManager saveManager = game.saveManager;
            boolean loaded;
            try {
                // Reads key "ss" from the "goose_data" preferences; a missing key yields "none",
                // which is handled like an absent save.
                String string = ((r) b.d.a.a_2.e.c("goose_data")).a.getString("ss", "none");
                // The assignment inside the condition stores whatever json.d returns; a null
                // result leaves saveState null and falls to loaded = false, where a new JSaveState
                // replaces it.
                if (!string.equals("none") && (saveManager.saveState = saveManager.json.d(JSaveState.class, c.b.a.x.c_2.a(string))) != null) {
                    saveManager.game.levelState.reseed();
                    int hash = saveManager.game.saveManager.saveState.getHash();
                    GameScreen owner = saveManager.game;
                    // The stored hash is compared with hash(defaultSeedValue()) computed after the
                    // reseed; a mismatch only prints a message and sets upload_runner2 to 15, and
                    // the loaded state is still kept.
                    if (hash != owner.saveManager.saveState.hash(owner.levelState.defaultSeedValue())) {
                        System.out.println("save corrupted...");
                        saveManager.game.saveManager.saveState.setUpload_runner2(15);
                    }
                    loaded = true;
                } else {
                    loaded = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                loaded = false;
            }
            if (!loaded) {
                // no usable stored save: start a fresh one
                (saveManager.saveState = new JSaveState()).setPk(UUID.randomUUID().toString());
                // pk and pk_auth each get their own random UUID string.
                saveManager.saveState.setPk_auth(UUID.randomUUID().toString());
                saveManager.saveState.setName("Goose");
                // device_os becomes "desktop" when isModeOneOrSix() is false, "ios" in mode six,
                // and "android" otherwise; the restored branch repeats the same choice.
                if (!saveManager.game.isModeOneOrSix()) {
                    saveManager.saveState.setDevice_os("desktop");
                } else if (saveManager.game.isModeSix()) {
                    saveManager.saveState.setDevice_os("ios");
                } else {
                    saveManager.saveState.setDevice_os("android");
                }
                // New saves start at version 4, level 0, 10 lives, an empty events collection and
                // sfx, audio and vibration on; version 4 is also forced in the restored branch and
                // again in case 3.
                saveManager.saveState.setVersion(4);
                saveManager.saveState.setLvl(0);
                saveManager.saveState.setLvl_ranking(0);
                saveManager.saveState.setLvl_best(0);
                saveManager.saveState.setLives(10);
                saveManager.saveState.setEvents(new c.b.a.x.a_2<>());
                saveManager.saveState.setSfx_on(true);
                saveManager.saveState.setAudio_on(true);
                saveManager.saveState.setVibration_on(true);
                saveManager.saveState.setRecovery_code("-");
                saveManager.saveState.setGot_install_data(3);
                saveManager.saveState.setLevel_ool_first(-1);
                // Reseeded after the defaults are written, as in the loaded-save path.
                saveManager.game.levelState.reseed();
            }
        } else {
            // take over the handed-in save state and persist it
            SaveManager saveManager = game.saveManager;
            saveManager.saveState = saveState;
            // From here the field stays null until a caller sets it again.
            saveState = null;
            try {
                if (!saveManager.game.isModeOneOrSix()) {
                    saveManager.saveState.setDevice_os("desktop");
                } else if (saveManager.game.isModeSix()) {
                    saveManager.saveState.setDevice_os("ios");
                } else {
                    saveManager.saveState.setDevice_os("android");
                }
                saveManager.saveState.setVersion(4);
                JSaveState restoredState = saveManager.saveState;
                // The hash is recomputed before serializing, so the written data carries the value
                // that the fresh-start check compares with hash(defaultSeedValue()).
                restoredState.setHash(restoredState.hash(saveManager.game.levelState.defaultSeedValue()));
                String encoded = c.b.a.x.c_2.c(saveManager.json.m(saveManager.saveState, JSaveState.class));
                // An empty encoded string is not written, so the stored "ss" value is left as it
                // was.
                if (!encoded.equals("")) {
                    // Writes to the same "goose_data" preferences and "ss" key that the
                    // fresh-start branch reads.
                    r prefs = (r) b.d.a.a_2.e.c("goose_data");
                    prefs.b("ss", encoded);
                    prefs.a();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            game.levelState.reseed();
        }

        // elapsed restarts at zero on both paths, so case 2 counts its minimum loading time from
        // this show().
        elapsed = 0.0f;

        // The splash atlas is built here directly rather than through game.assetManager, so the
        // splash regions exist before any queued asset loads and c(delta) has them from its first
        // frame.
        c.b.a.r.a_2 splashAtlasFile = b.d.a.a_2.i_2.b("textures/textures_splash.atlas");
        c.b.a.r.a_2 splashAtlasDir = splashAtlasFile.g();
        m.c_2 data = new m.c_2(splashAtlasFile, splashAtlasDir, false);
        splashAtlas = new m(data);
        splashBatch = new e();

        c.b.a.r.a_2 fontFile = b.d.a.a_2.i_2.b("fonts/font_splash.fnt");
        m.a_2 fontRegion = splashAtlas.e( "fonts/font_splash" );
        splashFont = new c_2(fontFile, fontRegion);
        splashGrass = splashAtlas.e("splash_grass");
        splashSky = splashAtlas.e("splash_sky");
        splashLogo = splashAtlas.e("splash_logo");
        splashHill = splashAtlas.e("splash_hill");
        splashHill2 = splashAtlas.e("splash_hill2");
        splashRockets = splashAtlas.e("splash_rockets");
        splashGoose = splashAtlas.e("splash_goose");
        splashCloud = splashAtlas.e("splash_cloud");
        splashTree = splashAtlas.e("splash_tree");
        splashForest = splashAtlas.e("splash_forest");

        if (!restored) {
            // First start only: sounds is cleared, the "btn" volume entry is set to 0.4, and
            // musicState and sfxState become 5 and 3, the same values the restored branch returns
            // them to.
            SoundController sound = game.sounds;
            sound.sounds.clear();
            sound.soundVolumes.g("btn", 0.4F);
            sound.musicState = 5;
            sound.sfxState = 3;
            if (sound.game.isModeOne()) {
                // In mode one a new single-thread executor is created and SoundInitTask submitted
                // first; such an executor runs tasks one at a time in submission order, so every
                // SoundLoadTask submitted later here and in case 1 runs after the init task.
                AudioBackend backend = (AudioBackend) sound.game.audio;
                (backend.executor = Executors.newSingleThreadExecutor()).submit(new SoundInitTask(backend));
                // pendingWork is set after every submit to the backend in this class.
                backend.pendingWork = true;
            }

            // the sounds needed by the splash screen itself
            SoundController sfx = game.sounds;
            // Mode six uses music_ios/, sfx_ios/ and .mp3, other modes music/, sfx/ and .ogg;
            // paths are dir + name + extension, for example sfx/btn.ogg, and case 1 sets the same
            // values again.
            if (sfx.game.isModeSix()) {
                sfx.musicDir = "music_ios/";
                sfx.sfxDir = "sfx_ios/";
                sfx.extension = ".mp3";
            } else {
                sfx.musicDir = "music/";
                sfx.sfxDir = "sfx/";
                sfx.extension = ".ogg";
            }
            // Only loading_1 and btn are listed here; loading_1 is the sound case 2 plays as
            // percent rises, and tap1 is mapped to btn through soundAliases.
            sfx.names.clear();
            sfx.names.c("loading_1");
            sfx.names.c("btn");
            sfx.soundAliases.put("tap1", "btn");
            // Mode one hands each path to the backend executor; other modes run assetManager L, k
            // and n for each name in turn and put the result of n into sounds under the bare name,
            // so in those modes both entries are in sounds before show() returns.
            if (sfx.game.isModeOne()) {
                c.b.a.x.a_2.b_2<String> it = sfx.names.iterator();
                while (it.hasNext()) {
                    String name = it.next();
                    String path = sfx.sfxDir + name + sfx.extension;
                    AudioBackend backend = (AudioBackend) sfx.game.audio;
                    backend.executor.submit(new SoundLoadTask(backend, name, path));
                    backend.pendingWork = true;
                }
            } else {
                c.b.a.x.a_2.b_2<String> it = sfx.names.iterator();
                while (it.hasNext()) {
                    String name = it.next();
                    sfx.game.assetManager.L(sfx.sfxDir + name + sfx.extension, c.b.a.p.b_2.class);
                    sfx.game.assetManager.k();
                    sfx.sounds.put(name, sfx.game.assetManager.n(sfx.sfxDir + name + sfx.extension, c.b.a.p.b_2.class));
                }
            }
        } else {
            // Restored start: all consent flags are preset, so case 2 builds no panel, does not
            // rebuild game.assets from the consent atlas, and never runs the final tracking step.
            termsShown = true;
            trackingShown = true;
            privacyShown = true;
            trackingDone = true;
            consentLoaded = true;

            SoundController sound = game.sounds;
            // Only a musicState or sfxState of 1 triggers the stop step; both end at the
            // first-start values 5 and 3.
            if (sound.musicState == 1) {
                sound.music.f();
                sound.musicState = 5;
            }
            if (sound.sfxState == 1) {
                if (sound.game.isModeOne()) {
                    AudioBackend backend = (AudioBackend) sound.game.audio;
                    // Mode one sends a "stopAll" command through the backend executor, so it runs
                    // after any task already queued there; other modes call o with the stored
                    // voice of each of the four ambient sounds.
                    AudioBackend.Command stopAll = backend.newCommand();
                    stopAll.command = "stopAll";
                    backend.executor.submit(stopAll);
                    backend.pendingWork = true;
                } else {
                    sound.sounds.get("ambient_rockets").o(sound.rocketsVoice);
                    sound.sounds.get("ambient_saws").o(sound.sawsVoice);
                    sound.sounds.get("ambient_pipes").o(sound.pipesVoice);
                    sound.sounds.get("ambient_flags").o(sound.flagsVoice);
                }
                sound.sfxState = 3;
            }

            game.stage.U();
            game.stage.d.R();
            game.uiGroup.R();
            game.stage.d.N(game.uiGroup);

            game.popupManager.clear();
            // Settings is dropped with the other popups, so its open flag no longer blocks World Rank.
            game.settingsPopup.recoverEnabled = false;
            // The input stack is emptied: the active processor list is cleared, every saved layer
            // in processorStack is passed to stackPool.b, and only then is processorStack cleared,
            // so each layer reaches the pool before its reference is dropped.
            InputProcessorStack inputStack = game.inputStack;
            inputStack.inputProcessors.a.clear();
            c.b.a.x.a_2.b_2<c.b.a.x.a_2<j>> layers = inputStack.processorStack.iterator();
            while (layers.hasNext()) {
                inputStack.stackPool.b(layers.next());
            }
            inputStack.processorStack.clear();
        }

        // Both paths start the switch at case 1; a restored start passes through case 1 doing
        // nothing but moving to state 2.
        state = 1;

        // Outside mode six the tracking panel is marked as shown, so case 2 only offers the terms
        // and privacy steps there.
        if (!game.isModeSix()) {
            trackingShown = true;
        }
    }

    @Override
    public void d(int width, int height) {
        game.viewport.b(width, height, true);
    }

    @Override
    public void pause() {
        // In mode one game.audio is cast to AudioBackend and paused; in other modes pause() does
        // nothing.
        if (game.isModeOne()) {
            ((AudioBackend) game.audio).pause();
        }
    }

    @Override
    public void b() {
        // Mirrors pause(): in mode one only, the same AudioBackend is resumed.
        if (game.isModeOne()) {
            ((AudioBackend) game.audio).resume();
        }
    }

    @Override
    public void a() {
        // Calls splashAtlas.a() and nothing else; splashBatch and splashFont get no call in this
        // method.
        splashAtlas.a();
    }

    /**
     * Called once per frame from c(delta); every case ends with break, so the moves from 1 to 2
     * and from 2 to 3 each happen on a separate frame.
     */
    public final void updateLoading(float delta) {
        // count is the minimum loading time in seconds used by case 2: 2, or 3 in mode one. For
        // example, with count 2 and elapsed 1.0, progress is capped at 0.5 even if every asset is
        // ready.
        float count = 2f;
        if (game.isModeOne()) count = 3f;

        // loading phases: 1 = queue assets, 2 = wait for assets and consent, 3 = finish loading
        switch (state) {
            case 1:
                // Restored starts queue nothing, and case 3 fetches nothing for them either; state
                // still becomes 2.
                if (!restored) {
                    // The consent atlas is queued before every sound and game atlas; case 2 polls
                    // K() on this same path before building any panel.
                    game.assetManager.L("consent/textures_consent.atlas", m.class);
                    System.currentTimeMillis();

                    SoundController sound = game.sounds;
                    if (sound.game.isModeSix()) {
                        sound.musicDir = "music_ios/";
                        sound.sfxDir = "sfx_ios/";
                        sound.extension = ".mp3";
                    } else {
                        sound.musicDir = "music/";
                        sound.sfxDir = "sfx/";
                        sound.extension = ".ogg";
                    }
                    // Clearing names drops loading_1 and btn from the list; their entries in
                    // sounds from show() stay, and case 3 fills sounds only for the names listed
                    // here.
                    sound.names.clear();
                    sound.names.c("getgoose1");
                    sound.names.c("getgoose2");
                    // Mode one lists only goose_flap_4 of the five flap sounds, so the list has
                    // 101 names in mode one and 105 otherwise.
                    if (sound.game.isModeOne()) {
                        sound.names.c("goose_flap_4");
                    } else {
                        sound.names.c("goose_flap_1");
                        sound.names.c("goose_flap_2");
                        sound.names.c("goose_flap_3");
                        sound.names.c("goose_flap_4");
                        sound.names.c("goose_flap_5");
                    }
                    sound.names.c("quack_multi_1");
                    sound.names.c("quack_multi_2");
                    sound.names.c("quack_multi_3");
                    sound.names.c("quack_multi_4");
                    sound.names.c("quack_multi_5");
                    sound.names.c("quack_multi_6");
                    sound.names.c("quack_multi_7");
                    sound.names.c("quack_multi_8");
                    sound.names.c("quack_multi_9");
                    // Both loops use inclusive bounds: quack_multi_happy_1 to _20 and
                    // quack_multi_sad_1 to _22.
                    for (int i = 1; i <= 20; i++) {
                        sound.names.c("quack_multi_happy_" + i);
                    }
                    for (int i = 1; i <= 22; i++) {
                        sound.names.c("quack_multi_sad_" + i);
                    }
                    sound.names.c("rank_counter");
                    sound.names.c("rank_down");
                    sound.names.c("rank_up");
                    sound.names.c("goose_death_1");
                    sound.names.c("goose_death_2");
                    sound.names.c("goose_death_3");
                    sound.names.c("goose_death_4");
                    sound.names.c("goose_death_5");
                    sound.names.c("landing_1");
                    sound.names.c("landing_2");
                    sound.names.c("landing_3");
                    sound.names.c("popup_down");
                    sound.names.c("popup_up");
                    sound.names.c("popup_half_down");
                    sound.names.c("popup_half_up");
                    sound.names.c("sign_appear");
                    sound.names.c("toggle_off");
                    sound.names.c("toggle_on");
                    sound.names.c("typing");
                    sound.names.c("quack_cheer_1");
                    sound.names.c("quack_cheer_2");
                    sound.names.c("quack_cheer_3");
                    sound.names.c("quack_cheer_4");
                    sound.names.c("quack_cheer_5");
                    sound.names.c("quack_cheer_6");
                    sound.names.c("quack_cheer_7");
                    sound.names.c("quack_cheer_8");
                    sound.names.c("quack_cheer_9");
                    sound.names.c("quack_cheer_10");
                    sound.names.c("ambient_rockets");
                    sound.names.c("ambient_saws");
                    sound.names.c("ambient_pipes");
                    sound.names.c("ambient_flags");
                    sound.names.c("dood1");
                    sound.names.c("dood2");
                    sound.names.c("match_failed");
                    sound.names.c("match_found");
                    sound.names.c("won");
                    sound.names.c("lost");
                    sound.names.c("firework_exp_1");
                    sound.names.c("firework_exp_2");
                    sound.names.c("firework_exp_3");
                    sound.names.c("firework_exp_4");
                    sound.names.c("firework_exp_5");
                    sound.names.c("firework_exp_6");
                    sound.names.c("firework_rocket_1");
                    sound.names.c("firework_rocket_2");
                    // Mode one submits a SoundLoadTask for each name now; other modes only queue
                    // the path with assetManager.L and fetch it in case 3.
                    if (sound.game.isModeOne()) {
                        c.b.a.x.a_2.b_2<String> it = sound.names.iterator();
                        while (it.hasNext()) {
                            String name = it.next();
                            String path = sound.sfxDir + name + sound.extension;
                            AudioBackend backend = (AudioBackend) sound.game.audio;
                            backend.executor.submit(new SoundLoadTask(backend, name, path));
                            backend.pendingWork = true;
                        }
                    } else {
                        c.b.a.x.a_2.b_2<String> it = sound.names.iterator();
                        while (it.hasNext()) {
                            String name = it.next();
                            sound.game.assetManager.L(sound.sfxDir + name + sound.extension, c.b.a.p.b_2.class);
                        }
                    }
                    // The three music files are queued in every mode, mode one included, and
                    // fetched in case 3 into music, raceMusic and musicLayerB.
                    sound.game.assetManager.L(sound.musicDir + "normal_loop" + sound.extension, c.b.a.p.a_2.class);
                    sound.game.assetManager.L(sound.musicDir + "versus_start" + sound.extension, c.b.a.p.a_2.class);
                    sound.game.assetManager.L(sound.musicDir + "versus_loop" + sound.extension, c.b.a.p.a_2.class);

                    System.currentTimeMillis();
                    // The three game atlases are queued last and added to game.assets when case 2
                    // moves to state 3.
                    game.assetManager.L("textures/textures_game.atlas", m.class);
                    game.assetManager.L("textures/textures_game_ui.atlas", m.class);
                    game.assetManager.L("textures/textures_fireworks.atlas", m.class);
                }
                // Reached on both paths, so a restored start also waits in case 2 until progress
                // reaches 1.
                state = 2;
                break;
            case 3:
                // Version 4 is written again before the stages are built, whichever path produced
                // the save.
                game.saveManager.saveState.setVersion(4);
                if (!restored) {
                    // Case 2 moves here only on a frame where R() returned true; k() is then
                    // called before any n() fetch below.
                    game.assetManager.k();
                    SoundController sound = game.sounds;
                    // Mode one sounds were handed to SoundLoadTask in case 1, so only other modes
                    // copy each listed name from assetManager into sounds.
                    if (!sound.game.isModeOne()) {
                        c.b.a.x.a_2.b_2<String> it = sound.names.iterator();
                        while (it.hasNext()) {
                            String name = it.next();
                            sound.sounds.put(name, sound.game.assetManager.n(sound.sfxDir + name + sound.extension, c.b.a.p.b_2.class));
                        }
                    }
                    sound.music = sound.game.assetManager.n(sound.musicDir + "normal_loop" + sound.extension, c.b.a.p.a_2.class);
                    sound.raceMusic = sound.game.assetManager.n(sound.musicDir + "versus_start" + sound.extension, c.b.a.p.a_2.class);
                    sound.musicLayerB = sound.game.assetManager.n(sound.musicDir + "versus_loop" + sound.extension, c.b.a.p.a_2.class);
                    game.loadTextures();
                }
                game.buildStages();
                gameStarted = true;
                break;
            case 2:
                // Progress only advances while no panel is open, so time spent on a consent panel
                // does not count toward the minimum loading time.
                if (!consentOpen) {
                    // R() is polled only on these frames, and its result on this frame gates the
                    // move to state 3 below.
                    boolean loaded = game.assetManager.R();
                    elapsed += delta;

                    // progress never runs ahead of the elapsed share of the minimum loading time
                    progress = elapsed / count;

                    c.b.a.o.d_2 manager = game.assetManager;
                    float assetProgress;
                    // The four counters are read together while holding manager's monitor.
                    synchronized (manager) {
                        int total = manager.j;
                        // With j equal to 0 the asset fraction is 1, so only the time limit holds
                        // progress back.
                        if (total == 0) {
                            assetProgress = 1.0F;
                        } else {
                            float done = manager.i;
                            int steps = manager.k;
                            // With i = 2 and j = 4: if k is 0 the fraction is 2 / 4 = 0.5; if k is
                            // 4 and h.b is 1 it is (2 + 3/4) / 4 = 0.6875. Math.min keeps the
                            // result at most 1.
                            assetProgress = Math.min(1.0F, (steps > 0 ? done + (float) (steps - manager.h.b) / steps : done) / total);
                        }
                    }
                    // Example: elapsed 1.5 with count 2 gives 0.75; with an asset fraction of 0.6,
                    // progress becomes 0.6 and percent 60. progress equals 1 only when both parts
                    // reach 1.
                    progress = Math.min(assetProgress, progress);
                    if (progress > 1) progress = 1;
                    pendingTime += delta;
                    percent = (int) (progress * 100);
                    // A tick plays only when percent rose since the last frame and more than 0.2 s
                    // has gathered; its last argument goes from 1.0 at progress 0 to 1.3 at
                    // progress 1.
                    if (percent > lastPercent && pendingTime > 0.2f) {
                        pendingTime -= 0.2f;
                        game.sounds.play("loading_1", true, 1f, (0.3f * progress) + 1f);
                    }
                    // lastPercent updates every frame, so a rise on a frame that failed the timing
                    // test does not produce a tick later; only a further rise can.
                    lastPercent = percent;

                    // State 3 needs all four consent flags, progress exactly 1 and R() true on
                    // this frame.
                    if (termsShown && privacyShown && trackingShown && trackingDone && progress == 1 && loaded) {
                        state = 3;

                        if (!restored) {
                            // game.assets is replaced by a new instance holding the consent atlas
                            // and the three game atlases, and loadFonts runs after that.
                            game.assets = new p();
                            game.assets.i(game.assetManager.n("consent/textures_consent.atlas", m.class));
                            game.assets.i(game.assetManager.n("textures/textures_game.atlas", m.class));
                            game.assets.i(game.assetManager.n("textures/textures_game_ui.atlas", m.class));
                            game.assets.i(game.assetManager.n("textures/textures_fireworks.atlas", m.class));
                            game.loadFonts();
                        }
                    }
                }

                // Checked on every state-2 frame, even while a panel is open; once K() reports the
                // consent atlas, game.assets is created holding only it, so the panels below can
                // look up consent regions.
                if (!consentLoaded && game.assetManager.K("consent/textures_consent.atlas")) {
                    consentLoaded = true;

                    if (!restored) {
                        game.assets = new p();
                        game.assets.i(game.assetManager.n("consent/textures_consent.atlas", m.class));
                    }
                }

                // At most one panel step runs per frame because of the else-if chain, each needing
                // higher progress: terms above 0.2, privacy above 0.4, tracking above 0.6. Since
                // progress stops while consentOpen is true, an opened panel holds back the later
                // ones.
                if (consentLoaded && !consentOpen) {
                    if (!termsShown && progress > 0.2f) {
                        // termsShown is set as soon as the panel is built, even when the saved
                        // version means it is never opened.
                        termsShown = true;
                        game.termsContext = new TermsContext(game);

                        // terms panel content
                        game.termsContext.stage = new c.b.a.w.a.e();
                        // The panel is assembled on a new stage owned by game.termsContext and is
                        // added to game.stage.d only if it is opened below.
                        c.b.a.w.a.b_2 blackFilter = new c.b.a.w.a.j.e(game.assets.n("consent/black"));
                        blackFilter.H(game.screenWidth, game.screenHeight);
                        game.termsContext.stage.N(blackFilter);
                        c.b.a.w.a.k.i boxOut = new c.b.a.w.a.k.i(new f(game.assets.C("consent/box_out"), 11, 11, 11, 11));
                        c_2 font_30 = new c_2(
                            b.d.a.a_2.i_2.b("consent/legal_font_30.fnt"),
                            game.assets.C("consent/legal_font_30")
                        );
                        c_2 font_30_bold = new c_2(
                            b.d.a.a_2.i_2.b("consent/legal_font_38.fnt"),
                            game.assets.C("consent/legal_font_38")
                        );

                        h.a_2 termsStyle = new h.a_2();
                        termsStyle.a = font_30;
                        termsStyle.b = c.b.a.s.a_2.e;

                        c.b.a.w.a.b_2 terms = new h("By tapping 'Agree', you agree to our Terms of\nService and Privacy Policy.", termsStyle);
                        c.b.a.w.a.b_2 consentBox = new c.b.a.w.a.j.e(boxOut);
                        game.termsContext.stage.N(consentBox);
                        // consentBox's first size number is the terms text's k plus 114 (64 + 50),
                        // so a wider text gives a wider box; the second is fixed at 580.
                        consentBox.H(terms.k + 64 + 50, 580);
                        // Centred by subtracting half of consentBox.k from screenWidth / 2, and
                        // half of consentBox.l_2 from screenHeight / 2.
                        consentBox.E(game.screenWidth / 2f - consentBox.k / 2f, game.screenHeight / 2f - consentBox.l_2 / 2f);

                        c.b.a.w.a.b_2 logo = new c.b.a.w.a.j.e(game.assets.n("consent/logo"));
                        logo.H(245 * 2f, 86.100006f * 2f);
                        logo.E(consentBox.i + 8 + 101f, consentBox.j_2 + consentBox.l_2 - logo.l_2 + 16f + 50f);
                        game.termsContext.stage.N(logo);

                        c.b.a.w.a.k.i agreeButton = new c.b.a.w.a.k.i(new f(game.assets.C("consent/btn"), 12, 12, 12, 12));
                        c.b.a.w.a.k.i agreeButtonDown = new c.b.a.w.a.k.i(new f(game.assets.C("consent/btn_down"), 12, 12, 12, 12));
                        t.a_2 buttonStyle = new t.a_2();
                        buttonStyle.d = font_30_bold;
                        buttonStyle.e = c.b.a.s.a_2.e;
                        buttonStyle.a = agreeButton;
                        buttonStyle.b = agreeButtonDown;
                        c.b.a.w.a.b_2 agree = new t("Agree", buttonStyle);
                        agree.H(130 * 2f, 60 * 2f);
                        agree.l(new TermsAcceptListener(game.termsContext));
                        game.termsContext.stage.N(agree);
                        // agree is centred on consentBox with the same half-minus-half rule;
                        // terms, the headings and the title are then placed from values read off
                        // agree and terms, so these E calls must keep this order.
                        agree.E(consentBox.i + (consentBox.k / 2f) - (agree.k / 2f), consentBox.j_2 + 20 + 2);

                        // terms of service, privacy policy links
                        h.a_2 linkTitleStyle = new h.a_2();
                        linkTitleStyle.a = font_30_bold;
                        linkTitleStyle.b = c.b.a.s.a_2.e;
                        h.a_2 linkTextStyle = new h.a_2();
                        linkTextStyle.a = font_30_bold;
                        linkTextStyle.b = c.b.a.s.a_2.i("#5074BF");

                        c.b.a.w.a.k.i termsBackground = new c.b.a.w.a.k.i(new f(game.assets.C("consent/box_in"), 11, 11, 11, 11));
                        c.b.a.w.a.b_2 textBg = new c.b.a.w.a.j.e(termsBackground);
                        game.termsContext.stage.N(textBg);
                        h touHeading = new h("Terms of Service", linkTextStyle);
                        touHeading.l(new TermsLinkListener(game.termsContext));
                        c.b.a.w.a.b_2 privHeading = new h("Privacy Policy", linkTextStyle);
                        privHeading.l(new PrivacyLinkListener(game.termsContext));
                        c.b.a.w.a.b_2 title = new h("Welcome to Goose Escape!", linkTitleStyle);

                        game.termsContext.stage.N(terms);
                        game.termsContext.stage.N(touHeading);
                        game.termsContext.stage.N(privHeading);
                        game.termsContext.stage.N(title);
                        // terms is offset from agree by 20 + touHeading.l_2 + 40 + 32, and
                        // touHeading is then offset 40 from terms into that space.
                        terms.E(consentBox.i + (consentBox.k / 2f) - (terms.k / 2f), agree.j_2 + agree.l_2 + 20 + touHeading.l_2 + 40 + 32);

                        touHeading.E(terms.i, terms.j_2 - touHeading.l_2 - 40);
                        // privHeading takes touHeading's second number, and its first is terms.i +
                        // terms.k - privHeading.k, so the two headings sit at opposite ends of the
                        // terms block.
                        privHeading.E(terms.i + terms.k - privHeading.k, touHeading.j_2);
                        title.E(terms.i, terms.j_2 + terms.l_2 + 40);
                        // textBg's size sums the same gaps used above (64, 40, 40) with the l_2 of
                        // touHeading, terms and title.
                        textBg.H(64 + terms.k, touHeading.l_2 + 64 + 40 + terms.l_2 + 40 + title.l_2);
                        textBg.E(consentBox.i + 25, agree.j_2 + agree.l_2 + 20);

                        // The panel opens only if the saved terms_privacy_screen_version is below
                        // 1; a save at 1 or more skips it while termsShown is still set.
                        if (1 > game.saveManager.saveState.getTerms_privacy_screen_version()) {
                            consentOpen = true;
                            // show the terms panel and route input to it
                            TermsContext termsContext = game.termsContext;
                            // Opening adds the panel stage to game.stage.d, pushes the current
                            // processors and routes input to hudProcessor; with consentOpen true,
                            // progress and the later steps wait.
                            termsContext.game.stage.d.N(termsContext.stage);
                            termsContext.game.inputStack.pushProcessors();
                            InputProcessorStack inputStack = termsContext.game.inputStack;
                            inputStack.setProcessors(inputStack.hudProcessor);
                        }
                    } else if (!privacyShown && progress > 0.4f) {
                        privacyShown = true;
                        game.consentScreen = new ConsentScreen(game);
                        game.consentScreen.buildUi();

                        // The privacy screen is always built, but shown only when
                        // gdpr_consent_screen_version is below 1.
                        if (1 > game.saveManager.saveState.getGdpr_consent_screen_version()) {
                            consentOpen = true;
                            game.consentScreen.show();
                        }
                    } else if (!trackingShown && progress > 0.6f) {
                        // Only reached in mode six on a first start, since show() presets
                        // trackingShown outside mode six and on restored starts.
                        trackingShown = true;
                        game.consentContext = new ConsentContext(game);

                        // tracking panel content
                        game.consentContext.stage = new c.b.a.w.a.e();
                        c.b.a.w.a.b_2 blackFilter = new c.b.a.w.a.j.e(game.assets.n("consent/black"));
                        blackFilter.H(game.screenWidth, game.screenHeight);
                        game.consentContext.stage.N(blackFilter);
                        c.b.a.w.a.k.i boxOut = new c.b.a.w.a.k.i(new f(game.assets.C("consent/box_out"), 11, 11, 11, 11));
                        c_2 font_30 = new c_2(
                            b.d.a.a_2.i_2.b("consent/legal_font_30.fnt"),
                            game.assets.C("consent/legal_font_30")
                        );
                        c_2 font_30_bold = new c_2(
                            b.d.a.a_2.i_2.b("consent/legal_font_38.fnt"),
                            game.assets.C("consent/legal_font_38")
                        );

                        c.b.a.w.a.b_2 consentBox = new c.b.a.w.a.j.e(boxOut);
                        game.consentContext.stage.N(consentBox);
                        // Unlike the terms box, this box uses fixed size numbers: 790 (650 + 140)
                        // and 650.
                        consentBox.H(650 + 140, 650);
                        consentBox.E(game.screenWidth / 2f - consentBox.k / 2f, game.screenHeight / 2f - consentBox.l_2 / 2f);

                        c.b.a.w.a.b_2 logo = new c.b.a.w.a.j.e(game.assets.n("consent/logo"));
                        logo.H(245 * 2f, 86.100006f * 2f);
                        logo.E(consentBox.i + 8 + 148f, consentBox.j_2 + consentBox.l_2 - logo.l_2 + 16f + 50f);
                        game.consentContext.stage.N(logo);

                        c.b.a.w.a.k.i agreeButton = new c.b.a.w.a.k.i(new f(game.assets.C("consent/btn"), 12, 12, 12, 12));
                        c.b.a.w.a.k.i agreeButtonDown = new c.b.a.w.a.k.i(new f(game.assets.C("consent/btn_down"), 12, 12, 12, 12));
                        t.a_2 buttonStyle = new t.a_2();
                        buttonStyle.d = font_30_bold;
                        buttonStyle.e = c.b.a.s.a_2.e;
                        buttonStyle.a = agreeButton;
                        buttonStyle.b = agreeButtonDown;
                        c.b.a.w.a.b_2 cont = new t("Continue", buttonStyle);
                        cont.H(130 * 2, 60 * 2);
                        cont.l(new ContinueListener(game.consentContext));
                        game.consentContext.stage.N(cont);
                        cont.E(consentBox.i + (consentBox.k / 2f) - (cont.k / 2f), consentBox.j_2 + 20 + 2);

                        h.a_2 legalStyle = new h.a_2();
                        legalStyle.a = font_30;
                        legalStyle.b = c.b.a.s.a_2.e;

                        h.a_2 linkTitleStyle = new h.a_2();
                        linkTitleStyle.a = font_30_bold;
                        linkTitleStyle.b = c.b.a.s.a_2.e;
                        c.b.a.s.a_2.i("#5074BF");

                        String info = "Hi there Goose! Please help us to improve Goose Escape through tracking. This will make your ads more interesting for you and enable powerful analytics for us to improve the game even more, while keeping your sensitive data safe. On the next screen please tap 'Allow' to agree to the use of tracking.";

                        c.b.a.w.a.k.i consentBg = new c.b.a.w.a.k.i(new f(game.assets.C("consent/box_in"), 11, 11, 11, 11));
                        c.b.a.w.a.b_2 consentText = new c.b.a.w.a.j.e(consentBg);
                        game.consentContext.stage.N(consentText);
                        h full = new h(info, legalStyle);
                        full.E = true;
                        full.f();
                        full.J(consentBox.k - 40 - 50);
                        full.P();
                        full.J(consentBox.k - 40 - 50);
                        c.b.a.w.a.b_2 heading = new h("About Tracking", linkTitleStyle);

                        game.consentContext.stage.N(full);
                        game.consentContext.stage.N(heading);
                        // full is offset from cont by cont.l_2 plus 45 (20 + 25), the heading from
                        // full by full.l_2 plus 31 (40 - 9), and consentText 25 below full's
                        // value, so cont and full must be placed before the heading and
                        // consentText.
                        full.E(consentBox.i + (consentBox.k / 2f) - (full.k / 2f), cont.j_2 + cont.l_2 + 20 + 25);
                        heading.E(consentBox.i + (consentBox.k / 2f) - (heading.k / 2f), full.j_2 + full.l_2 + 40 - 9);
                        consentText.H(consentBox.k - 40, full.l_2 + 50 + 40 + heading.l_2);
                        consentText.E(consentBox.i + 20, full.j_2 - 25);

                        if (game.saveManager.saveState.isGdpr_consent() && !game.saveManager.saveState.isTracking_info_shown()) {
                            // the tracking panel is built but not opened here
                        }
                    }
                }

                // Runs once: it needs all three panel steps recorded and no panel open, so it
                // waits while consentOpen is true. In mode six ios_allows_tracking is set to false
                // before showAd and applyAnalyticsConsent run; restored starts preset trackingDone
                // and skip it.
                if (!trackingDone && !consentOpen && termsShown && privacyShown && trackingShown) {
                    trackingDone = true;
                    if (game.isModeSix()) {
                        game.saveManager.saveState.setIos_allows_tracking(false);
                    }

                    ((AdManager) game.ads).showAd();
                    ((AnalyticsTracker) game.analytics).applyAnalyticsConsent();
                }
                break;
        }
        game.viewport.f();
        game.viewport.f();
    }
}
