/*
 * Keeps a width-by-height grid of boolean flags as columns indexed x, then y. Before any resize,
 * width and height are 0, so clear does nothing and a debug-mode get or set throws; the range
 * checks run only when game.debug is true.
 */
package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.x.a_2;
import c.b.a.x.e;

public class FlagGrid {

	// x,y
	public a_2<e> cells = new a_2<e>();
	
	public int width;
	public int height;
	
	public GameScreen game;
	
	public FlagGrid(GameScreen game) {
		this.game = game;
	}

	public void clear() {
		for(int x = 0; x < width; x++) {
			for(int y = 0; y < height; y++) {
				cells.get(x).c(y, false);
			}
		}
	}

	public boolean get(int ix, int jy) {
		//ε=ε=ε=┌(;￣◇￣) debug,release
		if(game.debug) {
			if(ix < 0 || ix >= width || jy < 0 || jy >= height) {
				throw new RuntimeException("FlagGrid invalid get : "+ix+" "+jy+" "+width);
			}
		}
		return cells.get(ix).b(jy);
	}
	
	public void set(int ix, int jy, boolean v) {
		//ε=ε=ε=┌(;￣◇￣) debug,release
		if(game.debug) {
			if(ix < 0 || ix >= width || jy < 0 || jy >= height) {
				throw new RuntimeException("FlagGrid invalid set : "+ix+" "+jy);
			}
		}
		cells.get(ix).c(jy, v);
	}


	public void resize(int w, int h) {
		width = w;
		height = h;
		// Storage never shrinks: if cells.b is 5, resize(3, 2) gets -2 here and adds no column,
		// while width still drops to 3.
		int xCellsToAdd = w - cells.b;
		if(xCellsToAdd > 0) {
			for(int x = 0; x < xCellsToAdd; x++) {
				// add x cells
				cells.c(new e());
			}
		}
		// for each x cell, add new y cells so that array is big enough.
		for(int x = 0; x < w; x++) {
			e cellsY = cells.get(x);
			int yToAdd = h - cellsY.b;
			if(yToAdd > 0) {
				for(int y = 0; y < yToAdd; y++) {
					cellsY.a(false);
				}
			}
		}
	}
	
}
