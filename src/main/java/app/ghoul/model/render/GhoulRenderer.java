/*
 * Draws texture regions through game.batch into a given box, scaling by width / r.n and height /
 * r.o and shifting by r.j and r.k times those scales. Each method can first cull against clip by
 * loading the shared bounds field, which is overwritten on every culled call. The variants differ
 * in rotation, flipping and, for drawPart, a texture coordinate range chosen by hue and intensity.
 */
package app.ghoul.model.render;

import game.core.GameScreen;
import c.b.a.s.q.m;
import c.b.a.u.l;

public class GhoulRenderer {

	public l bounds = new l();

	public GameScreen game;
	
	public GhoulRenderer(GameScreen game) {
		this.game = game;
	}
	
	/**
	 * Negative sizes are only printed and drawing continues. Culling happens only when clip is
	 * given and the origin is exactly 0.5, 0.5; for width 40 at x1 100, bounds.c gets x 90 and
	 * width 60.
	 */
	public void drawScaled(m.a_2 r, float x1, float y1, float width, float height, float originX, float originY, float rotation, l clip) {
		if(width < 0 || height < 0) {
			System.out.println("should not happen in GhoulRenderer");
		}
		if(clip != null) {
			if(originX == 0.5f && originY == 0.5f) {
				// ghouls use center point as origin. Increase bounds as a simple and fast way to handle rotate, while culling.
				bounds.c(x1 - width*0.25f, y1 - height*0.25f, width*1.5f, height*1.5f);
				if(!clip.b(bounds)) {
					return;
				}
			}
		}
		
		// With width 64 and r.n 32, scaleX is 2, so an r.j of 4 shifts the draw 8 units right.
		final float scaleX = width / r.n;
		final float scaleY = height / r.o;
		
		final float offX = r.j * scaleX;
		final float offY = r.k * scaleY;
		final float originOffX = r.l * scaleX;
		final float originOffY = r.m * scaleY;

		game.batch.r(r, x1 + offX, y1 + offY, originX * width - offX, originY * height - offY, originOffX, originOffY, 1f, 1f, rotation);
		
	}

	/**
	 * Culls whenever clip is given, whatever the origin, with a box five times the size: width 10
	 * at x1 100 gives bounds.c x 80 and width 50.
	 */
	public void drawMirrored(m.a_2 r, float x1, float y1, float width, float height, float originX, float originY, boolean flipX, boolean flipY, float rotation, l clip) {
		if(width < 0 || height < 0) {
			System.out.println("should not happen in GhoulRenderer");
		}
		if(clip != null) {
			// coarse culling with widely enlarged bounds
			bounds.c(x1 - width*2, y1 - height*2, width*5, height*5);
			if(!clip.b(bounds)) {
				return;
			}
		}
		
		final float scaleX = width / (float)r.n;
		final float scaleY = height / (float)r.o;
		
		float offX, offY, originOffX, originOffY;
		
		// With r.n 32, r.l 24, r.j 4 and scaleX 2, flipping gives originOffX 48, offX x1 + 56,
		// then originOffX -48.
		if(flipX) {
			originOffX = r.l * scaleX;
			offX = (r.n - r.l - r.j) * scaleX + x1 + originOffX;
			originOffX = -originOffX;
		} else {
			offX = r.j * scaleX + x1;
			originOffX = r.l * scaleX;
		}
		if(flipY) {
			originOffY = r.m * scaleY;
			offY = (r.o - r.m - r.k) * scaleY + y1 + originOffY;
			originOffY = -originOffY;
		} else {
			offY = r.k * scaleY + y1;
			originOffY = r.m * scaleY;
		}
		
		// bx changes sign with flipX, and by with flipY, matching the sign of the flipped origin
		// offsets.
		float bx = originX * width - r.j * scaleX;
		if(flipX) {
			bx = -bx;
		}
		float by = originY * height - r.k * scaleY;
		if(flipY) {
			by = -by;
		}
		game.batch.r(r, offX, offY, bx, by, originOffX, originOffY, 1f, 1f, rotation);
	}

