/*
 * Models an object that moves in a straight line from a start point to an end point and back over
 * one period. advance turns the phase into a position and an angle. findFreeSpot shifts the start
 * offset by a fifteenth of the period and calls itself again while the path is too close in offset
 * to a path in the same group, or while it hits the projectile at any level path point. Retries
 * are counted in a static field shared by every instance.
 */
package app.pipes;

import game.core.Duck;
import game.core.GameScreen;
import game.core.Projectile;
import app.game.level.LevelGenerator;
import app.game.level.LevelRenderer;
import app.game.level.TargetSelector.Candidate;
import c.b.a.s.q.m;
import c.b.a.u.b_2;
import c.b.a.u.n;
import c.b.a.x.a_2;

public class RocketPath {

	public float startX;
	public float startY;
	public float endX;
	public float endY;

	public float period;
	public float phase;
	public float offset;

	public float tolerance;
	public float angle;
	public float depth;

	public float speed;
	public float posX;
	public float posY;

	public boolean vertical;

	public float lifeSpan;
	public float sparkRate;
	public float launchSpeed;
	public float gravity;
	public float spinRate;
	public float drift;

	public GameScreen game;
	public LevelRenderer level;
	public m.a_2 region;
	public ShotSpawner bodies;
	
	/**
	 * Only incremented here; both retry limits in findFreeSpot are checked against this shared
	 * count.
	 */
	public static int retries;

	/**
	 * Hands each trace point to level.pointPool, zeroes the tileGrid cell at its coordinates, then
	 * empties the list.
	 */
	public final void releaseBodies() {
		for (n b : this.bodies.traces) {
			this.level.pointPool.b(b);
			this.level.tileGrid.set((int)b.b, (int)b.c_4, 0);
		}
		this.bodies.traces.clear();
	}

	public boolean hitTest(b_2 point, float additionalDepth) {
		this.level.tmpVector.c(posX, posY, depth + additionalDepth);
		return this.level.tmpVector.b(point);
	}

	public final int hashY(Candidate candidate) {
		// Group key: a period of 0.02 with row 4 gives 2004, so paths with equal period and row
		// share a group.
		return (int) (this.period * 1e5f + candidate.row);
	}

	public final int hashX(Candidate candidate) {
		return (int) (this.period * 1e5f + candidate.column);
	}

	public void setStartOffset(int index) {
		phase = this.offset + index * 0.01f;
		advance(0);
	}

	public final boolean findFreeSpot(boolean chooseExisting, Candidate candidate) {
		
		boolean match = false;
		// The offset moves by a fifteenth of the period and wraps once; with period 3 each call
		// adds 0.2.
		offset += period / 15f;
		if (offset >= period) {
			offset -= period;
		}
		int retryLimit = 15;
		
		if (chooseExisting) {
			retryLimit = 7;
		}
		
		if (! vertical) {
			
			a_2<RocketPath> group = level.pathGroups.get(hashY(candidate));
			
			if (group != null) {
				for (RocketPath path : group) {
					// Horizontal paths only: an offset within 80 / tolerance of a grouped path
					// counts as a clash, so tolerance 40 allows a gap of 2.
					if (b.d.a.a_2.A(path.offset, offset, this.period) < 80f / this.tolerance) {
						match = true;
						break;
					}
				}
			}
			if (match) {
				if (++ retries >= retryLimit) {
					return false;
				}
				return findFreeSpot(chooseExisting, candidate);
			}
		}
		
		setStartOffset(0);

		match = false;
		
		// Steps the phase by 0.01 per path point and places the projectile bounds at that point;
		// the hit depth is widened by 0.9 times the plan altitude.
		for (LevelGenerator.Segment s : this.level.pathPoints) {
			
			this.game.getClass();
			advance(0.01f);
			
			Projectile projectile = this.game.projectile;
			
			float verticalOffset = 0.9f * this.game.plan.altitude;
			
			projectile.bounds.c(
				s.x + Duck.sizeBounds.a,
				s.y + Duck.sizeBounds.b,
				Duck.sizeBounds.c
			);
			
			if (hitTest(projectile.bounds, verticalOffset)) {
				match = true;
				break;
			}
		}
		
		// A hit at the limit gives false, a hit below it retries, and no hit resets the phase to
		// the offset and gives true.
		if (++ retries >= retryLimit && match) {
			return false;
		}

		if (match) {
			return findFreeSpot(chooseExisting, candidate);
		}
		
		setStartOffset(0);
		return true;
	}

	public void advance(float delta) {
		phase += delta;
		this.phase = b.d.a.a_2.B(this.phase, this.period);
		// With period 2 and phase 0.5, angle is 900 and the object is halfway from start to end;
		// from phase 1 it runs back toward the start.
		angle = this.phase / this.period * 3600f;
		if (this.phase < this.period / 2f) {
			this.posX = this.startX + (this.phase / (this.period / 2f)) * (this.endX - this.startX);
			this.posY = this.startY - (this.phase / (this.period / 2f)) * (this.startY - this.endY);
		}
		else {
			this.posX = this.endX - ((this.phase - this.period / 2f) / (this.period / 2f)) * (this.endX - this.startX);
			this.posY = this.endY + ((this.phase - this.period / 2f) / (this.period / 2f)) * (this.startY - this.endY);
		}
	}
}
