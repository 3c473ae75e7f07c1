/*
 * A scrolling layer of pipe, saw and pipe-plus-saw obstacles. update moves each obstacle left by
 * levelTime × scrollSpeed from its spawn x and spins its bottom pipe. For the screen's center
 * level only, update also calls spawnObstacles to place new obstacles ahead. Spawning runs before
 * the position loop, so new obstacles get their x and y in the same call. draw renders the
 * obstacles through ghoulRenderer, and clear passes each one to obstaclePool.b.
 */
package app.game.spawn;

import app.game.level.LevelRenderer;
import app.world.view.noise.RandomSource;
import c.b.a.s.q.m;
import c.b.a.x.a_2;
import c.b.a.x.c0;
import game.core.GameScreen;

public class ObstacleSpawner implements ParallaxLayer {
    
    public class Obstacle {
        public int type; // 0: Pipe, 1: Saw, 2: Pipe + Saw
        public float x, y;     // Current drawing pos
        public float startX, startY; // Base pos
        public float width, height; // Top pipe dims
        public float tileSize;      // Bottom pipe width
        public float tileHeight;    // Bottom pipe height
        public float sawWidth, sawHeight; // Saw dimensions (Randomized)
        
        public float angle; // Bottom pipe rotation
        
        public boolean mirrored; // For both pipe parts
        public boolean flipY;    // For the saw
    }

    public GameScreen screen;
    public LevelRenderer level;
    
    // Configuration
    public float spacing;
    public float scale;
    
    // State
    public float nextSpawnX;
    public float spawnCount;
    
    // Scroll
    public float scrollSpeed;
    public float baseY;
    
    // Data
    public a_2<Obstacle> obstacles = new a_2<>();
    public c0<Obstacle> obstaclePool = new c0<Obstacle>() {
        @Override
        public Obstacle d() {
            return new Obstacle();
        }
    };
    
    // Textures
    public m.a_2 pipeTopTexture;
    public m.a_2 pipeBottomTexture;
    public m.a_2 spikeTexture;

    @Override
    public void update(float delta, float levelTime) {
        float distance = levelTime * scrollSpeed;
        
        // spawnCount acts as a whole-second threshold: each call while levelTime exceeds it spawns
        // once and adds 1, so levelTime 2.5 with spawnCount 0 catches up over three updates. On
        // any other level spawnCount never advances.
        if (levelTime > spawnCount) {
            if (level == screen.centerLevel) {
                spawnObstacles(screen.levelState.random);
            }
        }
        
        for (Obstacle o : obstacles) {
            float dist = o.startX - distance;
            o.x = dist;
            o.y = o.startY;
            
            // The bottom pipe turns at 60 degrees per second, increasing for mirrored obstacles
            // and decreasing otherwise.
            if (o.mirrored) {
                o.angle += 60.0f * delta;
            } else {
                o.angle -= (60.0f) * delta;
            }
        }
    }

    public final void spawnObstacles(RandomSource rng) {
        spawnCount++;
        
        // Fills obstacles up to spawnCount × spacing - 750: with spacing 1000 and spawnCount 3,
        // obstacles are placed until nextSpawnX reaches 2250, each 2000 to 4000 units after the
        // last.
        while (nextSpawnX < (spawnCount * spacing - 750.0f)) {
             Obstacle o = obstaclePool.e();
             float startX = nextSpawnX;
             float startY = baseY;
             
             float s1 = scale * 1.0f; 
             
             float rand = rng.nextFloat();
             if (rand < 0.33f) o.type = 0; // Only Pipe
             else if (rand < 0.66f) o.type = 1; // Only Saw
             else o.type = 2; // Pipe + Saw combination
             
             // Randomize Pipe Dimensions
             float pipeScale = rng.range(0.8f, 1.1f);
             
             // 30% Broader for Type 2
             if (o.type == 2) {
                 pipeScale *= 1.3f; 
             }
             
             pipeScale *= 1.25f; // Global Increase (25%)
             
             // Width and height keep the 310:424 proportion; a type 2 pipe with a base factor of
             // 1.0 ends at 1.0 × 1.3 × 1.25 = 1.625, so it is 503.75 × scale wide.
             o.width = 310.0f * s1 * pipeScale;
             o.height = 424.0f * s1 * pipeScale;
             
             // Random Foot scale (slightly different)
             float footScale = rng.range(0.9f, 1.2f);
             
             // 30% Broader for Type 2
             if (o.type == 2) {
                 footScale *= 1.3f;
             }
             
             footScale *= 1.25f; // Global Increase (25%)
             
             o.tileSize = 502.0f * s1 * footScale;
             // The bottom part is square, 502 × scale × footScale on each side.
             o.tileHeight = o.tileSize;
             
             o.startX = startX;
             o.startY = startY;
             o.angle = rng.range(0, 360);
             
             // Randomize Mirroring
             o.mirrored = rng.nextBoolean();
             
             // Randomize Saw Dimensions
             float sawScaleRandom = rng.range(0.8f, 1.1f);
             // Saw size does not depend on type: it is 443:386 scaled by 1.6 times a 0.8 to 1.1
             // factor.
             float currentSawScale = sawScaleRandom * 1.6f;
             o.sawWidth = 443.0f * scale * currentSawScale;
             o.sawHeight = 386.0f * scale * currentSawScale;
             
             // Randomize saw flip
             o.flipY = rng.nextBoolean();
             
             obstacles.c(o);
             
             nextSpawnX += rng.range(2000.0f, 4000.0f);
        }
    }
    
    @Override
    public void draw() {
        for (Obstacle o : obstacles) {
            // Pipe Logic
            if (o.type == 0 || o.type == 2) {
                screen.ghoulRenderer.drawFlipped(pipeTopTexture, o.x, o.y, o.width, o.height, o.mirrored, false, screen.viewRect);
                
                // The bottom part's centre is placed 88% of the height above y and 58% across the
                // width, or 42% when mirrored so it follows the flipped top; with width 400
                // unmirrored, the anchor is at x + 232.
                float anchorVisualPct = 0.88f;
                float originPct = 0.5f;
                
                float offsetPct;
                if (o.mirrored) offsetPct = 0.42000002f;
                else offsetPct = 0.58f;
                
                float anchorX = o.x + o.width * offsetPct;
                float anchorY = o.y + o.height * anchorVisualPct;
                
                // Center the bottom part on the anchor
                float originX = o.tileSize * 0.5f; 
                float originY = o.tileHeight * originPct;
                
                float finalX = anchorX - originX;
                float finalY = anchorY - originY;
                
                float finalAngle = o.angle;
                
                screen.ghoulRenderer.drawMirrored(pipeBottomTexture, finalX, finalY, o.tileSize, o.tileHeight, 0.5f, 0.5f, o.mirrored, false, finalAngle, screen.viewRect);
            }
            
            // Saw Draw (Type 1 - Standalone or Type 2)
            if (o.type == 1 || o.type == 2) {
                 // In a combination the saw sits 100 units right of the pipe; every saw is drawn 5
                 // units below the obstacle's y.
                 float sawOffset = 0;
                 if (o.type == 2) {
                     sawOffset = 100.0f;
                 }
                 screen.ghoulRenderer.drawFlipped(spikeTexture, o.x + sawOffset, o.y - 5.0f, o.sawWidth, o.sawHeight, o.flipY, false, screen.viewRect);
            }
        }
    }
    
    @Override
    public void clear() {
        // Hands every obstacle back to the pool but leaves nextSpawnX and spawnCount as they are.
        for (Obstacle o : obstacles) {
            obstaclePool.b(o);
        }
        obstacles.clear();
    }
}
