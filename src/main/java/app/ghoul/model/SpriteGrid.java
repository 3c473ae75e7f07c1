package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.s.q.m;
import c.b.a.x.a_2;

/**
 * Two-level grid with x as the outer index. The sizes can grow but are never trimmed.
 */
public class SpriteGrid {
	
	// x(y)
	public a_2<a_2<m.a_2>> cells = new a_2<a_2<m.a_2>>();

	public int width;
	public int height;
	
	public GameScreen game;
	
	public SpriteGrid(GameScreen game) {
		this.game = game;
	}

	/**
	 * Nulls only the width×height area, so entries kept from a larger earlier size stay as they
	 * were.
	 */
	public void clear() {
		for(int x = 0; x < width; x++) {
			for(int y = 0; y < height; y++) {
				cells.get(x).s(y, null);
			}
		}
	}
	
	/**
	 * Only grows storage. Shrinking just lowers width and height, and the surplus columns and
	 * entries remain.
	 */
	public void resize(int w, int h) {
		width = w;
		height = h;
		int xCellsToAdd = w - cells.b;
		if(xCellsToAdd > 0) {
			for(int x = 0; x < xCellsToAdd; x++) {
				// add x cells
				cells.c(new a_2<m.a_2>());
			}
		}
		// for each x cell, add new y cells so that array is big enough.
		for(int x = 0; x < w; x++) {
			a_2<m.a_2> cellsY = cells.get(x);
			int yToAdd = h - cellsY.b;
			if(yToAdd > 0) {
				for(int y = 0; y < yToAdd; y++) {
					cellsY.c(null);
				}
			}
		}
	}
	
}
