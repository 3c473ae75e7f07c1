/*
 * Keeps one player duck's position, animation choice and timers, and draws it from those values.
 * draw takes a frame by animTime and paints it three times: at the render position and one
 * screenHeight above and below, so the sprite shows across the vertical wrap. updateBounds must
 * follow every change to x or y, because position is only rebuilt there. land and reset both put
 * back the flap animation and raise the nest HUD flags, and land also plays a sound at most once a
 * second.
 */
package game.core;

public class Duck {
    public GameScreen world;
    public c.b.a.u.b_2 position = new c.b.a.u.b_2();
    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> animation;
    public float x, y, velocity;
    public float wobble = 0f, frameTime, stateTime, rotation, hopAmount;
    /**
     * Static, so every Duck shares these values, and Projectile and Shadow build their own bounds
     * from them too.
     */
    public static c.b.a.u.b_2 sizeBounds = new c.b.a.u.b_2(-6f, 9f, 18f);
    public int state; public float maxStateTime;
    public c.b.a.u.l probe = new c.b.a.u.l();
    public boolean landing = false, isDead = false;

    public float prevStateTime, animTime, renderX, renderY, jumpTime, jumpY, bobOffset, speedScale, pauseTime, wingAngle, landSpeed, gravity;

    public boolean hudDirty = false, smoothReturn;

    /**
     * startX/startY are where a landing or return starts, moveTime its time so far, and angle the
     * spin it adds to rotation over the goose duration.
     */
    public float startX, startY, moveTime, angle, levelOffset, pushBack, trailTimer;
    public float prevX, prevY, prevRotation, renderRotation, blinkTimer;
    public int flapTicks;
    public boolean mirrored, blinkPending;

    public Duck(GameScreen game) {
        this.world = game;
    }

    public void draw () {
        // The frame comes from animTime, not stateTime, so the timers that drive state logic do
        // not change what is shown.
        c.b.a.s.q.m.a_2 f = this.animation.a(animTime);
        float originX, originY;

        // Screen state 4, state 5 with smoothReturn, and the land animation all spin about the
        // sprite centre. Any other animation spins about the point 0.425 across and 0.575 up.
        if (world.screenState == 4 || (world.screenState == 5 && smoothReturn)) {
            originX = 0.500f;
            originY = 0.500f;
        }
        else if (this.animation != world.spriteSet.land) {
            originX = 425f / 1000f;
            originY = 575f / 1000f;
        } else {
            originX = 0.500f;
            originY = 0.500f;
        }

        // The 125 by 135.8 sprite is offset by half its size, 62.5 and 67.9, so renderX and
        // renderY are its centre.
        world.ghoulRenderer.drawMirrored(f, this.renderX - 62.5f + 0.0f,  this.renderY - 67.9f + 0.0f, 125f, 135.8f, originX, originY, false, false, this.renderRotation, world.viewRect);
        world.ghoulRenderer.drawMirrored(f, this.renderX - 62.5f + 0.0f,  this.renderY - 67.9f + 0.0f + world.screenHeight, 125f, 135.8f, originX, originY, false, false, this.renderRotation, world.viewRect);
        world.ghoulRenderer.drawMirrored(f, this.renderX - 62.5f + 0.0f,  this.renderY - 67.9f + 0.0f - world.screenHeight, 125f, 135.8f, originX, originY, false, false, this.renderRotation, world.viewRect);
    }

    public final void updateBounds () {
        position.c(x + sizeBounds.a, y + sizeBounds.b, sizeBounds.c);
    }

    /**
     * The parameter x hides the field x. true moves the duck to x 0 at the top of the left level's
     * progress tracker. false changes only x, setting it to levelOffset.
     */
    public void land (boolean x) {
        if(x){
            this.x = 0f;
            this.y = world.leftLevel.progressTracker.topY;
            wobble = 0f;

            if (!landing) {
                // maxStateTime is reset only on a switch into flap, so a duck that was already
                // flapping keeps its old limit.
                boolean wasIdle = animation != world.spriteSet.flap;
                animation = world.spriteSet.flap;
                stateTime = prevStateTime = 0.41666666f * animation.c_4;
                if (wasIdle) maxStateTime = stateTime;
            }
        }
        else {
            this.x = levelOffset;
        }

        updateBounds();

        world.nestHud.levelUpPending = true;
        hudDirty = false;
        world.nestHud.retryRank = true;

        // at most one quack per second
        if(state == 0) {
            // State 0 picks from the cheer and happy sound names; any other state picks from the
            // multi and sad names. lastQuackTime is refreshed only when a sound was played.
            if (System.nanoTime() - world.sounds.lastQuackTime >= 1000000000L) {
                if (c.b.a.u.g.i(0.333f)) {
                    world.sounds.play("quack_cheer_" + c.b.a.u.g.g(1, 10), true);
                } else {
                    world.sounds.play("quack_multi_happy_" + c.b.a.u.g.g(1, 20), true);
                }
                world.sounds.lastQuackTime = System.nanoTime();
            }
        } else {
            if (System.nanoTime() - world.sounds.lastQuackTime >= 1000000000L) {
                if (c.b.a.u.g.i(0.333f)) {
                    world.sounds.play(c.a.c.a.a_2.g("quack_multi_", c.b.a.u.g.g(1, 9)), true, 1.0f,
                            0.97f - c.b.a.u.g.a.nextFloat() * 0.1f);
                } else {
                    world.sounds.play("quack_multi_sad_" + c.b.a.u.g.g(1, 22), true);
                }
                world.sounds.lastQuackTime = System.nanoTime();
            }
        }

        // In mode 2 the menu opens after landing only while the versus controller still has lives.
        if(world.mode == 2 && world.versusController.lives > 0) world.menu.show();
    }

    /**
     * Centres the duck vertically at x 0 in the flap animation. stateTime is zeroed only after
     * maxStateTime and prevStateTime have taken the flap offset, so those two keep it while
     * stateTime starts over from 0.
     */
    public void reset() {
        x = 0;
        y = world.screenHeight / 2;

        animation = world.spriteSet.flap;
        stateTime = prevStateTime = 0.41666666f * animation.c_4;
        maxStateTime = stateTime;

        updateBounds();

        world.nestHud.levelUpPending = true;
        hudDirty = false;
        world.nestHud.retryRank = true;

        stateTime = 0;
    }
}
