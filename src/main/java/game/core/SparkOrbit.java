/*
 * Draws a halo and a row of spark sprites along an arc near the goose's or shadow's side of the
 * level, all faded by alpha. Positions come from the M and N values of angles scaled by 200, and
 * each spark's brightness and size depend on the value A returns for its entry in sparkOffsets and
 * sparkAngles.
 */
package game.core;

public class SparkOrbit {
    public GameScreen world;
    public c.b.a.s.q.m.a_2 smallSprite;
    public c.b.a.s.q.m.a_2 bigSprite;
    public c.b.a.s.q.m.a_2 haloSprite;
    public float spinSpeed;
    public float[] sparkOffsets;
    public float[] sparkAngles;
    public float alpha;
    public int sparkCount;

    public SparkOrbit(GameScreen world) {
        this.world = world;
    }

    public void draw() {
        // With alpha 0 nothing is drawn and batch.I is not touched.
        if (this.alpha == 0) return;

        // In screenState 2 the arc follows the shadow, otherwise the duck.
        float worldAnchor = world.screenState == 2 ? world.shadow.x : world.duck.x;
        // Past half a screen width the arc moves to the level's far end; either way it is shifted
        // 30 to the left.
        float baseX = (worldAnchor > world.screenWidth / 2.0f ? world.centerLevel.levelWidth : 0.0f) - 30.0f;
        float centerX = b.d.a.a_2.M(200.0f) * 200.0f + baseX;
        float centerY = b.d.a.a_2.N(200.0f) * 200.0f + 486.36362f;
        float haloX = b.d.a.a_2.M(90.0f) * 200.0f + centerX;
        float haloY = b.d.a.a_2.N(90.0f) * 200.0f + centerY;
        world.batch.I(1.0f, 1.0f, 1.0f, this.alpha * 0.7f);
        world.ghoulRenderer.drawAt(haloSprite, haloX - 50.0f - 10.0f, haloY - 50.0f,
                100.0f, 100.0f, null);
        // sparks are spread along an arc; the last one is drawn with the bigger sprite
        for (int i = 0; i < sparkCount; ++i) {
            float step = i + 1;
            // Angles step down from 90 - 70 / sparkCount to 20; with 7 sparks they are 80, 70, …,
            // 20. With sparkCount 0 the loop is skipped and only the halo is drawn.
            float sparkX = b.d.a.a_2.M(90.0f - 70.0f / sparkCount * step) * 200.0f + centerX;
            float sparkY = b.d.a.a_2.N(90.0f - 70.0f / sparkCount * step) * 200.0f + centerY;
            float pointAngle = b.d.a.a_2.d(centerX, centerY, sparkX, sparkY);
            float tipScale = 1.0f;
            // sparkOffsets and sparkAngles must hold at least sparkCount entries, or this indexing
            // fails.
            float dist = b.d.a.a_2.A(sparkOffsets[i] % spinSpeed, sparkAngles[i], spinSpeed);
            float alphaMult = 0.4f;
            // Inside 0.075 the spark brightens and grows. At dist 0, alphaMult is 0.7 and the
            // scale is 1.5. Near the edge, alphaMult falls to 0.4.
            if (dist < 0.075f) {
                float p = 1.0f - dist / 0.075f;
                alphaMult = 0.3f * p + 0.4f;
                tipScale = 1.0f + p * 0.5f;
            }
            world.batch.I(1.0f, 1.0f, 1.0f, alphaMult * this.alpha);
            // The last spark uses the 26 × 15.3 sprite turned a further 180 degrees; the others
            // use 20 × 9.
            if (i == sparkCount - 1) {
                float w = 26.0f * tipScale;
                float h = 15.3f * tipScale;
                world.ghoulRenderer.drawScaled(bigSprite, sparkX - w / 2.0f, sparkY - h / 2.0f,
                        w, h, 0.5f, 0.5f, pointAngle + 90.0f + 180.0f, null);
            } else {
                float w = 20.0f * tipScale;
                float h = 9.0f * tipScale;
                world.ghoulRenderer.drawScaled(smallSprite, sparkX - w / 2.0f, sparkY - h / 2.0f,
                        w, h, 0.5f, 0.5f, pointAngle + 90.0f, null);
            }
        }
        // batch.I is set back to all ones, so later draws do not keep the last spark's alphaMult *
        // alpha.
        world.batch.I(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
