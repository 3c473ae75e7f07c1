/*
 * Tracks one lane's on-screen position and animation state for the versus HUD. The constructor
 * starts in PHASE_INTRO with every flag cleared. setActive either resets the position or shifts it
 * left by the center lane's level width. Unless locked, it also picks up the current fly animation
 * and derives speeds from it. It then calls applyOffset, which writes the adjusted position into
 * tempVector, and starts the launcher while lives remain.
 */
package app.versus.hud;

import c.b.a.s.q.a_2;
import c.b.a.s.q.m;
import c.b.a.u.b_2;
import game.core.Duck;
import game.core.GameScreen;

public class LaneView {

	public static final int PHASE_INTRO     = 1;

	public GameScreen screen;
	public VersusView lane;


	public float positionX, positionY;
	public float startX, startY;
	public float elapsed;
	public boolean visible;

	public int phase;
	public b_2 tempVector = new b_2();

	public boolean locked;
	public boolean finished;
	public float targetX, targetY;

	public float velocityX, velocityY;
	public float bounceHeight, alpha;
	public float textureHeight;

	public float scaleBase;
	public float lengthX;

	public int stepIndex;
	public int hitCount;
	public int missCount;

	public float widthLimit;
	public float heightLimit;

	public float offsetU;
	public float offsetV;

	public boolean reversed;
	public boolean paused;
	public float dropOffset;

	public boolean animating;

	public float slideSpeed;
	public float shakeAmount;
	public a_2<m.a_2> cachedTexture;

	public LaneView(
			GameScreen screen,
			VersusView lane){

		this.screen      = screen;
		this.lane        = lane;
		this.elapsed     = 0;
		this.phase       = PHASE_INTRO;
		this.locked      = false;
		this.finished    = false;
		this.stepIndex   = 0;
		this.hitCount    = 0;
		this.missCount   = 0;
		this.reversed    = false;
		this.paused      = false;
		this.animating   = false;

	}

	/**
	 * Adds the first two sizeBounds components to positionX and positionY and passes the third
	 * through unchanged. setActive calls this after every position change, so tempVector matches
	 * the latest position.
	 */
	public void applyOffset(){
		tempVector.c(positionX + Duck.sizeBounds.a, positionY + Duck.sizeBounds.b, Duck.sizeBounds.c);
	}

	/**
	 * When active, the lane restarts at x 0 on the left lane's progress tracker top, with elapsed
	 * reset. When inactive, it moves back by one center level width, for example from 900 to 100
	 * if levelWidth is 800.
	 */
	public void setActive(boolean active){
		if (active){
			this.positionX = 0;
			this.positionY = lane.leftLane.progressTracker.topY;
			this.elapsed = 0;

			// pick up the current animation unless it is locked
			if (!this.locked){

				// The comparison is by reference, so only a different animation object counts as a
				// change.
				boolean changed = cachedTexture != screen.spriteSet.flyAnimation;
				cachedTexture = screen.spriteSet.flyAnimation;
				// Both speeds are 20/48 of the animation's c_4, so a value of 48 gives 20.
				velocityX = cachedTexture.c_4 * (20f/48f);
				velocityY = velocityX;
				// bounceHeight is reset only when the animation object changed, so reactivating
				// with the same animation keeps the current bounce.
				if (changed) bounceHeight = velocityX;
			}
		}else{
			positionX -= lane.centerLane.levelWidth;
		}
		applyOffset();
		// The launcher starts on both activation and deactivation, as long as lives is above zero.
		if (lane.lives > 0){
			lane.launcher.start();
		}
	}
}
