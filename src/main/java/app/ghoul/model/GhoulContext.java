package app.ghoul.model;

import app.ghoul.core.EscapeGame;
import c.b.a.x.z;

public class GhoulContext {
	
	public EscapeGame game;
	
	/**
	 * Only the game reference is kept on the instance.
	 */
	public GhoulContext(EscapeGame game) {
		new z<>();
		this.game = game;
	}

}
