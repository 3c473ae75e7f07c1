/*
 * Plays back one opponent's recorded run as a side panel in a versus match, drawing three level
 * strips, the goose, a nest and HUD text shifted by the panel's lane index. startReplay resets the
 * counters, loads levels into the left, center and right renderers and starts a staggered
 * slide-in. Every per-frame method returns early until updateReady has seen all three renderers
 * active. updatePlayer advances the replay by one step and moves the goose through its phases,
 * update moves the shake camera, slide and gray fade, and interpolate blends the last two steps
 * for drawing. The goose state lives in the LaneView, and the scroll counters in the LaneScroll,
 * which updatePlayer reaches as replayer.view and replayer.lane.
 */
package app.versus.hud;

import app.ghoul.model.Noise;
import c.b.a.s.q.m;
import c.b.a.u.l;
import c.b.a.w.a.k.j;
import game.core.FeatherEmitter;
import game.core.GameScreen;

import com.badlogic.gdx.math.Matrix4;
import com.renneno.goose.escape.action.tap.json.JVersusReplay;

public class VersusView {

    /**
     * Shared screen whose batch, font, assets, text builder, level manager and versusController
     * every method here draws or reads through.
     */
    public GameScreen game;
    /**
     * Panel index: 0, 1 and 2 get their own vertical placement, bars and badge, and the index also
     * scales the slide delays. Lane 0 sits highest, because clipRect places lane n at (2 - n)
     * panel heights up.
     */
    public final int lane;

    /**
     * width and height size both cameras and bounds. x is the panel's horizontal offset, driven by
     * the slide-in and slide-out in update, and slideDelay and slideTime time that slide.
     */
    public float width,height, x,slideTime,slideDelay;

    /**
     * Goose state: position, rotation, animation, phase, and replay cursors into the tap and
     * collision lists.
     */
    public LaneView player;
    /**
     * Scroll counters (pendingCount, rowCount, frameCount, lastFrame and the accumulated timers)
     * that updatePlayer advances and the renderers consume.
     */
    public LaneScroll replayer;

    /**
     * The three level strips are always stepped and drawn as a set. The center one supplies
     * levelWidth, segmentCount, progress and the hit target used by updatePlayer.
     */
    public app.game.level.LevelRenderer leftLane = null;
    public app.game.level.LevelRenderer centerLane = null;
    public app.game.level.LevelRenderer rightLane = null;

    /**
     * Visible rectangle rebuilt from the shake camera at the end of each update and passed to
     * every draw call in renderBoard.
     */
    public l bounds = new l();
    /**
     * Set by startReplay and cleared by reset. Every per-frame method returns at once while it is
     * false.
     */
    public boolean active = false;
    /**
     * Latched true by updateReady once all three lanes are active, and cleared only by reset and
     * startReplay.
     */
    public boolean ready = false;
    /**
     * Set the first time updatePlayer reaches case 0 of its transition switch, which also starts
     * the launcher exactly once per replay.
     */
    public boolean finished = false;
    /**
     * Name drawn in the HUD, possibly shortened with "..." by startReplay.
     */
    public String playerName = null;

    /**
     * lives drops by one on each replayed collision. meters is the best whole-meter distance
     * reached and never goes down within a replay.
     */
    public int round,lives,meters;
    public float maxMeters;

    /**
     * Supplies the tap step list (getTds), the collision step list (getCol), the name and the ELO
     * shown in the HUD.
     */
    public JVersusReplay replay;

    /**
     * uiCamera draws the background without shake. shakeCamera follows the goose and carries the
     * noise shake for the level content.
     */
    public c.b.a.s.h uiCamera;
    public c.b.a.s.h shakeCamera;
    /**
     * Scratch matrix rebuilt for each of the two camera passes in renderBoard.
     */
    public Matrix4 transform = new Matrix4();

    /**
     * clipRect holds the panel rectangle, and j.a writes its result into clipRectOut, which is
     * then passed to j.c.
     */
    public l clipRect = new l();
    public l clipRectOut = new l();

    public boolean slidingIn,slidingOut;

    /**
     * Dash layer drawn between the backgrounds and the pipes. The constructor gives it one
     * segment.
     */
    public app.level.hazard.DashLayer stage;
    /**
     * timeAlive only grows while out of lives. grayAmount runs from 0 to 1 and feeds the grayscale
     * uniform. wobble, clamped to 0..1, sets the shake strength.
     */
    public float timeAlive = 0;
    public float grayAmount, wobble = 0, wobbleTime = 0;
    public float targetX, targetY;
    /**
     * Three separate noise seeds, so the rotation, x and y channels of the shake sample different
     * noise.
     */
    public double noiseSeedA, noiseSeedB, noiseSeedC;

    public FeatherEmitter particles;
    public GooseActor launcher;

    /**
     * Builds every sub-object once per panel. startReplay later reuses them, so a panel can play
     * many replays without being rebuilt.
     */
    public VersusView(GameScreen screen, int lane, float width, float height) {

        this.game = screen;
        this.lane = lane;
        this.width = width;
        this.height = height;

        player = new LaneView(screen, this);
        replayer = new LaneScroll(screen, this.player, this);

        this.leftLane = new app.game.level.LevelRenderer(game, true);
        this.centerLane = new app.game.level.LevelRenderer(game, true);
        this.rightLane = new app.game.level.LevelRenderer(game, true);

        uiCamera = new c.b.a.s.h(width,height);
        uiCamera.c(false, width, height);

        shakeCamera = new c.b.a.s.h(width,height);
        shakeCamera.c(false, width, height);

        // Takes one segment from the layer's pool, sets it from zeros and the screen height, adds
        // it and rebuilds the layer, so the stage has content before the first frame.
        stage = new app.level.hazard.DashLayer(game);
        float viewHeight = screen.screenHeight;
        final app.level.hazard.DashLayer layer = this.stage;
        app.level.hazard.DashLayer.DashSegment seg = layer.segmentPool.e();
        app.level.hazard.DashLayer.DashSegment.set(seg, 0f, 0f, 0f, viewHeight);
        layer.segments.c(seg);
        layer.rebuild(true);

        particles = new FeatherEmitter(screen);

        // Each seed is c.b.a.u.g.e() times 1,000,000 and is kept for the panel's lifetime.
        noiseSeedA = c.b.a.u.g.e() * 1000000d;
        noiseSeedB = c.b.a.u.g.e() * 1000000d;
        noiseSeedC = c.b.a.u.g.e() * 1000000d;

        launcher = new GooseActor(screen, true);
    }

