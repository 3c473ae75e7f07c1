package app.ghoul.model;

import game.core.GameScreen;
import c.b.a.x.a_2;

public class ObjectGrid<E> {
	
	public a_2<E> cells = new a_2<E>();
	
	public int width;
	public int height;
	
	public GameScreen game;

	
	/**
	 * Only the game reference is stored; width, height and cells are left for the caller to set
	 * up.
	 */
	public ObjectGrid(GameScreen game) {
		this.game = game;
	}
	
	public E getCell(int x, int y) {
		//ε=ε=ε=┌(;￣◇￣) debug,release
		if(game.debug) {
			// Row-major index, e.g. width 4, x 1, y 2 gives 9. The range check runs only in debug
			// mode; release builds pass any index through.
			int index = y*width + x;
			if(x < 0 || x >= width || y < 0 || y >= height) {
				throw new RuntimeException("ObjectGrid invalid get : "+index);
			}
			
		}
		// cells are stored row by row in a flat array
		return cells.get(y*width + x);
	}

	/**
	 * Same row-major index as getCell; the cell must already exist in cells.
	 */
	public void setCell(int x, int y, E value) {
		cells.s(y*width + x, value);
	}
	

}
