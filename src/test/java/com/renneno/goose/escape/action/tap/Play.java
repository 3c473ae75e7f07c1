package com.renneno.goose.escape.action.tap;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import com.renneno.goose.escape.action.tap.json.JSaveState;
import game.core.LevelState;
import game.core.SaveManager;
import server.GameServer;

/**
 * The display the game runs on in the tests and the start command: a landscape phone, 2400 by
 * 1080 pixels.
 */
public final class Play {
    public static final String DISPLAY = "w800dp-h360dp-land-xxhdpi";

    /**
     * Starts the game, with the game server stand-in running and the game pointed at it, and runs
     * it until its first frames have been drawn.
     */
    public static GameDriver start() {
        server();
        GameDriver game = new GameDriver();
        game.run(0.1f);
        return game;
    }

    /** The game server stand-in the game is pointed at (started here if no game has started yet). */
    public static GameServer server() {
        if (server == null) {
            server = GameServer.start();
        }
        return server;
    }

    /**
     * A returning player's save, as a first start writes it, with the terms and the consent
     * answered (yes) and the given level (also the best and ranking level) and geese.
     */
    public static JSaveState returningPlayer(int lvl, int geese) {
        JSaveState save = new JSaveState();
        save.setPk(UUID.randomUUID().toString());
        save.setPk_auth(UUID.randomUUID().toString());
        save.setName("Goose");
        save.setDevice_os("android");
        save.setVersion(4);
        save.setLvl(lvl);
        save.setLvl_ranking(lvl);
        save.setLvl_best(lvl);
        save.setLives(geese);
        save.setEvents(new c.b.a.x.a_2<>());
        save.setSfx_on(true);
        save.setAudio_on(true);
        save.setVibration_on(true);
        save.setRecovery_code("-");
        save.setGot_install_data(3);
        save.setLevel_ool_first(-1);
        save.setTerms_privacy_screen_version(1);
        save.setGdpr_consent_screen_version(1);
        save.setGdpr_consent(true);
        return save;
    }

    /**
     * Stores the save where the game keeps it (preferences "goose_data", key "ss", with its hash),
     * so the next start reads it.
     */
    public static void store(JSaveState save) {
        save.setHash(save.hash(new LevelState(null).defaultSeedValue()));
        String encoded = c.b.a.x.c_2.c(new SaveManager(null).json.m(save, JSaveState.class));
        RuntimeEnvironment.getApplication().getSharedPreferences("goose_data", Context.MODE_PRIVATE)
                .edit().putString("ss", encoded).commit();
    }

    private static GameServer server;

    private Play() {
    }
}