    /**
     * Puts the panel into a fresh replay: flags, counters, goose, levels, slide-in, launcher and
     * display name. Call it before any per-frame method. ready stays false until all three
     * scheduled levels report active.
     */
    public void startReplay(JVersusReplay replay, int lives) {

        ready = false;
        active = true;
        finished = false;

        this.replay = replay;

        this.round = 1;
        this.lives = lives;
        this.meters = 0;
        this.maxMeters = 0;

        // stepIndex counts updatePlayer steps. hitCount and missCount are cursors into the tap and
        // collision lists, and phase 1 is the starting phase.
        this.player.stepIndex = 0;
        this.player.hitCount = 0;
        this.player.missCount = 0;
        this.player.phase = 1;
        this.player.reversed = false;
        this.player.cachedTexture = game.spriteSet.flyAnimation;
        this.player.paused = false;

        // Schedules level 1 into the center, level 2 into the right and level 0 into the left,
        // each call given all three renderers.
        game.levelManager.scheduleLevel(1, centerLane, true, false, false, true, leftLane, centerLane, rightLane);
        game.levelManager.scheduleLevel(2, rightLane, true, false, false, true, leftLane, centerLane, rightLane);
        game.levelManager.scheduleLevel(0, leftLane, true, false, false, true, leftLane, centerLane, rightLane);

        this.slidingIn = true;
        this.slidingOut = false;
        this.slideTime = 0;
        // The slide-in is staggered 0.15 s per lane, so lanes 0, 1 and 2 start after 0, 0.15 and
        // 0.3 s. Each starts gapX to the left of zero.
        this.slideDelay = lane * 0.15f;
        this.x = -game.versusController.gapX;

        launcher.width = 110f;
        launcher.height = 55.88f;
        launcher.frameTime = 0f;
        launcher.state = 1;
        launcher.reset();

        timeAlive = 0;
        grayAmount = 0f;

        // A missing name is replaced with "flapo" and written back into the replay, so later
        // getName calls agree with the HUD.
        if (this.replay.getName() == null) {
            this.replay.setName("flapo");
        }
        this.playerName = this.replay.getName();

        // shorten the name one character at a time until it fits the panel, then append "..."
        boolean ellipses = false;
        // Each pass lays out the current name. If it is narrower than panelWidth - 200, the method
        // returns, adding "..." only if at least one character was cut. Otherwise the last
        // character is dropped. If that leaves fewer than 5 characters, the loop breaks and keeps
        // that cut without "...": a too-wide "abcde" ends as "abcd".
        while (true) {
            game.glyphLayout.c(game.font, this.playerName);
            if (game.glyphLayout.e < game.versusController.panelWidth - 200f) {
                if (ellipses) {
                    game.textBuilder.c_4 = 0;
                    game.textBuilder.f(this.playerName);
                    game.textBuilder.f("...");
                    this.playerName = game.textBuilder.toString();
                }
                return;
            }
            game.textBuilder.c_4 = 0;
            game.textBuilder.f(this.playerName);
            this.playerName = game.textBuilder.m(0, this.playerName.length() - 1);
            if (this.playerName.length() < 5) {
                break;
            }
            ellipses = true;
        }
    }

    /**
     * Called between simulation steps with alpha from 0 to 1. alpha 1 gives this step's values and
     * alpha 0 the previous step's, which updatePlayer saved before moving the goose.
     */
    public void interpolate(float alpha) {

        if (!active) return;
        if (!updateReady()) return;

        // All three strips advance with the same pendingCount, scrollOffset and scrollSpeed, so
        // they scroll together.
        leftLane.advanceSpawners(alpha, this.replayer.pendingCount, this.replayer.scrollOffset, this.replayer.scrollSpeed);
        centerLane.advanceSpawners(alpha, this.replayer.pendingCount, this.replayer.scrollOffset, this.replayer.scrollSpeed);
        rightLane.advanceSpawners(alpha, this.replayer.pendingCount, this.replayer.scrollOffset, this.replayer.scrollSpeed);

        LaneView p = this.player;

        // slideSpeed and dropOffset hold the previous positionX and positionY. With a previous x
        // of 100, a current x of 140 and alpha 0.25, targetX = 0.25*140 + 0.75*100 = 110.
        p.targetX = (alpha) * p.positionX + (1f-alpha) * p.slideSpeed;
        p.targetY = (alpha) * p.positionY + (1f-alpha) * p.dropOffset;

        // The drawn rotation lengthX comes from the previous angle (startY) and the current one
        // (startX), with 360 and alpha passed to b.d.a.a_2.v.
        p.lengthX = b.d.a.a_2.v(p.startY, p.startX,
            360f, alpha);

        // The animation time shakeAmount comes from the previous and current velocityY, with the
        // animation's c_4 and alpha. renderBoard picks the goose frame from it.
        p.shakeAmount = b.d.a.a_2.v(
            p.bounceHeight, p.velocityY,
            p.cachedTexture.c_4, alpha);
    }

    public boolean isOutOfLives() {
        // Zero and negative both count as out, since lives can only fall by one per collision.
        return this.lives <= 0;
    }

    /**
     * Called at the top of every per-frame method, so the first such call after the last lane
     * turns active flips ready.
     */
    public boolean updateReady() {

        boolean wasReady = ready;
        if(!wasReady && leftLane.active && centerLane.active && rightLane.active) {
            ready = true;
        }

        // activate the goose once, on the frame all three lanes became ready
        if(!wasReady && ready) {
            // Compares against the value held on entry, so setActive(true) runs only on the call
            // that flips ready, not on later ones.
            this.player.setActive(true);
        }

        return ready;
    }

    /**
     * Starts the exit slide, staggered 0.1 s per lane, from game.bounds.b. It has no effect unless
     * the panel is active and ready.
     */
    public void startSlideOut() {

        if (!active) return;
        if (!updateReady()) return;

        this.slidingIn = false;
        this.slidingOut = true;
        this.slideTime = 0;
        // update moves x from here toward -gapX over 0.3 s once the delay runs out.
        this.slideDelay = lane * 0.1f;
        this.x = game.bounds.b;
    }

