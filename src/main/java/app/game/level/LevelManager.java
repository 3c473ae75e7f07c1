/*
 * Keeps three level renderers in left, center and right slots and rebuilds whichever one falls off
 * the left into a new level on the right. finishLevel, advanceLevel and shiftLevels each rotate
 * the slots and then call scheduleLevel, which hands a LevelBuilder to a single-thread executor or
 * runs it inline. The builder empties the target's obstacle pools and seeds the shared random
 * stream. For a positive id it fills the LevelPlan and lets the level generator and the renderer
 * build the layout, then places the target beside its neighbours. A LevelsSettleCallback, queued
 * on the game or run directly, then switches the target on unless cancelled is set.
 */
package app.game.level;

import app.ads.billing.AnalyticsTracker;
import game.core.GameScreen;
import game.core.LevelPlan;
import game.core.SoundController;
import app.billing.Tickable;
import app.world.view.noise.RandomSource;
import app.world.view.noise.ValueSampler;
import app.pipes.Pipe;
import app.pipes.PipeManager;
import app.pipes.Rocket;
import app.pipes.RocketLauncher;
import app.pipes.RocketPath;
import app.pipes.ShotSpawner;
import app.versus.hud.VersusView;
import c.b.a.x.p;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JMap;
import com.renneno.goose.escape.action.tap.json.JSaveState;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Owns no renderers itself: it rotates references held by GameScreen or VersusView, and keeps only
 * the shared random stream, the executor and the flags below.
 */
public class LevelManager {
    /**
     * Read only by LevelsSettleCallback: when true, a finished build is left inactive instead of
     * being switched on.
     */
    public boolean cancelled = false;
    public GameScreen game;
    public RandomSource random;
    /**
     * One worker thread, so builds submitted here run one at a time in submission order and never
     * overlap each other on the shared stream and plan.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Cleared by scheduleLevel and set again by a builder once layout and placement are done;
     * volatile because the executor thread may write it while the game thread reads it.
     */
    public volatile boolean ready = false;
    /**
     * Raised once on scheduling, at the start and at the end of a build, and when the settle
     * callback runs, so one completed, uncancelled build adds four; nothing shown here lowers it.
     */
    public volatile int pendingCount = 0;

    public LevelManager(GameScreen game) {
        this.game = game;
        // One stream for the whole build: seeding it here seeds what the plan, the generator and
        // the level draw from.
        this.random = game.levelState.random;
    }

    /**
     * Static so the builder and its callback can bump the count on the manager they were created
     * for.
     */
    public static void markPending(LevelManager manager) {
        manager.pendingCount++;
    }

    /**
     * Starts building level levelId into target. active picks the executor over an inline run and
     * also becomes the builder's async flag, snap is stored in target.parallaxLoaded, and current,
     * anchor and trailing tell the builder which role target plays when it is placed.
     */
    public void scheduleLevel(int levelId, LevelRenderer target, boolean active, boolean started, boolean snap,
                              boolean smooth, LevelRenderer current, LevelRenderer anchor, LevelRenderer trailing) {
        // The target stays inactive until LevelsSettleCallback sets active again; on the cancelled
        // path it stays false.
        target.active = false;
        target.parallaxLoaded = snap;
        this.ready = false;
        this.pendingCount++;
        LevelBuilder builder = new LevelBuilder(this, target, levelId, current, snap, smooth, started, anchor, trailing, active);
        // On the executor this returns at once and the build finishes later; inline, both the
        // build and its settle callback complete before scheduleLevel returns.
        if (active) {
            this.executor.submit(builder);
            return;
        }
        builder.run();
    }

