/*
 * Lays hill sprites of one kind along a parallax band and scrolls them. Each spawn call extends
 * the row until cursorX passes baseX times the number of calls so far. update triggers another
 * call when cameraX passes that count, and it moves every sprite to its base x minus cameraX times
 * the layer offset, leaving y fixed.
 */
package app.game.spawn;

import app.game.level.LevelRenderer;
import app.util.MathUtils;
import app.world.view.noise.RandomSource;
import c.b.a.s.q.m;
import c.b.a.x.a_2;
import game.core.GameScreen;

public class HillLayer implements ParallaxLayer {
    public GameScreen world;

    public a_2<ParallaxSprite> sprites = new a_2<ParallaxSprite>();
    public LevelRenderer track;
    public float spawnLimit;
    public float cursorX;

    public float baseX;
    public float offset;
    public float cameraY;

    public float spread;
    public float scale;
    public int kind;

    @Override
    public void update(float delta, float cameraX) {
        // spawnLimit counts spawn calls, so cameraX 1, 2, 3 and so on each trigger one more call,
        // and only while this track is the center level.
        if (cameraX > spawnLimit && track == world.centerLevel) {
            spawn(world.levelState.random);
            world.getClass();
        }

        for (ParallaxSprite sprite : sprites) {
            sprite.x = sprite.baseX - cameraX * offset;
            sprite.y = sprite.baseY;
        }
    }

    @Override
    public void draw() {
        for (ParallaxSprite sprite : sprites) sprite.draw();
    }

    public final void spawn(RandomSource r) {
        spawnLimit = spawnLimit + 1;

        // Keep placing hills until the cursor passes the current spawn limit
        while (!(cursorX > baseX * spawnLimit)) {
            float sx = 1, sy = 1;
            // This local offset is the picture's height, which is later passed as the sprite
            // height. It is not the layer's scroll offset.
            float offset = 0;
            m.a_2 picture = null;
            float defaultWidth = 0;

            // For kinds 0 and 1, a coin flip picks between two pictures. Kind 3 uses one picture
            // either way with a size factor of 0.8 or 0.7, and kind 4 always uses one picture at
            // scale 1. Any other kind leaves picture null and both sizes at 0.
            if (r.nextBoolean()) {
                if (kind == 0) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/Hills_V1");
                    sx = r.range(1.3f, 1.6f);
                    sy = sx;
                    offset = 332;
                    defaultWidth = 1666;
                } else if (kind == 1) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/Hills_V2");
                    sx = r.range(0.6f, 1.3f);
                    sx = sx * 1.1f;
                    sy = sx;
                    offset = 229;
                    defaultWidth = 1292;
                } else if (kind == 3) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/hill_neu_4");
                    sx = r.range(0.6f, 1);
                    sx = sx * 0.8f;
                    // Example: sx of 1 times 0.8 gives 0.8, which times 1.4285715 is about 1.143.
                    // sy gets a further random 0.8 to 1 factor before the same multiply.
                    sy = sx * r.range(0.8f, 1);
                    sy *= 1.4285715f;
                    sx *= 1.4285715f;
                    offset = 187;
                    defaultWidth = 880;
                } else if (kind == 4) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/hill_neu_6");
                    sx = sy = 1;
                    offset = 192;
                    defaultWidth = 1149;
                }
            } else {
                if (kind == 0) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/Hills_V3");
                    sx = r.range(0.6f, 1.2f);
                    sy = sx;
                    offset = 684;
                    defaultWidth = 1260;
                } else if (kind == 1) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/Hills_V4");
                    sx = r.range(0.6f, 0.9f);
                    sx = sx * 1.1f;
                    sy = sx;
                    offset = 411;
                    defaultWidth = 1026;
                } else if (kind == 3) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/hill_neu_4");
                    sx = r.range(0.6f, 1);
                    sx = sx * 0.7f;
                    sy = sx * r.range(0.8f, 1);
                    sy *= 1.4285715f;
                    sx *= 1.4285715f;
                    offset = 187;
                    defaultWidth = 880;
                } else if (kind == 4) {
                    picture = (m.a_2) world.assets.get("parallax/set_1/hill_neu_6");
                    sx = sy = 1;
                    offset = 192;
                    defaultWidth = 1149;
                }
            }

            // Example: the first kind 0 picture with sx 1.5 and scale 1 gives a width of 1666 *
            // 1.5 = 2499 and a height of 332 * 1.5 = 498.
            float width = defaultWidth * this.scale * sx;
            float x = cursorX;
            // Hills sit at spread times the screen height held in cameraY, for example 720 * 0.15
            // = 108. A negative spread puts them below 0.
            float y = cameraY * spread;

            ParallaxSprite sprite = ParallaxSprite.obtain();
            sprite.setup(world, track, x, y, width, offset * this.scale * sy, picture, r.nextBoolean());
            sprites.c(sprite);

            // Kind 4 tiles hills edge to edge. Other kinds add a random gap of 0 to 1000 after
            // each hill.
            if (kind == 4) {
                cursorX = cursorX + width;
            } else {
                cursorX = r.range(0, 1000) + width + cursorX;
            }
        }
    }

    @Override
    public void clear() {
        for (ParallaxSprite sprite : sprites) {
            // Each sprite is passed to the shared static ParallaxSprite pool, not to a pool owned
            // by this layer.
            ParallaxSprite.pool.b(sprite);
        }

        sprites.clear();
    }

    /**
     * Stores the settings and derives baseX and the scroll offset from the level width and
     * world.cameraY. cursorX then starts at a random -500 to 0, so the first hill may begin left
     * of the origin, before the first stretch is laid out.
     */
    public ParallaxLayer init(GameScreen mWorld, LevelRenderer track, float spread, float spread2, int kind, float scale) {
        this.world = mWorld;
        this.track = track;
        this.spread = spread;
        this.kind = kind;
        this.scale = scale;
        GameScreen world = this.world;

        float trackLength = track.levelWidth;
        float startX = world.cameraY;
        trackLength += startX;

        baseX = MathUtils.scaleOffset(trackLength, startX, spread2, startX);

        cameraY = world.screenHeight;
        offset = baseX - world.cameraY;

        cursorX = world.levelState.random.range(-500, 0);
        spawnLimit = 0;
        spawn(world.levelState.random);

        return this;
    }
}
