/*
 * Produces a level's flap-time list by simulating the screen's projectile in 0.01-second steps
 * from a reset state until plan.gap is reached. A random pattern decides at each step, from the
 * projectile's height, whether a spawn fires. The pattern is switched whenever its duration runs
 * out and is biased by plan.pattern, and each fired time is passed to level.flapTimes. The
 * projectile is shared with the screen, so generate leaves it moved, and level.pathPoints is
 * cleared here without being refilled.
 */
package app.game.level;

import c.b.a.x.a_2;
import c.b.a.x.i;
import game.core.GameScreen;

public class LevelGenerator {
    public GameScreen screen;
    /**
     * Both fields point at level.pathPoints and level.flapTimes from the start of generate, so
     * clearing segments clears the level's own list.
     */
    public a_2<Segment> segments;
    public i timer;
    public float elapsedTime;
    public boolean shouldSpawn;

    public LevelGenerator(GameScreen screen) {
        this.screen = screen;
    }

    public void generate(LevelRenderer level) {
        this.segments = level.pathPoints;
        this.segments.clear();
        this.timer = level.flapTimes;
        this.timer.b = 0;
        this.elapsedTime = 0.0f;
        // The projectile is put back at half screen height with no vertical speed, so each
        // generation starts from the same height.
        this.screen.projectile.vy = 0.0f;
        this.screen.projectile.posY = this.screen.projectile.game.screenHeight / 2.0f;
        this.screen.projectile.x = 0.0f;
        this.timer.a(0.0f);
        // cycleDuration spaces periodic spawns, patternDuration (scaled by plan.scale) is how long
        // the current pattern lasts, and nextTargetY is a fraction of screen height used by
        // patterns 3 and 4.
        float cycleDuration = this.screen.levelState.random.range(0.5f, 1.0f);
        float patternDuration = this.screen.levelState.random.range(1.0f, 4.0f) * this.screen.plan.scale;
        float nextTargetY = this.screen.levelState.random.range(0.1f, 0.85f);
        this.shouldSpawn = true;
        // One step runs before the loop, so the first spawn check happens at elapsed time 0.02.
        this.elapsedTime += 0.01f;
        this.screen.projectile.update(0.01f);
        int lastPattern = 0;
        float cycleTime = 0.0f;
        float patternTime = 0.0f;
        float lastSpawnTime = 0.0f;
        // Simulate the projectile in fixed steps and record the spawn times
        do {
            cycleTime += 0.01f;
            patternTime += 0.01f;
            this.elapsedTime += 0.01f;
            this.shouldSpawn = false;
            if (patternTime > patternDuration) {
                // Patterns 3 and 4 each repeat with even odds; otherwise a new pattern is drawn,
                // and the plan's named pattern may override it.
                if (lastPattern == 3 && this.screen.levelState.random.nextBoolean()) {
                    lastPattern = 3;
                } else if (lastPattern == 4 && this.screen.levelState.random.nextBoolean()) {
                    lastPattern = 4;
                } else {
                    int proposed = this.screen.levelState.random.rangeInt(0, 4);
                    lastPattern = proposed;
                    if (this.screen.plan.pattern.equals("pipe_level")) {
                        lastPattern = proposed;
                        if (this.screen.levelState.random.chance(0.75f)) {
                            lastPattern = 4;
                        }
                    }
                    if (this.screen.plan.pattern.equals("saw_level") && this.screen.levelState.random.chance(0.75f)) {
                        lastPattern = 4;
                    }
                    // For these two plans pattern 4 wins a third of the time; otherwise 5 has 35%
                    // odds, about 0.67 × 0.35 ≈ 23% overall, and 2 or 6 split the rest evenly.
                    if (this.screen.plan.pattern.equals("special_rockets_right_to_left_dist") || this.screen.plan.pattern.equals("rocket_chaos_up_down")) {
                        if (this.screen.levelState.random.chance(0.33f)) {
                            lastPattern = 4;
                        } else lastPattern = this.screen.levelState.random.chance(0.35f) ? 5 : (this.screen.levelState.random.nextBoolean() ? 2 : 6);
                    }
                }
                float duration = this.screen.levelState.random.range(1.0f, 4.0f) * this.screen.plan.scale;
                patternDuration = duration;
                // Pattern 3 lasts exactly plan.scale seconds and pattern 4 only 0.5 to 1 second;
                // pattern 4 also moves the target into the other half, so a previous target of 0.7
                // becomes one between 0.1 and 0.49.
                if (lastPattern == 3) {
                    patternDuration = this.screen.plan.scale * 1.0f;
                    nextTargetY = this.screen.levelState.random.range(0.1f, 0.85f);
                }
                if (lastPattern == 4) {
                    patternDuration = this.screen.levelState.random.range(0.5f, 1.0f);
                    nextTargetY = nextTargetY > 0.5f ? this.screen.levelState.random.range(0.1f, 0.49f) : this.screen.levelState.random.range(0.51f, 0.85f);
                }
                patternTime = 0.0f;
            }
            // Pattern 0 fires every 0.1 to 0.8 seconds, never while the projectile is within 200
            // of the top and always while it is below 100.
            if (lastPattern == 0) {
                if (cycleTime > cycleDuration) {
                    cycleDuration = this.screen.levelState.random.range(0.1f, 0.8f);
                    this.shouldSpawn = true;
                    cycleTime = 0.0f;
                }
                if (this.screen.projectile.posY > this.screen.screenHeight - 200.0f) {
                    this.shouldSpawn = false;
                } else if (this.screen.projectile.posY < 100.0f) {
                    this.shouldSpawn = true;
                }
            } else if (lastPattern == 1) {
                if (cycleTime > cycleDuration) {
                    cycleDuration = this.screen.levelState.random.range(0.1f, 0.5f);
                    this.shouldSpawn = true;
                    cycleTime = 0.0f;
                }
                // Pattern 1 runs a shorter 0.1 to 0.5 second cycle and is forced when the
                // projectile is below 100 and not near the top.
                if (!(this.screen.projectile.posY > this.screen.screenHeight - 200.0f) && this.screen.projectile.posY < 100.0f) {
                    this.shouldSpawn = true;
                }
            } else if (lastPattern == 2) {
                if (cycleTime > cycleDuration) {
                    cycleDuration = this.screen.levelState.random.range(0.6f, 1.0f);
                    this.shouldSpawn = true;
                    cycleTime = 0.0f;
                }
                // Pattern 2 fires every 0.6 to 1 second, but within 300 of either edge it cancels
                // the spawn and restarts with a short 0.1 to 0.2 second cycle.
                if (this.screen.projectile.posY > this.screen.screenHeight - 300.0f) {
                    cycleDuration = this.screen.levelState.random.range(0.1f, 0.2f);
                    this.shouldSpawn = false;
                    cycleTime = 0.0f;
                } else if (this.screen.projectile.posY < 300.0f) {
                    cycleDuration = this.screen.levelState.random.range(0.1f, 0.2f);
                    this.shouldSpawn = false;
                    cycleTime = 0.0f;
                }
            } else if (lastPattern == 3) {
                // Patterns 3 and 4 fire whenever the projectile is below the target height: with
                // screen height 800 and target 0.5 they fire while posY is under 400.
                if (this.screen.projectile.posY < this.screen.screenHeight * nextTargetY) {
                    this.shouldSpawn = true;
                    cycleTime = 0.0f;
                }
            } else if (lastPattern == 4) {
                if (this.screen.projectile.posY < this.screen.screenHeight * nextTargetY) {
                    this.shouldSpawn = true;
                    cycleTime = 0.0f;
                }
            } else if (lastPattern == 5) {
                // Pattern 5 asks for a spawn every step and relies on the 0.16-second minimum
                // interval below; pattern 6 never asks.
                this.shouldSpawn = true;
                cycleTime = 0.0f;
            } else if (lastPattern == 6) {
                cycleTime = 0.0f;
            }
            // In the final second before plan.gap the pattern is ignored and spawns fire only
            // below half screen height; with gap 10 this starts after 9 seconds.
            if (this.elapsedTime > this.screen.plan.gap - 1.0f) {
                this.shouldSpawn = false;
                if (this.screen.projectile.posY < this.screen.screenHeight / 2.0f) {
                    this.shouldSpawn = true;
                }
            }
            // Consecutive spawns are at least 0.1 seconds apart, or 0.16 under pattern 5, which at
            // 0.01-second steps means at most one spawn per 10 or 16 steps.
            float minInterval = lastPattern == 5 ? 0.16f : 0.1f;
            if (this.elapsedTime - lastSpawnTime < minInterval) {
                this.shouldSpawn = false;
            }
            // lastSpawnTime moves only for spawns that pass every check above, so rejected steps
            // do not push back the next spawn.
            if (this.shouldSpawn) {
                lastSpawnTime = this.elapsedTime;
            }
            if (this.shouldSpawn) {
                this.timer.a(this.elapsedTime);
            }
            this.screen.projectile.update(0.01f);
        } while (!(this.elapsedTime >= this.screen.plan.gap));
        this.elapsedTime = 0.0f;
    }

    /**
     * One point of a level path, read by TargetSelector from level.pathPoints: x picks its tile
     * column, and x, y and width are averaged per column.
     */
    public class Segment {
        public float x;
        public float y;
        public float width;
    }
}
