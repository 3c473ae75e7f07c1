/*
 * Keeps the GameScreen passed to its constructor in the game field.
 */
package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.x.z;

public class GhoulContext {
	
	public GameScreen game;
	
	public GhoulContext(GameScreen game) {
		new z<>();
		this.game = game;
	}

}
