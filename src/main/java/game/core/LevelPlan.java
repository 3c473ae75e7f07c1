/*
 * Turns a level number and the draws from game.levelState.random into one level's plan. The plan
 * includes a pattern name, scale, gap, speed, altitude, rocket counts, spawn chance, cloud values,
 * a pool of obstacle type names, and a list of type names for each lane. generate sets the pattern
 * first, then lets fixed levels replace it, and each later step branches on the final pattern. The
 * random draws run in one fixed order, so adding, removing or moving a draw changes every later
 * value for the same seed. All lists are reused from call to call rather than rebuilt.
 */
package game.core;

import c.a.c.a.a_2;

public class LevelPlan {
    public GameScreen game;

    public LevelPlan(GameScreen game) {
        this.game = game;
    }

    public int level;
    public float cloudSpeed, gap, speed, altitude;
    public float spawnChance, cloudY, offsetJitter, waveJitter;
    public String pattern;
    public boolean isRocketSafe;
    public boolean fromRight;
    public boolean hasPipeFlag;
    public int laneCount, pipeCount, rocketCount, rocketMax, chaosCount, chaosMax;
    public float scale;

    public c.b.a.x.a_2<String> pipeTypes = new c.b.a.x.a_2<>();
    public c.b.a.x.a_2<String> chosenPipes = new c.b.a.x.a_2<>();
    public c.b.a.x.a_2<String> laneTypes = new c.b.a.x.a_2<>();
    public c.b.a.x.a_2<c.b.a.x.a_2<String>> lanes = new c.b.a.x.a_2<>();