	/**
	 * Culls against the exact box, written field by field into bounds, and draws with batch.n,
	 * which gets no rotation argument.
	 */
	public void drawAt(m.a_2 r, float x1, float y1, float width, float height, l clip) {
		if(width < 0 || height < 0) {
			System.out.println("should not happen in GhoulRenderer");
		}
		if(clip != null) {
			bounds.b = x1;
			bounds.c_4 = y1;
			bounds.d = width;
			bounds.e = height;
			
			if(!clip.b(bounds)) {
				return;
			}
		}
		
		final float scaleX = width / r.n;
		final float scaleY = height / r.o;
		
		final float offX = r.j * scaleX;
		final float offY = r.k * scaleY;
		final float originOffX = r.l * scaleX;
		final float originOffY = r.m * scaleY;
		game.batch.n(r, x1 + offX, y1 + offY, originOffX, originOffY);
	}
	
	/**
	 * Same flip arithmetic as drawMirrored, but culled against the exact box and drawn with
	 * batch.n, without rotation.
	 */
	public void drawFlipped(m.a_2 r, float x1, float y1, float width, float height, boolean flipX, boolean flipY, l clip) {
		if(width < 0 || height < 0) {
			System.out.println("should not happen in GhoulRenderer");
		}
		if(clip != null) {
			bounds.b = x1;
			bounds.c_4 = y1;
			bounds.d = width;
			bounds.e = height;
			
			if(!clip.b(bounds)) {
				return;
			}
		}
		
		final float scaleX = width / r.n;
		final float scaleY = height / r.o;
		
		float offX, offY, originOffX, originOffY;
		
		if(flipX) {
			originOffX = r.l * scaleX;
			offX = (r.n - r.l - r.j) * scaleX + x1 + originOffX;
			originOffX = -originOffX;
		} else {
			offX = r.j * scaleX + x1;
			originOffX = r.l * scaleX;
		}
		if(flipY) {
			originOffY = r.m * scaleY;
			offY = (r.o - r.m - r.k) * scaleY + y1 + originOffY;
			originOffY = -originOffY;
		} else {
			offY = r.k * scaleY + y1;
			originOffY = r.m * scaleY;
		}
		
		game.batch.n(r, offX, offY, originOffX, originOffY);

	}
	
	/**
	 * clip is used without a null check, so it must be non-null; only flipY is supported, and x is
	 * placed as when unflipped.
	 */
	public void drawPart(m.a_2 r, float x1, float y1, float width, float height, float hue, float intensity, boolean flipY, l clip) {
		if(width < 0 || height < 0) {
			System.out.println("should not happen in GhoulRenderer");
		}
		bounds.b = x1;
		bounds.c_4 = y1;
		bounds.d = width;
		bounds.e = height;

		if(!clip.b(bounds)) {
			return;
		}
		
		final float scaleX = width / r.n;
		final float scaleY = height / r.o;
		
		final float offX = r.j * scaleX;
		final float offY = r.k * scaleY;
		final float originOffX = r.l * scaleX;
		final float originOffY = r.m * scaleY;

		// texture coordinates interpolated between the region's v2 and v
		float vBase = r.e;
		float vSpan = r.c_4 - vBase;
		// With r.e 0.2, r.c_4 0.6, hue 0.25 and intensity 1, vSpan is 0.4, u1 is 0.3 and u2 is
		// 0.6.
		final float u1 = vBase + vSpan * hue;
		final float u2 = vBase + vSpan * intensity;
		
		float offX1 = 0, offY1 = 0, originOffX1 = 0, originOffY1 = 0;
		
		if(flipY) {
			originOffY1 = r.m * scaleY;
			offY1 = (r.o - r.m - r.k) * scaleY + y1 + originOffY1;
			originOffY1 = -originOffY1;
			offX1 = offX + x1;
			originOffX1 = originOffX;
		} else {
			offX1 = offX + x1;
			offY1 = offY + y1;
			originOffX1 = originOffX;
			originOffY1 = originOffY;
		}
		game.batch.i(r.a, offX1, offY1, originOffX1, originOffY1, r.b, u1, r.d, u2);
		
	}
	

	

}
