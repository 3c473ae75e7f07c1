/*
 * Runs the goose's per-frame state machine: update() switches on an index that b.j.g.a derives
 * from world.screenState, and each case either waits for a condition or stores the next state
 * value and resets the goose, shadow, sounds and save data for it. While the goose flies, one case
 * tests it against hazards, solid tiles and landing zones, then starts a death or a landing.
 * Landing cases share elapsed, duration, currentCount and targetCount with the code that sets them
 * up, and finish only once currentCount equals targetCount. Level wrap-around happens when
 * stepCounter reaches the level's segmentCount.
 */
package game.core;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.JEvent;
import app.ads.billing.ReviewRequestTask;
import app.pipes.Pipe;
import app.pipes.Rocket;
import app.pipes.RocketPath;

import java.util.Iterator;
import java.util.UUID;

public class GooseController {
    /**
     * currentCount is reset to 0 and targetCount is derived from segmentCount and progress when a
     * landing starts; the landing cases finish on the frame the two are equal.
     */
    public int currentCount;
    /**
     * elapsed is reset to 0 and duration recomputed together each time a landing begins, so they
     * always describe the current landing.
     */
    public float elapsed;
    public float duration;
    public int targetCount;
    public GameScreen world;
    /**
     * stepCounter is compared with centerLevel.segmentCount and set back to 0 when they match,
     * which starts a new level pass.
     */
    public int stepCounter;
    public float lastOffset;
    public boolean wasTouched;
    public float fallTimer;
    /**
     * Whenever step is positive, the two landing cases clear stalled on each frame.
     */
    public int step;
    public boolean stalled;
    public int frameCount;

    public GooseController(GameScreen world) {
        this.world = world;
    }

