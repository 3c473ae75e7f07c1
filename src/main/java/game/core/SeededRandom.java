package game.core;

public class SeededRandom {
    public GameScreen world;
    public float shake = 0f, time = 0f, targetX, targetY;
    public double angleSeed, xSeed, ySeed;

    public SeededRandom(GameScreen game) {
        this.world = game;

        // Each seed gets its own g.e() call, scaled by 1e6.
        angleSeed = 1e6 * c.b.a.u.g.e();
        xSeed = 1e6 * c.b.a.u.g.e();
        ySeed = 1e6 * c.b.a.u.g.e();
    }
}
