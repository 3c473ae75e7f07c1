/*
 * Traces a point that moves right at 450 units per second under gravity, wrapping vertically. Each
 * update appends a Segment with that point to the level generator's segments. collides places
 * bounds on a given segment using Duck's shared size values and leaves the hit test to the
 * obstacle.
 */
package game.core;

import app.game.level.LevelGenerator;
import app.pipes.Pipe;

public class Projectile {

    public GameScreen game;
    public float x, posY, vy;
    public c.b.a.u.b_2 bounds = new c.b.a.u.b_2();

    public Projectile(GameScreen game) {
        this.game = game;
    }

    public boolean collides(LevelGenerator.Segment s, Pipe obs, float delta) {
        bounds.c(s.x + Duck.sizeBounds.a, s.y + Duck.sizeBounds.b, Duck.sizeBounds.c);
        if (obs.collidesWith(this.bounds, delta)) {
            return true;
        }

        return false;
    }

    public void update(float delta) {
        if (game.levelGenerator.shouldSpawn) {
            // While shouldSpawn is set, vy is reset to 880 on every update.
            vy = 880;
        }

        x += 450 * delta;

        // vy drops by about 3306 units per second each second and is clamped so it never falls
        // below -1400.
        vy -= 3306.2397f * delta;
        if (vy < -1400) vy = -1400;

        posY += vy * delta;

        // wrap vertically around the screen
        if (posY < 0) posY += game.screenHeight;
        if (posY > game.screenHeight) posY -= game.screenHeight;

        LevelGenerator.Segment s = game.levelGenerator.new Segment();

        s.x = this.x;
        s.y = this.posY;
        // The segment's width field stores the generator's elapsedTime, not a size.
        s.width = game.levelGenerator.elapsedTime;

        game.levelGenerator.segments.c(s);
    }
}