    public void renderBoard() {

        if (!active) return;
        if (!updateReady()) return;

        // Set before any drawing, so both camera passes below use this panel's gray level.
        game.shader.J("grayscale", grayAmount);

        game.batch.H(770, 771);
        game.batch.v();

        // The vertical scale is panelHeight/1080, and the horizontal one is further shrunk by
        // width/screenWidth. With panelHeight 270 the vertical scale is 0.25.
        final float assetScale = game.versusController.panelHeight / 1080;
        final float panelScaleX = width / game.screenWidth;
        final float scaleX = assetScale * panelScaleX;
        final float scaleY = assetScale;
        final float scaleZ = 1f;
        // The translation is multiplied by 1080/panelHeight, the inverse of the vertical scale.
        // With screenHeight 1080 and panelHeight 300, lane 0 gets (540 - 150) * 3.6 = 1404, lane 1
        // gets 0, and other lanes get -1404.
        final float translateX = (-game.screenWidth / 2f
            + game.versusController.panelWidth / 2f + x) * (1080f / game.versusController.panelHeight);
        final float translateY = lane == 0
            ? (0f + game.screenHeight / 2f - game.versusController.panelHeight / 2f) * (1080f / game.versusController.panelHeight)
            : lane == 1 ? 0f
            : (0f + -game.screenHeight / 2f + game.versusController.panelHeight / 2f) * (1080f / game.versusController.panelHeight);

        // First pass with uiCamera: the background is drawn without shake, and only once the
        // center strip is active.
        this.transform.e(uiCamera.d).d(scaleX, scaleY, scaleZ).g(translateX, translateY, 0f).b(uiCamera.e);
        game.batch.J(transform);
        game.batch.I(1f, 1f, 1f, 1f);
        game.batch.e();

        if (centerLane.active) centerLane.game.ghoulRenderer.drawAt((m.a_2)centerLane.game.assets.C("versus_bg/versus_bg-2yo"), 0, 0, width, height, null);

        game.batch.C();

        // Second pass with shakeCamera, so everything drawn from here to the end moves with the
        // camera shake.
        this.transform.e(shakeCamera.d).d(scaleX, scaleY, scaleZ).g(translateX, translateY, 0f).b(shakeCamera.e);
        game.batch.J(transform);
        game.batch.I(1f, 1f, 1f, 1f);
        game.batch.e();

        // The panel rectangle sits at x and stacks panels bottom-up with a 20-unit gap. Lane 0 is
        // at 2*(panelHeight+20) and lane 2 at 0.
        clipRect.c(x, (2 - lane) * (game.versusController.panelHeight + 20f), game.versusController.panelWidth, game.versusController.panelHeight);
        j.a(game.camera, game.viewport.d, game.viewport.e, game.viewport.f, game.viewport.g_2, game.batch.f, clipRect, clipRectOut);
        j.c(clipRectOut);

        // Each layer is drawn for all three strips before the next starts: backgrounds, stage,
        // pipes, rockets, effects, saws, then the goose, nest, launcher and particles. A later
        // layer therefore covers every strip.
        leftLane.drawBackground(this.bounds);
        centerLane.drawBackground(this.bounds);
        rightLane.drawBackground(this.bounds);

        // Once the goose is past the middle of the screen, the stage is offset by the center
        // level's width.
        float lx = player.targetX > game.screenWidth / 2 ? game.centerLevel.levelWidth : 0f;
        stage.render(this.bounds, lx);

        leftLane.renderPipes(this.bounds);
        centerLane.renderPipes(this.bounds);
        rightLane.renderPipes(this.bounds);

        leftLane.renderRockets(this.bounds);
        centerLane.renderRockets(this.bounds);
        rightLane.renderRockets(this.bounds);

        // The effect pass takes a length read from b.d.a.a_2.f, cast to c.b.a.q.a.m, through its n
        // member.
        float dashLength = ((c.b.a.q.a.m) b.d.a.a_2.f).n;
        leftLane.drawEffects(dashLength, this.bounds);
        centerLane.drawEffects(dashLength, this.bounds);
        rightLane.drawEffects(dashLength, this.bounds);

        leftLane.renderSaws(this.bounds);
        centerLane.renderSaws(this.bounds);
        rightLane.renderSaws(this.bounds);

        LaneView p = this.player;
        l lv = this.bounds;

        // The frame comes from the interpolated animation time set in interpolate.
        m.a_2 frame = p.cachedTexture.a(p.shakeAmount);

        // Phase 4, phase 5 while visible, and the land animation rotate around the sprite center.
        // Every other animation pivots at 0.425, 0.575.
        float originX, originY;
        if (p.phase == 4 || (p.phase == 5 && p.visible)) {
            originX = 0.5F;
            originY = 0.5F;
        } else if (p.cachedTexture != p.screen.spriteSet.landAnimation) {
            originX = 0.425F;
            originY = 0.575F;
        } else {
            originX = 0.5F;
            originY = 0.5F;
        }

        // the goose is drawn three times so it wraps around the top and bottom edges
        p.screen.ghoulRenderer.drawMirrored(frame,
            p.targetX - 62.5F + 0F,
            p.targetY - 67.9F + 0F,
            125f, 135.8f, originX, originY, false, false, p.lengthX, lv);

        // Each copy is 125 by 135.8 and centered on targetX and targetY by subtracting half of
        // each. This copy sits one screen height above, and the next one below.
        p.screen.ghoulRenderer.drawMirrored(frame,
            p.targetX - 62.5F + 0F,
            p.targetY - 67.9F + 0F + p.screen.screenHeight,
            125f, 135.8f, originX, originY, false, false, p.lengthX, lv);

        p.screen.ghoulRenderer.drawMirrored(frame,
            p.targetX - 62.5F + 0F,
            p.targetY - 67.9F + 0F - p.screen.screenHeight,
            125f, 135.8f, originX, originY, false, false, p.lengthX, lv);

        // Same rule as lx: the nest moves by one level width once the goose is past the screen
        // middle.
        float lx2 = player.targetX > game.screenWidth / 2 ? this.centerLane.levelWidth : 0f;

        m.a_2 nest = (m.a_2) game.assets.C("nest_vs/nest");
        m.a_2 nestpipe = (m.a_2) game.assets.C("nest_vs/nest_pipe");

        // aspectY scales 350 by nest.o / nest.n. The nest top is fixed at 466.36 + 65, and the
        // nest hangs down from it. With a ratio of 0.5, aspectY is 175 and yy becomes 356.36.
        float aspectY = 350f * (nest.o / (float) nest.n);
        float yy = 466.36362f;
        yy -= aspectY;
        yy += 65f;

        game.ghoulRenderer.drawFlipped(nest, lx2 - 175f + -10f, yy, 350f, aspectY, true, false, bounds);

        float aspectX = 350f * (nestpipe.o / (float) nestpipe.n);

        // Adds one more piece than whole pieces fit below yy, so the stack reaches zero or below.
        // With yy 356.36 and aspectX 100 there are 4 pieces, the last at -43.64.
        int pipeCount= (int) ((yy) / aspectX) + 1;
        for (int i = 0; i < pipeCount; i++) {
            yy -= aspectX;
            game.ghoulRenderer.drawFlipped(nestpipe, lx2 - 175f + -10f, yy, 350f, aspectX, true, false, bounds);
        }

        // The launcher and particles come after the nest, so they draw over it.
        launcher.render(this.bounds, true);
        particles.render(this.bounds);

        game.batch.D();

        j.b();
        game.batch.C();
    }

    /**
     * Draws the panel's frame bars offset by zTranslate. Lane 0 ignores zTranslate. Lane 2 gets
     * only the vertical bar, at panel height rather than panel height + 20.
     */
    public void renderProgressBars(float zTranslate) {

        if (!active) return;
        if (!updateReady()) return;

        final float panelWidth = game.versusController.panelWidth;
        final float panelHeight = game.versusController.panelHeight;

        final m.a_2 vertbar = (m.a_2) game.assets.C("ui_new/versusingame_bar_vert-2");
        final m.a_2 horiz = (m.a_2)game.assets.C("ui_new/versusingame_bar_horiz");

        if (lane == 0) {
            game.ghoulRenderer.drawAt(vertbar, this.x + panelWidth - 4f, game.screenHeight - (panelHeight + 20f) - 2f - 2f, 24f, panelHeight + 20f + 4f + 2f, null);
            game.ghoulRenderer.drawAt(horiz, this.x + -2f, game.screenHeight - (panelHeight + 20f) - 4f, panelWidth + 4f, 30f, null);
        } else if (lane == 1) {
            game.ghoulRenderer.drawAt(vertbar, this.x + panelWidth - 4f, game.screenHeight - (panelHeight + 20f) - 2f + zTranslate - 2f, 24f, panelHeight + 20f + 4f + 2f, null);
            game.ghoulRenderer.drawAt(horiz, this.x + -2f, game.screenHeight - (panelHeight + 20f) - 4f + zTranslate, panelWidth + 4f, 30f, null);
        } else if (lane == 2) {
            game.ghoulRenderer.drawAt(vertbar, this.x + panelWidth - 4f, game.screenHeight - (panelHeight) - 2f + zTranslate, 24f, panelHeight + 4f, null);
        }

        // The notch fills the gap left of the panel only when game.bounds.b is positive, and is at
        // least 80 wide. A b of 50 still draws an 80-wide notch starting 80 left of x.
        if (game.bounds.b > 0f) {

            float gapX2 = game.bounds.b;
            if (gapX2 < 80f) {
                gapX2 = 80f;
            }

            m.a_2 notch = (m.a_2) game.assets.C("ui_new/versusingame_bar_notch");
            game.ghoulRenderer.drawAt(notch, this.x + -gapX2, game.screenHeight - (game.versusController.panelHeight + 20f) + zTranslate, gapX2 + 5f,
                game.versusController.panelHeight + 20f, null);
        }
    }

