/*
 * Holds one fixed sprite; update with a zero factor pins it to its base position.
 */
package app.game.spawn;

public class SkyLayer implements ParallaxLayer {
    public ParallaxSprite sprite;

    @Override
    public void update(float delta, float cameraX) {
        sprite.update(0, 0);
    }

    @Override
    public void draw() {
        sprite.draw();
    }

    @Override
    public void clear() {
        ParallaxSprite.pool.b(sprite);
    }
}
