package app.game.spawn;

import app.game.level.LevelRenderer;
import c.b.a.s.q.m;
import c.b.a.x.a_2;
import game.core.GameScreen;

/**
 * One level's parallax background: the sky, the clouds, three hill bands, two tree bands and the
 * obstacle silhouettes, drawn back to front in the order of layers. Only the unmirrored renderer
 * has one. The level fills the three cloud arrays after construction; reset builds every layer
 * from them and from the level's width, so it must run after the level is built.
 */
public class ParallaxBackground {
    public GameScreen game;
    public LevelRenderer level;

    /**
     * Parallel arrays: index i gives the atlas name, width and height of one cloud.
     */
    public String[] cloudNames;
    public int[] cloudWidths;
    public int[] cloudHeights;

    public a_2<ParallaxLayer> layers = new a_2<ParallaxLayer>();

    /**
     * Extra distance added to the player's x while the level scrolls on its own (state 2).
     */
    public float scroll;
    /**
     * Level x at which progress is 0. The level manager sets it to the level's offsetX whenever
     * the levels rotate, so a level to the left of the current one is drawn further along.
     */
    public float startX;
    /**
     * Distance that counts as one unit of progress; reset sets it to the level width.
     */
    public float length;

    public SkyLayer sky = new SkyLayer();
    public BushLayer clouds = new BushLayer();
    public HillLayer farHills = new HillLayer();
    public HillLayer hills = new HillLayer();
    public HillLayer nearHills = new HillLayer();
    public TreeLayer forest = new TreeLayer();
    public TreeLayer trees = new TreeLayer();
    public ObstacleSpawner obstacles = new ObstacleSpawner();

    public ParallaxBackground(GameScreen game, LevelRenderer level) {
        this.game = game;
        this.level = level;
    }

    /**
     * Returns every layer's sprites to their pools and lays the layers out again for the level's
     * current width. scroll restarts at 0; startX is left to the level manager.
     */
    public void reset() {
        for (ParallaxLayer layer : layers) {
            layer.clear();
        }
        layers.clear();
        scroll = 0.0f;
        length = level.levelWidth;

        // The sky covers the screen and never moves.
        ParallaxSprite skySprite = ParallaxSprite.obtain();
        skySprite.setup(game, level, 0.0f, 0.0f, game.screenWidth, game.screenHeight,
                (m.a_2) game.assets.get("mixed/trans_pixel_full"), false);
        sky.sprite = skySprite;
        layers.c(sky);

        // Four clouds per spawn around 80% of the screen height, moving at a tenth of the level.
        layers.c(clouds.init(game, level, 100.0f, 4, 0.8f, 0.1f, 1.0f, cloudNames, cloudWidths, cloudHeights));

        // Hill bands from far to near: each one lower, larger and faster than the one behind it.
        layers.c(farHills.init(game, level, 0.15f, 0.08f, 3, 1.0f));
        layers.c(hills.init(game, level, 0.05f, 0.15f, 0, 1.15f));
        layers.c(nearHills.init(game, level, -0.02f, 0.25f, 4, 1.0f));

        // The forest band behind the single trees.
        layers.c(forest.init(game, level, 0.35f, 0.3f, 0.0f, 1));
        layers.c(trees.init(game, level, 0.5f, 0.5f, 0.0f, 0));

        // Obstacle silhouettes in front, one spawn pass per unit of progress.
        obstacles.screen = game;
        obstacles.level = level;
        obstacles.scale = 0.35f;
        obstacles.scrollSpeed = level.levelWidth * 0.6f;
        obstacles.spacing = obstacles.scrollSpeed;
        obstacles.baseY = 0.0f;
        obstacles.nextSpawnX = game.screenWidth;
        obstacles.spawnCount = 0.0f;
        obstacles.pipeTopTexture = (m.a_2) game.assets.get("obstacles/pipe/pipe_wood_end");
        obstacles.pipeBottomTexture = (m.a_2) game.assets.get("obstacles/saw/saw");
        obstacles.spikeTexture = (m.a_2) game.assets.get("obstacles/saw/sawbam4");
        obstacles.spawnObstacles(game.levelState.random);
        layers.c(obstacles);
    }
}