    /**
     * Draws the name, badge, ELO, meters and lives text over the panel, using game.camera rather
     * than the panel cameras.
     */
    public void renderHud(float zTranslate) {

        if (!active) return;
        if (!updateReady()) return;

        float panelWidth = game.versusController.panelWidth;

        game.shader.J("grayscale", grayAmount);
        game.batch.J(game.camera.f);
        game.batch.e();

        m.a_2 paper = (m.a_2) game.assets.C("ui_new/versusingame_paper");
        // Lane 0's distance and lives block sits 5 units lower, and the other lanes' 5 units
        // higher.
        float basicY = this.lane == 0 ? -5f : 5f;
        game.ghoulRenderer.drawAt(paper, this.x + panelWidth - 150f + 15F + -5f, game.screenHeight - 100f + zTranslate + basicY, 150f, 100f, null);

        // The badge image is chosen by lane. 0, 1 and 2 map to batch1, batch2 and batch3.
        m.a_2 batch = null;
        if (this.lane == 0) {
            batch = (m.a_2) game.assets.C("versus/batch1");
        } else if (this.lane == 1) {
            batch = (m.a_2) game.assets.C("versus/batch2");
        } else if (this.lane == 2) {
            batch = (m.a_2) game.assets.C("versus/batch3");
        }

        // The name is laid out first so the badge can be placed 5 units right of its end.
        game.glyphLayout.c(game.font, playerName);

        game.ghoulRenderer.drawAt(batch, this.x + game.glyphLayout.e + 5f, game.screenHeight - 40f + zTranslate, 32f, 32f, null);

        game.font.e(game.batch, playerName, (this.x + 5f), game.screenHeight - 5f + zTranslate + 1f);

        // Builds the "ELO: " line in the shared textBuilder.
        game.textBuilder.c_4 = 0;
        game.textBuilder.f("ELO: ");
        game.textBuilder.a(replay.getElo());
        game.font.e(game.batch, game.textBuilder.toString(), this.x + 5f, game.screenHeight - 5f + zTranslate - 40f + 1f);

        game.textBuilder.c_4 = 0;
        // The meters text is shifted left by half its laid-out width, so it is centered on a point
        // near the paper.
        game.textBuilder.a(meters);
        game.textBuilder.f("m");

        String s = game.textBuilder.toString();
        game.glyphLayout.c(game.font, s);
        game.font.e(game.batch, s, this.x + game.versusController.panelWidth
            - game.glyphLayout.e / 2f - (100f / 3f) - 50f + 15f + 15F + -5f, game.screenHeight - 5f + zTranslate - 5f  + basicY);

        game.textBuilder.c_4 = 0;
        game.textBuilder.f("x");
        game.textBuilder.a(lives);
        String str = game.textBuilder.toString();
        // The lives text is shifted left by its full laid-out width, so it is right-aligned. The
        // goose icon below reuses this same layout, so no other text may be laid out between these
        // two draws.
        game.glyphLayout.c(game.font, str);
        game.font.e(game.batch, str, this.x + game.versusController.panelWidth
            - game.glyphLayout.e - (100f / 3f) + 15f - 5f + 15F + -5f, game.screenHeight - 5f + zTranslate - 40f - 5f + basicY);

        m.a_2 gg = (m.a_2)game.assets.C("ui_no_lives/geese1");
        game.ghoulRenderer.drawAt(gg, this.x + game.versusController.panelWidth - game.glyphLayout.e - 70F + 15f + 2f
                - (100f / 3f) + 15f - 5f + 15F + -5f,
            game.screenHeight - 5f + zTranslate - 40f - 60f + 5f - 10f + 5f - 2f - 5f + basicY, 70f, 70f, null);

        game.batch.C();
    }

    /**
     * Stops the panel and zeroes the scroll counters. ready is cleared, so the next startReplay
     * waits for the lanes again. lives, meters and the goose stay as they are until startReplay
     * resets them.
     */
    public void reset() {
        this.active = false;
        this.ready = false;
        this.replayer.rowCount = 0;
        this.replayer.pendingCount = 0;
    }

    /**
     * Per-step upkeep, separate from updatePlayer: steps the strips, particles and launcher,
     * places the shake camera, recomputes bounds, runs the slide animations and advances the gray
     * fade.
     */
    public void update(float deltaTime) {

        if (!active) return;
        if (!updateReady()) return;

        // Every strip runs beginStep before any strip runs step, and the particles update between
        // the two passes.
        leftLane.beginStep(deltaTime, this.player.phase);
        centerLane.beginStep(deltaTime, this.player.phase);
        rightLane.beginStep(deltaTime, this.player.phase);

        particles.update(deltaTime);

        leftLane.step(deltaTime, this.player.phase);
        centerLane.step(deltaTime, this.player.phase);
        rightLane.step(deltaTime, this.player.phase);

        launcher.update(deltaTime);

        // Two vectors of shakeCamera are set back to the same values every call, before the
        // optional rotation by shakeCamera.b below.
        shakeCamera.c_4.h(0.0F, 1.0F, 0.0F);
        shakeCamera.b_4.h(0.0F, 0.0F, -1.0F);
        // The camera centers a quarter panel width ahead of the goose's interpolated x and at
        // mid-height.
        targetX = player.targetX + this.width / 4f;
        targetY = height / 2f;

        wobbleTime += deltaTime;

        final float wobbleRadius = 15f;
        final float wobbleRotationRadius = 5f;
        final float ammountOfShake = 20f;

        // Squaring wobble makes the shake fall off quickly. At wobble 0.5, shakeVal is 0.25,
        // giving rotation up to 1.25 times the noise and an offset of 3.75 times the noise. All
        // three noise reads use wobbleTime*20 with different seeds.
        final float shakeVal = wobble * wobble;
        if (shakeVal > 0f) {

            float rotDegrees = shakeVal * wobbleRotationRadius;
            float rotAmount = (float) Noise.sample(wobbleTime * ammountOfShake, noiseSeedA);
            rotDegrees *= rotAmount;

            float radiiVal = shakeVal * wobbleRadius;
            float shakeX = (float) Noise.sample(wobbleTime * ammountOfShake, noiseSeedB);
            shakeX *= radiiVal;
            float shakeY = (float) Noise.sample(wobbleTime * ammountOfShake, noiseSeedC);
            shakeY *= radiiVal;

            shakeCamera.a.h(targetX + shakeX, targetY + shakeY, 0f);
            shakeCamera.b(rotDegrees);
        } else {
            shakeCamera.a.h(targetX, targetY, 0f);
        }

        // Decays at 3 per second, so a full wobble of 1 (the cap set on a hit) dies out in about
        // 0.33 s.
        wobble -= 3f * deltaTime;
        if (wobble < 0f) {
            wobble = 0f;
        }

        // bounds is rebuilt after the camera moves, so renderBoard draws against this step's
        // shaken view.
        shakeCamera.f();
        bounds.c(shakeCamera.a.b - width / 2f * 1f,
            shakeCamera.a.c_4 - height / 2f * 1f, width * 1f, height * 1f);

        float duration = 0.5f;
        // The delay counts down first. The step that takes it to zero or below does not advance
        // slideTime, and the overshoot is dropped.
        if(slidingIn) {
            if(slideDelay > 0f) {
                slideDelay -= deltaTime;
            }
            else {
                slideTime += deltaTime;

                // Progress over 0.5 s goes through c.b.a.u.e.i.a and is capped at 1. With gapX 400
                // and bounds.b 100, a value of 0.5 gives x = -400 + 500*0.5 = -150. slidingIn
                // clears once the value is 1.
                float pe = slideTime / duration;
                pe = c.b.a.u.e.i.a(pe);

                if (pe > 1f) {
                    pe = 1f;
                }

                x = -game.versusController.gapX + (game.versusController.gapX + game.bounds.b) * pe;

                if(pe == 1f) {
                    slidingIn = false;
                }
            }
        }
        if(slidingOut) {
            if(slideDelay > 0f) {
                slideDelay -= deltaTime;
            }
            else {
                slideTime += deltaTime;

                // Slide-out takes 0.3 s with c.b.a.u.e.h.a and runs the other way, from bounds.b
                // to -gapX.
                float pe = slideTime / 0.3f;
                pe = c.b.a.u.e.h.a(pe);

                if (pe > 1f) {
                    pe = 1f;
                }

                x = game.bounds.b - (game.versusController.gapX + game.bounds.b) * pe;

                if(pe == 1f) {
                    slidingOut = false;
                }
            }
        }
        // In mode 2, outside screenState 8, x tracks game.bounds.b whenever neither slide is
        // running.
        if(game.mode == 2 && game.screenState != 8) {
            if(slidingIn || slidingOut) {
                // don't follow the main lane while sliding
            } else {
                x = game.bounds.b;
            }
        }

        // The fade rises at half a unit per second, so a panel turns fully gray 2 s after its
        // lives run out.
        float delta = (deltaTime / 2f);
        if (isOutOfLives()) {
            grayAmount += delta;
            if (grayAmount > 1f) {
                grayAmount = 1f;
            }
            timeAlive += deltaTime;
        }
    }

