/*
 * One positioned picture, shared across layers through a static pool. setup stores the base
 * values, and update or the owning layer computes x and y before draw.
 */
package app.game.spawn;

import app.game.level.LevelRenderer;
import c.b.a.s.q.m;
import c.b.a.x.c0;
import game.core.GameScreen;

public class ParallaxSprite {
    /**
     * The pool is static and shared by all layers; its d override makes new sprites.
     */
    public static c0<ParallaxSprite> pool = new c0<ParallaxSprite>() {
        @Override
        public ParallaxSprite d() {
            return new ParallaxSprite();
        }
    };
    public float baseX, x;
    public GameScreen world;
    public float baseY, y, width, height;
    public m.a_2 sprite;
    public boolean flipped;

    public static ParallaxSprite obtain() {
        return pool.e();
    }

    public void setup(GameScreen world, LevelRenderer track, float baseX, float y, float width, float height, m.a_2 sprite, boolean flipped) {
        this.world = world;
        this.sprite = sprite;
        this.baseX = baseX;
        this.baseY = y;
        this.width = width;
        this.height = height;
        this.flipped = flipped;
    }

    public void draw() {
        GameScreen world = this.world;
        world.ghoulRenderer.drawFlipped(sprite, x, y, width, height, flipped, false, world.viewRect);
    }

    public void update(float delta, float cameraX) {
        // delta acts as the parallax factor here. SkyLayer passes 0 and 0, so x stays at baseX.
        x = baseX - cameraX * delta;
        y = baseY;
    }
}
