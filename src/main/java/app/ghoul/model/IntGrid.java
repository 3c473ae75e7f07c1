/*
 * Keeps a width-by-height grid of ints as columns indexed x, then y, with 0 written by clear and
 * into new cells. get and set check indices against width and height only when game.debug is true.
 */
package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.x.a_2;
import c.b.a.x.m;

public class IntGrid {
	
	// x(y)
	public a_2<m> cells = new a_2<m>();
	
	public int width;
	public int height;
	
	public GameScreen game;
	
	public IntGrid(GameScreen game) {
		this.game = game;
	}

	public void clear() {
		for(int x = 0; x < width; x++) {
			for(int y = 0; y < height; y++) {
				cells.get(x).j(y, 0);
			}
		}
	}
	
	public int get(int ix, int jy) {
		if(game.debug) {
			if(ix < 0 || ix >= width || jy < 0 || jy >= height) {
				throw new RuntimeException("IntGrid invalid get : "+ix+" "+jy);
			}
		}
		return cells.get(ix).e(jy);
	}
	
	public void set(int ix, int jy, int v) {
		if(game.debug) {
			if(ix < 0 || ix >= width || jy < 0 || jy >= height) {
				throw new RuntimeException("IntGrid invalid set : "+ix+" "+jy);
			}
		}
		cells.get(ix).j(jy, v);
	}
	
	
	public void resize(int w, int h) {
		width = w;
		height = h;
		int xCellsToAdd = w - cells.b;
		if(xCellsToAdd > 0) {
			for(int x = 0; x < xCellsToAdd; x++) {
				// add x cells
				cells.c(new m());
			}
		}
		// for each x cell, add new y cells so that array is big enough.
		for(int x = 0; x < w; x++) {
			m cellsY = cells.get(x);
			// Only missing rows are added: with h 6 and a column whose b is 4, a(0) runs twice; a
			// taller column is left as it is.
			int yToAdd = h - cellsY.b;
			if(yToAdd > 0) {
				for(int y = 0; y < yToAdd; y++) {
					cellsY.a(0);
				}
			}
		}
	}
}
