/*
 * Holds the GameScreen for consent listeners; stage stays null until something assigns it.
 */
package app.consent;

import game.core.GameScreen;

public class ConsentContext {
    public c.b.a.w.a.e stage;

    public GameScreen game;

    public ConsentContext(GameScreen game)
    {
        this.game = game;
    }
}
