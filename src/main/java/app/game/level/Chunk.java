/*
 * Holds one chunk's data: a two-dimensional grid of Rocket lists, a Rocket list, two bounds,
 * offsets, index and count; the constructor sets only the screen.
 */
package app.game.level;

import app.pipes.Rocket;
import c.b.a.x.a_2;
import c.b.a.x.q;
import game.core.GameScreen;

public class Chunk {
    public a_2<Rocket>[][] cells;
    public a_2<Rocket> items;
    public q leftBounds;
    public q rightBounds;
    public float offsetX;
    public float offsetY;
    public int index;
    public int count;
    public GameScreen screen;

    public Chunk(GameScreen screen) {
        this.screen = screen;
    }
}