    /**
     * Records completion of the level in the save state and rotates the slots. Example: saved lvl
     * 9 with best 9 becomes lvl 10, ranking 10, an event with payload "9", best 10, and the right
     * slot is rebuilt for level 11.
     */
    public void finishLevel() {
        boolean newBest;
        this.game.levelState.restoreState();
        // Tested before the increment, so roundReset.state changes only when the level being
        // finished is 0.
        if (this.game.saveManager.saveState.getLvl() == 0) {
            this.game.roundReset.state = 4;
        }
        JSaveState jSaveState = this.game.saveManager.saveState;
        jSaveState.setLvl(jSaveState.getLvl() + 1);
        JSaveState jSaveState2 = this.game.saveManager.saveState;
        // The ranking level is copied from lvl after the increment, so the two stay equal.
        jSaveState2.setLvl_ranking(jSaveState2.getLvl());
        JEvent event = new JEvent();
        event.setType("finished_level");
        // Payload is the level just finished, one below the new lvl, as text.
        event.setPayload("" + (this.game.saveManager.saveState.getLvl() - 1));
        event.setDescription((String) null);
        event.setUuid(UUID.randomUUID().toString());
        this.game.saveManager.saveState.getEvents().c(event);
        // newBest holds only when the new lvl beats the stored best; replaying a lower level skips
        // the reward, rating and milestone blocks below.
        if (this.game.saveManager.saveState.getLvl() > this.game.saveManager.saveState.getLvl_best()) {
            newBest = true;
        } else {
            newBest = false;
        }
        if (newBest) {
            JSaveState jSaveState3 = this.game.saveManager.saveState;
            jSaveState3.setLvl_best(jSaveState3.getLvl());
        }
        // Fires when the new lvl is 6, 11, 16 and so on, that is after finishing 5, 10, 15; lvl 1
        // passes the modulo test but fails the greater-than-5 test.
        if (newBest && this.game.saveManager.saveState.getLvl() % 5 == 1 && this.game.saveManager.saveState.getLvl() > 5) {
            GameScreen gameScreen = this.game;
            gameScreen.centerLevel.progressTracker.counting = true;
            gameScreen.seededRandom.shake = 2;
            this.game.nestHud.refresh();
            SoundController sound = this.game.sounds;
            // at most one quack per second
            if (System.nanoTime() - sound.lastQuackTime >= 1000000000L) {
                // The sound name takes a suffix from the helper call with bounds 1 and 9; pitch is
                // 1.1 plus a fifth of a float draw, so it lies between 1.1 and 1.3.
                sound.play("quack_multi_" + c.b.a.u.g.g(1, 9), true, 0.75f, (c.b.a.u.g.a.nextFloat() * 0.2f) + 1.1f);
                sound.lastQuackTime = System.nanoTime();
            }
        }
        if (newBest) {
            // Asks for a rating when the new lvl is 31, 61, 91 and so on, and only while fewer
            // than 3 requests are recorded; rateRequested receives newBest, which is true here.
            if (this.game.saveManager.saveState.getNum_rate_requests() < 3 && this.game.saveManager.saveState.getLvl() % 30 == 1 && this.game.saveManager.saveState.getLvl() > 30) {
                this.game.rateRequested = newBest;
            }
        }
        if (newBest) {
            // Milestones test lvl - 1, the level just finished, and are only logged on a new best,
            // so a level at or below the best does not log again.
            if (this.game.saveManager.saveState.getLvl() - 1 == 10) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_10");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 20) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_20");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 30) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_30");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 40) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_40");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 50) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_50");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 100) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_100");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 200) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_200");
            }
            if (this.game.saveManager.saveState.getLvl() - 1 == 300) {
                ((AnalyticsTracker) this.game.analytics).logEvent("finished_level_300");
            }
        }
        // Rotation: left takes the old center, placed one level width to the left; center takes
        // the old right at 0; the old left renderer becomes the new right and is rebuilt. Each
        // parallax.startX is kept equal to its offset.
        LevelRenderer oldLeft = this.game.leftLevel;
        this.game.leftLevel = this.game.centerLevel;
        this.game.leftLevel.offsetX = -this.game.leftLevel.levelWidth;
        this.game.leftLevel.parallax.startX = this.game.leftLevel.offsetX;
        this.game.centerLevel = this.game.rightLevel;
        this.game.centerLevel.offsetX = 0.0f;
        this.game.centerLevel.parallax.startX = 0.0f;
        this.game.rightLevel = oldLeft;
        // Target and trailing are the same renderer, so the builder takes its trailing branch and
        // sets it right after the new center; the id is lvl + 1, one past the level now at center.
        scheduleLevel(this.game.saveManager.saveState.getLvl() + 1, this.game.rightLevel, true, false, false, false, this.game.leftLevel, this.game.centerLevel, this.game.rightLevel);
        // Runs right after scheduling; on the executor path the build may not have started yet
        // when reseed is called.
        this.game.levelState.reseed();
    }

    /**
     * Same three-slot rotation keyed on versusController.mapIndex instead of the save state; no
     * events, rewards or reseed, and the new right slot builds mapIndex + 1.
     */
    public void advanceLevel() {
        this.game.versusController.mapIndex++;
        int newLvl = this.game.versusController.mapIndex;
        LevelRenderer oldLeft = this.game.leftLevel;
        this.game.leftLevel = this.game.centerLevel;
        this.game.leftLevel.offsetX = -this.game.leftLevel.levelWidth;
        this.game.leftLevel.parallax.startX = this.game.leftLevel.offsetX;
        this.game.centerLevel = this.game.rightLevel;
        this.game.centerLevel.offsetX = 0.0f;
        this.game.centerLevel.parallax.startX = 0.0f;
        this.game.rightLevel = oldLeft;
        scheduleLevel(newLvl + 1, this.game.rightLevel, true, false, false, false, this.game.leftLevel, this.game.centerLevel, this.game.rightLevel);
    }

    /**
     * Rotates VersusView's lanes by round. Unlike the other two it leaves parallax.startX alone
     * and passes smooth as true, which also makes the builder skip setting parallax.startX.
     */
    public void shiftLevels(VersusView versusView) {
        versusView.round++;
        int newRound = versusView.round;
        LevelRenderer oldLeft = versusView.leftLane;
        versusView.leftLane = versusView.centerLane;
        versusView.leftLane.offsetX = -versusView.leftLane.levelWidth;
        versusView.centerLane = versusView.rightLane;
        versusView.centerLane.offsetX = 0.0f;
        versusView.rightLane = oldLeft;
        scheduleLevel(newRound + 1, versusView.rightLane, true, false, false, true, versusView.leftLane, versusView.centerLane, versusView.rightLane);
    }

    /**
     * Holds one build's parameters. run() rebuilds target and then places it by identity: target
     * is compared against current, trailing and anchor in that order, and only the first match is
     * applied.
     */
    public class LevelBuilder implements Runnable {
        public final LevelManager manager;
        public final LevelRenderer target;
        public final int levelId;
        public final LevelRenderer current;
        public final boolean snap;
        public final boolean smooth;
        public final boolean started;
        public final LevelRenderer anchor;
        public final LevelRenderer trailing;
        public final boolean async;

        public LevelBuilder(LevelManager manager, LevelRenderer target, int levelId, LevelRenderer current, boolean snap, boolean smooth, boolean started, LevelRenderer anchor, LevelRenderer trailing, boolean async) {
            this.manager = manager;
            this.target = target;
            this.levelId = levelId;
            this.current = current;
            this.snap = snap;
            this.smooth = smooth;
            this.started = started;
            this.anchor = anchor;
            this.trailing = trailing;
            this.async = async;
        }

        @Override
        public void run() {
            boolean wasReady = manager.ready;
            // Second bump of pendingCount for this build, the first having come from
            // scheduleLevel.
            LevelManager.markPending(manager);
            LevelRenderer levelRenderer = this.target;
            // return the obstacles of the previous layout to their pools
            PipeManager pipeSpawner = levelRenderer.pipes;
            // maxPipes is raised to the summed b fields of both pipe lists before they are freed,
            // keeping a high-water mark across builds.
            int pipeTotal = pipeSpawner.staticPipes.b + pipeSpawner.movingPipes.b;
            GameScreen pipeGame = pipeSpawner.game;
            if (pipeTotal > pipeGame.maxPipes) {
                pipeGame.maxPipes = pipeTotal;
            }
            // Every pipe of the old layout goes back to pipePool before its list is cleared, so
            // the new layout can reuse those objects.
            c.b.a.x.a_2.b_2<Pipe> activePipes = pipeSpawner.staticPipes.iterator();
            while (activePipes.hasNext()) {
                Pipe pipe = activePipes.next();
                pipeSpawner.pipePool.free(pipe);
            }
            pipeSpawner.staticPipes.clear();
            c.b.a.x.a_2.b_2<Pipe> pendingPipes = pipeSpawner.movingPipes.iterator();
            while (pendingPipes.hasNext()) {
                Pipe pipe = pendingPipes.next();
                pipeSpawner.pipePool.free(pipe);
            }
            pipeSpawner.movingPipes.clear();
            // The same high-water update and pool return for the shot spawner's RocketPath
            // entries, tracked in maxSaws.
            ShotSpawner sawSpawner = levelRenderer.shotSpawner;
            int sawTotal = sawSpawner.bullets.b;
            GameScreen sawGame = sawSpawner.level;
            if (sawTotal > sawGame.maxSaws) {
                sawGame.maxSaws = sawTotal;
            }
            c.b.a.x.a_2.b_2<RocketPath> activeSaws = sawSpawner.bullets.iterator();
            while (activeSaws.hasNext()) {
                RocketPath saw = activeSaws.next();
                sawSpawner.pool.free(saw);
            }
            sawSpawner.bullets.clear();
            // And once more for the launcher's rockets, tracked in maxRockets and freed to
            // particlePool.
            RocketLauncher rocketSpawner = levelRenderer.rocketLauncher;
            int rocketTotal = rocketSpawner.particles.b;
            GameScreen rocketGame = rocketSpawner.world;
            if (rocketTotal > rocketGame.maxRockets) {
                rocketGame.maxRockets = rocketTotal;
            }
            c.b.a.x.a_2.b_2<Rocket> activeRockets = rocketSpawner.particles.iterator();
            while (activeRockets.hasNext()) {
                Rocket rocket = activeRockets.next();
                rocketSpawner.particlePool.free(rocket);
            }
            rocketSpawner.particles.clear();
            // Timing starts after the pools are emptied, so the measured delay covers seeding,
            // planning and building only.
            long levelLoadStartNanos = System.nanoTime();
            int seedIndex = this.levelId;
            // Taken for level 0 and for any negative id.
            if (seedIndex <= 0) {
                // level 0 is a fixed, empty start layout
                this.manager.random.rng.setSeed(293592837423984L);
                LevelRenderer startLevel = this.target;
                startLevel.levelId = this.levelId;
                // 110 columns times 49.090908 gives about 5400 units of width, about 12 after
                // dividing by 450, so segmentCount is about 1200 plus one; the truncating cast
                // means float rounding can move it by one.
                float widthUnits = (startLevel.levelWidth = 110 * 49.090908f) / 450.0f;
                startLevel.segmentCount = (int) (widthUnits / 0.01f) + 1;
                // Every tile grid is resized to 110 by 22 and cleared; spriteGrid is made one
                // larger than tileGrid each way, 111 by 23.
                startLevel.openTiles.resize(110, 22);
                startLevel.openTiles.clear();
                startLevel.pathTiles.resize(110, 22);
                startLevel.pathTiles.clear();
                startLevel.nearPathTiles.resize(110, 22);
                startLevel.nearPathTiles.clear();
                startLevel.tileGrid.resize(110, 22);
                startLevel.tileGrid.clear();
                startLevel.spriteGrid.resize(startLevel.tileGrid.width + 1, startLevel.tileGrid.height + 1);
                startLevel.spriteGrid.clear();
                startLevel.chainLayer.reset();
                startLevel.topSpans.c();
                startLevel.bottomSpans.c();
                startLevel.sideSpans.c();
                startLevel.entityPool.clear();
                startLevel.sawSupports.c();
                // Each group value in pathGroups is cleared and freed to pathArrayPool before
                // pathGroups itself is cleared, so those arrays return to the pool.
                p.e groupValues = startLevel.pathGroups.j();
                while (groupValues.a) {
                    c.b.a.x.a_2 group = (c.b.a.x.a_2) groupValues.next();
                    group.clear();
                    startLevel.pathArrayPool.free(group);
                }
                startLevel.pathGroups.clear();
                startLevel.chainLayer.build(startLevel.mirrored);
                startLevel.spawnPipeEffects();
                startLevel.progressTracker.reset();
                // A start level built with snap has parallaxLoaded true and keeps its parallax; a
                // mirrored one also keeps it.
                if (!startLevel.mirrored && !startLevel.parallaxLoaded) {
                    startLevel.parallax.reset();
                }
                // fingerprint of the generated layout
                startLevel.levelHash = 1;
                // Starts from 1, then folds in each obstacle list's b field with multiplier 31;
                // with all four at zero the value reaches 923521 before the column loop.
                startLevel.levelHash = startLevel.rocketLauncher.particles.b + 31;
                startLevel.levelHash = startLevel.levelHash * 31 + startLevel.shotSpawner.bullets.b;
                startLevel.levelHash = startLevel.levelHash * 31 + startLevel.pipes.movingPipes.b;
                startLevel.levelHash = startLevel.levelHash * 31 + startLevel.pipes.staticPipes.b;
                // Adds the tile in the middle row, index 11 of 22, for each column, multiplying by
                // 31 each step; int arithmetic wraps on overflow.
                for (int column = 0; column < startLevel.tileGrid.width; column++) {
                    int previous = startLevel.levelHash * 31;
                    startLevel.levelHash = startLevel.tileGrid.get(column, startLevel.tileGrid.height / 2) + previous;
                }
            } else {
                // Mode other than 1 seeds from the versus map data and plans inline; mode 1 seeds
                // from the sampler's seed table and calls plan.generate.
                if (this.manager.game.mode != 1) {
                    ValueSampler valueSampler = this.manager.game.valueSampler;
                    JMap seedMap = this.manager.game.versusController.mapData;
                    // The sampler is reseeded with the map seed and advanced levelId floats, so
                    // level 3 skips three draws; each level of one map gets its own seed,
                    // reproducible from the map seed alone.
                    valueSampler.random.rng.setSeed(seedMap.getSeed());
                    for (int i = 0; i < seedIndex; i++) {
                        valueSampler.random.nextFloat();
                    }
                    this.manager.random.rng.setSeed(valueSampler.random.nextLong(Long.MAX_VALUE));
                    LevelPlan levelPlan = this.manager.game.plan;
                    int i2 = this.levelId;
                    JMap planMap = this.manager.game.versusController.mapData;
                    // A draw whose value is dropped, advancing the stream by one before the plan
                    // values are taken.
                    levelPlan.game.levelManager.random.nextFloat();
                    // Linear difficulty: base 4 with increase 2 gives level 3 a difficulty of 4 +
                    // 2 * 2 = 8, which then picks the 0.5 to 1.0 scale range.
                    int difficulty_level_base = planMap.getDifficulty_level_base() + ((i2 - 1) * planMap.getDifficulty_level_increase());
                    levelPlan.level = difficulty_level_base;
                    if (difficulty_level_base <= 5) {
                        levelPlan.scale = 1.0f;
                    } else if (difficulty_level_base <= 20) {
                        levelPlan.scale = levelPlan.game.levelManager.random.range(0.5f, 1.0f);
                    } else {
                        levelPlan.scale = levelPlan.game.levelManager.random.range(0.2f, 1.0f);
                    }
                    // Thresholds are cumulative: 0.05 gives pipe_level, 0.1 saw_level, 0.18 the
                    // right-to-left rocket pattern, 0.21 rocket_chaos, and 0.5 default.
                    float nextFloat = levelPlan.game.levelManager.random.nextFloat();
                    if (nextFloat < 0.075f) {
                        levelPlan.pattern = "pipe_level";
                    } else if (nextFloat < 0.15f) {
                        levelPlan.pattern = "saw_level";
                    } else if (nextFloat < 0.2f) {
                        levelPlan.pattern = "special_rockets_right_to_left_dist";
                    } else if (nextFloat < 0.23f) {
                        levelPlan.pattern = "rocket_chaos";
                    } else {
                        levelPlan.pattern = "default";
                    }
                    // special_mix_1 reuses the same draw with new cut-offs: 0.1 gives pipe_level,
                    // 0.2 rocket_chaos, and anything from 0.25 up the right-to-left rocket
                    // pattern, so default does not come out of this block.
                    if (planMap.getType() != null && planMap.getType().equals("special_mix_1")) {
                        if (nextFloat < 0.125f) {
                            levelPlan.pattern = "pipe_level";
                        } else if (nextFloat < 0.25f) {
                            levelPlan.pattern = "rocket_chaos";
                        } else {
                            levelPlan.pattern = "special_rockets_right_to_left_dist";
                        }
                    }
                    // One map seed at level 12 is forced back to default after the pattern choices
                    // above.
                    if (planMap.getSeed() == 85319389 && i2 == 12) {
                        levelPlan.pattern = "default";
                    }
                    // Below level 30 the draw is still taken and discarded, so the stream advances
                    // by the same count either way and later draws line up across levels.
                    if (levelPlan.level >= 30) {
                        levelPlan.offsetJitter = levelPlan.game.levelManager.random.range(0.0f, 1.0f);
                    } else {
                        levelPlan.game.levelManager.random.range(0.0f, 1.0f);
                        levelPlan.offsetJitter = 0.0f;
                    }
                    levelPlan.pipeCount = levelPlan.game.levelManager.random.rangeInt(1, 4);
                    // Same discarded draw for waveJitter below level 50.
                    if (levelPlan.level >= 50) {
                        levelPlan.waveJitter = levelPlan.game.levelManager.random.range(0.0f, 1.0f);
                    } else {
                        levelPlan.game.levelManager.random.range(0.0f, 1.0f);
                        levelPlan.waveJitter = 0.0f;
                    }
                    int minRockets = levelPlan.game.levelManager.random.chance(0.0f) ? 2 : 3;
                    levelPlan.rocketCount = levelPlan.game.levelManager.random.rangeInt(minRockets, 4);
                    levelPlan.rocketMax = levelPlan.game.levelManager.random.rangeInt(4, 7);
                    levelPlan.chaosCount = 5;
                    levelPlan.chaosMax = 5;
                    levelPlan.spawnChance = 0.01f;
                    levelPlan.spawnChance = levelPlan.game.levelManager.random.range(0.002f, 0.01f);
                    levelPlan.fromRight = levelPlan.game.levelManager.random.chance(0.25f);
                    levelPlan.isRocketSafe = false;
                    // These values are set before the scaling below, so this pattern ends with 17
                    // and 22; saw_level, rocket_chaos and dense default set 15 and 20 after it and
                    // keep them.
                    if (levelPlan.pattern.equals("special_rockets_right_to_left_dist")) {
                        levelPlan.rocketCount = 15;
                        levelPlan.rocketMax = 20;
                        levelPlan.spawnChance = 0.01f;
                        levelPlan.spawnChance = 0.03f;
                    }
                    // Each count is scaled and truncated: rocketCount 3 stays 3, 4 stays 4,
                    // rocketMax 7 becomes 8, chaos 5 stays 5, and 15 and 20 become 17 and 22.
                    levelPlan.rocketCount = (int) (levelPlan.rocketCount * 1.1439999f);
                    levelPlan.rocketMax = (int) (levelPlan.rocketMax * 1.1439999f);
                    levelPlan.chaosCount = (int) (levelPlan.chaosCount * 1.1439999f);
                    levelPlan.chaosMax = (int) (levelPlan.chaosMax * 1.1439999f);
                    // The gap is 8, or 12 for the right-to-left rocket pattern, giving gapScale
                    // 8/7 or 12/7.
                    levelPlan.gap = 8.0f;
                    if (levelPlan.pattern.equals("special_rockets_right_to_left_dist")) {
                        levelPlan.gap *= 1.5f;
                    }
                    int i3 = levelPlan.level;
                    float baseSpeed;
                    // Piecewise linear in level, joining at the breaks: 29 gives 7.9 and 30 gives
                    // 8.0, 150 gives 11.96, 500 gives 18.96, 1000 gives 21.46 and 10000 gives
                    // 36.31; the slope per level falls from 0.1 to 0.033, 0.02, 0.005, 0.00165 and
                    // 0.000825.
                    if (i3 < 30) {
                        baseSpeed = (0.1f * i3) + 5.0f;
                    } else if (i3 < 150) {
                        baseSpeed = (((i3 - 30) * 0.11f) * 0.3f) + 8.0f;
                    } else if (i3 < 500) {
                        baseSpeed = (((i3 - 150) * 0.1f) * 0.2f) + 11.96f;
                    } else if (i3 < 1000) {
                        baseSpeed = (((i3 - 500) * 0.1f) * 0.05f) + 18.96f;
                    } else if (i3 < 10000) {
                        baseSpeed = (((i3 - 1000) * 0.1f) * 0.05f * 0.33f) + 21.46f;
                    } else {
                        baseSpeed = (((i3 - 10000) * 0.1f) * 0.05f * 0.33f * 0.5f) + 36.309998f;
                    }
                    float gapScale = levelPlan.gap / 7.0f;
                    // Level 10: base 6.0 times 8/7 gives about 6.86.
                    levelPlan.speed = baseSpeed * gapScale;
                    // Up to level 100 altitude eases from 75 to 70, so level 40 gives 73; above
                    // it, it falls from 70 toward 45, so level 5050 gives 57.5, and from level
                    // 10000 it stays at 45.
                    if (i3 <= 100) {
                        float clamp = i3 / 100.0f;
                        levelPlan.altitude = 75.0f - ((75.0f - 70.0f) * (clamp > 1.0f ? 1.0f : clamp));
                    } else {
                        float clamp2 = (i3 - 100) / 9900.0f;
                        levelPlan.altitude = 70.0f - ((70.0f - 45.0f) * (clamp2 > 1.0f ? 1.0f : clamp2));
                    }
                    boolean denseRockets;
                    // The chance draw happens only for default because of the short-circuit, so
                    // the number of draws taken differs by pattern.
                    if (levelPlan.pattern.equals("default") && levelPlan.game.levelManager.random.chance(0.25f)) {
                        levelPlan.rocketCount = 15;
                        levelPlan.rocketMax = 20;
                        levelPlan.spawnChance = 0.01f;
                        levelPlan.spawnChance = 0.03f;
                        denseRockets = true;
                    } else {
                        denseRockets = false;
                    }
                    // Counts are multiplied by a draw from 1 to 3 and truncated; from level 100 to
                    // 300 altitude shrinks by up to 5 percent, so level 200 multiplies it by
                    // 0.975; speed is raised by a quarter.
                    if (levelPlan.pattern.equals("pipe_level")) {
                        float pipeScale = levelPlan.game.levelManager.random.range(1.0f, 3.0f);
                        levelPlan.rocketCount = (int) (levelPlan.rocketCount * pipeScale);
                        levelPlan.rocketMax = (int) (levelPlan.rocketMax * pipeScale);
                        int i4 = levelPlan.level;
                        if (i4 >= 100) {
                            float clamp3 = (i4 - 100) / 200.0f;
                            levelPlan.altitude *= 1.0f - ((clamp3 > 1.0f ? 1.0f : clamp3) * 0.05f);
                        }
                        levelPlan.speed *= 1.25f;
                    }
                    if (levelPlan.pattern.equals("saw_level")) {
                        levelPlan.rocketCount = 15;
                        levelPlan.rocketMax = 20;
                        levelPlan.spawnChance = 0.01f;
                        levelPlan.spawnChance = 0.03f;
                        levelPlan.speed *= 1.3f;
                        levelPlan.altitude *= 1.15f;
                    }
                    if (levelPlan.pattern.equals("rocket_chaos")) {
                        levelPlan.rocketCount = 15;
                        levelPlan.rocketMax = 20;
                        levelPlan.spawnChance = 0.01f;
                        levelPlan.spawnChance = 0.03f;
                        levelPlan.altitude *= 1.15f;
                    }
                    // The 10 percent lift applies to every special_mix_1 level except the
                    // right-to-left rocket pattern.
                    if (planMap.getType() != null && planMap.getType().equals("special_mix_1") && !levelPlan.pattern.equals("special_rockets_right_to_left_dist")) {
                        levelPlan.altitude *= 1.1f;
                    }
                    // Both cloud values rise with altitude: altitude 73 gives cloudY 356 and
                    // cloudSpeed 306.
                    levelPlan.cloudY = 210.0f;
                    levelPlan.cloudSpeed = 160.0f;
                    levelPlan.cloudY += levelPlan.altitude * 2.0f;
                    levelPlan.cloudSpeed += levelPlan.altitude * 2.0f;
                    // For the right-to-left rocket pattern nothing is handed to pipeTypes after
                    // this clear.
                    levelPlan.pipeTypes.clear();
                    if (levelPlan.pattern.equals("pipe_level")) {
                        levelPlan.pipeTypes.c("pipe_static");
                    } else if (levelPlan.pattern.equals("default")) {
                        int i5 = levelPlan.level;
                        // Levels 1 to 3 each get a single fixed type; level 2 gets the vertical
                        // saw instead of the static pipe.
                        if (i5 == 1) {
                            levelPlan.pipeTypes.c("pipe_static");
                        } else if (i5 == 2) {
                            levelPlan.pipeTypes.c("saw_up_down");
                        } else if (i5 == 3) {
                            levelPlan.pipeTypes.c("pipe_static");
                        } else {
                            levelPlan.pipeTypes.c("pipe_static");
                            if (levelPlan.game.levelManager.random.chance(1.0f)) {
                                levelPlan.pipeTypes.c("saw_up_down");
                            }
                            if (levelPlan.game.levelManager.random.chance(1.0f)) {
                                levelPlan.pipeTypes.c("saw_left_right");
                            }
                            if (levelPlan.game.levelManager.random.chance(1.0f)) {
                                levelPlan.pipeTypes.c("pipe_normal");
                            }
                            if (levelPlan.game.levelManager.random.chance(0.6f)) {
                                levelPlan.pipeTypes.c("rocket_from_right");
                            }
                            // The accelerating rocket type is offered only above level 30, and the
                            // chance draw is skipped at lower levels.
                            if (levelPlan.level > 30 && levelPlan.game.levelManager.random.chance(0.6f)) {
                                levelPlan.pipeTypes.c("rocket_from_right_acc");
                            }
                            if (levelPlan.game.levelManager.random.chance(0.4f)) {
                                levelPlan.pipeTypes.c("rocket_from_up");
                            }
                            if (levelPlan.game.levelManager.random.chance(0.4f)) {
                                levelPlan.pipeTypes.c("rocket_from_down");
                            }
                        }
                    } else if (levelPlan.pattern.equals("rocket_chaos")) {
                        levelPlan.pipeTypes.c("rocket_from_right");
                        levelPlan.pipeTypes.c("rocket_from_up");
                        levelPlan.pipeTypes.c("rocket_from_down");
                        levelPlan.speed *= 1.5f;
                    } else if (levelPlan.pattern.equals("saw_level")) {
                        levelPlan.pipeTypes.c("saw_up_down");
                        levelPlan.pipeTypes.c("saw_left_right");
                    } else if (levelPlan.pattern.equals("special_rockets_right_to_left_dist")) {
                    }
                    // Below level 50 lanes come from 1 to 5. Above it, half the time the upper
                    // bound becomes 5 plus level/40 capped at 10, so level 100 allows up to 7 and
                    // level 400 up to 10; a further 10 percent chance forces 10.
                    if (levelPlan.level < 50) {
                        levelPlan.laneCount = levelPlan.game.levelManager.random.rangeInt(1, 5);
                    } else {
                        if (levelPlan.game.levelManager.random.nextBoolean()) {
                            levelPlan.laneCount = levelPlan.game.levelManager.random.rangeInt(1, 5);
                        } else {
                            int i6 = 5 + ((int) (levelPlan.level / 40.0f));
                            if (i6 > 10) {
                                i6 = 10;
                            }
                            levelPlan.laneCount = levelPlan.game.levelManager.random.rangeInt(1, i6);
                        }
                        if (levelPlan.game.levelManager.random.chance(0.1f)) {
                            levelPlan.laneCount = 10;
                        }
                    }
                    // rocket_chaos overrides the lane count only after the draws above have been
                    // taken.
                    if (levelPlan.pattern.equals("rocket_chaos")) {
                        levelPlan.laneCount = levelPlan.game.levelManager.random.rangeInt(5, 10);
                    }
                    // Lane lists are kept between builds and cleared here; new ones are created
                    // only while lanes' b field is below laneCount, so only the first laneCount
                    // lists are filled below.
                    c.b.a.x.a_2.b_2<c.b.a.x.a_2<String>> it = levelPlan.lanes.iterator();
                    while (it.hasNext()) {
                        it.next().clear();
                    }
                    for (int i7 = 0; i7 < levelPlan.laneCount; i7++) {
                        if (levelPlan.lanes.b < levelPlan.laneCount) {
                            levelPlan.lanes.c(new c.b.a.x.a_2<>());
                        }
                    }
                    levelPlan.chosenPipes.clear();
                    // The number of picks is 2 below level 20, 2 to 3 below level 100 and 2 to 4
                    // above, capped by pipeTypes' b field; each pick indexes pipeTypes with a draw
                    // from 0 to b - 1.
                    int min = Math.min(levelPlan.level < 20 ? 2 : levelPlan.level < 100 ? levelPlan.game.levelManager.random.rangeInt(2, 3) : levelPlan.game.levelManager.random.rangeInt(2, 4), levelPlan.pipeTypes.b);
                    for (int i8 = 0; i8 < min; i8++) {
                        String pipeType = levelPlan.pipeTypes.o(levelPlan.game.levelManager.random.rangeInt(0, levelPlan.pipeTypes.b - 1));
                        levelPlan.chosenPipes.c(pipeType);
                    }
                    for (int i9 = 0; i9 < levelPlan.laneCount; i9++) {
                        levelPlan.laneTypes.clear();
                        levelPlan.laneTypes.d(levelPlan.chosenPipes);
                        // The per-lane draw is always taken; saw_level overrides it to 2
                        // afterwards, so draws stay aligned with the other patterns.
                        int typesPerLane = levelPlan.level < 20 ? levelPlan.game.levelManager.random.rangeInt(1, 2) : levelPlan.game.levelManager.random.rangeInt(1, 3);
                        if (levelPlan.pattern.equals("saw_level")) {
                            typesPerLane = 2;
                        }
                        int min2 = Math.min(typesPerLane, levelPlan.laneTypes.b);
                        for (int i10 = 0; i10 < min2; i10++) {
                            String laneType = levelPlan.laneTypes.o(levelPlan.game.levelManager.random.rangeInt(0, levelPlan.laneTypes.b - 1));
                            levelPlan.lanes.get(i9).c(laneType);
                        }
                    }
                    // The static-pipe fill-ins below apply only to the default pattern.
                    if (levelPlan.pattern.equals("default")) {
                        if (denseRockets) {
                            // lanes made only of rockets and horizontal saws also get a static pipe
                            boolean onlyRocketsOrSaws = true;
                            for (int i11 = 0; i11 < levelPlan.laneCount; i11++) {
                                c.b.a.x.a_2.b_2<String> it2 = levelPlan.lanes.get(i11).iterator();
                                while (it2.hasNext()) {
                                    String next = it2.next();
                                    if (!next.startsWith("rocket") && !next.equals("saw_left_right")) {
                                        onlyRocketsOrSaws = false;
                                        break;
                                    }
                                }
                            }
                            if (onlyRocketsOrSaws) {
                                for (int i12 = 0; i12 < levelPlan.laneCount; i12++) {
                                    levelPlan.lanes.get(i12).c("pipe_static");
                                }
                            }
                        } else {
                            // If every lane holds only horizontal saws, each lane also gets a
                            // static pipe; the break leaves only the inner loop, and an empty lane
                            // leaves the flag true.
                            boolean onlySaws = true;
                            for (int i13 = 0; i13 < levelPlan.laneCount; i13++) {
                                c.b.a.x.a_2.b_2<String> it3 = levelPlan.lanes.get(i13).iterator();
                                while (it3.hasNext()) {
                                    if (!it3.next().equals("saw_left_right")) {
                                        onlySaws = false;
                                        break;
                                    }
                                }
                            }
                            if (onlySaws) {
                                for (int i14 = 0; i14 < levelPlan.laneCount; i14++) {
                                    levelPlan.lanes.get(i14).c("pipe_static");
                                }
                            }
                        }
                    }
                } else {
                    ValueSampler valueSampler = this.manager.game.valueSampler;
                    long levelSeed;
                    if (seedIndex <= 0) {
                        levelSeed = 0L;
                    } else {
                        // Level ids start at 1, so the table index is levelId - 1: level 1 uses
                        // entry 0, while level 2501 gives index 2500, so the sampler is seeded
                        // with entry 500, skips two floats and yields its next long.
                        seedIndex--;
                        // the seed table holds 1000 entries; later levels are derived from them
                        int rounds = seedIndex / 1000;
                        if (rounds == 0) {
                            levelSeed = valueSampler.seeds.get(seedIndex % 1000).longValue();
                        } else {
                            RandomSource derived = valueSampler.random;
                            long baseSeed = valueSampler.seeds.get(seedIndex % 1000).longValue();
                            derived.rng.setSeed(baseSeed);
                            for (int i = 0; i < rounds; i++) {
                                valueSampler.random.nextFloat();
                            }
                            levelSeed = valueSampler.random.nextLong(Long.MAX_VALUE);
                        }
                    }
                    this.manager.random.rng.setSeed(levelSeed);
                    // In this mode the plan is filled by plan.generate from the freshly seeded
                    // stream instead of inline.
                    this.manager.game.plan.generate(this.levelId);
                }
                // The generator lays the goose's path into the target; build reads it.
                this.manager.game.levelGenerator.generate(this.target);
                // Runs after the generator has written into the target and uses the same level id.
                this.target.build(this.levelId);
            }
            // The build time in seconds drives placement below, so a slow build shifts where the
            // new level starts.
            double anagDurationNanos = System.nanoTime() - levelLoadStartNanos;
            float anagDelaySeconds = (float) (anagDurationNanos / 1.0E9d);
            LevelRenderer levelRenderer2 = this.target;
            if (levelRenderer2 == this.current) {
                levelRenderer2.offsetX = -levelRenderer2.levelWidth;
                float startX = levelRenderer2.offsetX;
                // With snap the level moves a further half screen minus edge to the left: screen
                // width 800 and edge 100 put it another 300 units left.
                if (this.snap) {
                    levelRenderer2.offsetX = startX - (this.manager.game.screenWidth / 2.0f - this.manager.game.edge);
                } else if (!this.smooth) {
                    levelRenderer2.parallax.startX = startX;
                }
                // Without started, progress is current's segmentCount. With started and a delay of
                // 0.5 s or more it is the same value; below that, the helper value for the delay
                // fraction times anchor's segmentCount is taken off the sum of both counts.
                int progress = this.current.segmentCount;
                if (this.started) {
                    int fullProgress = progress + this.anchor.segmentCount;
                    // ease in over the first half second of load time
                    if (anagDelaySeconds < 0.5f) {
                        progress = fullProgress - ((int) (c.b.a.u.e.e.a(anagDelaySeconds / 0.5f) * this.anchor.segmentCount));
                    } else {
                        progress = fullProgress - this.anchor.segmentCount;
                    }
                }
                this.current.setProgress(progress);
            } else if (levelRenderer2 == this.trailing) {
                // The trailing level sits immediately right of the anchor.
                levelRenderer2.offsetX = this.anchor.levelWidth;
                if (!this.smooth) {
                    levelRenderer2.parallax.startX = levelRenderer2.offsetX;
                }
                // Build time counts as one segment per 0.01 s: an anchor of 1201 segments and a 2
                // s build leave 1001, so trailing progress starts at -1001.
                int remaining = this.anchor.segmentCount - ((int) (anagDelaySeconds / 0.01f));
                this.trailing.setProgress(-remaining);
            } else if (levelRenderer2 == this.anchor) {
                levelRenderer2.setProgress(0);
            }
            // ready goes true before the settle step, so it does not tell whether the target has
            // been activated.
            this.manager.ready = true;
            LevelManager.markPending(this.manager);
            LevelsSettleCallback levelsSettleCallback = new LevelsSettleCallback(this);
            // Async builds hand the callback to game.addEvent instead of touching renderer state
            // from the executor thread; inline builds settle at once.
            if (this.async) {
                this.manager.game.addEvent(levelsSettleCallback);
            } else {
                levelsSettleCallback.run();
            }
        }

        /**
         * Final step of a build: switches the target on and passes a progress correction to
         * adjustSpeed on the current or trailing renderer.
         */
        public class LevelsSettleCallback implements Tickable {
            public final LevelBuilder builder;

            public LevelsSettleCallback(LevelBuilder builder) {
                this.builder = builder;
            }

            @Override
            public boolean run() {
                boolean wasReady = this.builder.manager.ready;
                LevelManager.markPending(this.builder.manager);
                // On cancel the target keeps active false and parallaxLoaded as scheduleLevel set
                // it.
                if (this.builder.manager.cancelled) {
                    return true;
                }
                this.builder.target.active = true;
                this.builder.target.parallaxLoaded = true;
                if (this.builder.target == this.builder.current) {
                    // Correction is anchor progress plus current's remaining segments: anchor at
                    // 300 with current at 1000 of 1200 gives 500.
                    int i = this.builder.anchor.progress + (this.builder.current.segmentCount - this.builder.current.progress);
                    this.builder.current.adjustSpeed(i);
                }
                if (this.builder.target == this.builder.trailing) {
                    // Anchor progress minus anchor segments minus trailing progress: anchor at 300
                    // of 1201 with trailing at -1001 gives 100.
                    int i2 = -this.builder.anchor.segmentCount + this.builder.anchor.progress - this.builder.trailing.progress;
                    this.builder.trailing.adjustSpeed(i2);
                }
                // Returns true on both the cancelled and the normal path.
                return true;
            }
        }
    }
}
