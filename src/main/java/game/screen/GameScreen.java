/*
 * Drives the main screen's frame work on the shared world object. c(float) clamps the elapsed time
 * to 0.1 s and dispatches queued server responses and pending tickable tasks. It then runs the
 * physics in fixed 0.01 s steps through updateGeese and blends the player's previous and current
 * state by the leftover fraction. Next it runs updateLogic for variable-rate animation, the camera
 * and the HUD, and finally draws the layers in a fixed order, ending with the menu. Order matters:
 * updateGeese stores prev values before moving, and updateLogic runs after interpolation so camera
 * and viewRect match what is drawn; show() prepares level slots and startup tasks, pause() saves.
 */
package game.screen;

import android.opengl.GLES20;

import b.j.g;

import c.b.a.n;
import c.b.a.q.a.m;
import c.b.a.u.l;
import c.b.a.w.a.k.j;

import app.ads.billing.AdvertisingIdTask;
import app.ads.billing.AudioBackend;
import app.ads.billing.InstallReferrerTask;
import app.ads.billing.PostOpenTask;
import app.ads.billing.StoreManager;
import game.core.ApiClient;
import game.core.SeededRandom;
import game.core.Duck;
import game.core.GooseController;
import game.core.OverlayPanel;
import game.core.RoundReset;
import game.core.ServerResponseHandler;
import game.core.Shadow;
import game.core.SoundController;
import game.core.SparkOrbit;
import game.core.SpriteSet;
import app.billing.Tickable;
import game.data.ViewSettings;
import app.game.level.LevelRenderer;
import app.game.level.LevelManager;
import app.game.level.LevelButton;
import app.game.level.NestHud;
import app.game.level.TileRenderer;
import app.pipes.Pipe;
import app.pipes.Rocket;
import app.pipes.RocketPath;
import app.match.result.LeaderboardPopup;
import app.match.result.MatchmakingPopup;
import app.ghoul.model.IntGrid;
import app.ghoul.model.Noise;
import app.versus.hud.PowerupRenderer;
import app.versus.hud.RaceProgressBar;
import app.versus.hud.VersusMatchController;
import app.versus.hud.VersusView;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.communication.JFindMatchRequest;
import com.renneno.goose.escape.action.tap.json.communication.JFindMatchResponse;

import java.util.UUID;

/**
 * Holds a single reference to the world object and works through it; apart from the two scissor
 * rectangles and the time accumulator, every value read or written during a call lives on world.
 */
public class GameScreen implements n {

    public game.core.GameScreen world;

    public GameScreen(game.core.GameScreen world) {
        this.world = world;
    }

    @Override
    public void a() {
    }

    /**
     * Resumes the audio backend only when world.isModeOne() holds; pause() pauses the same backend
     * under the same test.
     */
    @Override
    public void b() {
        if (world.isModeOne()) {
            ((AudioBackend) world.audio).resume();
        }
    }

    /**
     * Two scratch rectangles reused on every call of c: scissor receives the screen strip a level
     * may draw into, and scissorTmp is passed to j.a after it and then tested with j.c.
     */
    public l scissorTmp = new l();
    public l scissor = new l();
    /**
     * Simulation time not yet consumed by fixed steps; after c's step loop it is below 0.01, and
     * that remainder becomes the interpolation factor alpha.
     */
    public float accumulator = 0.0F;

