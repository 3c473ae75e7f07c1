/*
 * Overrides d so its c0 base obtains each new Ghoul by construction.
 */
package app.ghoul.model;

import c.b.a.x.c0;

public final class GhoulPool extends c0<Ghoul> {

	@Override
	public Ghoul d () {
		return new Ghoul();
	}
}
