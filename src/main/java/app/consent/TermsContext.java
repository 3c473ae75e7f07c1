/*
 * Holds the GameScreen and a stage shared by the terms listeners; only game is set here.
 */
package app.consent;

import game.core.GameScreen;

public class TermsContext {
    public c.b.a.w.a.e stage;

    public GameScreen game;

    public TermsContext(GameScreen game)
    {
        this.game = game;
    }
}
