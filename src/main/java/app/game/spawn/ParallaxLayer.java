/*
 * The contract every background band follows: update by camera position, draw, and clear.
 */
package app.game.spawn;

public interface ParallaxLayer {
    void update(float delta, float cameraX);

    void draw();

    void clear();
}
