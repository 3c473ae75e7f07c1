package game.core;

/**
 * Sprite and bounds for the duck. Its hit circle comes from the shared sizeBounds.
 */
public class Duck {
    public GameScreen game;
    public c.b.a.u.b_2 center = new c.b.a.u.b_2();
    public c.b.a.s.q.a_2<c.b.a.s.q.m.a_2> animation;
    public float posX, posY, velocityX;
    public float wobble = 0f, frameTime, stateTime, rotation, hopAmount;
    /**
     * Also used by Shadow and Projectile, so changing it changes all three.
     */
    public static c.b.a.u.b_2 sizeBounds = new c.b.a.u.b_2(-6f, 9f, 18f);
    public int state; public float wingTime;
    public c.b.a.u.l bounds = new c.b.a.u.l();
    public boolean frozen = false, isDead = false;

    public float scaleX, animTime, drawX, drawY, jumpTime, jumpY, bobOffset, speedScale, pauseTime, wingAngle, landSpeed, gravity;

    public boolean hudDirty = false, landed;

    public int flapCount = 0;

    public Duck(GameScreen game) {
        this.game = game;
    }

    /**
     * Drawn three times, shifted by ±screenHeight, so it shows on both edges when it wraps
     * vertically. The offsets 62.5 and 67.9 are half of 125 × 135.8.
     */
    public void draw () {
        c.b.a.s.q.m.a_2 f = this.animation.a(animTime);
        float originX, originY;

        // In game state 4, or state 5 once landed, and for the idle animation, the origin is the
        // centre. Otherwise it is 0.425/0.575.
        if (game.screenState == 4 || (game.screenState == 5 && landed)) {
            originX = 0.500f;
            originY = 0.500f;
        }
        else if (this.animation != game.spriteSet.idleAnim) {
            originX = 425f / 1000f;
            originY = 575f / 1000f;
        } else {
            originX = 0.500f;
            originY = 0.500f;
        }

        game.batch.drawFrame(f, this.drawX - 62.5f + 0.0f,  this.drawY - 67.9f + 0.0f, 125f, 135.8f, originX, originY, false, false, this.rotation, game.viewRect);
        game.batch.drawFrame(f, this.drawX - 62.5f + 0.0f,  this.drawY - 67.9f + 0.0f + game.screenHeight, 125f, 135.8f, originX, originY, false, false, this.rotation, game.viewRect);
        game.batch.drawFrame(f, this.drawX - 62.5f + 0.0f,  this.drawY - 67.9f + 0.0f - game.screenHeight, 125f, 135.8f, originX, originY, false, false, this.rotation, game.viewRect);
    }

    /**
     * Must run after every change to posX or posY. land and reset both call it.
     */
    public final void updateBounds () {
        center.c(posX + sizeBounds.a, posY + sizeBounds.b, sizeBounds.c);
    }

    /**
     * With true it snaps to x 0 at the hero's y. With false it moves left by one frame delta.
     */
    public void land (boolean x) {
        if(x){
            posX = 0f;
            posY = game.duck.pos.y;
            wobble = 0f;

            if (!frozen) {
                // wingTime is reset only when switching into flapAnim, so a flap already in
                // progress keeps its timing.
                boolean wasIdle = animation != game.spriteSet.flapAnim;
                animation = game.spriteSet.flapAnim;
                stateTime = scaleX = 0.41666666f * animation.c_4;
                if (wasIdle) wingTime = stateTime;
            }
        }
        else {
            posX -= game.timer.delta;
        }

        updateBounds();

        game.nestHud.levelUpPending = true;
        hudDirty = false;
        game.nestHud.rankDirty = true;

        // at most one quack per second
        if(flapCount == 0) {
            // 1e9 ns is one second. The timer is only refreshed when a quack actually plays.
            // flapCount 0 picks the happy sets.
            if (System.nanoTime() - game.sounds.lastQuackTime >= 1000000000L) {
                if (c.b.a.u.g.i(0.333f)) {
                    game.sounds.play("quack_cheer_" + c.b.a.u.g.g(1, 10), true);
                } else {
                    game.sounds.play("quack_multi_happy_" + c.b.a.u.g.g(1, 20), true);
                }
                game.sounds.lastQuackTime = System.nanoTime();
            }
        } else {
            if (System.nanoTime() - game.sounds.lastQuackTime >= 1000000000L) {
                if (c.b.a.u.g.i(0.333f)) {
                    game.sounds.playWithPitch(c.a.c.a.a_2.g("quack_multi_", c.b.a.u.g.g(1, 9)), true, 1.0f,
                            0.97f - c.b.a.u.g.a.nextFloat() * 0.1f);
                } else {
                    game.sounds.play("quack_multi_sad_" + c.b.a.u.g.g(1, 22), true);
                }
                game.sounds.lastQuackTime = System.nanoTime();
            }
        }

        // Triggered only in game mode 2 while lives remain.
        if(game.mode == 2 && game.wallet.lives > 0) game.menu.show();
    }

    /**
     * Puts the duck at x 0, halfway up the screen, flapping.
     */
    public void reset() {
        posX = 0;
        posY = game.screenHeight / 2;

        animation = game.spriteSet.flapAnim;
        stateTime = scaleX = 0.41666666f * animation.c_4;
        wingTime = stateTime;

        updateBounds();

        game.nestHud.levelUpPending = true;
        hudDirty = false;
        game.nestHud.rankDirty = true;

        // This must stay after the wingTime copy, so wingTime keeps the computed value while
        // stateTime restarts at 0.
        stateTime = 0;
    }
}
