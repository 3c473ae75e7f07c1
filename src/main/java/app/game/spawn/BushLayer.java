/*
 * Scatters batches of drifting sprites over a parallax band. init lays out the first batch. update
 * adds a batch each time cameraX passes the next whole number, moves each bush by its own drift
 * speed and shifts it by the layer's parallax offset. draw reads the positions that update wrote.
 */
package app.game.spawn;

import app.game.level.LevelRenderer;
import app.util.MathUtils;
import app.world.view.noise.RandomSource;
import c.b.a.s.q.m;
import c.b.a.x.a_2;
import c.b.a.x.c0;
import game.core.GameScreen;

public class BushLayer implements ParallaxLayer {
    public GameScreen world;

    public float spawnTime;
    public float baseX;
    public float offset;

    public float cameraY;

    public a_2<Bush> bushes = new a_2<Bush>();
    public c0<Bush> bushPool = new c0<Bush>() {
        @Override
        public Bush d() {
            return new Bush();
        }
    };

    public LevelRenderer track;

    public float spread;
    public int count;
    public float ySpacing;

    public float scale;

    public String[] spriteNames;
    public int[] widths, heights;

    @Override
    public void update(float delta, float cameraX) {
        // spawnTime counts the batches so far, so new ones come at cameraX 1, 2, 3 and so on, and
        // only while this track is the world's center level.
        if (cameraX > spawnTime && track == world.centerLevel) {
            spawn(world.levelState.random);
            world.getClass();
        }

        for (Bush bush : bushes) {
            // x builds up drift at speed -10 to 10 per unit of delta. drawY becomes x minus
            // cameraX times the layer offset, which is the horizontal draw position, and prevY
            // holds the vertical one.
            bush.drawY = bush.x = bush.x + delta * bush.speed;
            bush.drawY = bush.drawY - cameraX * bush.layer.offset;
            bush.prevY = bush.y;
        }

    }

    @Override
    public void draw() {
        for (Bush bush : bushes) {
            GameScreen world = bush.layer.world;
            world.ghoulRenderer.drawFlipped(bush.sprite, bush.drawY, bush.prevY, bush.width, bush.height, bush.flipped, false, world.viewRect);
        }
    }

    public final void spawn(RandomSource r) {
        spawnTime = spawnTime + 1;

        for (int i = 0; i < count; i++) {
            int n = r.rangeInt(0, spriteNames.length - 1);
            float s = r.range(0.4f, 0.8f);
            s = s * scale;

            m.a_2 sprite = (m.a_2) world.assets.get(spriteNames[n]);

            // Example: a listed width of 100, s of 0.5 and scale 1 give 100 * 0.5 * 2.2222223,
            // about 111.1.
            float width = widths[n] * (s * 2.2222223f);
            float height = heights[n] * (s * 2.2222223f);

            float left = baseX * spawnTime;
            float ax = MathUtils.scaleOffset(spawnTime, 1, baseX, 0);
            // The upper bound of left minus width keeps the bush ending by baseX times spawnTime.
            ax = r.range(ax, left - width);
            float y;

            // A ySpacing of -1 means no band. Otherwise y centers on ySpacing times the screen
            // height, within spread. For example, 720 * 0.8 = 576 gives 476 to 676 with a spread
            // of 100.
            if (ySpacing != -1) {
                y = cameraY * ySpacing;
                y = r.range(y - spread, y + spread);
            } else {
                y = r.range(150, cameraY - 150);
            }
            Bush bush = bushPool.e();
            boolean flipped = r.nextBoolean();

            bush.sprite = sprite;
            bush.x = ax;
            // y minus height is stored, so the sprite's span ends at the chosen y.
            bush.y = y - height;
            bush.width = width;
            bush.height = height;
            bush.speed = r.range(-10, 10);
            bush.flipped = flipped;

            bushes.c(bush);
        }
    }

    public ParallaxLayer init(GameScreen mWorld, LevelRenderer track, float spread, int count, float ySpacing, float spread2, float scale, String[] spriteNames, int[] widths, int[] heights) {
        this.world = mWorld;
        this.track = track;
        this.spread = spread;
        this.count = count;
        this.ySpacing = ySpacing;
        this.scale = scale;
        this.spriteNames = spriteNames;
        this.widths = widths;
        this.heights = heights;
        GameScreen world = this.world;

        float trackLength = track.levelWidth;
        float startX = world.cameraY;
        trackLength += startX;

        baseX = MathUtils.scaleOffset(trackLength, startX, spread2, startX);
        cameraY = world.screenHeight;
        offset = baseX - world.cameraY;

        // spawnTime is reset before the first batch, so that batch fills up to baseX times 1.
        spawnTime = 0;
        spawn(world.levelState.random);

        return this;
    }

    @Override
    public void clear() {
        for (Bush bush : bushes) {
            bush.layer.bushPool.b(bush);
        }

        bushes.clear();
    }

    public class Bush {
        public final BushLayer layer = BushLayer.this;

        public m.a_2 sprite;
        public float x, y;
        public float drawY, prevY;
        public float width, height;

        public float speed;
        public boolean flipped;
    }

}
