/*
 * Places trees of one kind along a parallax band and scrolls them. Each spawn call places at least
 * one tree and keeps going until spawnX reaches baseX times the number of calls. update triggers
 * another call when cameraX passes that count, and it shifts every tree left by cameraX times the
 * cameraY factor, with y fixed at baseY.
 */
package app.game.spawn;

import app.game.level.LevelRenderer;
import app.world.view.noise.RandomSource;
import c.b.a.s.q.m;
import c.b.a.x.a_2;
import game.core.GameScreen;

public class TreeLayer implements ParallaxLayer {
    public GameScreen world;

    public a_2<ParallaxSprite> trees = new a_2<ParallaxSprite>();
    public LevelRenderer track;
    public float spawnLimit;
    public float spawnX;

    public float baseX;
    public float cameraY;
    public float speedScale;
    public float baseY;

    public float layerScale;
    public int variant;
    public int kind;

    @Override
    public void update(float delta, float cameraX) {
        if (cameraX > spawnLimit && this.track == world.centerLevel) {
            spawn(world.levelState.random);
            world.getClass();
        }

        for (ParallaxSprite tree : trees) {
            // Here cameraY is the scroll factor, level width times spread. With a width of 2000
            // and spread 0.5 it is 1000, so at cameraX 0.3 a tree at baseX 600 is drawn at 300.
            tree.x = tree.baseX - cameraY * cameraX;
            tree.y = tree.baseY;
        }
    }

    @Override
    public void draw() {
        for (ParallaxSprite tree : trees) tree.draw();
    }

    public final void spawn(RandomSource r) {
        spawnLimit = spawnLimit + 1;

        // This is a do-while, so even a call that starts past the limit adds one tree.
        do {
            float n = r.nextFloat();
            float s = r.range(0.8f, 1.3f);

            m.a_2 tex = null;
            float tw = 0, th = 0;

            switch (kind) {
                // Kind 0 splits n as 30%, 30%, 30% and 10%. The last picture, which is wide, also
                // doubles s.
                case 0: {
                    // Regular trees
                    if (n < 0.3f) {
                        tex = (m.a_2) world.assets.get("parallax/set_1/BG_tree_01");
                        tw = 415;
                        th = 552;
                    } else if (n < 0.6f) {
                        tex = (m.a_2) world.assets.get("parallax/set_1/BG_tree_02");
                        tw = 310;
                        th = 466;
                    } else if (n < 0.9f) {
                        tex = (m.a_2) world.assets.get("parallax/set_1/BG_tree_03");
                        tw = 310;
                        th = 466;
                    } else {
                        tex = (m.a_2) world.assets.get("parallax/set_1/BG_tree_04");
                        tw = 519;
                        th = 311;
                        s = s * 2;
                    }
                    break;
                }

                case 1: {
                    // Forest background trees
                    if (n < 0.3333f) {
                        tex = (m.a_2) world.assets.get("parallax/bg_trees/BG_tree_01");
                        tw = 415;
                        th = 552;
                    } else if (n < 0.6666f) {
                        tex = (m.a_2) world.assets.get("parallax/bg_trees/BG_tree_02");
                        tw = 310;
                        th = 466;
                    } else {
                        tex = (m.a_2) world.assets.get("parallax/bg_trees/BG_tree_03");
                        tw = 310;
                        th = 466;
                    }
                    // These three factors multiply to about 0.667, so an s of 0.8 to 1.3 becomes
                    // about 0.53 to 0.87.
                    s = (s * 0.8f);
                    s = s * 3.3333333f;
                    s = s * 0.25f;
                    break;
                }
            }

            // Kinds other than 0 and 1 leave tex null and both sizes at 0. Example: BG_tree_01
            // with s 1 and layerScale 0.5 gives 207.5 by 276.
            th = th * layerScale * s;
            tw = tw * layerScale * s;

            ParallaxSprite tree = ParallaxSprite.obtain();
            tree.setup(world, this.track, spawnX, baseY, tw, th, tex, r.nextBoolean());
            trees.c(tree);

            // Advance the spawn position by a random offset
            if (kind == 0) spawnX = spawnX + r.range(200, 4000);
            else spawnX = spawnX + r.range(10, 300);

        } while (!(spawnX >= baseX * spawnLimit));
    }

    @Override
    public void clear() {
        for (ParallaxSprite tree : trees) {
            ParallaxSprite.pool.b(tree);
        }

        trees.clear();
    }

    /**
     * layerScale takes spread2, while spread only shapes baseX and the scroll factor.
     */
    public ParallaxLayer init(GameScreen mWorld, LevelRenderer track, float spread, float spread2, float baseY, int kind) {
        this.world = mWorld;
        this.track = track;
        this.speedScale = this.speedScale;
        this.variant = this.variant;

        this.layerScale = spread2;
        this.baseY = baseY;

        this.kind = kind;
        GameScreen world = this.world;

        float trackLength = track.levelWidth;
        float startX = world.cameraY;
        trackLength += startX;
        trackLength -= startX;
        trackLength = trackLength * spread;
        trackLength += startX;


        // The add and subtract of startX cancel, so baseX is the level width times spread plus
        // startX, and cameraY is the same value without startX.
        baseX = trackLength;
        cameraY = trackLength - startX;

        // The first tree starts 400 to 1000 in. With spawnLimit at 0, the first call fills up to
        // baseX.
        spawnX = world.levelState.random.range(400, 1000);
        spawnLimit = 0;
        spawn(world.levelState.random);

        return this;
    }
}
