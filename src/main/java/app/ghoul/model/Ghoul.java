/*
 * Describes one placed ghoul sprite: set copies region, position, size, origin, rotation, flips
 * and a LevelRenderer into fields, overwriting every earlier value. The static pool and game are
 * shared by all instances.
 */
package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.s.q.a_2;
import c.b.a.s.q.m;
import c.b.a.x.c0;

public class Ghoul {
	
	public static c0<Ghoul> pool;
	
	public static GameScreen game;
	
	public a_2<m.a_2> region;
	
	public float x;
	public float y;

	public float width;
	public float height;

	public float originX;
	public float originY;

	public float rotation;
	
	public boolean flipX;
	public boolean flipY;
	
	public float offsetX;
	
	public app.game.level.LevelRenderer state;
	public boolean flipped;
	
	public void set(a_2<m.a_2> region, float x, float y, float width, float height, float originX, float originY, boolean flipX, boolean flipY, float rotationDegrees, boolean offset, app.game.level.LevelRenderer state) {
		
		this.region = region;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.originX = originX;
		this.originY = originY;
		this.rotation = rotationDegrees;
		this.flipX = flipX;
		this.flipY = flipY;
		this.flipped = offset;
		this.state = state;
		
		// The offset flag is stored as flipped; when true, offsetX comes from
		// game.levelState.random in 0 to region.c_4, so the static game must already be set,
		// otherwise offsetX is reset to 0.
		if(offset) {
			// random animation offset
			offsetX = game.levelState.random.range(0.0F, region.c_4);
		} else {
			offsetX = 0;
		}
	}
	
}