    public void generate(int level) {
        this.level = level;

        // Up to level 5 scale is fixed at 1. Through level 20 it is drawn between 0.5 and 1, and
        // after that between 0.2 and 1.
        if (level <= 5) scale = 1.0f;
        else if (level <= 20) scale = game.levelState.random.range(0.5f, 1.0f);
        else scale = game.levelState.random.range(0.2f, 1.0f);

        int lvl5nth = level % 5;

        if(lvl5nth == 0) {
            // This draw moves the shared random sequence on, so every later value depends on it
            // staying here.
            game.levelState.random.nextFloat();
            if (level >= 50) {
                // From level 50, every fifth level cycles through seven rocket patterns. For
                // example, level 55 gives 11, and 11 % 7 = 4, so it gets right_to_left_dist. Level
                // 60 gives 12 % 7 = 5, so it gets right_to_right.
                int rotate = level / 5;
                switch (rotate % 7) {
                    case 0:
                        pattern = "special_rockets_right_to_left";
                        break;
                    case 1:
                        pattern = "special_rockets_left_to_right_medium";
                        break;
                    case 2:
                        pattern = "rocket_chaos";
                        break;
                    case 3:
                        pattern = "special_rockets_left_to_right_slow";
                        break;
                    case 4:
                        pattern = "special_rockets_right_to_left_dist";
                        break;
                    case 5:
                        pattern = "special_rockets_right_to_right";
                        break;
                    case 6:
                        pattern = "rocket_chaos_up_down";
                        break;
                }
            }
        } else {
            game.levelState.random.nextBoolean();

            if (level > 5) {
                int mod = level % 10;

                // Thanks to short-circuiting, levels ending in 2, 3, 7 or 8 make exactly one
                // nextFloat draw and other levels make none. Each of those levels has a 30% chance
                // of its special pattern.
                if ((mod == 2 || mod == 7) && game.levelState.random.nextFloat() < 0.3f) {
                    pattern = "pipe_level";

                } else if ((mod == 3 || mod == 8) && game.levelState.random.nextFloat() < 0.3f) {
                    pattern = "saw_level";

                } else {
                    pattern = "default";
                }
            } else {
                pattern = "default";
            }
        }

        // These fixed levels override the earlier choice. At 50 the rotation already gives 10 % 7
        // = 3, the slow pattern, so the result is the same.
        if (level == 5) {
            pattern = "special_rockets_right_to_right";
        } else if (level == 10) {
            pattern = "special_rockets_left_to_right_medium";
        } else if (level == 15) {
            pattern = "special_rockets_right_to_left";
        } else if (level == 20) {
            pattern = "special_rockets_right_to_right";
        } else if (level == 25) {
            pattern = "special_rockets_right_to_left_dist";
        } else if (level == 30) {
            pattern = "rocket_chaos_up_down";
        } else if (level == 35) {
            pattern = "special_rockets_left_to_right_medium";
        } else if (level == 40) {
            pattern = "special_rockets_right_to_left";
        } else if (level == 45) {
            pattern = "special_rockets_right_to_right";
        } else if (level == 50) {
            pattern = "special_rockets_left_to_right_slow";
        }

        // pipeSpamChance times 4.8 gives a 0.6 chance for the right-side rockets, and times 3.2
        // gives 0.4 for the up and down rockets.
        float pipeRollChance = 1.0f; float pipeSpamChance = 0.125f;

        offsetJitter = 0.0f;
        if (level >= 30) {
            offsetJitter = game.levelState.random.range(0.0f, 1.0f);
        }

        if (level < 10) {
            pipeCount = 1;
        } else if (level < 20) {
            pipeCount = game.levelState.random.rangeInt(1, 2);
        } else if (level < 30) {
            pipeCount = game.levelState.random.rangeInt(1, 3);
        } else {
            pipeCount = game.levelState.random.rangeInt(1, 4);
        }

        waveJitter = 0.0f;
        if (level >= 50) {
            waveJitter = game.levelState.random.range(0.0f, 1.0f);
        }

        // The lower bound for rocketCount is 2 with a 0.2 chance and 3 otherwise. The upper bound
        // is 4.
        int minRockets = game.levelState.random.chance(0.2f) ? 2 : 3;
        rocketCount = game.levelState.random.rangeInt(minRockets, 4);
        rocketMax = game.levelState.random.rangeInt(4, 7);
        chaosCount = 5;
        chaosMax = 5;
        spawnChance = 0.01f;

        spawnChance = game.levelState.random.range(0.002f, 0.01f);
        fromRight = game.levelState.random.chance(0.25f);

        isRocketSafe = true;

        // From level 30, half the time these two patterns lose rocket safety, which skips the
        // 15/20 rocket boost below.
        if (pattern.equals("special_rockets_left_to_right_medium") || pattern.equals("special_rockets_right_to_right")) {
            if (level >= 30 && game.levelState.random.chance(0.5f)) {
                isRocketSafe = false;
            }
        }

        if ((pattern.equals("special_rockets_left_to_right_medium") || pattern.equals("special_rockets_right_to_right") || pattern.equals("special_rockets_right_to_left") || pattern.equals("special_rockets_right_to_left_dist"))
            && isRocketSafe) {
            rocketCount = 15;
            rocketMax = 20;
            spawnChance = 0.01f;
            spawnChance *= 3f;
        }

        // Multiplying an int by a float with *= casts back to int and truncates. For example, 15
        // becomes 17 (17.16), 20 becomes 22 (22.88), and chaos 5 stays 5 (5.72).
        rocketCount *= 1.1439999f;
        rocketMax *= 1.1439999f;
        chaosCount *= 1.1439999f;
        chaosMax *= 1.1439999f;

        if(level < 51) gap = a_2.b(level, 0.05f, 0.8f, 7.0f);
        else gap = a_2.b(level-51, 0.005f, 0.8f, a_2.b(51, 0.05f, 0.8f, 7.0f));
        // Whichever formula produced it, gap never goes above 12 from here.
        if (gap > 12) gap = 12;





        // Below level 30, speed is 5 + 0.1 × level, so level 20 gives 7. From level 1000 the
        // growth is linear at 0.00165 per level: level 10000 reaches 21.46 + 14.85 = 36.31, which
        // is where the last piece starts, at half that slope.
        if(level == 1)
            speed = 3;
        else if (level < 30)
            speed = 5 + (0.1f * level / 1f);
        else if (level < 150)
            speed = a_2.b(level - 30, 0.11f, 0.3f, 8.0f);
        else if (level < 500)
            speed = a_2.b(level - 150, 0.1f, 0.2f, 11.96f);
        else if (level < 1000)
            speed = a_2.b(level - 500, 0.1f, 0.05f, 18.96f);
        else if (level < 10000)
            speed = 21.46f + ((level - 1000) * 0.1f * 0.05f * 0.33f);
        else
            speed = 36.309998f + ((level - 10000) * 0.1f * 0.05f * 0.33f * 0.5f);


        // Speed is scaled by gap / 7, so a gap of 7 leaves it as is and the cap of 12 multiplies
        // it by about 1.71.
        float gapAdjustRatio = gap / 7.0f;
        speed *= gapAdjustRatio;

        // altitude shrinks from 75 to 70 over the first 100 levels, then to 45 by level 10000
        float altitudeMax;
        if (level <= 100) {
            float p = level / 100.0f;
            if (p > 1) p = 1;
            altitudeMax = 75;
            altitude = 75 - (5 * p);
        } else {
            // For example, level 5050 gives p = 0.5, so altitude is 70 - 12.5 = 57.5.
            float p = (level - 100) / 9900.0f;
            if (p > 1) p = 1;
            altitudeMax = 70;
            altitude = 70 - (25 * p);
        }

        // These pattern-based gap changes come after speed has used gap, so they widen the gap
        // without speeding the level up.
        if (pattern.equals("special_rockets_left_to_right_medium"))
            gap = Math.max(20.0f, gap * 2);
        if (pattern.equals("special_rockets_left_to_right_slow"))
            gap = Math.max(35.0f, gap * 2);
        if (pattern.equals("special_rockets_right_to_right"))
            gap = gap * 2.5f;
        if (pattern.equals("special_rockets_right_to_left_dist"))
            gap = gap * 1.5f;
        if (pattern.equals("rocket_chaos_up_down"))
            gap = gap * 1.5f;

        // From level 10, levels ending in 1 or 6 get 15% more altitude, and those ending in 2, 3,
        // 7 or 8 get 7.5%, capped at altitudeMax. For example, level 11 gives 74.45 × 1.15 = 85.6,
        // which is cut to 75. The pattern multipliers further down come after this cap and can go
        // past it.
        if (level >= 10) {
            if (lvl5nth == 1)
                altitude *= 1.15f;
            else if (lvl5nth == 2)
                altitude *= 1.075f;
            else if (lvl5nth == 3)
                altitude *= 1.075f;

            if (altitude > altitudeMax)
                altitude = altitudeMax;
        }

        // Only the default pattern can enter random-rocket mode, with a 10% chance, or 20% after
        // level 101. That mode later changes how the lane cleanup judges lanes.
        float randomRocketChance = level > 101 ? 0.2f : 0.1f;
        boolean randomRocketMode = false;
        if (pattern.equals("default") && game.levelState.random.chance(randomRocketChance)) {
            randomRocketMode = true;

            rocketCount = 15;
            rocketMax = 20;
            spawnChance = 0.01f;
            spawnChance *= 3f;
        }


        // The inflate factor between 1 and 3 also truncates the rocket counts to ints. From level
        // 100 altitude shrinks by up to 5%, reached at level 300.
        if (pattern.equals("pipe_level")) {
            float inflate = game.levelState.random.range(1f, 3f);

            rocketCount *= inflate;
            rocketMax *= inflate;

            if (level >= 100) {
                float p = (level - 100) / 200.0f;
                if (p > 1) p = 1;
                altitude *= (1.0f - (0.05f * p));
            }

            speed *= 1.25f;
        }

        if (pattern.equals("saw_level")) {
            rocketCount = 15;
            rocketMax = 20;
            spawnChance = 0.01f;
            spawnChance *= 3f;
            speed *= 1.3f;
            altitude *= 1.15f;
        }

        if (pattern.equals("rocket_chaos") || pattern.equals("rocket_chaos_up_down")) {
            rocketCount = 15;
            rocketMax = 20;
            spawnChance = 0.01f;
            spawnChance *= 3f;
            altitude *= 1.15f;
        }


        // Clouds follow the final altitude. Level 1 has altitude 74.95, which gives cloudY 359.9
        // and cloudSpeed 309.9 + 40 = 349.9.
        cloudY = 210.0f + (altitude * 2);
        cloudSpeed = 160.0f + (altitude * 2);

        if (level == 1)
            cloudSpeed += 40.0f;

        pipeTypes.clear();

        // The right-to-right and both right-to-left patterns leave pipeTypes empty. The medium
        // pattern adds pipe_static only on its level-100 coin flip, which also cuts speed to 35%.
        if (pattern.equals("special_rockets_left_to_right_medium")) {
            hasPipeFlag = false;

            // hasPipeFlag is written only in this branch, so every other pattern keeps the value
            // from the previous generate call.
            if (level >= 100 && game.levelState.random.chance(0.5f)) {
                hasPipeFlag = true;
                pipeTypes.c("pipe_static");
                speed *= 0.35f;
            }
        } else if (pattern.equals("special_rockets_left_to_right_slow")) {
            if (game.levelState.random.nextBoolean() && level > 20)
                pipeTypes.c("pipe_normal");
            else
                pipeTypes.c("pipe_static");
            speed *= 0.5f;
        }
        else if (pattern.equals("special_rockets_right_to_right") || pattern.equals("special_rockets_right_to_left")|| pattern.equals("special_rockets_right_to_left_dist")) {
        }
        else if (pattern.equals("pipe_level")) {
            pipeTypes.c("pipe_static");
        }
        else if (pattern.equals("default")) {
            if (level == 1) {
                pipeTypes.c("pipe_static");
            } else if (level == 2) {
                pipeTypes.c("saw_up_down");
            } else if (level == 3) {
                pipeTypes.c("pipe_static");
            } else {
                pipeTypes.c("pipe_static");

                if (game.levelState.random.chance(pipeRollChance))
                    pipeTypes.c("saw_up_down");

                if (game.levelState.random.chance(pipeRollChance))
                    pipeTypes.c("saw_left_right");

                if (game.levelState.random.chance(pipeRollChance))
                    pipeTypes.c("pipe_normal");

                if (game.levelState.random.chance(pipeSpamChance * 4.8f))
                    pipeTypes.c("rocket_from_right");

                if (level > 30 && game.levelState.random.chance(pipeSpamChance * 4.8f))
                    pipeTypes.c("rocket_from_right_acc");

                if (game.levelState.random.chance(pipeSpamChance * 3.2f))
                    pipeTypes.c("rocket_from_up");

                if (game.levelState.random.chance(pipeSpamChance * 3.2f))
                    pipeTypes.c("rocket_from_down");
            }
        }
        else if (pattern.equals("rocket_chaos")) {
            pipeTypes.c("rocket_from_right");
            pipeTypes.c("rocket_from_up");
            pipeTypes.c("rocket_from_down");

            speed *= 1.5f;
        }
        else if (pattern.equals("rocket_chaos_up_down")) {
            pipeTypes.c("rocket_from_up");
            pipeTypes.c("rocket_from_down");

            speed *= 5f;
        }
        else if (pattern.equals("saw_level")) {
            pipeTypes.c("saw_up_down");
            pipeTypes.c("saw_left_right");
        }

        // From level 50, half the time the upper bound on lanes is 5 + level / 40, capped at 10.
        // For example, level 120 gives 8, and level 200 and above give 10. Then a 0.1 chance
        // forces 10 lanes.
        if (level < 50) {
            laneCount = game.levelState.random.rangeInt(1, 5);
        }
        else {
            if (game.levelState.random.nextBoolean()) {
                laneCount = game.levelState.random.rangeInt(1, 5);
            } else {
                int div = (int) (level / 40.0f);
                int maxRange = 5 + div;
                if (maxRange > 10) maxRange = 10;
                laneCount = game.levelState.random.rangeInt(1, maxRange);
            }

            if (game.levelState.random.chance(0.1f)) {
                laneCount = 10;
            }
        }

        if (pattern.equals("rocket_chaos"))
            laneCount = game.levelState.random.rangeInt(5, 10);

        if (pattern.equals("rocket_chaos_up_down"))
            laneCount = game.levelState.random.rangeInt(10, 20);

        // Lane lists are emptied and kept, not removed, and new ones are created only while
        // lanes.b is below laneCount. As a result, lanes can hold more lists than laneCount, and
        // the extra ones stay empty.
        for (c.b.a.x.a_2<String> lane : lanes) {
            lane.clear();
        }

        for (int i = 0; i < laneCount; i++) {
            if (lanes.b < laneCount) {
                lanes.c(new c.b.a.x.a_2<String>());
            }
        }

        chosenPipes.clear();

        if (level == 1) {
            chosenPipes.c("pipe_static");
        } else if (level == 2) {
            chosenPipes.c("saw_up_down");
        } else if (level == 3) {
            chosenPipes.c("pipe_static");
        } else {
            int plannedLevelTypeCount;

            if (level < 20) {
                plannedLevelTypeCount = 2;
            } else if (level < 100) {
                plannedLevelTypeCount = game.levelState.random.rangeInt(2, 3);
            } else {
                plannedLevelTypeCount = game.levelState.random.rangeInt(2, 4);
            }

            // typeCount never goes above pipeTypes.b, so the index range passed to rangeInt stays
            // within pipeTypes.b - 1.
            int typeCount = Math.min(plannedLevelTypeCount, pipeTypes.b);

            for (int i = 0; i < typeCount; i++) {
                int idx = game.levelState.random.rangeInt(0, pipeTypes.b - 1);
                String type = pipeTypes.o(idx);


                chosenPipes.c(type);
            }
        }

        for (int i = 0; i < laneCount; i++) {
            // laneTypes is a scratch list filled again from chosenPipes for each lane. Every lane
            // draws its types from the same chosen pool.
            laneTypes.clear();

            laneTypes.d(chosenPipes);

            int planned;
            if (level < 20) {
                planned = game.levelState.random.rangeInt(1, 2);
            } else {
                planned = game.levelState.random.rangeInt(1, 3);
            }
            if (pattern.equals("saw_level")) planned = 2;
            if (pattern.equals("rocket_chaos_up_down")) planned = 2;

            int countType = Math.min(planned, laneTypes.b);

            for (int tt = 0; tt < countType; tt++) {
                int idx = game.levelState.random.rangeInt(0, laneTypes.b - 1);
                String type = laneTypes.o(idx);

                lanes.get(i).c(type);
            }
        }

        if (pattern.equals("default")) {
            // when no lane got a blocking obstacle, every lane gets a static pipe
            boolean forceCleanLanes = false;

            // In random-rocket mode, a lane counts as unblocked when it holds only rocket types or
            // saw_left_right. In the other branch, only saw_left_right counts. A single blocking
            // type in any lane keeps the flag false, and empty lanes leave it true.
            if (randomRocketMode) {
                forceCleanLanes = true;

                for (int i = 0; i < laneCount; i++) {
                    for (String type : lanes.get(i)) {
                        if (!type.startsWith("rocket") && !type.equals("saw_left_right")) {
                            forceCleanLanes = false;
                            break;
                        }
                    }
                }

                if (forceCleanLanes) {
                    for (int i = 0; i < laneCount; i++) {
                        lanes.get(i).c("pipe_static");
                    }
                }
            } else {
                forceCleanLanes = true;
                for (int i = 0; i < laneCount; i++) {
                    for (String type : lanes.get(i)) {
                        if (!type.equals("saw_left_right")) {
                            forceCleanLanes = false;
                            break;
                        }
                    }
                }

                if (forceCleanLanes) {
                    for (int i = 0; i < laneCount; i++) {
                        lanes.get(i).c("pipe_static");
                    }
                }
            }
        }
    }
}
