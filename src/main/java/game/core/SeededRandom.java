package game.core;

public class SeededRandom {
    public GameScreen game;
    public float phaseA = 0f, phaseB = 0f, seedA, seedB;
    public double tickA, tickB, tickC;

    public SeededRandom(GameScreen game) {
        this.game = game;

        // Each tick gets its own g.e() call, scaled by 1e6.
        tickA = 1e6 * c.b.a.u.g.e();
        tickB = 1e6 * c.b.a.u.g.e();
        tickC = 1e6 * c.b.a.u.g.e();
    }
}