    /**
     * One simulation step of the replay: matches recorded taps and collisions against the step
     * count, updates the scroll counters, moves the goose and applies phase changes, in that
     * order. The three switches all branch on b.j.g.a(phase), so changes made in one show up in
     * the later switches of the same call.
     */
    public void updatePlayer(float deltaTime) {

        if (!active) return;
        if (!updateReady()) return;

        // tapVelocity is the horizontal speed per second and fallVelocity the downward pull on
        // elapsed. safeVelocity is the upward elapsed set by a tap and the divisor for the nose-up
        // angle. dangerVelocity and visibleDegreesSpin set and cap the nose-down angle. rollX is
        // one full turn.
        final float tapVelocity = 450f;
        final float fallVelocity = 3306.2397f;
        final float safeVelocity = 880f;
        final float dangerVelocity = 1760f;
        float visibleDegreesSpin = 125f;
        final float degreesSpinUp = 90f;
        final float rollX = 360f;

        LaneScroll ps = this.replayer;

        // Replay input advances only in mode 2, with replays ready and the match started.
        // Otherwise the step count stays put but the goose still moves.
        if (ps.screen.mode != 2
            || !ps.screen.versusController.checkReplaysReady()
            || !ps.screen.versusController.started) {
        } else {

            // getTds entries are step counts of this method, not times. Entries must be strictly
            // increasing: one that is not above its predecessor never matches, and every later tap
            // waits behind it.
            ps.view.stepIndex++;

            if (ps.view.hitCount < ps.lane.replay.getTds().length) {

                if (ps.view.stepIndex == ps.lane.replay.getTds()[ps.view.hitCount]) {
                    ps.view.hitCount++;

                    int b4 = ps.view.phase;

                    // A tap in phase 1 moves the goose to phase 3. In phase 3 it only re-arms
                    // paused. Case 2 of the movement switch reads paused, clears it and applies
                    // the upward velocity.
                    if (b4 == 1) {
                        ps.view.phase = 3;
                        ps.view.paused = true;
                    } else if (b4 == 3) {
                        ps.view.paused = true;
                    } else {
                        System.out.println("wrong simlogic versus state... happens only with bad replays...");
                    }
                }
            }
        }

        // Scroll bookkeeping. pendingCount counts steps in a row that advance, and rowCount counts
        // tiles crossed in the current level.
        switch (b.j.g.a(ps.view.phase)) {
            case 0, 7 -> {
                ps.rowCount = 0;
                ps.pendingCount++;
            }
            case 2 -> {
                ps.rowCount++;
                ps.pendingCount++;
            }
            case 3 -> {

                // accumulatedX is clamped to accumulatedY, the move's duration, so the eased ratio
                // never passes 1.
                ps.accumulatedX += deltaTime;
                if(ps.accumulatedX > ps.accumulatedY) {
                    ps.accumulatedX = ps.accumulatedY;
                }

                if (ps.lastFrame != ps.frameCount) {

                    // The eased progress times frameCount gives how many frames should have
                    // scrolled by now. tileCount is the new frames this step, and a step with none
                    // resets pendingCount.
                    int currentFrameStep = (int) (c.b.a.u.e.f
                        .a(ps.accumulatedX / ps.accumulatedY) *
                        (ps.frameCount));
                    ps.tileCount = currentFrameStep - ps.lastFrame;

                    if (ps.tileCount > 0) {
                        ps.pendingCount++;
                    } else {
                        ps.pendingCount = 0;
                    }

                    // count the steps until the next frame advance to set the scroll speed
                    if (ps.isEnabled == false && ps.tileCount == 0
                        && ps.accumulatedX < ps.accumulatedY) {
                        ps.isEnabled = true;
                        ps.isPressed = true;
                        ps.scrollOffset = 0f;
                        int chck = 1;
                        float fakeaccumulated = ps.accumulatedX;
                        int lf = currentFrameStep;
                        while (true) {
                            chck++;
                            fakeaccumulated += deltaTime;
                            if (fakeaccumulated >= ps.accumulatedY) {
                                fakeaccumulated = ps.accumulatedY;
                            }
                            currentFrameStep = (int) (c.b.a.u.e.f
                                .a(fakeaccumulated / ps.accumulatedY) *
                                (ps.frameCount));
                            if (currentFrameStep > lf) {
                                break;
                            }
                        }
                        ps.scrollSpeed = chck * 0.01f;
                    }

                    // lastFrame catches up, so each frame is counted once. When it equals
                    // frameCount this block stops and the transition switch ends the move.
                    ps.lastFrame += ps.tileCount;
                    ps.rowCount += ps.tileCount;
                }
            }
            case 4 -> {

                // Mirrors case 3, but uses c.b.a.u.e.f.a while visible and c.b.a.u.e.e.a
                // otherwise, and subtracts frames from rowCount.
                ps.accumulatedX += deltaTime;
                if (ps.accumulatedX > ps.accumulatedY) {
                    ps.accumulatedX = ps.accumulatedY;
                }

                if (ps.lastFrame != ps.frameCount) {

                    int currentFrameStep;
                    if (ps.view.visible) {
                        currentFrameStep = (int) (c.b.a.u.e.f
                            .a(ps.accumulatedX / ps.accumulatedY)
                            * (ps.frameCount));
                    } else {
                        currentFrameStep = (int) (c.b.a.u.e.e
                            .a(ps.accumulatedX / ps.accumulatedY)
                            * (ps.frameCount));
                    }
                    ps.tileCount = currentFrameStep - ps.lastFrame;

                    if (ps.tileCount > 0) {
                        ps.pendingCount++;
                    } else {
                        ps.pendingCount = 0;
                    }

                    if (ps.isEnabled == false && ps.tileCount == 0
                        && ps.accumulatedX < ps.accumulatedY) {
                        ps.isEnabled = true;
                        ps.isPressed = true;
                        ps.scrollOffset = 0f;
                        int chck = 1;
                        float fakeaccumulated = ps.accumulatedX;
                        int lf = currentFrameStep;
                        while (true) {
                            chck++;
                            fakeaccumulated += deltaTime;
                            if (fakeaccumulated >= ps.accumulatedY) {
                                fakeaccumulated = ps.accumulatedY;
                            }
                            if (ps.view.visible) {
                                currentFrameStep = (int) (c.b.a.u.e.f
                                    .a(fakeaccumulated / ps.accumulatedY) *
                                    (ps.frameCount));
                            } else {
                                currentFrameStep = (int) (c.b.a.u.e.e
                                    .a(fakeaccumulated / ps.accumulatedY) *
                                    (ps.frameCount));
                            }
                            if (currentFrameStep > lf) {
                                break;
                            }
                        }
                        ps.scrollSpeed = chck * 0.01f;
                    }

                    ps.lastFrame += ps.tileCount;
                    ps.rowCount -= ps.tileCount;
                }
            }
            case 5 -> {
                ps.pendingCount++;
            }
        }

        // Spawns shift after this step's counters are final, using the isEnabled and isPressed
        // flags set by the look-ahead above.
        this.leftLane.shiftSpawns(this.player.phase, this.replayer.tileCount, this.replayer.isEnabled, this.replayer.isPressed);
        this.centerLane.shiftSpawns(this.player.phase, this.replayer.tileCount, this.replayer.isEnabled, this.replayer.isPressed);
        this.rightLane.shiftSpawns(this.player.phase, this.replayer.tileCount, this.replayer.isEnabled, this.replayer.isPressed);

        launcher.updateState(deltaTime, this.player.phase);

        // Saves this step's starting position, angle and animation time before anything moves, so
        // interpolate blends from here to the new values.
        this.replayer.view.slideSpeed = this.replayer.view.positionX;
        this.replayer.view.dropOffset = this.replayer.view.positionY;
        this.replayer.view.startY = this.replayer.view.startX;
        this.replayer.view.bounceHeight = this.replayer.view.velocityY;

        // Per-step flags, cleared every call: a collision entry sets them below, and the
        // transition switch acts on them in the same call.
        this.replayer.view.reversed = false;
        this.replayer.view.animating = false;

        switch (b.j.g.a(this.replayer.view.phase)) {
            case 0 -> {

                // velocityY serves as the animation clock here. When a locked animation passes its
                // c_4 length, the fly animation resumes at velocityX.
                if (this.replayer.view.locked) {
                    this.replayer.view.velocityY += deltaTime;
                    if (this.replayer.view.velocityY >= this.replayer.view.cachedTexture.c_4) {
                        this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.flyAnimation;
                        this.replayer.view.velocityY = this.replayer.view.velocityX;
                        this.replayer.view.bounceHeight = this.replayer.view.velocityX;
                        this.replayer.view.locked = false;
                    }
                }
                // After a landing, scaleBase counts down (set to c.b.a.u.g.f(0.1f, 0.2f)), then
                // the victory roll plays once and returns to flying.
                if (this.replayer.view.finished) {
                    if (this.replayer.view.cachedTexture
                        == this.replayer.view.screen.spriteSet.flyAnimation) {
                        this.replayer.view.scaleBase -= deltaTime;
                        if (this.replayer.view.scaleBase <= 0) {
                            this.replayer.view.finished = false;
                            this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.vsBirdRollVictory;
                            this.replayer.view.velocityY = 0f;
                            this.replayer.view.bounceHeight = 0f;
                        }
                    }
                }
                if (this.replayer.view.cachedTexture
                    == this.replayer.view.screen.spriteSet.vsBirdRollVictory) {
                    this.replayer.view.velocityY += deltaTime;
                    if(this.replayer.view.velocityY >= this.replayer.view.cachedTexture.c_4) {
                        this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.flyAnimation;
                        this.replayer.view.velocityY = this.replayer.view.velocityX;
                        this.replayer.view.bounceHeight = this.replayer.view.velocityX;
                    }
                }

                this.replayer.view.startX = 0f;

                // Collision entries in getCol are matched by step count the same way as taps. A
                // match here becomes a lost life in the transition switch.
                if (this.replayer.view.missCount < this.replayer.view.lane.replay.getCol().length) {

                    if (this.replayer.view.stepIndex == this.replayer.view.lane.replay.getCol()[this.replayer.view.missCount]) {
                        this.replayer.view.animating = true;
                        this.replayer.view.missCount++;
                    }
                }
            }
            case 2 -> {

                // A pending tap switches to the fly animation and starts it at 45% of its length,
                // or 35% if already rising. The previous animation time is overwritten only when
                // the animation changed, so interpolate never blends two animations.
                if (this.replayer.view.paused) {
                    this.replayer.view.paused = false;
                    boolean transition = this.replayer.view.cachedTexture!= this.replayer.view.screen.spriteSet.flyAnimation;
                    this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.flyAnimation;

                    this.replayer.view.velocityY = 0.45f * this.replayer.view.cachedTexture.c_4;
                    if (this.replayer.view.elapsed > 0) {
                        this.replayer.view.velocityY = this.replayer.view.cachedTexture.c_4 * 0.35f;
                    }
                    if (transition) {
                        this.replayer.view.bounceHeight = this.replayer.view.velocityY;
                    }
                    this.replayer.view.elapsed = safeVelocity;
                }

                if (this.replayer.view.missCount < this.replayer.view.lane.replay.getCol().length) {

                    if (this.replayer.view.stepIndex == this.replayer.view.lane.replay
                        .getCol()[this.replayer.view.missCount]) {
                        this.replayer.view.reversed = true;
                        this.replayer.view.missCount++;
                    }
                }

                // Moves right 450 per second. Leftover x from a level wrap, kept in textureHeight,
                // is removed 1% per step: 50 removes 0.5 and leaves 49.5.
                this.replayer.view.positionX += tapVelocity * deltaTime;
                if (this.replayer.view.textureHeight > 0f) {
                    float offset = this.replayer.view.textureHeight / 100f;
                    this.replayer.view.positionX -= offset;
                    this.replayer.view.textureHeight -= offset;
                }

                // elapsed is the vertical velocity: a tap gives 880, 0.1 s later it is 880 - 330.6
                // = 549.4, and it never drops below -1400.
                this.replayer.view.elapsed -= fallVelocity * deltaTime;
                if (this.replayer.view.elapsed < -1400f) {
                    this.replayer.view.elapsed = -1400f;
                }
                this.replayer.view.positionY += this.replayer.view.elapsed * deltaTime;
                // wrap vertically around the screen
                if (this.replayer.view.positionY < 0f) {
                    // dropOffset moves with positionY, so the interpolated y wraps too instead of
                    // sweeping across the screen.
                    this.replayer.view.positionY += this.replayer.view.screen.screenHeight;
                    this.replayer.view.dropOffset += this.replayer.view.screen.screenHeight;
                }
                if (this.replayer.view.positionY > this.replayer.view.screen.screenHeight) {
                    this.replayer.view.positionY -= this.replayer.view.screen.screenHeight;
                    this.replayer.view.dropOffset -= this.replayer.view.screen.screenHeight;
                }

                this.replayer.view.applyOffset();

                // The nose angle follows vertical velocity. At 880 it is 880/880*90/2 = 45 degrees
                // up. At -1400 it is -1400/1760*125 = -99.4.
                this.replayer.view.velocityY += deltaTime;
                if (this.replayer.view.elapsed > 0f) {
                    this.replayer.view.startX = this.replayer.view.elapsed / safeVelocity * degreesSpinUp / 2;
                } else if (this.replayer.view.elapsed < 0f) {
                    this.replayer.view.startX = (this.replayer.view.elapsed / dangerVelocity * visibleDegreesSpin);
                    if (this.replayer.view.startX < -visibleDegreesSpin) {
                        this.replayer.view.startX = -visibleDegreesSpin;
                    }
                } else {
                    this.replayer.view.startX = 0f;
                }

                // While falling at -700 or faster, the fly animation hands over to the dive
                // animation only when it shows the same frame as at 40% of its length.
                if(this.replayer.view.cachedTexture
                    == this.replayer.view.screen.spriteSet.flyAnimation
                    && this.replayer.view.elapsed <= -700f) {
                    int targetFrame = this.replayer.view.cachedTexture.c(this.replayer.view.cachedTexture.c_4 * 0.4f);
                    int currentFrame = this.replayer.view.cachedTexture.c(
                        this.replayer.view.velocityY % this.replayer.view.cachedTexture.c_4);
                    if (targetFrame == currentFrame) {
                        this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.vsBirdDive;
                        this.replayer.view.velocityY = 0f;
                        this.replayer.view.bounceHeight = 0f;
                    }
                }
            }
            case 3 -> {
                // widthLimit times the move and is clamped to accumulatedY. startX turns by
                // alpha*deltaTime/duration, so the whole alpha is spun over one duration. A locked
                // goose lands at the end.
                this.replayer.view.widthLimit += deltaTime;
                this.replayer.view.velocityY += deltaTime;
                if(this.replayer.view.velocityY >= this.replayer.view.velocityX) {
                    this.replayer.view.velocityY = this.replayer.view.velocityX;
                }
                float duration = this.replayer.view.lane.replayer.accumulatedY;
                if (this.replayer.view.widthLimit >= duration) {
                    this.replayer.view.widthLimit = duration;
                    if(this.replayer.view.locked) {
                        this.replayer.view.startX = 0f;
                        this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.landAnimation;
                        this.replayer.view.velocityY = 0f;
                        this.replayer.view.bounceHeight = 0f;
                    } else {
                        this.replayer.view.startX = 0f;
                    }
                } else {
                    this.replayer.view.startX += (this.replayer.view.alpha * deltaTime / duration);
                }
                // Both coordinates blend between the start point (offsetU, offsetV) and the center
                // strip's target using the eased progress.
                float interpolation = c.b.a.u.e.f.a(
                    this.replayer.view.widthLimit / duration);
                float progress = this.replayer.view.lane.centerLane.progressTracker.centerX;
                float origin = this.replayer.view.offsetU;
                this.replayer.view.positionX =
                    c.a.c.a.a_2.a(progress, origin, interpolation, origin);
                progress = this.replayer.view.lane.centerLane.progressTracker.topY;
                origin = this.replayer.view.offsetV;
                this.replayer.view.positionY =
                    c.a.c.a.a_2.a(progress, origin, interpolation, origin);
            }
            case 4 -> {
                // leave a feather trail while flying back
                if (!this.replayer.view.visible) {
                    // While not visible, drops one feather per 0.014285714 s of accumulated time,
                    // carrying the remainder.
                    this.replayer.view.heightLimit += deltaTime;
                    if (this.replayer.view.heightLimit >= 0.014285714f) {
                        this.replayer.view.heightLimit -= 0.014285714f;
                        this.replayer.view.lane.particles.spawn(
                            this.replayer.view.positionX, this.replayer.view.positionY);
                    }
                }
                this.replayer.view.widthLimit += deltaTime;
                this.replayer.view.velocityY += deltaTime;
                if(this.replayer.view.velocityY >= this.replayer.view.velocityX) {
                    this.replayer.view.velocityY = this.replayer.view.velocityX;
                }
                float duration = this.replayer.view.lane.replayer.accumulatedY;
                if (this.replayer.view.widthLimit >= duration) {
                    this.replayer.view.widthLimit = duration;
                    if(this.replayer.view.locked) {
                        this.replayer.view.startX = 0f;
                        this.replayer.view.cachedTexture = this.replayer.view.screen.spriteSet.landAnimation;
                        this.replayer.view.velocityY = 0f;
                        this.replayer.view.bounceHeight = 0f;
                    } else {
                        this.replayer.view.startX = 0f;
                    }
                } else {
                    this.replayer.view.startX += (this.replayer.view.alpha * deltaTime / duration);
                }
                // remaining falls from 1 to 0. At 1 the goose is at its start point, and at 0 it
                // is at x 0 and the left strip's target top.
                float remaining;
                if (this.replayer.view.visible) {
                    remaining = 1f - c.b.a.u.e.f.a(
                        this.replayer.view.widthLimit / duration);
                } else {
                    remaining = 1f - c.b.a.u.e.e.a(
                        this.replayer.view.widthLimit / duration);
                }
                float offsetU = this.replayer.view.offsetU;
                float offsetV = this.replayer.view.offsetV;
                float progress = this.replayer.view.lane.leftLane.progressTracker.topY;
                this.replayer.view.positionX = offsetU * remaining;
                this.replayer.view.positionY = (offsetV - progress) * remaining + progress;
            }
            case 5 -> {
                this.replayer.view.widthLimit += deltaTime;
                this.replayer.view.velocityY += deltaTime;
            }
            case 6 -> {
                this.replayer.view.widthLimit += deltaTime;
                this.replayer.view.velocityY += deltaTime;
                // Spins backward at 5 turns (1800 degrees) per second while the hit plays.
                this.replayer.view.startX -= deltaTime * 360f * 5f;
            }
        }

        // Java's % keeps the sign, so the angle stays within one turn either way: -370 becomes -10
        // and 400 becomes 40.
        this.replayer.view.startX %= rollX;

        // Phase changes decided from this step's movement and flags.
        switch (b.j.g.a(this.replayer.view.phase)) {
            case 0 -> {
                // The first step in case 0 only marks the panel finished and starts the launcher.
                // Collisions are handled from the next step on.
                if (!this.replayer.lane.finished) {
                    this.replayer.lane.finished = true;
                    this.replayer.lane.launcher.start();
                } else {
                    // A collision here spawns 70 feathers at mid-height, maxes wobble, takes a
                    // life, and switches to phase 7 with the hit animation.
                    if (this.replayer.view.animating) {
                        int count = 70;
                        for (int i = 0; i < count; i++) {
                            this.replayer.lane.particles.spawn(
                                    0f, this.replayer.screen.screenHeight / 2 - 50f);
                        }
                        this.replayer.lane.wobble += 1f;
                        if (this.replayer.lane.wobble > 1f) {
                            this.replayer.lane.wobble = 1f;
                        }
                        this.replayer.lane.lives--;
                        this.replayer.view.phase = 7;
                        this.replayer.view.cachedTexture
                            = this.replayer.screen.spriteSet.hitAnimation;
                        this.replayer.view.widthLimit = 0;
                        this.replayer.view.velocityY = 0f;
                        this.replayer.view.bounceHeight = 0f;
                        this.replayer.view.finished = false;
                    }
                }
            }
            case 2 -> {
                // Reaching the last tile of the center level carries the overshoot into
                // textureHeight, shifts the levels and moves the saved x back by one level width,
                // so interpolation does not jump.
                if (this.replayer.rowCount
                    == this.replayer.lane.centerLane.segmentCount) {
                    final float OFFSET = this.replayer.view.positionX
                        - this.replayer.lane.centerLane.levelWidth;
                    this.replayer.view.textureHeight = OFFSET;
                    this.replayer.rowCount = 0;
                    this.replayer.view.setActive(false);
                    this.replayer.screen.levelManager.shiftLevels(this.replayer.lane);
                    this.replayer.view.slideSpeed -= this.replayer.lane.leftLane.levelWidth;
                } else {
                    // A collision in flight takes a life, spawns 20 feathers at the goose, maxes
                    // wobble and moves to phase 6 for the hit spin.
                    if (this.replayer.view.reversed) {
                        this.replayer.view.cachedTexture
                            = this.replayer.screen.spriteSet.hitAnimation;
                        this.replayer.view.widthLimit = 0;
                        this.replayer.view.velocityY = 0f;
                        this.replayer.view.bounceHeight = 0f;
                        this.replayer.view.phase = 6;
                        this.replayer.view.finished = false;
                        int count = 20;
                        for (int i = 0; i < count; i++) {
                            this.replayer.lane.particles.spawn(
                                this.replayer.view.positionX, this.replayer.view.positionY);
                        }
                        this.replayer.lane.wobble += 1f;
                        if (this.replayer.lane.wobble > 1f) {
                            this.replayer.lane.wobble = 1f;
                        }
                        this.replayer.lane.lives--;
                    } else {
                        c.b.a.u.b_2 circle = this.replayer.view.tempVector;
                        // The goose's reference point is tempVector's a, and b minus half of c,
                        // tested against the center strip's target.
                        if(this.replayer.lane.centerLane.progressTracker.contains(circle.a,
                            circle.b -
                                circle.c / 2f)) {

                            this.replayer.view.phase = 4;
                            this.replayer.view.finished = true;
                            this.replayer.view.scaleBase = c.b.a.u.g.f(0.1f, 0.2f);
                            this.replayer.accumulatedX = 0f;

                            float POSITION_X = this.replayer.view.positionX;
                            float levelWidth = this.replayer.lane.centerLane.levelWidth;
                            // The move lasts 0.2 s plus 0.3 s per half-target width left to the
                            // level's end. With levelWidth 1000, x 900 and halfTarget 100, that is
                            // 0.2 + 1*0.3 = 0.5 s.
                            float SECOND_LANE_EXTRA = levelWidth - POSITION_X;

                            float BASE_X = 0.2f;
                            float SCALE_X = 0.3f;
                            float halfTarget = this.replayer.lane.centerLane.progressTracker.hitBounds.d / 2f;
                            this.replayer.accumulatedY =
                                BASE_X + (SECOND_LANE_EXTRA / (halfTarget)) * SCALE_X;

                            this.replayer.view.widthLimit = 0;
                            this.replayer.view.offsetU = this.replayer.view.positionX;
                            this.replayer.view.offsetV = this.replayer.view.positionY;

                            // The move scrolls the segments not yet passed, and lastFrame restarts
                            // at 0.
                            this.replayer.frameCount =
                                this.replayer.lane.centerLane.segmentCount -
                                this.replayer.lane.centerLane.progress;
                            this.replayer.lastFrame = 0;

                            // alpha is the backward spin that ends on a full turn. From 30 degrees
                            // it is -390, ending at -360, and from -20 it is -340, also ending at
                            // -360. When c.b.a.u.g.h() is true, 180 more is added and the landing
                            // animation is locked.
                            this.replayer.view.alpha = -0f;
                            if(this.replayer.view.startX > 0) {
                                this.replayer.view.alpha = -rollX;
                                this.replayer.view.alpha -= this.replayer.view.startX;
                            } else {
                                this.replayer.view.alpha = -(rollX + this.replayer.view.startX);
                            }

                            if(c.b.a.u.g.h()) {
                                this.replayer.view.locked = true;
                                this.replayer.view.alpha -= 180f;
                            }
                        } else {
                            circle = this.replayer.view.tempVector;
                            app.game.level.LevelRenderer leftLevel = this.replayer.lane.leftLane;
                            // Not on the center target: the same test is repeated against the left
                            // strip's target, shifted right by its level width.
                            if(leftLevel.progressTracker.contains(
                                circle.a + leftLevel.levelWidth,
                                circle.b -
                                    circle.c / 2f)) {

                                final float POSITION_X = this.replayer.view.positionX;
                                final float BASE_X = 0.2f;
                                final float SCALE_X = 0.3f;
                                final float halfTarget = this.replayer.lane.centerLane.progressTracker.hitBounds.d / 2f;
                                // The return move lasts 0.2 s plus 0.3 s per half-target width of
                                // current x, and scrolls back centerLane.progress frames.
                                final float PROGRESS = POSITION_X / halfTarget;
                                this.replayer.accumulatedY = BASE_X + (PROGRESS) * SCALE_X;
                                this.replayer.accumulatedX = 0f;
                                this.replayer.lastFrame = 0;
                                this.replayer.frameCount =
                                    this.replayer.lane.centerLane.progress;
                                this.replayer.view.phase = 5;
                                this.replayer.view.finished = true;
                                this.replayer.view.scaleBase = c.b.a.u.g.f(0.1f, 0.2f);

                                this.replayer.view.offsetU = this.replayer.view.positionX;
                                this.replayer.view.offsetV = this.replayer.view.positionY;
                                this.replayer.view.widthLimit = 0f;
                                this.replayer.view.visible = true;
                                // alpha is the forward spin that ends on a full turn: from 30
                                // degrees it is 330, ending at 360. When c.b.a.u.g.h() is true it
                                // adds 180 and locks.
                                this.replayer.view.alpha = 0f;
                                if(this.replayer.view.startX > 0) {
                                    this.replayer.view.alpha = rollX - this.replayer.view.startX + 0f;
                                } else {
                                    this.replayer.view.alpha = rollX;
                                    this.replayer.view.alpha -= this.replayer.view.startX;
                                }

                                if(c.b.a.u.g.h()) {
                                    this.replayer.view.locked = true;
                                    this.replayer.view.alpha += 180f;
                                }
                            }
                        }
                    }
                }
            }
            case 3 -> {
                // isPressed lasts one step. isEnabled is cleared on the first step with new
                // frames, so the look-ahead can run again for the next gap.
                if (this.replayer.isPressed) {
                    this.replayer.isPressed = false;
                }
                if (this.replayer.tileCount > 0) {
                    this.replayer.isEnabled = false;
                }
                // With every frame scrolled, the goose is reactivated in phase 1, the levels shift
                // and the saved x moves back by one level width.
                if (this.replayer.lastFrame == this.replayer.frameCount) {
                    this.replayer.rowCount = 0;
                    this.replayer.view.setActive(true);
                    this.replayer.screen.levelManager.shiftLevels(this.replayer.lane);
                    this.replayer.view.phase = 1;
                    this.replayer.view.slideSpeed -= this.replayer.lane.leftLane.levelWidth;
                }
            }
            case 4 -> {
                if (this.replayer.isPressed) {
                    this.replayer.isPressed = false;
                }
                if (this.replayer.tileCount > 0) {
                    this.replayer.isEnabled = false;
                }
                // Same ending as case 3, but the levels are not shifted.
                if (this.replayer.lastFrame == this.replayer.frameCount) {
                    this.replayer.rowCount = 0;
                    this.replayer.view.setActive(true);
                    this.replayer.view.phase = 1;
                }
            }
            case 5 -> {
                // After 0.2 s a second 0.5 s stage starts from the current spot with visible
                // false, adding two turns on top of the spin to the next full turn. From 30
                // degrees that gives 720 + 330 = 1050, and from -20 it gives 1080 + 20 = 1100.
                if(this.replayer.view.widthLimit >= 0.2f) {

                    final float BASE_X = 0.5f;
                    final float SCALE_X = 0f;
                    final float PROGRESS = 0f;
                    this.replayer.accumulatedY = BASE_X + PROGRESS * SCALE_X;

                    this.replayer.accumulatedX = 0;
                    this.replayer.lastFrame = 0;
                    this.replayer.frameCount = this.replayer.lane.centerLane.progress;
                    this.replayer.view.phase = 5;
                    this.replayer.view.offsetU = this.replayer.view.positionX;
                    this.replayer.view.offsetV = this.replayer.view.positionY;
                    this.replayer.view.widthLimit = 0f;
                    this.replayer.view.visible = false;
                    this.replayer.view.heightLimit = 0f;
                    this.replayer.view.alpha = rollX * 2;

                    float alpha_cache = this.replayer.view.startX;
                    if (this.replayer.view.startX > 0) {
                        alpha_cache = 360f - alpha_cache;
                        this.replayer.view.alpha += alpha_cache;
                    } else {
                        this.replayer.view.alpha = 3f * rollX;
                        this.replayer.view.alpha += -this.replayer.view.startX;
                    }
                }
            }
            case 6 -> {
                // After 0.2 s the hit ends in phase 1 with the fly animation. The launcher
                // restarts only while lives remain.
                if(this.replayer.view.widthLimit >= 0.2f) {
                    this.replayer.view.phase = 1;
                    this.replayer.view.widthLimit = 0f;
                    this.replayer.view.cachedTexture
                        = this.replayer.screen.spriteSet.flyAnimation;
                    this.replayer.view.widthLimit = 0;
                    this.replayer.view.velocityY = 0f;
                    this.replayer.view.bounceHeight = 0f;
                    if (this.replayer.lane.lives > 0) {
                        this.replayer.lane.launcher.start();
                    }
                }
            }
        }

        // distance travelled: 20 meters per level width, never decreasing
        float progress = ((float) this.player.positionX /
            (float) this.centerLane.levelWidth) * 20f;
        // Whole meters are truncated and float meters are kept as is. With round 1 and positionX
        // at 0.55 of the level width, meters becomes 11 and maxMeters 11.0, and each is replaced
        // only by a larger value.
        int reachedMeters = (round - 1) * 20 + (int) progress;
        if (reachedMeters > this.meters) {
            this.meters = reachedMeters;
        }
        float reachedMaxMeters = (round - 1) * 20f + progress;
        if (reachedMaxMeters > this.maxMeters) {
            this.maxMeters = reachedMaxMeters;
        }
    }

}