    public void update() {
        // b.j.g.a turns the stored state value into the case index
        switch (b.j.g.a(world.screenState)) {
            case 0: {
                // This case only acts in mode 2; in other modes it does nothing.
                if (world.mode == 2) {
                    // The first pass only sets cancelled and opens the menu, then breaks; the
                    // death handling below waits for later frames.
                    if (!world.versusController.cancelled) {
                        world.versusController.cancelled = true;
                        world.menu.show();
                        break;
                    }
                    // Clearing menu.finished at the end of this block keeps the death from running
                    // again on the next frame.
                    if (world.menu.finished) {
                        for (int i = 0; i < 70; i++) {
                            world.featherEmitter.spawn(0.0f, world.screenHeight / 2.0f - 50.0f);
                        }
                        // shake grows by 1 per death but is capped at 1, so repeated deaths never
                        // stack beyond that.
                        if ((world.seededRandom.shake += 1.0f) > 1.0f) {
                            world.seededRandom.shake = 1.0f;
                        }
                        ((AndroidLauncher) world.launcher).vibrate2(1);
                        // The number returned by g(1, 5) is appended to "goose_death_" to build
                        // the sound name.
                        int i2 = c.b.a.u.g.g(1, 5);
                        world.sounds.playVolume("goose_death_" + i2, true, 0.9f);
                        world.versusController.lives--;
                        world.nestHud.refreshTopRank();
                        world.versusController.tallies.colorCounts.a(world.duck.flapTicks);
                        // The replay is submitted once lives reach zero or less.
                        if (world.versusController.lives <= 0) {
                            world.versusController.submitReplay();
                        }
                        world.menu.finished = false;
                        world.screenState = 7;
                        Duck goose = world.duck;
                        goose.animation = world.spriteSet.birdDeath;
                        goose.moveTime = 0.0f;
                        goose.stateTime = 0.0f;
                        goose.prevStateTime = 0.0f;
                        goose.landing = false;
                    }
                }
                break;
            }
            case 1: {
                // Wrap-around for the shadow: it is reset to mid-screen height with zeroed motion
                // and fades, and levelUpPending is set for the HUD.
                if (stepCounter == world.centerLevel.segmentCount) {
                    stepCounter = 0;
                    world.sounds.playSingle();
                    Shadow shadow = world.shadow;
                    shadow.offsetY = 0.0f;
                    shadow.y = shadow.world.screenHeight / 2.0f;
                    shadow.drift = 0.0f;
                    shadow.updateShadowBounds();
                    shadow.velocity = 0.0f;
                    shadow.frameIndex = 0;
                    shadow.alpha = 0.0f;
                    shadow.fade = 0.0f;
                    shadow.animation = shadow.world.spriteSet.flap;
                    shadow.scale = 0.0f;
                    shadow.world.nestHud.levelUpPending = true;
                    // Shifting x left by the left level's width keeps the shadow at the same spot
                    // after the levels move over.
                    world.shadow.x -= world.leftLevel.levelWidth;
                }
                break;
            }
            case 2: {
                // In level 0 the overlay moves to state 2 only from index 0 and only once the
                // duck's x passes unlockDistance.
                if (world.centerLevel.levelId == 0 && b.j.g.a(world.overlay.state) == 0) {
                    if (world.duck.x >= world.overlay.unlockDistance) {
                        world.overlay.state = 2;
                    }
                }
                if (stepCounter == world.centerLevel.segmentCount) {
                    Duck goose = world.duck;
                    // levelOffset keeps how far past the level's end the goose was, e.g. x 1030
                    // with levelWidth 1000 gives 30.
                    goose.levelOffset = goose.x - world.centerLevel.levelWidth;
                    stepCounter = 0;
                    goose.state = 0;
                    goose.land(false);
                    if (world.mode == 1) {
                        world.sounds.playSingle();
                    } else {
                        world.sounds.playVersus();
                    }
                    // prevX is moved by the same width as the levels so the previous position
                    // stays consistent with the new one.
                    world.duck.prevX -= world.leftLevel.levelWidth;
                    break;
                }
                Duck goose = world.duck;
                // The collision shape is rebuilt from the goose's x and y plus the sizeBounds
                // offsets before every test below.
                goose.position.c(goose.x + Duck.sizeBounds.a, goose.y + Duck.sizeBounds.b, Duck.sizeBounds.c);
                boolean hit = false;
                // hazards, solid cells around the goose and the side of the level button all count as a hit
                collision:
                {
                    Iterator<Pipe> pipes = goose.world.centerLevel.pipes.staticPipes.iterator();
                    while (pipes.hasNext()) {
                        if (pipes.next().collidesWith(goose.position, 0.0f)) {
                            hit = true;
                            break collision;
                        }
                    }
                    Iterator<Pipe> movingPipes = goose.world.centerLevel.pipes.movingPipes.iterator();
                    while (movingPipes.hasNext()) {
                        if (movingPipes.next().collidesWith(goose.position, 0.0f)) {
                            hit = true;
                            break collision;
                        }
                    }
                    Iterator<RocketPath> paths = goose.world.centerLevel.shotSpawner.bullets.iterator();
                    while (paths.hasNext()) {
                        if (paths.next().hitTest(goose.position, 0.0f)) {
                            hit = true;
                            break collision;
                        }
                    }
                    Iterator<Rocket> rockets = goose.world.centerLevel.rocketLauncher.particles.iterator();
                    while (rockets.hasNext()) {
                        if (rockets.next().checkCollision(goose.position, 0.0f)) {
                            hit = true;
                            break collision;
                        }
                    }
                    // Cells are 49.090908 units wide; a centre at x 100 gives cell 2 (100 / 49.09
                    // ≈ 2.04), so columns 1 to 3 are checked.
                    int minX = (int) ((goose.x + Duck.sizeBounds.a) / 49.090908f);
                    int minY = (int) ((goose.y + Duck.sizeBounds.b) / 49.090908f);
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            int bx = minX + dx;
                            int by = minY + dy;
                            // The bounds checks skip neighbour cells outside the grid, so a goose
                            // at cell 0 never calls get with -1; only cells holding 1 are solid.
                            if (bx >= 0 && bx < goose.world.centerLevel.tileGrid.width && by >= 0
                                    && by < goose.world.centerLevel.tileGrid.height
                                    && goose.world.centerLevel.tileGrid.get(bx, by) == 1) {
                                goose.probe.c(bx * 49.090908f, by * 49.090908f, 49.090908f, 49.090908f);
                                if (c.b.a.u.f.a(goose.position, goose.probe)) {
                                    hit = true;
                                    break collision;
                                }
                            }
                        }
                    }
                    // This line runs only when every earlier test missed, so it is a plain
                    // assignment rather than an OR.
                    hit = c.b.a.u.f.a(goose.position, goose.world.centerLevel.progressTracker.rightBounds);
                }
                // The hit branch stores state value 6 and restarts the death animation from time
                // 0.
                if (hit) {
                    goose.animation = world.spriteSet.birdDeath;
                    goose.moveTime = 0.0f;
                    goose.stateTime = 0.0f;
                    goose.prevStateTime = 0.0f;
                    world.screenState = 6;
                    goose.landing = false;
                    for (int i = 0; i < 20; i++) {
                        world.featherEmitter.spawn(world.duck.x, world.duck.y);
                    }
                    if ((world.seededRandom.shake += 1.0f) > 1.0f) {
                        world.seededRandom.shake = 1.0f;
                    }
                    ((AndroidLauncher) world.launcher).vibrate2(1);
                    if (world.mode == 1) {
                        // In mode 1 a death restores and reseeds the level, spends one life,
                        // records the level as ranking and logs a "death" event whose payload is
                        // the level number and whose id is a new random UUID.
                        world.levelState.restoreState();
                        world.wallet.spendLives(1);
                        world.saveManager.saveState.setLvl_ranking(world.saveManager.saveState.getLvl());
                        world.levelState.reseed();
                        JEvent event = new JEvent();
                        event.setType("death");
                        event.setPayload("" + world.saveManager.saveState.getLvl());
                        event.setDescription(null);
                        event.setUuid(UUID.randomUUID().toString());
                        world.saveManager.saveState.getEvents().c(event);
                        if (world.duck.hudDirty) {
                            int pr = world.nestHud.oldCount;
                            // oldCount of -1 means no saved count; otherwise it is copied back to
                            // countTarget once and then cleared to -1.
                            if (pr != -1) {
                                world.nestHud.countTarget = pr;
                                world.nestHud.oldCount = -1;
                            }
                        }
                        // The save is uploaded after the event and ranking are written, so the
                        // upload includes them.
                        world.apiClient.uploadSave(false);
                        world.nestHud.rankArrow.arrowGroup.m();
                        world.nestHud.rankArrow.arrowGroup.k(b.d.a.a_2.k(0.5f));
                    } else {
                        // In other modes a death only costs a versus life and records flapTicks in
                        // the colour tallies.
                        world.versusController.lives--;
                        world.nestHud.refreshTopRank();
                        world.versusController.tallies.colorCounts.a(world.duck.flapTicks);
                    }
                    int i2 = c.b.a.u.g.g(1, 5);
                    world.sounds.playVolume("goose_death_" + i2, true, 0.9f);
                    break;
                }
                // The landing test uses a point below the centre by half of position.c, not the
                // centre itself.
                if (world.centerLevel.progressTracker.contains(goose.position.a, goose.position.b - goose.position.c / 2.0f)) {
                    ((AndroidLauncher) world.launcher).vibrate2(0);
                    world.screenState = 4;
                    goose.landing = true;
                    goose.wingAngle = c.b.a.u.g.f(0.1f, 0.2f);
                    elapsed = 0.0f;
                    // Flight time grows with the distance left, e.g. levelWidth 1000, x 900 and
                    // hitBounds.d 200 give 100 / 100 * 0.3 + 0.2 = 0.5.
                    duration = (world.centerLevel.levelWidth - goose.x) / (world.centerLevel.progressTracker.hitBounds.d / 2.0f) * 0.3f + 0.2f;
                    goose.moveTime = 0.0f;
                    goose.startX = goose.x;
                    goose.startY = goose.y;
                    // The count to reach here is the segments not yet passed.
                    targetCount = world.centerLevel.segmentCount - world.centerLevel.progress;
                    currentCount = 0;
                    goose.angle = -0.0f;
                    // Both branches give -360 - rotation, e.g. rotation 30 gives -390 and rotation
                    // -30 gives -330.
                    if (goose.rotation > 0.0f) {
                        goose.angle = -360.0f;
                        goose.angle = -360.0f - goose.rotation;
                    } else {
                        goose.angle = -(360.0f + goose.rotation);
                    }
                    // When h() returns true the goose is mirrored and turned a further half
                    // circle.
                    if (c.b.a.u.g.h()) {
                        goose.mirrored = true;
                        goose.angle -= 180.0f;
                    }
                    int i3 = c.b.a.u.g.g(1, 3);
                    world.sounds.play("landing_" + i3, true);
                    break;
                }
                // The point is shifted by the left level's width so it can be tested in that
                // level's coordinates.
                if (world.leftLevel.progressTracker.contains(goose.position.a + world.leftLevel.levelWidth, goose.position.b - goose.position.c / 2.0f)) {
                    ((AndroidLauncher) world.launcher).vibrate2(0);
                    // Here the distance is the goose's x itself, and targetCount is progress
                    // instead of the segments left.
                    duration = goose.x / (world.centerLevel.progressTracker.hitBounds.d / 2.0f) * 0.3f + 0.2f;
                    elapsed = 0.0f;
                    currentCount = 0;
                    targetCount = world.centerLevel.progress;
                    world.screenState = 5;
                    goose.landing = true;
                    goose.wingAngle = c.b.a.u.g.f(0.1f, 0.2f);
                    goose.startX = goose.x;
                    goose.startY = goose.y;
                    goose.moveTime = 0.0f;
                    // smoothReturn true makes the finishing case set goose.state to 0 rather than
                    // 1.
                    goose.smoothReturn = true;
                    goose.angle = 0.0f;
                    // Both branches give 360 - rotation, the mirror of the other landing's angle.
                    if (goose.rotation > 0.0f) {
                        goose.angle = (360.0f - goose.rotation) + 0.0f;
                    } else {
                        goose.angle = 360.0f;
                        goose.angle = 360.0f - goose.rotation;
                    }
                    if (c.b.a.u.g.h()) {
                        goose.mirrored = true;
                        goose.angle += 180.0f;
                    }
                    int i4 = c.b.a.u.g.g(1, 3);
                    world.sounds.play("landing_" + i4, true);
                }
                break;
            }
            case 3:
                if (wasTouched) {
                    wasTouched = false;
                }
                if (step > 0) {
                    stalled = false;
                }
                // Nothing in this case increases currentCount; it only checks for equality.
                if (currentCount == targetCount) {
                    stepCounter = 0;
                    Duck goose = world.duck;
                    goose.state = 0;
                    goose.land(true);
                    if (world.mode == 1) {
                        world.sounds.playSingle();
                    } else {
                        world.sounds.playVersus();
                    }
                    world.screenState = 1;
                    // Mode 1 finishes the level; other modes advance it.
                    if (world.mode == 1) world.levelManager.finishLevel(); else world.levelManager.advanceLevel();
                    world.duck.prevX -= world.leftLevel.levelWidth;
                    // A pending rate request is counted in the save and the review task is posted
                    // with runOnUiThread, so it runs on the Android UI thread.
                    if (world.mode == 1 && world.rateRequested) {
                        world.rateRequested = false;
                        world.saveManager.saveState.setNum_rate_requests(world.saveManager.saveState.getNum_rate_requests() + 1);
                        AndroidLauncher act = (AndroidLauncher) world.launcher;
                        act.runOnUiThread(new ReviewRequestTask(act));
                    }
                }
                break;
            case 4:
                if (wasTouched) {
                    wasTouched = false;
                }
                if (step > 0) {
                    stalled = false;
                }
                if (currentCount == targetCount) {
                    stepCounter = 0;
                    Duck goose = world.duck;
                    // smoothReturn chooses the goose's resting state: 0 after the left-level
                    // landing, 1 after the fixed-time landing.
                    if (goose.smoothReturn) {
                        goose.state = 0;
                    } else {
                        goose.state = 1;
                    }
                    goose.land(true);
                    world.screenState = 1;
                    if (world.mode == 1) {
                        // With no lives left the out-of-geese popup opens, but the landing still
                        // completes.
                        if (!world.wallet.hasLives()) {
                            world.iapPopup.showOutOfGeese(false);
                        }
                        // In level 0 the state value is replaced by 3 and both the duck and the
                        // overlay are reset, which puts the overlay back to state 1.
                        if (world.centerLevel.levelId == 0) {
                            world.screenState = 3;
                            world.duck.reset();
                            world.overlay.reset();
                        }
                    } else if (world.versusController.lives <= 0) {
                        world.versusController.submitReplay();
                    }
                    if (world.mode == 1 && world.rateRequested) {
                        world.rateRequested = false;
                        world.saveManager.saveState.setNum_rate_requests(world.saveManager.saveState.getNum_rate_requests() + 1);
                        AndroidLauncher act = (AndroidLauncher) world.launcher;
                        act.runOnUiThread(new ReviewRequestTask(act));
                    }
                }
                break;
            case 5: {
                Duck duckRef = world.duck;
                // After 0.2 of moveTime, a second landing toward the left level starts with a
                // fixed duration of 0.5.
                if (duckRef.moveTime >= 0.2f) {
                    duration = 0.5f;
                    elapsed = 0.0f;
                    currentCount = 0;
                    targetCount = world.centerLevel.progress;
                    world.screenState = 5;
                    duckRef.startX = duckRef.x;
                    duckRef.startY = duckRef.y;
                    duckRef.moveTime = 0.0f;
                    // smoothReturn false makes the finishing case set goose.state to 1.
                    duckRef.smoothReturn = false;
                    duckRef.trailTimer = 0.0f;
                    duckRef.angle = 720.0f;
                    // Both branches give 1080 - rotation, two full turns more than the other
                    // landing, e.g. rotation 20 gives 1060.
                    if (duckRef.rotation > 0.0f) {
                        duckRef.angle = (360.0f - duckRef.rotation) + 720.0f;
                    } else {
                        duckRef.angle = 1080.0f;
                        duckRef.angle = 1080.0f - duckRef.rotation;
                    }
                }
                break;
            }
            case 6: {
                Duck duckRef2 = world.duck;
                if (duckRef2.moveTime >= 0.2f) {
                    world.screenState = 1;
                    duckRef2.moveTime = 0.0f;
                    duckRef2.animation = world.spriteSet.flap;
                    duckRef2.moveTime = 0.0f;
                    // The flap animation resumes partway through, at 0.41666666 of c_4, with
                    // stateTime and prevStateTime equal.
                    duckRef2.stateTime = duckRef2.prevStateTime = world.spriteSet.flap.c_4 * 0.41666666f;
                    // The menu is reopened only while versus lives remain.
                    if (world.versusController.lives > 0) {
                        world.menu.show();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
