package com.renneno.goose.escape.action.tap;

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
        if (server == null) {
            server = GameServer.start();
        }
        GameDriver game = new GameDriver();
        game.run(0.1f);
        return game;
    }

    private static GameServer server;

    private Play() {
    }
}