    @Override
    public void c(float deltaTime) {
        // Clamping to 0.1 bounds the work after a stall: a 0.25 s gap is treated as 0.1 s, so
        // about ten fixed steps run instead of twenty-five, and the variable-rate code below never
        // sees more than 0.1 either.
        float delta = deltaTime > 0.1f ? 0.1f : deltaTime;

        // The flag is cleared before the task is posted, so each time it is set the launcher's
        // uiTask is queued on the UI thread once.
        if (world.uiActionPending) {
            world.uiActionPending = false;
            AndroidLauncher launcher = (AndroidLauncher) world.launcher;
            launcher.runOnUiThread(launcher.uiTask);
        }

        // Dispatch the server responses collected since the last frame.
        ServerResponseHandler handler = world.server;
        // The whole batch is read and cleared while holding handler.lock, so code that queues
        // responses under the same lock cannot interleave with this pass.
        synchronized (handler.lock) {
            int index = 0;
            c.b.a.x.a_2 actions;
            // queuedNames, bodies, statuses, requestIds and requests are parallel lists read at
            // the same index; queuedNames.b bounds the loop, so every other list must hold at
            // least that many entries.
            while (true) {
                actions = handler.queuedNames;
                if (index >= actions.b) {
                    break;
                }
                String action = (String) actions.get(index);
                String body = handler.bodies.get(index);
                int status = handler.statuses.e(index);
                int requestId = handler.requestIds.e(index);
                switch (action) {
                    case "upload_save":
                        handler.onSaveStateResponse(body, status);
                        break;
                    case "get_ranking":
                        // A ranking response is applied only when its request id equals the
                        // client's current rankCount, so an older reply arriving after a newer
                        // request is skipped, though its handle is still freed below; the map and
                        // versus ranking cases use their own counters the same way.
                        if (requestId == handler.game.apiClient.rankCount) {
                            handler.onGetRanking(body, status);
                        }
                        break;
                    case "change_name":
                        handler.onChangeName(body);
                        break;
                    case "recover_save":
                        handler.onSaveState(body);
                        break;
                    case "find_match":
                        handler.onFindMatch(body);
                        break;
                    case "submit_replay":
                        handler.onSubmitReplay(body);
                        break;
                    case "finish_match":
                        handler.onFinishMatch(body);
                        break;
                    case "get_versus":
                        handler.onGetVersus(body, status);
                        break;
                    case "get_versus_map_ranking":
                        if (requestId == handler.game.apiClient.mapRankCount) {
                            handler.onGetMapRanking(body, status);
                        }
                        break;
                    case "get_versus_ranking":
                        if (requestId == handler.game.apiClient.versusRankCount) {
                            handler.onGetVersusRanking(body, status);
                        }
                        break;
                    default:
                        break;
                }
                // Every entry with a non-null request handle is freed after dispatch, whether or
                // not its action matched a case.
                if (handler.requests.get(index) != null) {
                    ApiClient.ResponseHandler request = handler.requests.get(index);
                    request.free();
                }
                index++;
            }
            // Emptying all five lists together keeps them aligned for the next batch; statuses and
            // requestIds are emptied by zeroing their b field.
            actions.clear();
            handler.bodies.clear();
            handler.statuses.b = 0;
            handler.requestIds.b = 0;
            handler.requests.clear();
        }

        // Each tickable runs once per call under world.lock; one whose run() returns true is
        // removed through the iterator and does not run again.
        synchronized (world.lock) {
            c.b.a.x.a_2.b_2<Tickable> tasks = world.tickables.iterator();
            while (tasks.hasNext()) {
                if (tasks.next().run()) {
                    tasks.remove();
                }
            }
        }

        accumulator += delta;

        // Fixed 0.01 s simulation steps, then a single interpolated frame.
        while (!(accumulator < 0.01f)) {
            // Each fixed step advances the count animation, player physics and race state by
            // exactly 0.01 s; a leftover of 0.006 plus a delta of 0.1 gives 0.106, and ten steps
            // leave 0.006 again.
            updateGeese(0.01f);
            accumulator -= 0.01f;
        }

        // alpha is the leftover fraction of a step, from 0 up to but not including 1: a 0.004
        // leftover gives 0.4, which blends 60% of the previous state with 40% of the current one
        // below.
        float alpha = accumulator / 0.01f;

        // fallTimer measures time since the last stall found in updateGeese, which sets it to
        // zero; on the first call after that it starts at the leftover time (alpha times 0.01,
        // e.g. 0.004) rather than a full delta, and later calls add delta.
        float fallTimer = world.gooseController.fallTimer;
        if (fallTimer == 0.0f) {
            world.gooseController.fallTimer = alpha * 0.01f + fallTimer;
        } else {
            world.gooseController.fallTimer = fallTimer + delta;
        }

        VersusMatchController versus = world.versusController;
        // Lane replays scroll only in mode 2 once checkReplaysReady() is true; the same test
        // guards lane interpolation, lane updates and the countdown elsewhere in this class.
        if (versus.game.mode == 2 && versus.checkReplaysReady()) {
            versus.laneA.replayer.scroll(delta, alpha);
            versus.laneB.replayer.scroll(delta, alpha);
            versus.laneC.replayer.scroll(delta, alpha);
        }

        // All three levels advance their spawners with the same alpha and the goose controller's
        // frameCount, fallTimer and lastOffset, so spawn timing follows the count animation
        // stepped in updateGeese.
        world.leftLevel.advanceSpawners(alpha, world.gooseController.frameCount, world.gooseController.fallTimer, world.gooseController.lastOffset);
        world.centerLevel.advanceSpawners(alpha, world.gooseController.frameCount, world.gooseController.fallTimer, world.gooseController.lastOffset);
        world.rightLevel.advanceSpawners(alpha, world.gooseController.frameCount, world.gooseController.fallTimer, world.gooseController.lastOffset);

        // In screen state 2 the shadow is the moving body, otherwise the duck; the render position
        // blends prev and current by alpha, e.g. prevX 100, x 104.5 and alpha 0.4 give renderX
        // 101.8, and the scissor and camera code read these render values.
        if (world.screenState == 2) {
            Shadow shadow = world.shadow;
            float inverse = 1.0F - alpha;
            shadow.renderX = shadow.prevX * inverse + shadow.x * alpha;
            shadow.renderY = shadow.prevY * inverse + shadow.y * alpha;
            shadow.renderRotation = b.d.a.a_2.v(shadow.prevRotation, shadow.rotation, 360.0F, alpha);
            shadow.renderStateTime = b.d.a.a_2.v(shadow.prevStateTime, shadow.stateTime, shadow.animation.c_4, alpha);
        } else {
            Duck duck = world.duck;
            float inverse = 1.0F - alpha;
            duck.renderX = duck.prevX * inverse + duck.x * alpha;
            duck.renderY = duck.prevY * inverse + duck.y * alpha;
            duck.renderRotation = b.d.a.a_2.v(duck.prevRotation, duck.rotation, 360.0F, alpha);
            duck.animTime = b.d.a.a_2.v(duck.prevStateTime, duck.stateTime, duck.animation.c_4, alpha);
        }

        VersusMatchController racers = world.versusController;
        if (racers.game.mode == 2 && racers.checkReplaysReady()) {
            racers.laneA.interpolate(alpha);
            racers.laneB.interpolate(alpha);
            racers.laneC.interpolate(alpha);
        }

        // updateLogic runs after interpolation and before any drawing, so the camera target,
        // viewRect and HUD positions it derives from renderX are the ones used by this call's
        // draws.
        updateLogic(delta);

        world.viewport.a(true);
        // The screen is cleared to transparent black before any layer is drawn.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        world.batch.K(world.uiCamera);
        world.uiCamera.q();
        world.batch.H(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        world.batch.v();
        world.batch.J(world.camera.f);
        world.shapes.v(world.camera.f);
        world.batch.e();
        world.batch.I(1f, 1f, 1f, 1f);

        // With screenWidth 1000 and edge 200, scrCenterLeft is 300 and scrCenterRight 700; the
        // followed x is compared with these to split the screen between the center level and a
        // neighbour.
        float scrCenterX = world.screenWidth / 2f;
        float scrCenterLeft = scrCenterX - world.edge;
        float scrCenterRight = scrCenterX + world.edge;

        float targetX;
        if (world.screenState == 2) {
            targetX = world.shadow.renderX;
        } else {
            targetX = world.duck.renderX;
            // While overlay state is 1 the followed x is raised to unlockDistance, so the split is
            // computed as if the player stood there.
            if (world.overlay.state == 1 && targetX < world.overlay.unlockDistance) {
                targetX = world.overlay.unlockDistance;
            }
        }

        // Continuing the example, targetX 120 gives shift 180: the center level draws from x 180
        // with width 820 and the left level gets 0 to 180. With levelWidth 3000, rightLimit is
        // 2300, and targetX 2400 narrows the center level to 900, leaving 100 for the right level.
        if (targetX < scrCenterLeft) {
            float shift = scrCenterLeft - targetX;
            scissor.c(shift, 0, world.screenWidth - shift, world.screenHeight);
        } else {
            float rightLimit = world.centerLevel.levelWidth - scrCenterRight;
            if (targetX > rightLimit) {
                float overflow = targetX - rightLimit;
                scissor.c(0, 0, world.screenWidth - overflow, world.screenHeight);
            } else {
                scissor.c(0, 0, world.screenWidth, world.screenHeight);
            }
        }

        j.a(world.camera, world.viewport.d, world.viewport.e, world.viewport.f, world.viewport.g_2, world.batch.f, scissor, scissorTmp);

        // The center level's tiles draw only when j.c accepts scissorTmp; the same j.a, j.c,
        // batch.D(), j.b sequence repeats for each side panel.
        if (j.c(scissorTmp)) {
            world.centerLevel.drawTiles(delta);
            world.batch.D();
            j.b();
        }

        // The left level draws only when the followed x lies left of scrCenterLeft, into a strip
        // at the screen's left edge whose width equals the shift used for the center clip, so the
        // two meet exactly.
        if (targetX < scrCenterX - world.edge) {
            float panelWidth = scrCenterLeft - targetX;
            scissor.c(0, 0, panelWidth, world.screenHeight);
            j.a(world.camera, world.viewport.d, world.viewport.e, world.viewport.f, world.viewport.g_2, world.batch.f, scissor, scissorTmp);
            if (j.c(scissorTmp)) {
                world.leftLevel.drawTiles(delta);
                world.batch.D();
                j.b();
            }
        }

        // The right panel mirrors this, starting at the x where the center clip ended, so the
        // center and right strips neither overlap nor leave a gap.
        if (targetX > world.centerLevel.levelWidth - (world.screenWidth / 2f + world.edge)) {
            float rightLimit = world.centerLevel.levelWidth - scrCenterRight;
            float panelX = world.screenWidth - (targetX - rightLimit);
            scissor.c(panelX, 0, world.screenWidth - panelX, world.screenHeight);
            j.a(world.camera, world.viewport.d, world.viewport.e, world.viewport.f, world.viewport.g_2, world.batch.f, scissor, scissorTmp);
            if (j.c(scissorTmp)) {
                world.rightLevel.drawTiles(delta);
                world.batch.D();
                j.b();
            }
        }

        world.batch.C();

        world.batch.J(world.shakeCamera.f);
        world.batch.e();
        // Backgrounds of all three levels use the shake camera and so move with camera shake,
        // unlike the scissored tile pass above, which uses world.camera.
        world.leftLevel.drawBackground(world.viewRect);
        world.centerLevel.drawBackground(world.viewRect);
        world.rightLevel.drawBackground(world.viewRect);
        world.batch.C();

        // Render the level tiles into the frame buffer and multiply it over the screen.
        TileRenderer tiles = world.tileRenderer;
        // The tile layer is built only while the center level is active; otherwise nothing is
        // multiplied over the screen on this call.
        if (tiles.world.centerLevel.active) {
            c.b.a.s.s.d_2 frameBuffer = tiles.frameBuffer;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.e);
            c.b.a.s.s.d_2.d_3 bufferSize = frameBuffer.k;
            GLES20.glViewport(0, 0, bufferSize.a, bufferSize.b);
            // The frame buffer starts as opaque light grey, then the batch gets GL_SRC_ALPHA,
            // GL_ONE, the GL factor pair that adds source color onto what is there, so overlapping
            // tiles brighten instead of covering each other.
            GLES20.glClearColor(0.9F, 0.9F, 0.9F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            tiles.world.batch.H(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            tiles.world.batch.J(tiles.world.shakeCamera.f);
            tiles.world.batch.I(1.0F, 1.0F, 1.0F, 1.0F);
            tiles.world.batch.e();
            tiles.drawLevel(tiles.world.centerLevel, 250.0F, 250.0F);
            LevelRenderer leftTiles = tiles.world.leftLevel;
            if (leftTiles.active) {
                tiles.drawLevel(leftTiles, 250.0F, 250.0F);
            }
            LevelRenderer rightTiles = tiles.world.rightLevel;
            if (rightTiles.active) {
                tiles.drawLevel(rightTiles, 250.0F, 250.0F);
            }
            // Columns from 0 up to the center level's offsetX are filled with tile quads, covering
            // the gap while that level is slid right; offsetX 700 fills columns 0 to 13. Each quad
            // is 250 by 250 around its cell center, so column 2, centered at 122.7, spans about
            // -2.3 to 247.7; the cell size is the one the collision probe uses for tileGrid.
            int columns = (int) (tiles.world.centerLevel.offsetX / 49.090908F);
            for (int column = 0; column < columns; column++) {
                for (int row = 0; row < tiles.world.centerLevel.tileGrid.height; row++) {
                    tiles.world.batch.I(1.0F, 1.0F, 1.0F, 1.0F);
                    tiles.world.batch.n(tiles.tile, (column + 0.5F) * 49.090908F - 125.0F, (row + 0.5F) * 49.090908F - 125.0F,
                            250.0F, 250.0F);
                }
            }
            LevelRenderer leftLevel = tiles.world.leftLevel;
            // Negative columns are filled up to column -1, starting at the end of the active left
            // level (levelWidth plus offsetX) or at minus cameraX when it is inactive; cameraX 300
            // gives (int)(-6.1) = -6, so columns -6 to -1, and a start at or above zero fills
            // nothing.
            for (int column = (int) ((leftLevel.active ? leftLevel.levelWidth + leftLevel.offsetX : -tiles.world.cameraX) / 49.090908F);
                    column < 0; column++) {
                for (int row = 0; row < tiles.world.centerLevel.tileGrid.height; row++) {
                    tiles.world.batch.I(1.0F, 1.0F, 1.0F, 1.0F);
                    tiles.world.batch.n(tiles.tile, (column + 0.5F) * 49.090908F - 125.0F, (row + 0.5F) * 49.090908F - 125.0F,
                            250.0F, 250.0F);
                }
            }
            tiles.world.batch.C();
            // Blending returns to ordinary alpha before leaving the frame buffer; the handle in
            // d_2.b_4 is bound again with a viewport of the sizes read from the graphics fields
            // c_4 and d.
            tiles.world.batch.H(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            m graphics = (m) b.d.a.a_2.f;
            int backBufferWidth = graphics.c_4;
            int backBufferHeight = graphics.d;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, c.b.a.s.s.d_2.b_4);
            GLES20.glViewport(0, 0, backBufferWidth, backBufferHeight);
            tiles.world.viewport.a(false);
            tiles.world.batch.e();
            tiles.world.batch.J(tiles.world.camera.f);
            tiles.world.batch.I(1.0F, 1.0F, 1.0F, 1.0F);
            // GL_DST_COLOR, GL_ZERO makes GL multiply the frame buffer's colors with what is
            // already on screen, so areas left at the 0.9 grey clear color are scaled to 90% of
            // their brightness.
            tiles.world.batch.H(GLES20.GL_DST_COLOR, GLES20.GL_ZERO);
            c.b.a.s.q.l batch = tiles.world.batch;
            c.b.a.s.k texture = (c.b.a.s.k) tiles.frameBuffer.d.first();
            float height = tiles.world.screenHeight;
            float width = tiles.world.screenWidth;
            float bottom = -height;
            // The quad below is written straight into the vertex array b_4, so the batch's e flag,
            // which the message ties to begin having been called, is checked here by hand.
            if (!batch.e) {
                throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
            }
            float[] vertices = batch.b_4;
            // With a different texture bound, D() runs before the frame buffer's texture is
            // swapped in and set up; with the same texture, D() runs only when c_4 equals the
            // array length.
            if (texture != batch.d) {
                batch.D();
                batch.d = texture;
                texture.D();
                texture.C();
            } else if (batch.c_4 == vertices.length) {
                batch.D();
            }
            // The quad has four vertices of five floats: x, y, packed color, u and v. bottom is
            // -height, so top comes out 0 and the corners are (0, height), (0, 0), (width, 0),
            // (width, height); on a 1080 by 1920 screen that covers the whole area, with v 1 at
            // the top edge and 0 at the bottom.
            float right = width + 0.0F;
            float top = bottom + height;
            float color = batch.z;
            int offset = batch.c_4;
            vertices[offset] = 0.0F;
            vertices[offset + 1] = height;
            vertices[offset + 2] = color;
            vertices[offset + 3] = 0.0F;
            vertices[offset + 4] = 1.0F;
            vertices[offset + 5] = 0.0F;
            vertices[offset + 6] = top;
            vertices[offset + 7] = color;
            vertices[offset + 8] = 0.0F;
            vertices[offset + 9] = 0.0F;
            vertices[offset + 10] = right;
            vertices[offset + 11] = top;
            vertices[offset + 12] = color;
            vertices[offset + 13] = 1.0F;
            vertices[offset + 14] = 0.0F;
            vertices[offset + 15] = right;
            vertices[offset + 16] = height;
            vertices[offset + 17] = color;
            vertices[offset + 18] = 1.0F;
            vertices[offset + 19] = 1.0F;
            // c_4 moves past the 20 floats just written, so the next quad lands after this one.
            batch.c_4 = offset + 20;
            tiles.world.batch.H(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            tiles.world.batch.C();
        }

        world.batch.J(world.shakeCamera.f);
        world.batch.e();

        // Once the followed x passes half a screen width, the dash layer is drawn with the center
        // level's width as its offset instead of 0.
        float backgroundOffset = targetX > world.screenWidth / 2.0F ? world.centerLevel.levelWidth : 0.0F;
        world.dashLayer.render(world.viewRect, backgroundOffset);
        // Each layer kind is drawn for all three levels before the next kind, so every level's
        // rockets lie above every level's pipes, effects above rockets, and saws above effects.
        world.leftLevel.renderPipes(world.viewRect);
        world.centerLevel.renderPipes(world.viewRect);
        world.rightLevel.renderPipes(world.viewRect);

        world.leftLevel.renderRockets(world.viewRect);
        world.centerLevel.renderRockets(world.viewRect);
        world.rightLevel.renderRockets(world.viewRect);

        world.leftLevel.drawEffects(delta, world.viewRect);
        world.centerLevel.drawEffects(delta, world.viewRect);
        world.rightLevel.drawEffects(delta, world.viewRect);

        world.leftLevel.renderSaws(world.viewRect);
        world.centerLevel.renderSaws(world.viewRect);
        world.rightLevel.renderSaws(world.viewRect);

        world.fireworks.render();

        // In mode 1 the spark orbit stays fully visible on level 0 and elsewhere fades at 2 per
        // second, reaching 0 from 1 in half a second; spark offsets only advance while alpha is
        // above 0, and draw() runs either way.
        if (world.mode == 1) {
            if (world.sparkOrbit.world.centerLevel.levelId == 0) {
                world.sparkOrbit.alpha = 1.0f;
            } else {
                world.sparkOrbit.alpha -= delta * 2.0f;
                world.sparkOrbit.alpha = world.sparkOrbit.alpha < 0.0f ? 0.0f : world.sparkOrbit.alpha;
            }
            if (world.sparkOrbit.alpha != 0) {
                for (int i = 0; i < world.sparkOrbit.sparkCount; i++) {
                    world.sparkOrbit.sparkOffsets[i] += delta;
                }
            }

            world.sparkOrbit.draw();
        }
        if (world.screenState == 2) world.shadow.drawShadow();
        else world.duck.draw();

        // The badge keeps the region's o to n ratio at a width of 300: a region with n 200 and o
        // 100 is drawn 150 high at x = xPanel - 340.
        NestHud nestHud = world.nestHud;
        c.b.a.s.q.m.a_2 badge = nestHud.branchMenuTexture;
        float badgeHeight = (float) badge.o / badge.n * 300.0F;
        float badgeX = nestHud.xPanel - 300.0F - 30.0F;
        game.core.GameScreen hudWorld = nestHud.screen;
        hudWorld.ghoulRenderer.drawAt(badge, badgeX + -10.0F, nestHud.yPanel + nestHud.slideY, 300.0F, badgeHeight, hudWorld.viewRect);
        // The versus label draws only when showVersus is set, 20 right of the panel's x and 40
        // above its slid y, at a fixed 370 by 81.53963.
        if (nestHud.showVersus) {
            float labelX = nestHud.xPanel + 20.0F;
            float labelY = nestHud.yPanel + nestHud.slideY + 40.0F;
            game.core.GameScreen labelWorld = nestHud.screen;
            labelWorld.ghoulRenderer.drawAt(nestHud.branchTexture, labelX + -10.0F, labelY, 370.0F, 81.53963F, labelWorld.viewRect);
        }

        world.featherEmitter.render(world.viewRect);

        world.nestHud.drawHeader();
        world.nestHud.drawFooter();

        if (world.mode == 2) {
            world.gooseActor.render(world.viewRect, false);
        }


        world.powerupRenderer.render(world.viewRect);

        world.batch.C();

        world.raceProgressBar.render();

        // The overlay gets its own pass with world.camera, so unlike the world layers it does not
        // move with the shake camera.
        world.viewport.a(true);
        world.batch.J(world.camera.f);
        world.batch.v();
        world.batch.e();
        world.overlay.draw();
        world.batch.C();

        world.stage.M();

        // In mode 2 the versus lanes draw with their own camera; the batch, camera and viewport
        // are switched back to uiCamera afterwards, so the menu pass starts from the same state
        // whether or not this block runs.
        if (world.mode == 2) {
            world.batch.K(world.versusCamera);
            world.versusCamera.q();
            world.versusController.resetLanes();
            world.versusController.layoutLanes();
            world.versusController.slideLanes();
            world.batch.K(world.uiCamera);
            world.uiCamera.q();
            world.viewport.a(true);
        }

        world.batch.J(world.camera.f);
        world.batch.e();
        world.menu.draw();
        world.batch.C();

        world.shapes.v(world.camera.f);
    }

    @Override
    public void d(int width, int height) {
        world.viewport.b(width, height, true);
    }

    /**
     * Runs once per call of c with the clamped variable delta, after interpolation: it steps the
     * round-reset transition, the levels, the versus countdown and progress bar, the tutorial
     * overlay, the camera, list paging and the stage, and finally recomputes viewRect for the draw
     * pass.
     */
    public final void updateLogic(float delta) {
        RoundReset reset = world.roundReset;
        // The round-reset sequence runs only in screen state 8; in that state it alone sets
        // world.edge, because the camera block further down skips edge then.
        if (reset.game.screenState == 8) {
            int phase = g.a(reset.state);
            if (phase == 0) {
                float timer = reset.timer + delta;
                reset.timer = timer;
                // A negative timer acts as a delay, since the slide starts only once it reaches
                // zero; the timer is then clamped to 0.5, so the exact comparison with 0.5 below
                // becomes true on the call that crosses it.
                if (!(timer < 0.0F)) {
                    if (timer > 0.5F) {
                        reset.timer = 0.5F;
                    }
                    float slide = c.b.a.u.e.d.a(reset.timer / 0.5F);
                    game.core.GameScreen slideWorld = reset.game;
                    float halfWidth = slideWorld.screenWidth / 2.0F;
                    float edge = slideWorld.edge;
                    // With screenWidth 1000, edge 200 and slide 1, the center level ends at
                    // offsetX 700 and the left level at startX minus 300.
                    slideWorld.leftLevel.offsetX = reset.startX - (halfWidth - edge) * slide;
                    slideWorld.centerLevel.offsetX = (halfWidth + edge) * slide;
                    // When the slide completes, the path depends on reset.victory and on whether
                    // the match is offline; each path sets reset.state to 2 and zeros the timer
                    // first.
                    if (reset.timer == 0.5F) {
                        if (reset.victory) {
                            if (slideWorld.versusController.offline) {
                                reset.state = 2;
                                reset.timer = 0.0F;
                                // Offline play builds the find-match response locally, with match
                                // mode -1, a random UUID as its id and the current map seed, and
                                // starts the match immediately without any request.
                                JFindMatchResponse response = new JFindMatchResponse();
                                response.setMatch_mode(-1);
                                response.setMi(UUID.randomUUID().toString());
                                response.setSeed(reset.game.versusController.mapData.getSeed());
                                reset.game.versusController.startMatch(response);
                            } else {
                                reset.state = 2;
                                reset.timer = 0.0F;
                                ApiClient apiClient = slideWorld.apiClient;
                                // Online play posts a find-match request carrying the saved pk,
                                // the versus screen's selected mode and the map seed; the call is
                                // tagged find_match, so its reply reaches handler.onFindMatch in
                                // the dispatch loop of c.
                                JFindMatchRequest request = new JFindMatchRequest();
                                request.setPk(apiClient.game.saveManager.saveState.getPk());
                                request.setMatch_mode(apiClient.game.versusScreen.selectedMode);
                                request.setSeed(apiClient.game.versusController.mapData.getSeed());
                                c.b.a.v.a_2 builder = apiClient.requestBuilder;
                                builder.c();
                                builder.f();
                                builder.a.a = "POST";
                                builder.e("https://game-server.example/backend/gooseescape" + "/findmatch");
                                builder.b(apiClient.game.saveManager.json.m(request, JFindMatchRequest.class));
                                builder.f();
                                builder.a.c.put("accept", "application/json");
                                builder.f();
                                builder.a.c.put("content-type", "application/json");
                                builder.f();
                                builder.a.c.put("content-encoding", "gzip");
                                builder.d(3000);
                                apiClient.send(builder.a(), "find_match", 0, 0);

                                // The matchmaking popup is reset and attached to the stage:
                                // timers, dot count and sound flag are zeroed, the status text is
                                // set in white and recentered in the anchor, and the root gets an
                                // action built from (width/2 - 330, screenHeight - 450) and 0.5,
                                // e.g. x 210 on a 1080 wide screen.
                                MatchmakingPopup popup = reset.game.matchmakingPopup;
                                popup.root.m();
                                c.b.a.w.a.h stage = popup.context.stage;
                                c.b.a.w.a.e panel = popup.root;
                                stage.d.N(panel);
                                float panelX = popup.context.screenWidth / 2.0F - 480.0F + 150.0F;
                                popup.root.k(b.d.a.a_2.I(b.d.a.a_2.g(0.0F),
                                        b.d.a.a_2.D(panelX, popup.context.screenHeight - 450.0F, 0.5F, c.b.a.u.e.l)));
                                popup.shown = true;
                                popup.resultTimer = 0.0F;
                                popup.statusTimer = 0.0F;
                                popup.dotCount = 0;
                                popup.resultSoundPlayed = false;
                                popup.statusLabel.T("Finding match...");
                                c.b.a.w.a.b_2 status = popup.statusLabel;
                                c.b.a.s.a_2 white = c.b.a.s.a_2.a;
                                status.r.f(white);
                                popup.statusLabel.P();
                                c.b.a.w.a.b_2 label = popup.statusLabel;
                                c.b.a.w.a.b_2 background = popup.anchor;
                                float centerX = background.k / 2.0F;
                                label.E(c.a.c.a.a_2.m(label.k, 2.0F, centerX, 5.0F), background.l_2 / 2.0F - label.l_2 / 2.0F);
                                popup.context.sounds.play("popup_down", true, 1.0F, 1.0F);
                            }
                        } else {
                            reset.state = 2;
                            reset.timer = 0.0F;
                            // After a loss play returns to mode 1 and the saved level is scheduled
                            // into the center slot, the next into the right slot and the previous
                            // into the left; the boolean flags differ from those show() passes for
                            // the same three calls.
                            LevelManager levels = slideWorld.levelManager;
                            game.core.GameScreen levelWorld = levels.game;
                            levelWorld.mode = 1;
                            int lvl = levelWorld.saveManager.saveState.getLvl();
                            game.core.GameScreen currentWorld = levels.game;
                            LevelRenderer center = currentWorld.centerLevel;
                            levels.scheduleLevel(lvl, center, true, false, true, false, currentWorld.leftLevel, center, currentWorld.rightLevel);
                            int next = levels.game.saveManager.saveState.getLvl() + 1;
                            game.core.GameScreen nextWorld = levels.game;
                            LevelRenderer right = nextWorld.rightLevel;
                            levels.scheduleLevel(next, right, true, false, false, false, nextWorld.leftLevel, nextWorld.centerLevel, right);
                            int previous = levels.game.saveManager.saveState.getLvl() - 1;
                            game.core.GameScreen previousWorld = levels.game;
                            LevelRenderer left = previousWorld.leftLevel;
                            levels.scheduleLevel(previous, left, true, false, true, false, left, previousWorld.centerLevel, previousWorld.rightLevel);
                        }
                    }
                }
            } else if (phase == 1) {
                // Phase 1 waits for the next round to be ready; every move to state 3 sets startX
                // to minus the left level's width and zeros the timer, which the following slide
                // reads.
                if (reset.victory) {
                    game.core.GameScreen waitWorld = reset.game;
                    VersusMatchController match = waitWorld.versusController;
                    if (match.offline) {
                        LevelRenderer left = waitWorld.leftLevel;
                        // Offline, the wait ends as soon as all three levels are active.
                        if (left.active && waitWorld.centerLevel.active && waitWorld.rightLevel.active) {
                            reset.startX = -left.levelWidth;
                            reset.state = 3;
                            reset.timer = 0.0F;
                        }
                    } else if (match.responseReceived) {
                        // Once a response is in, the popup shows status 0 for the first 1.5 s,
                        // then 1 for a found match or 2 otherwise. After 3 s a found match still
                        // waits for all three levels to be active, while the popup keeps updating
                        // with status 1.
                        if ((reset.timer += delta) > 1.5F) {
                            if (match.matchFound) {
                                waitWorld.matchmakingPopup.update(delta, 1);
                            } else {
                                waitWorld.matchmakingPopup.update(delta, 2);
                            }
                        } else {
                            waitWorld.matchmakingPopup.update(delta, 0);
                        }
                        if (reset.timer > 3.0F) {
                            game.core.GameScreen resultWorld = reset.game;
                            if (resultWorld.versusController.matchFound) {
                                LevelRenderer left = resultWorld.leftLevel;
                                if (left.active && resultWorld.centerLevel.active && resultWorld.rightLevel.active) {
                                    reset.startX = -left.levelWidth;
                                    reset.state = 3;
                                    reset.timer = 0.0F;
                                }
                            } else {
                                // Without a match the state moves on whether or not the levels are
                                // active: level state is restored, buyInGeese goes back to the
                                // wallet and the level state is reseeded, in that order.
                                reset.startX = -resultWorld.leftLevel.levelWidth;
                                reset.state = 3;
                                reset.timer = 0.0F;
                                System.out.println("returning buy in geese...");
                                reset.game.levelState.restoreState();
                                game.core.GameScreen refundWorld = reset.game;
                                refundWorld.wallet.add(refundWorld.versusController.buyInGeese);
                                reset.game.levelState.reseed();
                            }
                        }
                    } else {
                        // Until a response arrives the popup updates with status 0 and the timer
                        // is not advanced, so this branch has no time limit of its own.
                        waitWorld.matchmakingPopup.update(delta, 0);
                    }
                } else if ((reset.timer += delta) > 0.1F) {
                    // After a loss the wait lasts at least 0.1 s and then until all three levels
                    // are active; showResult runs here only for offline play.
                    game.core.GameScreen waitWorld = reset.game;
                    LevelRenderer left = waitWorld.leftLevel;
                    if (left.active && waitWorld.centerLevel.active && waitWorld.rightLevel.active) {
                        reset.startX = -left.levelWidth;
                        reset.state = 3;
                        reset.timer = 0.0F;
                        if (waitWorld.versusController.offline) {
                            waitWorld.nestHud.showResult();
                        }
                    }
                }
            } else if (phase == 2) {
                // Phase 2 plays the slide backwards: slide falls from 1 to 0 over 0.5 s, returning
                // the center level to offsetX 0 and the left level to startX.
                if ((reset.timer += delta) > 0.5F) {
                    reset.timer = 0.5F;
                }
                float slide = 1.0F - c.b.a.u.e.d.a(reset.timer / 0.5F);
                game.core.GameScreen slideWorld = reset.game;
                float halfWidth = slideWorld.screenWidth / 2.0F;
                float edge = slideWorld.edge;
                slideWorld.leftLevel.offsetX = reset.startX - (halfWidth - edge) * slide;
                slideWorld.centerLevel.offsetX = (halfWidth + edge) * slide;
                // At the end a found match returns to screen state 1 offline or moves to state 4
                // online, restarting the result HUD with rank set to the match's lives either way;
                // a victory without a match and an offline loss return to state 1 and land the
                // duck, and an online loss moves to state 4 and shows the result.
                if (reset.timer == 0.5F) {
                    reset.timer = 0.0F;
                    if (reset.victory) {
                        VersusMatchController match = slideWorld.versusController;
                        if (match.matchFound) {
                            if (match.offline) {
                                slideWorld.screenState = 1;
                            } else {
                                reset.state = 4;
                            }
                            NestHud resultHud = slideWorld.nestHud;
                            resultHud.animTime = 0.0F;
                            resultHud.rankSlideOutPending = true;
                            resultHud.rank = resultHud.screen.versusController.lives;
                            resultHud.refresh();
                            resultHud.levelLabelText.z();
                            resultHud.panelGroup.N(resultHud.previousRankLabel);
                        } else {
                            slideWorld.screenState = 1;
                            slideWorld.nestHud.showResult();
                            reset.game.duck.land(true);
                        }
                    } else if (slideWorld.versusController.offline) {
                        slideWorld.screenState = 1;
                        slideWorld.duck.land(true);
                    } else {
                        reset.state = 4;
                        slideWorld.nestHud.showResult();
                    }
                }
            } else if (phase == 3) {
                // Phase 3 moves edge between edgeWide and cameraY over 0.5 s, forward after a
                // victory and backward otherwise; edgeWide 300, cameraY 100 and amount 0.5 give
                // 200. Both outcomes end in screen state 1, and only the non-victory path lands
                // the duck.
                if ((reset.timer += delta) > 0.5F) {
                    reset.timer = 0.5F;
                }
                float progress = c.b.a.u.e.d.a(reset.timer / 0.5F);
                boolean victory = reset.victory;
                float amount = !victory ? 1.0F - progress : progress;
                game.core.GameScreen edgeWorld = reset.game;
                float edgeWide = edgeWorld.edgeWide;
                edgeWorld.edge = edgeWide - (edgeWide - edgeWorld.cameraY) * amount;
                if (reset.timer == 0.5F) {
                    if (victory) {
                        edgeWorld.screenState = 1;
                    } else {
                        edgeWorld.screenState = 1;
                        edgeWorld.duck.land(true);
                    }
                }
            }
        }

        // Level updates run in phases, each phase for left, center and right before the next
        // begins: beginStep, the sound counter reset, spawns, obstacles, then step.
        world.leftLevel.beginStep(delta, world.screenState);
        world.centerLevel.beginStep(delta, world.screenState);
        world.rightLevel.beginStep(delta, world.screenState);

        // The four sound counters are zeroed before the three levels update, so they start from
        // zero on every call.
        SoundController sound = world.sounds;
        sound.rocketThrust = 0;
        sound.pipeCount = 0;
        sound.flagCount = 0;
        sound.rocketSpeed = 0;

        world.leftLevel.updateSpawns();
        world.centerLevel.updateSpawns();
        world.rightLevel.updateSpawns();
        world.leftLevel.updateObstacles();
        world.centerLevel.updateObstacles();
        world.rightLevel.updateObstacles();


        world.leftLevel.step(delta, world.screenState);
        world.centerLevel.step(delta, world.screenState);
        world.rightLevel.step(delta, world.screenState);

        if (world.mode == 2) {
            world.gooseActor.update(delta);
        }

        VersusMatchController versus = world.versusController;
        if (versus.game.mode == 2 && versus.checkReplaysReady()) {
            versus.laneA.update(delta);
            versus.laneB.update(delta);
            versus.laneC.update(delta);
        }

        world.fireworks.update(delta);

        // The versus countdown popup runs only in mode 2; hiddenY is 50 past screenHeight and
        // shownY 70 past the middle, 1970 and 1030 on a 1920 high screen.
        PowerupRenderer countdown = world.powerupRenderer;
        game.core.GameScreen countdownWorld = countdown.screen;
        if (countdownWorld.mode == 2) {
            countdown.timer += delta;
            float screenHeight = countdownWorld.screenHeight;
            float hiddenY = screenHeight + 50.0F;
            float shownY = screenHeight / 2.0F + 20.0F + 50.0F;
            int phase = g.a(countdown.state);
            // Phase 0 keeps the popup hidden until replays are ready for the first time; setting
            // replayDone keeps this branch from firing again.
            if (phase == 0) {
                countdown.offsetY = hiddenY;
                VersusMatchController match = countdown.screen.versusController;
                if (!match.replayDone && match.checkReplaysReady()) {
                    game.core.GameScreen introWorld = countdown.screen;
                    introWorld.versusController.replayDone = true;
                    countdown.state = 2;
                    countdown.timer = 0.0F;
                    introWorld.sounds.play("popup_half_down", true, 1.0F, 1.0F);
                    SoundController music = countdown.screen.sounds;
                    // Race music starts only with audio on and online play; its volume is 0.6
                    // times 1, clamped to at most 1.
                    if (music.game.saveManager.saveState.isAudio_on() && !music.game.versusController.offline) {
                        music.musicState = 2;
                        music.music.f();
                        music.volumeA = 0.6F;
                        music.targetVolumeA = 0.6F;
                        music.raceMusic.u();
                        float volume = music.volumeA * 1.0F;
                        float clampedVolume = volume > 1.0F ? 1.0F : volume;
                        music.raceMusic.setVolume(clampedVolume);
                        music.raceMusic.d(false);
                        if (music.game.versusController.offline) {
                            music.raceMusic.x(4.0F);
                        } else {
                            music.raceMusic.x(1.0F);
                        }
                        music.raceMusic.y(null);
                        music.raceMusic.y(music.playbackListener);
                    }
                }
            } else if (phase == 1) {
                // Phases 1 and 5 animate over 0.5 s with progress clamped to 1; phase 1 then waits
                // until the match has at most 2 s left and plays dood1, and phase 2 waits for 1 s
                // left and plays dood1 again.
                float progress = countdown.timer / 0.5F;
                if (progress > 1.0F) {
                    progress = 1.0F;
                }
                countdown.offsetY = c.a.c.a.a_2.a(1.0F, c.b.a.u.e.l.a(progress), hiddenY - shownY, shownY);
                if (progress == 1.0F && countdown.screen.versusController.remainingTime() <= 2.0F) {
                    countdown.state = 3;
                    countdown.timer = 0.0F;
                    countdown.offsetY = shownY;
                    countdown.screen.sounds.play("dood1", false, 1.7F, 1.0F);
                }
            } else if (phase == 2) {
                if (countdown.screen.versusController.remainingTime() <= 1.0F) {
                    countdown.state = 4;
                    countdown.timer = 0.0F;
                    countdown.screen.sounds.play("dood1", false, 1.7F, 1.0F);
                }
            } else if (phase == 3) {
                // Phase 3 waits for started, which updateGeese sets once pauseTime reaches
                // timeLimit, and plays dood2; phase 4 holds the popup 0.3 s, and phase 5 slides it
                // out and finishes with state 1 and offsetY hidden.
                game.core.GameScreen startWorld = countdown.screen;
                if (startWorld.versusController.started) {
                    countdown.state = 5;
                    countdown.timer = 0.0F;
                    startWorld.sounds.play("dood2", false, 1.7F, 1.0F);
                }
            } else if (phase == 4) {
                if (countdown.timer >= 0.3F) {
                    countdown.state = 6;
                    countdown.timer = 0.0F;
                    countdown.screen.sounds.play("popup_half_up", true, 1.0F, 1.0F);
                }
            } else if (phase == 5) {
                float progress = countdown.timer / 0.5F;
                if (progress > 1.0F) {
                    progress = 1.0F;
                }
                countdown.offsetY = c.a.c.a.a_2.a(hiddenY, shownY, c.b.a.u.e.g_2.a(progress), shownY);
                if (progress == 1.0F) {
                    countdown.state = 1;
                    countdown.timer = 0.0F;
                    countdown.offsetY = hiddenY;
                }
            }
        }

        // Visible range of the race progress bar, padded and at least 50 wide.
        RaceProgressBar raceProgress = world.raceProgressBar;
        game.core.GameScreen progressWorld = raceProgress.screen;
        if (progressWorld.mode == 2) {
            VersusMatchController match = progressWorld.versusController;
            if (!match.offline) {
                if (!match.checkReplaysReady()) {
                    raceProgress.timer = 0.0F;
                } else {
                    raceProgress.timer += delta;
                    // min and max span the active lanes' maxMeters together with the player's own
                    // elapsedTime; with no active lane the player's value alone sets both.
                    raceProgress.racerCount = 0;
                    raceProgress.min = Float.MAX_VALUE;
                    raceProgress.max = 0.0F;
                    VersusMatchController current = raceProgress.screen.versusController;
                    VersusView first = current.laneA;
                    if (first.active) {
                        raceProgress.racerCount = 1;
                        float racerProgress = first.maxMeters;
                        if (racerProgress < Float.MAX_VALUE) {
                            raceProgress.min = racerProgress;
                        }
                        if (racerProgress > 0.0F) {
                            raceProgress.max = racerProgress;
                        }
                    }
                    VersusView second = current.laneB;
                    if (second.active) {
                        raceProgress.racerCount++;
                        float racerProgress = second.maxMeters;
                        if (racerProgress < raceProgress.min) {
                            raceProgress.min = racerProgress;
                        }
                        if (racerProgress > raceProgress.max) {
                            raceProgress.max = racerProgress;
                        }
                    }
                    VersusView third = current.laneC;
                    if (third.active) {
                        raceProgress.racerCount++;
                        float racerProgress = third.maxMeters;
                        if (racerProgress < raceProgress.min) {
                            raceProgress.min = racerProgress;
                        }
                        if (racerProgress > raceProgress.max) {
                            raceProgress.max = racerProgress;
                        }
                    }
                    float ownProgress = current.elapsedTime;
                    if (ownProgress < raceProgress.min) {
                        raceProgress.min = ownProgress;
                    }
                    if (ownProgress > raceProgress.max) {
                        raceProgress.max = ownProgress;
                    }
                    // The span is padded by 5 on each side, given a top of at least 50 and shifted
                    // up if its bottom went negative: lanes at 12 and 30 with own 20 give min 7,
                    // max 50 and offset 0, while a minimum of 2 gives lower -3, so everything
                    // shifts by 3 and min becomes 0.
                    float lower = raceProgress.min - 5.0F;
                    raceProgress.min = lower;
                    float shift;
                    if (lower < 0.0F) {
                        shift = -lower;
                    } else {
                        shift = 0.0F;
                    }
                    raceProgress.distanceOffset = shift;
                    float upper = raceProgress.max + 5.0F;
                    raceProgress.max = upper;
                    float paddedUpper = 50.0F;
                    if (!(upper < 50.0F)) {
                        paddedUpper = upper;
                    }
                    raceProgress.max = paddedUpper;
                    raceProgress.min = lower + shift;
                    raceProgress.max = paddedUpper + shift;
                }
            }
        }

        world.nestHud.update(delta);

        // The tutorial overlay animates in every state except 4.
        OverlayPanel overlay = world.overlay;
        int overlayState = overlay.state;
        if (overlayState != 4) {
            // badgeX times the badge, which stays visible for 0.2 s per showing.
            if (overlay.showBadge && (overlay.badgeX += delta) >= 0.2F) {
                overlay.showBadge = false;
                overlay.badgeX = 0.0F;
            }
            // In state 2, ready turns on once badgeY passes zero, so a negative start value works
            // as a delay.
            if (overlayState == 2 && (overlay.badgeY += delta) > 0.0F) {
                overlay.ready = true;
            }
            if (overlayState == 3) {
                overlay.exitTime += delta;
            }
            overlay.firstGooseTime += delta;
            overlay.secondGooseTime += delta;
            float soundTime = overlay.scrollOffset += delta;
            game.core.GameScreen overlayWorld = overlay.world;
            // delay grows as the screen gets narrower than designWidth: 900 against 1000 gives 2.5
            // s, so getgoose1 plays after 4.5 s, getgoose2 after 5.8 s and the first goose starts
            // entering after 6 s.
            float delay = (1.0F - overlayWorld.screenWidth / overlayWorld.designWidth) * 5.0F + 2.0F;
            if (!overlay.headerDone && soundTime > delay + 2.0F) {
                overlay.headerDone = true;
                overlayWorld.sounds.play("getgoose1", true, 0.85F, 1.0F);
            }
            if (!overlay.footerDone && overlay.scrollOffset > 3.3F + delay) {
                overlay.footerDone = true;
                overlay.world.sounds.play("getgoose2", true, 1.0F, 0.9F);
            }
            // Each goose timer is zeroed when its goose becomes active, so from then on it
            // measures the entry animation.
            if (!overlay.firstGooseActive && overlay.firstGooseTime > 3.5F + delay) {
                overlay.firstGooseActive = true;
                overlay.firstGooseTime = 0.0F;
            }
            if (!overlay.secondGooseActive && overlay.secondGooseTime > delay + 2.0F) {
                overlay.secondGooseActive = true;
                overlay.secondGooseTime = 0.0F;
            }
            if (overlay.firstGooseActive) {
                // An active goose eases from -(bounds.b + 400) to 0 over 0.5 s, adds a
                // Noise.sample wobble scaled by 10 or 20 with its own fixed second argument, and
                // sinks by 200 per second of exitTime once state 3 starts adding to it.
                float progress = overlay.firstGooseTime / 0.5F;
                float clamped = progress > 1.0F ? 1.0F : progress;
                overlay.firstGooseY = (1.0F - c.b.a.u.e.i.a(clamped)) * -(overlay.world.bounds.b + 400.0F);
                double wobble = Noise.sample(overlay.firstGooseTime * 0.5F, 1823.0) * 10.0;
                overlay.firstGooseY = (float) (wobble + overlay.firstGooseY) - overlay.exitTime * 200.0F;
            } else {
                overlay.firstGooseY = -(overlay.world.bounds.b + 400.0F);
            }
            if (overlay.secondGooseActive) {
                float progress = overlay.secondGooseTime / 0.5F;
                float clamped = progress > 1.0F ? 1.0F : progress;
                overlay.secondGooseY = (1.0F - c.b.a.u.e.i.a(clamped)) * -(overlay.world.bounds.b + 400.0F);
                double wobble = Noise.sample(overlay.secondGooseTime * 0.5F, 1423.0) * 20.0;
                overlay.secondGooseY = (float) (wobble + overlay.secondGooseY) - overlay.exitTime * 200.0F;
            } else {
                overlay.secondGooseY = -(overlay.world.bounds.b + 400.0F);
            }
            // The three quack sounds fire once each, at 0.8, 2.5 and 8 s of quackTime; their
            // locked flags keep them from repeating.
            float quackTime = overlay.quackTime += delta;
            if (!overlay.headerLocked && quackTime > 0.8F) {
                overlay.headerLocked = true;
                overlay.world.sounds.play("quack_multi_1", true, 1.0F, 1.0F);
            }
            if (!overlay.footerLocked && overlay.quackTime > 2.5F) {
                overlay.footerLocked = true;
                overlay.world.sounds.play("quack_multi_2", true, 1.0F, 1.0F);
            }
            if (!overlay.badgeLocked && overlay.quackTime > 8.0F) {
                overlay.badgeLocked = true;
                overlay.world.sounds.play("quack_multi_3", true, 1.0F, 1.0F);
            }
        }

        SeededRandom cameraController = world.seededRandom;
        game.core.GameScreen cameraWorld = cameraController.world;
        // Outside screen state 8, edge follows the mode: edgeWide in mode 1 or offline play,
        // cameraY otherwise.
        if (cameraWorld.screenState != 8) {
            if (cameraWorld.mode == 1) {
                cameraWorld.edge = cameraWorld.edgeWide;
            } else if (cameraWorld.versusController.offline) {
                cameraWorld.edge = cameraWorld.edgeWide;
            } else {
                cameraWorld.edge = cameraWorld.cameraY;
            }
        }
        // These vectors on the shake camera and the stage are reset to fixed values on every call,
        // before the shake angle is applied below.
        cameraWorld.shakeCamera.c_4.h(0.0F, 1.0F, 0.0F);
        cameraController.world.shakeCamera.b_4.h(0.0F, 0.0F, -1.0F);
        cameraController.world.stage.b_4.a.c_4.h(0.0F, 1.0F, 0.0F);
        cameraController.world.stage.b_4.a.b_4.h(0.0F, 0.0F, -1.0F);
        game.core.GameScreen followWorld = cameraController.world;
        if (followWorld.screenState == 2) {
            cameraController.targetX = followWorld.shadow.renderX + followWorld.edge;
        } else {
            float duckX = followWorld.duck.renderX;
            float edge = followWorld.edge;
            float followX = duckX + edge;
            cameraController.targetX = followX;
            // On level 0, while the duck is left of unlockDistance, the target moves 40% of the
            // way toward unlockDistance plus edge: duck at 100, edge 200 and unlockDistance 500
            // give 460 instead of 300.
            if (followWorld.centerLevel.levelId == 0) {
                float unlockDistance = followWorld.overlay.unlockDistance;
                if (duckX < unlockDistance) {
                    cameraController.targetX = (unlockDistance + edge - followX) / 2.5F + followX;
                }
            }
        }
        float centerY = cameraController.targetY = followWorld.screenHeight / 2.0F;
        float shakeTime = cameraController.time += delta;
        float shake = cameraController.shake;
        // Strength is shake squared, so it falls off quickly: shake 1 gives an amplitude of 15 and
        // an angle factor of 5, and 0.2 s later shake is 0.4, strength 0.16 and amplitude 2.4.
        float strength = shake * shake;
        if (strength > 0.0F) {
            float angle = 5.0F * strength * (float) Noise.sample(shakeTime * 20.0F, cameraController.angleSeed);
            float amplitude = strength * 15.0F;
            float offsetX = (float) Noise.sample(cameraController.time * 20.0F, cameraController.xSeed) * amplitude;
            float offsetY = amplitude * (float) Noise.sample(cameraController.time * 20.0F, cameraController.ySeed);
            cameraController.world.shakeCamera.a.h(cameraController.targetX + offsetX, cameraController.targetY + offsetY, 0.0F);
            cameraController.world.shakeCamera.b(angle);
            // The stage gets the same offset and angle but without the follow target, so its
            // actors shake around its own origin.
            cameraController.world.stage.b_4.a.a.h(offsetX + 0.0F, offsetY + 0.0F, 0.0F);
            cameraController.world.stage.b_4.a.b(angle);
        } else {
            followWorld.shakeCamera.a.h(cameraController.targetX, centerY, 0.0F);
            cameraController.world.stage.b_4.a.a.h(0.0F, 0.0F, 0.0F);
        }
        // Shake decays by 3 per second and stops at 0, so a shake of 1 is gone after about a third
        // of a second.
        if ((cameraController.shake -= 3.0F * delta) < 0.0F) {
            cameraController.shake = 0.0F;
        }
        cameraController.world.camera.f();
        cameraController.world.shakeCamera.f();

        // Page in more ranking entries when the list is scrolled to either end.
        LeaderboardPopup leaderboard = world.leaderboardPopup;
        // Paging needs three seconds since the last request (idleTime) and 0.2 s resting at an end
        // of the list, so a list held at an end asks at most once every 3 s.
        if (leaderboard.isClosing) {
            leaderboard.idleTime += delta;
            if (leaderboard.ranks.b > 0 && leaderboard.scrollPane.h0()) {
                float topTime = leaderboard.scrollX += delta;
                if (leaderboard.idleTime > 3.0F && topTime > 0.2F && !leaderboard.ranks.first().isFirst) {
                    // The request covers the 20 ranks just before the first entry, e.g. 21 to 40
                    // when the first is 41; it is not sent when that entry is marked isFirst.
                    leaderboard.game.apiClient.fetchRanking(0, leaderboard.ranks.first().rank - 20,
                            leaderboard.ranks.first().rank - 1);
                    leaderboard.scrollX = 0.0F;
                    leaderboard.idleTime = 0.0F;
                }
            }
            if (leaderboard.ranks.b > 0 && leaderboard.scrollPane.g0()) {
                float bottomTime = leaderboard.scrollY += delta;
                // The other end asks for the 20 ranks after the last entry, e.g. 61 to 80 after
                // 60, unless it is marked isLast; both ends reset the shared idleTime, so a
                // request at one end also delays the other.
                if (leaderboard.idleTime > 3.0F && bottomTime > 0.2F && !leaderboard.ranks.m().isLast) {
                    leaderboard.game.apiClient.fetchRanking(0, leaderboard.ranks.m().rank + 1,
                            leaderboard.ranks.m().rank + 20);
                    leaderboard.scrollY = 0.0F;
                    leaderboard.idleTime = 0.0F;
                }
            }
        }

        // The versus lobby and the versus ranking page in their rows the same way, and the match
        // result runs its reveal steps; each returns at once while it is not shown.
        world.versusScreen.tick(delta);
        world.versusRankingScreen.updateScroll(delta);
        world.matchResultScreen.updateResult(delta);

        world.featherEmitter.update(delta);

        // The UI group sits at half the screen width minus the shake camera's x, so with
        // screenWidth 1000 and the camera at 500 it sits at 0.
        c.b.a.w.a.b_2 hudActor = world.uiGroup;
        float cameraShift = -world.shakeCamera.a.b;
        hudActor.E(world.screenWidth / 2.0F + cameraShift, 0.0F);

        world.stage.H(delta);
        world.menu.update(delta);
        world.sounds.update(delta);

        // viewRect is the shake camera's view area centered on its position: camera (1500, 960) on
        // a 1080 by 1920 screen gives x 960, y 0; the world layer draws in c receive it.
        c.b.a.u.n cameraPosition = world.shakeCamera.a;
        float cameraX = cameraPosition.b;
        float viewWidth = world.screenWidth;
        float cameraY = cameraPosition.c_4;
        float viewHeight = world.screenHeight;
        world.viewRect.c(cameraX - viewWidth / 2.0F * 1.0F, cameraY - viewHeight / 2.0F * 1.0F, viewWidth * 1.0F,
                viewHeight * 1.0F);
    }

    /**
     * Advances one fixed step of delta (0.01 from c): the versus countdown, the goose count
     * animation, shadow or duck physics and race distance; each body stores its prev values before
     * moving, so c can blend this step with the last.
     */
    public final void updateGeese(float delta) {
        VersusMatchController versus = world.versusController;
        if (versus.game.mode == 2 && versus.checkReplaysReady()) {
            // pauseTime counts up to timeLimit and stays there; started becomes true on the step
            // that reaches the limit, e.g. after 300 steps for a limit of 3.
            float countdownTime = versus.pauseTime + delta;
            versus.pauseTime = countdownTime;
            float duration = versus.timeLimit;
            if (countdownTime > duration) {
                countdownTime = duration;
            }
            versus.pauseTime = countdownTime;
            versus.started = !(countdownTime < duration);
        }

        GooseController goose = world.gooseController;
        // The controller's behavior is chosen by g.a of the screen state; stepCounter is zeroed in
        // phases 0, 6 and 7, and in phases 3 and 4 frameCount restarts at 0 on any step that adds
        // nothing to the count.
        switch (g.a(goose.world.screenState)) {
            case 0:
            case 6:
            case 7:
                goose.stepCounter = 0;
                goose.frameCount++;
                break;
            case 1:
                goose.stepCounter++;
                goose.frameCount++;
                break;
            case 2: {
                game.core.GameScreen gooseWorld = goose.world;
                boolean advance;
                // On level 0 the tutorial overlay can hold the step. In overlay phase 1 it
                // advances only when a flap is requested and the overlay is ready, which moves the
                // overlay to state 3. Otherwise flapRequested becomes true whenever the duck is
                // below half the screen height minus 50 (910 on a 1920 high screen), and the badge
                // shows if the overlay is ready.
                if (gooseWorld.centerLevel.levelId == 0) {
                    int overlayPhase = g.a(gooseWorld.overlay.state);
                    if (overlayPhase != 0) {
                        if (overlayPhase == 1) {
                            game.core.GameScreen tapWorld = goose.world;
                            OverlayPanel panel;
                            if (tapWorld.flapRequested && (panel = tapWorld.overlay).ready) {
                                panel.state = 3;
                                advance = true;
                            } else {
                                boolean tapped = tapWorld.duck.y < tapWorld.screenHeight / 2.0F - 50.0F;
                                tapWorld.flapRequested = tapped;
                                if (tapped) {
                                    OverlayPanel tapPanel = tapWorld.overlay;
                                    if (tapPanel.ready) {
                                        tapPanel.showBadge = true;
                                    }
                                }
                                advance = false;
                            }
                        } else {
                            advance = true;
                        }
                    } else {
                        // In overlay phase 0 the same height rule sets flapRequested and the step
                        // advances.
                        game.core.GameScreen tapWorld = goose.world;
                        tapWorld.flapRequested = tapWorld.duck.y < tapWorld.screenHeight / 2.0F - 50.0F;
                        advance = true;
                    }
                } else {
                    advance = true;
                }
                if (advance) {
                    goose.stepCounter++;
                    goose.frameCount++;
                }
                break;
            }
            case 3: {
                // Phase 3 counts currentCount up to targetCount along f.a of elapsed over
                // duration, with elapsed clamped to duration; step is what is added this tick, and
                // once the count is reached the case exits early and leaves step unchanged.
                float elapsed = goose.elapsed += delta;
                float duration = goose.duration;
                if (elapsed > duration) {
                    goose.elapsed = duration;
                }
                if (goose.currentCount == goose.targetCount) {
                    break;
                }
                int target = (int) (c.b.a.u.e.f.a(goose.elapsed / duration) * goose.targetCount);
                int step = target - goose.currentCount;
                goose.step = step;
                if (step > 0) {
                    goose.frameCount++;
                } else {
                    goose.frameCount = 0;
                }
                // The first step that adds nothing before the duration ends marks a stall: stalled
                // and wasTouched are set, fallTimer restarts and the loop looks ahead with the
                // same delta. If the count stays put for two more steps and grows on the third,
                // ticks ends at 4 and lastOffset is 0.04.
                if (!goose.stalled && step == 0) {
                    float time = goose.elapsed;
                    if (time < goose.duration) {
                        goose.stalled = true;
                        goose.wasTouched = true;
                        goose.fallTimer = 0.0F;
                        // Count the ticks until the eased count advances again.
                        int ticks = 1;
                        float limit;
                        do {
                            ticks++;
                            time += delta;
                            limit = goose.duration;
                            if (time >= limit) {
                                time = limit;
                            }
                        } while ((int) (c.b.a.u.e.f.a(time / limit) * goose.targetCount) <= target);
                        goose.lastOffset = ticks * 0.01F;
                    }
                }
                int current = goose.currentCount;
                int advanced = goose.step;
                // In this phase stepCounter grows with the count; phase 4 moves it the other way.
                goose.currentCount = current + advanced;
                goose.stepCounter += advanced;
                break;
            }
            case 4: {
                float elapsed = goose.elapsed += delta;
                float duration = goose.duration;
                if (elapsed > duration) {
                    goose.elapsed = duration;
                }
                if (goose.currentCount == goose.targetCount) {
                    break;
                }
                // Phase 4 repeats phase 3, with the curve chosen by duck.smoothReturn (f.a when
                // set, e.a otherwise), and subtracts each step from stepCounter instead of adding
                // it.
                int target = (int) ((goose.world.duck.smoothReturn ? c.b.a.u.e.f.a(goose.elapsed / duration)
                        : c.b.a.u.e.e.a(goose.elapsed / duration)) * goose.targetCount);
                int step = target - goose.currentCount;
                goose.step = step;
                if (step > 0) {
                    goose.frameCount++;
                } else {
                    goose.frameCount = 0;
                }
                if (!goose.stalled && step == 0) {
                    float time = goose.elapsed;
                    if (time < goose.duration) {
                        goose.stalled = true;
                        goose.wasTouched = true;
                        goose.fallTimer = 0.0F;
                        // Count the ticks until the eased count advances again.
                        int ticks = 1;
                        float limit;
                        do {
                            ticks++;
                            time += delta;
                            limit = goose.duration;
                            if (time >= limit) {
                                time = limit;
                            }
                        } while ((int) ((goose.world.duck.smoothReturn ? c.b.a.u.e.f.a(time / limit)
                                : c.b.a.u.e.e.a(time / limit)) * goose.targetCount) <= target);
                        goose.lastOffset = ticks * 0.01F;
                    }
                }
                int current = goose.currentCount;
                int advanced = goose.step;
                goose.currentCount = current + advanced;
                goose.stepCounter -= advanced;
                break;
            }
            case 5:
                goose.frameCount++;
                break;
            default:
                break;
        }

        // Spawns shift by the controller's step, stalled and wasTouched in all three levels,
        // except while overlay state is 2, the same state in which the duck stops moving forward.
        if (world.overlay.state != 2) {
            world.leftLevel.shiftSpawns(world.screenState, world.gooseController.step, world.gooseController.stalled, world.gooseController.wasTouched);
            world.centerLevel.shiftSpawns(world.screenState, world.gooseController.step, world.gooseController.stalled, world.gooseController.wasTouched);
            world.rightLevel.shiftSpawns(world.screenState, world.gooseController.step, world.gooseController.stalled, world.gooseController.wasTouched);
        }

        if (world.mode == 2) {
            world.gooseActor.updateState(delta, world.screenState);
        }

        if (world.screenState == 2) {
            // prev values are copied before any movement, so they hold the last step's state for
            // the interpolation in c.
            Shadow shadow = world.shadow;
            shadow.prevX = shadow.x;
            shadow.prevY = shadow.y;
            shadow.prevRotation = shadow.rotation;
            shadow.prevStateTime = shadow.stateTime;
            // The shadow replays the center level's recorded flap times: when elapsed reaches the
            // next entry of flapTimes that entry is used, at most one per step.
            if (g.a(shadow.world.screenState) == 1) {
                float elapsed = shadow.elapsed += delta;
                int flapIndex = shadow.frameIndex;
                c.b.a.x.i flapTimes = shadow.world.centerLevel.flapTimes;
                if (flapIndex < flapTimes.b && elapsed >= flapTimes.d(flapIndex)) {
                    c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> previous = shadow.animation;
                    c.b.a.s.q.a_2 flap = shadow.world.spriteSet.flap;
                    boolean changed = previous != flap;
                    shadow.animation = flap;
                    float flapDuration = flap.c_4;
                    // A flap restarts the flap animation at 45% of its duration, or 35% if already
                    // rising; prevStateTime is matched only when the animation changed, so
                    // interpolation never blends state times from two different animations.
                    shadow.stateTime = 0.45F * flapDuration;
                    if (shadow.velocity > 0.0F) {
                        shadow.stateTime = flapDuration * 0.35F;
                    }
                    if (changed) {
                        shadow.prevStateTime = shadow.stateTime;
                    }
                    shadow.frameIndex++;
                    shadow.velocity = 880.0F;
                    int flapSound = c.b.a.u.g.g(1, 5);
                    shadow.world.sounds.play("goose_flap_" + flapSound, true);
                }
                // Forward speed is 450 per second and gravity 3306.2397 per second squared; a flap
                // sets velocity to 880, and falling speed is floored at -1400.
                shadow.x = delta * 450.0F + shadow.x;
                if ((shadow.velocity -= delta * 3306.2397F) < -1400.0F) {
                    shadow.velocity = -1400.0F;
                }
                float nextY = shadow.velocity * delta + shadow.y;
                shadow.y = nextY;
                // Vertical position wraps around the screen, and prevY moves by the same amount so
                // interpolation stays continuous: y 10 falling at -1400 for 0.01 s gives -4, which
                // becomes 1916 on a 1920 high screen while prevY goes from 10 to 1930.
                if (nextY < 0.0F) {
                    float wrapHeight = shadow.world.screenHeight;
                    shadow.y = nextY + wrapHeight;
                    shadow.prevY += wrapHeight;
                }
                float wrappedY = shadow.y;
                float screenHeight = shadow.world.screenHeight;
                if (wrappedY > screenHeight) {
                    shadow.y = wrappedY - screenHeight;
                    shadow.prevY -= screenHeight;
                }
                shadow.updateShadowBounds();
                shadow.stateTime += delta;
                float velocity = shadow.velocity;
                // Rotation follows velocity: rising tilts up to 45 at 880, falling tilts down by
                // 125 per 1760 of speed, e.g. about -99.4 at -1400, with -125 as the floor.
                if (velocity > 0.0F) {
                    shadow.rotation = velocity / 880.0F * 90.0F / 2.0F;
                } else if (velocity < 0.0F) {
                    if ((shadow.rotation = velocity / 1760.0F * 125.0F) < -125.0F) {
                        shadow.rotation = -125.0F;
                    }
                } else {
                    shadow.rotation = 0.0F;
                }
                c.b.a.s.q.a_2 animation = shadow.animation;
                // Once a flap has slowed to -700 or below, the animation switches to glide on the
                // step whose current frame equals the frame at 40% of the flap's duration, and
                // both state times restart at 0.
                if (animation == shadow.world.spriteSet.flap && velocity <= -700.0F) {
                    int glideFrame = animation.c(animation.c_4 * 0.4F);
                    c.b.a.s.q.a_2 currentAnimation = shadow.animation;
                    if (currentAnimation.c(shadow.stateTime % currentAnimation.c_4) == glideFrame) {
                        shadow.animation = shadow.world.spriteSet.glide;
                        shadow.stateTime = 0.0F;
                        shadow.prevStateTime = 0.0F;
                    }
                }
                // The hitbox is placed at x and y plus Duck.sizeBounds.a and b, with sizeBounds.c
                // as its third value, before the probe below reads it.
                c.b.a.u.b_2 hitbox = shadow.position;
                c.b.a.u.b_2 hitboxOffset = Duck.sizeBounds;
                hitbox.c(shadow.x + hitboxOffset.a, shadow.y + hitboxOffset.b, hitboxOffset.c);

                // Collision probe against obstacles and solid tiles; a hit has no effect here.
                collision: {
                    c.b.a.x.a_2.b_2<Pipe> upperPipes = shadow.world.centerLevel.pipes.staticPipes.iterator();
                    while (upperPipes.hasNext()) {
                        if (upperPipes.next().collidesWith(shadow.position, 0.0F)) {
                            break collision;
                        }
                    }
                    c.b.a.x.a_2.b_2<Pipe> lowerPipes = shadow.world.centerLevel.pipes.movingPipes.iterator();
                    while (lowerPipes.hasNext()) {
                        if (lowerPipes.next().collidesWith(shadow.position, 0.0F)) {
                            break collision;
                        }
                    }
                    c.b.a.x.a_2.b_2<Rocket> rockets = shadow.world.centerLevel.rocketLauncher.particles.iterator();
                    while (rockets.hasNext()) {
                        if (rockets.next().checkCollision(shadow.position, 0.0F)) {
                            break collision;
                        }
                    }
                    c.b.a.x.a_2.b_2<RocketPath> paths = shadow.world.centerLevel.shotSpawner.bullets.iterator();
                    while (paths.hasNext()) {
                        if (paths.next().hitTest(shadow.position, 0.0F)) {
                            break collision;
                        }
                    }
                    // Tile cells, 49.090908 on a side, are tested in the 3 by 3 block around the
                    // cell holding the hitbox point; cells outside the grid are skipped and only
                    // value 1 counts as solid.
                    float hitX = shadow.x + Duck.sizeBounds.a;
                    int column = (int) (hitX / 49.090908F);
                    float hitY = shadow.y + Duck.sizeBounds.b;
                    int row = (int) (hitY / 49.090908F);
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            int cellX = column + dx;
                            int cellY = row + dy;
                            if (cellX >= 0) {
                                IntGrid grid = shadow.world.centerLevel.tileGrid;
                                if (cellX < grid.width && cellY >= 0 && cellY < grid.height && grid.get(cellX, cellY) == 1) {
                                    l cellBounds = shadow.bounds;
                                    cellBounds.c(cellX * 49.090908F, cellY * 49.090908F, 49.090908F, 49.090908F);
                                    if (c.b.a.u.f.a(shadow.position, shadow.bounds)) {
                                        break collision;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The remainder keeps rotation between -360 and 360 for the next step's prevRotation.
            shadow.rotation %= 360.0F;
        } else {
            Duck duck = world.duck;
            duck.prevX = duck.x;
            duck.prevY = duck.y;
            duck.prevRotation = duck.rotation;
            duck.prevStateTime = duck.stateTime;
            game.core.GameScreen duckWorld = duck.world;
            // flapTicks counts fixed steps once a ready versus race has started; each requested
            // flap in that race records the current count in tallies.tdCounts.
            if (duckWorld.mode == 2 && duckWorld.versusController.checkReplaysReady() && duck.world.versusController.started) {
                duck.flapTicks++;
            }
            int phase = g.a(duck.world.screenState);
            motion: {
                if (phase != 0) {
                    switch (phase) {
                        case 2: {
                            game.core.GameScreen flapWorld = duck.world;
                            // A requested flap is consumed here: flapRequested is cleared after
                            // the impulse, so one request gives exactly one flap; mode one plays
                            // goose_flap_4 with a last argument from g.f(0.8, 1.25), other modes
                            // build the name from goose_flap_ and g.g(1, 5).
                            if (flapWorld.flapRequested) {
                                if (flapWorld.mode == 2 && flapWorld.versusController.checkReplaysReady()) {
                                    VersusMatchController race = duck.world.versusController;
                                    if (race.started) {
                                        race.tallies.tdCounts.a(duck.flapTicks);
                                    }
                                }
                                c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> previous = duck.animation;
                                game.core.GameScreen spriteWorld = duck.world;
                                c.b.a.s.q.a_2 flap = spriteWorld.spriteSet.flap;
                                boolean changed = previous != flap;
                                duck.animation = flap;
                                float flapDuration = flap.c_4;
                                duck.stateTime = 0.45F * flapDuration;
                                if (duck.velocity > 0.0F) {
                                    duck.stateTime = flapDuration * 0.35F;
                                }
                                if (changed) {
                                    duck.prevStateTime = duck.stateTime;
                                }
                                duck.velocity = 880.0F;
                                spriteWorld.flapRequested = false;
                                if (spriteWorld.isModeOne()) {
                                    duck.world.sounds.play("goose_flap_4", true, 1.0F, c.b.a.u.g.f(0.8F, 1.25F));
                                } else {
                                    int flapSound = c.b.a.u.g.g(1, 5);
                                    duck.world.sounds.play(c.a.c.a.a_2.g("goose_flap_", flapSound), true, 1.0F, 1.0F);
                                }
                            }
                            game.core.GameScreen moveWorld = duck.world;
                            // The duck stops moving forward while overlay state is 2, matching the
                            // spawn freeze earlier in this method.
                            if (moveWorld.overlay.state != 2) {
                                duck.x = delta * 450.0F + duck.x;
                            }
                            // pushBack is paid back at 1% of what remains per step: 200 moves the
                            // duck back 2 and leaves 198, and after 100 steps (one second) about
                            // 73 is still left.
                            float pushBack = duck.pushBack;
                            if (pushBack > 0.0F) {
                                float pushStep = pushBack / 100.0F;
                                duck.x -= pushStep;
                                duck.pushBack = pushBack - pushStep;
                            }
                            if ((duck.velocity -= delta * 3306.2397F) < -1400.0F) {
                                duck.velocity = -1400.0F;
                            }
                            // The vertical motion, wrap, rotation and glide switch that follow use
                            // the same constants and rules as the shadow's above.
                            float previousY = duck.y;
                            float nextY = duck.velocity * delta + previousY;
                            duck.y = nextY;
                            if (nextY < 0.0F) {
                                float wrapHeight = moveWorld.screenHeight;
                                duck.y = nextY + wrapHeight;
                                duck.prevY += wrapHeight;
                            }
                            float wrappedY = duck.y;
                            float screenHeight = moveWorld.screenHeight;
                            if (wrappedY > screenHeight) {
                                duck.y = wrappedY - screenHeight;
                                duck.prevY -= screenHeight;
                            }
                            duck.updateBounds();
                            duck.stateTime += delta;
                            float velocity = duck.velocity;
                            if (velocity > 0.0F) {
                                duck.rotation = velocity / 880.0F * 90.0F / 2.0F;
                            } else if (velocity < 0.0F) {
                                if ((duck.rotation = velocity / 1760.0F * 125.0F) < -125.0F) {
                                    duck.rotation = -125.0F;
                                }
                            } else {
                                duck.rotation = 0.0F;
                            }
                            c.b.a.s.q.a_2 animation = duck.animation;
                            if (animation == duck.world.spriteSet.flap && velocity <= -700.0F) {
                                int glideFrame = animation.c(animation.c_4 * 0.4F);
                                c.b.a.s.q.a_2 currentAnimation = duck.animation;
                                if (currentAnimation.c(duck.stateTime % currentAnimation.c_4) == glideFrame) {
                                    duck.animation = duck.world.spriteSet.glide;
                                    duck.stateTime = 0.0F;
                                    duck.prevStateTime = 0.0F;
                                }
                            }
                            break motion;
                        }
                        case 3: {
                            // Phase 3 flies the duck to the center level's progressTracker over
                            // the goose controller's duration, so the flight and the count
                            // animation end together; rotation gains angle times delta over
                            // duration per step, about angle in total, and is set to 0 on arrival,
                            // where a landing duck switches to the land animation.
                            float moveTime = duck.moveTime += delta;
                            float stateTime = duck.stateTime += delta;
                            float maxStateTime = duck.maxStateTime;
                            if (stateTime >= maxStateTime) {
                                duck.stateTime = maxStateTime;
                            }
                            game.core.GameScreen nestWorld = duck.world;
                            float duration = nestWorld.gooseController.duration;
                            if (moveTime >= duration) {
                                duck.moveTime = duration;
                                if (duck.landing) {
                                    duck.rotation = 0.0F;
                                    duck.animation = nestWorld.spriteSet.land;
                                    duck.stateTime = 0.0F;
                                    duck.prevStateTime = 0.0F;
                                } else {
                                    duck.rotation = 0.0F;
                                }
                            } else {
                                float rotation = duck.rotation;
                                duck.rotation = duck.angle * delta / duration + rotation;
                            }
                            float progress = c.b.a.u.e.f.a(duck.moveTime / duration);
                            float startX = duck.startX;
                            LevelButton nest = duck.world.centerLevel.progressTracker;
                            duck.x = c.a.c.a.a_2.a(nest.centerX, startX, progress, startX);
                            float startY = duck.startY;
                            duck.y = c.a.c.a.a_2.a(nest.topY, startY, progress, startY);
                            break motion;
                        }
                        case 4: {
                            // On the non-smooth return a feather spawns at the duck each time
                            // trailTimer passes 0.014285714; the interval is subtracted rather
                            // than the timer zeroed, so leftover time carries into the next step
                            // and at most one feather spawns per step.
                            if (!duck.smoothReturn) {
                                float trailTimer = duck.trailTimer + delta;
                                duck.trailTimer = trailTimer;
                                if (trailTimer >= 0.014285714F) {
                                    duck.trailTimer = trailTimer - 0.014285714F;
                                    duck.world.featherEmitter.spawn(duck.x, duck.y);
                                }
                            }
                            float moveTime = duck.moveTime += delta;
                            float stateTime = duck.stateTime += delta;
                            float maxStateTime = duck.maxStateTime;
                            if (stateTime >= maxStateTime) {
                                duck.stateTime = maxStateTime;
                            }
                            game.core.GameScreen returnWorld = duck.world;
                            float duration = returnWorld.gooseController.duration;
                            if (moveTime >= duration) {
                                duck.moveTime = duration;
                                if (duck.landing) {
                                    duck.rotation = 0.0F;
                                    duck.animation = returnWorld.spriteSet.land;
                                    duck.stateTime = 0.0F;
                                    duck.prevStateTime = 0.0F;
                                } else {
                                    duck.rotation = 0.0F;
                                }
                            } else {
                                float rotation = duck.rotation;
                                duck.rotation = duck.angle * delta / duration + rotation;
                            }
                            // remaining falls from 1 to 0, moving x from startX to 0 and y from
                            // startY to the left level's progressTracker.topY: startX 800, startY
                            // 1000, topY 400 and remaining 0.25 give x 200 and y 550.
                            float remaining = 1.0F - (duck.smoothReturn ? c.b.a.u.e.f.a(duck.moveTime / duration)
                                    : c.b.a.u.e.e.a(duck.moveTime / duration));
                            float startX = duck.startX;
                            float startY = duck.startY;
                            float nestY = duck.world.leftLevel.progressTracker.topY;
                            duck.x = startX * remaining;
                            duck.y = (startY - nestY) * remaining + nestY;
                            break motion;
                        }
                        // Phase 5 only advances the timers; phase 6 also spins the duck at 1800
                        // degrees per second.
                        case 5:
                            duck.moveTime += delta;
                            duck.stateTime += delta;
                            break motion;
                        case 6:
                            duck.moveTime += delta;
                            duck.stateTime += delta;
                            duck.rotation -= delta * 360.0F * 5.0F;
                            break motion;
                        // Phase 7 leaves the switch but stays inside motion, so, like phase 0, it
                        // runs the landing and blink checks below and ends with rotation 0.
                        case 7:
                            break;
                        default:
                            break motion;
                    }
                }
                // In these phases a landing duck's stateTime gains delta here, and once it covers
                // the land animation's c_4 the flap animation resumes at maxStateTime.
                if (duck.landing && (duck.stateTime += delta) >= duck.animation.c_4) {
                    duck.animation = duck.world.spriteSet.flap;
                    duck.prevStateTime = duck.stateTime = duck.maxStateTime;
                    duck.landing = false;
                }
                // A pending blink waits on the flap animation until blinkTimer runs out, then
                // plays the blink animation once and returns to flap at maxStateTime.
                if (duck.blinkPending) {
                    c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> idleAnimation = duck.animation;
                    SpriteSet idleSprites = duck.world.spriteSet;
                    if (idleAnimation == idleSprites.flap && (duck.blinkTimer -= delta) <= 0.0F) {
                        duck.blinkPending = false;
                        duck.animation = idleSprites.blink;
                        duck.stateTime = 0.0F;
                        duck.prevStateTime = 0.0F;
                    }
                }
                c.b.a.s.q.a_2 blinkAnimation = duck.animation;
                SpriteSet sprites = duck.world.spriteSet;
                if (blinkAnimation == sprites.blink && (duck.stateTime += delta) >= blinkAnimation.c_4) {
                    duck.animation = sprites.flap;
                    duck.prevStateTime = duck.stateTime = duck.maxStateTime;
                }
                duck.rotation = 0.0F;
            }
            duck.rotation %= 360.0F;
        }

        world.gooseController.update();

        // Race distance counts 20 per map: mapIndex 3 with duck.x 1500 in a 3000 wide level gives
        // 40 + 10 = 50 for meters and 50.0 for elapsedTime, and both only ever grow, so moving
        // back does not lower them.
        VersusMatchController race = world.versusController;
        if (race.game.mode == 2 && race.checkReplaysReady()) {
            // Before the race starts, the lanes' updatePlayer calls get a delta of 0.
            if (!race.started) {
                delta = 0.0F;
            }
            game.core.GameScreen raceWorld = race.game;
            float fraction = raceWorld.duck.x / raceWorld.centerLevel.levelWidth;
            int stageIndex = race.mapIndex - 1;
            float partial = fraction * 20.0F;
            int progress = stageIndex * 20 + (int) partial;
            if (progress > race.meters) {
                race.meters = progress;
            }
            float exactProgress = stageIndex * 20.0F + partial;
            if (exactProgress > race.elapsedTime) {
                race.elapsedTime = exactProgress;
            }
            race.laneA.updatePlayer(delta);
            race.laneB.updatePlayer(delta);
            race.laneC.updatePlayer(delta);
        }
    }

    /**
     * Uploads the save with false, then saves locally, before pausing the audio backend under the
     * same isModeOne test that b() uses to resume it.
     */
    @Override
    public void pause() {
        world.apiClient.uploadSave(false);
        world.saveManager.save();
        if (world.isModeOne()) {
            ((AudioBackend) world.audio).pause();
        }
    }

    /**
     * Prepares a round: clears the leave, retry and flap flags, installs input, applies the view
     * settings, sets screen state 1 and fills the three level slots around the saved level. Level
     * 0 then switches to state 3 and resets duck and overlay, while any other level lands the
     * duck. Finally sounds restart, the save is uploaded and store and launcher tasks are posted
     * to the UI thread.
     */
    @Override
    public void show() {
        world.leaveRequested = false;
        world.installInput();
        world.retryRequested = false;
        ViewSettings settings = world.settings;
        settings.apply(settings.first, settings.second, settings.third);
        world.flapRequested = false;
        world.screenState = 1;
        LevelManager levels = world.levelManager;
        int lvl = levels.game.saveManager.saveState.getLvl();
        game.core.GameScreen currentWorld = levels.game;
        LevelRenderer center = currentWorld.centerLevel;
        // The center slot gets the saved level, the right slot the next and the left slot the
        // previous, with all four flags false in each call.
        levels.scheduleLevel(lvl, center, false, false, false, false, currentWorld.leftLevel, center, currentWorld.rightLevel);
        int next = levels.game.saveManager.saveState.getLvl() + 1;
        game.core.GameScreen nextWorld = levels.game;
        LevelRenderer right = nextWorld.rightLevel;
        levels.scheduleLevel(next, right, false, false, false, false, nextWorld.leftLevel, nextWorld.centerLevel, right);
        int previous = levels.game.saveManager.saveState.getLvl() - 1;
        game.core.GameScreen previousWorld = levels.game;
        LevelRenderer left = previousWorld.leftLevel;
        levels.scheduleLevel(previous, left, false, false, false, false, left, previousWorld.centerLevel, previousWorld.rightLevel);
        if (world.saveManager.saveState.getLvl() == 0) {
            world.screenState = 3;
            world.duck.reset();
            world.overlay.reset();
        } else {
            Duck duck = world.duck;
            duck.state = 1;
            duck.land(true);
        }
        world.sounds.reset();
        // The music and the ambient loops start here, as the save's switches say (the settings
        // popup applies them again when they change).
        world.sounds.applySettings();
        world.apiClient.uploadSave(false);
        StoreManager storeManager = (StoreManager) world.store;
        storeManager.activity.runOnUiThread(new PostOpenTask(storeManager));
        AndroidLauncher launcher = (AndroidLauncher) world.launcher;
        // startupTasksStarted lets the advertising id and install referrer tasks post only once
        // per launcher however often show() runs; the referrer task also needs the save's
        // got_install_data above zero.
        if (!launcher.startupTasksStarted) {
            launcher.startupTasksStarted = true;
            launcher.runOnUiThread(new AdvertisingIdTask(launcher));
            if (launcher.gameCore.saveManager.saveState.getGot_install_data() > 0) {
                launcher.runOnUiThread(new InstallReferrerTask(launcher));
            }
        }
    }
}
