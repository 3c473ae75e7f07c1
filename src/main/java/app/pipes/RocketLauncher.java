/*
 * Spawns and moves groups of Rocket objects. spawn turns a pattern key and the plan level into
 * shot settings, takes target candidates from level.targets, and creates up to `steps` rockets per
 * candidate until the budget or the candidates run out. Each created rocket is filed into the
 * chunk grid cells its bounds cover. handleEvent copies each rocket's render values into its
 * previous values and, for some effect codes, advances it, while update blends the two for
 * drawing.
 */
package app.pipes;

import b.j.g;

import game.core.GameScreen;
import app.game.level.Chunk;
import app.game.level.LevelRenderer;
import app.game.level.TargetSelector.Candidate;
import c.b.a.u.l;
import c.b.a.x.a_2;
import c.b.a.x.c0;

public class RocketLauncher {

	/**
	 * Live rockets; spawn appends to it and handleEvent and update walk it.
	 */
	public a_2<Rocket> particles = new a_2<Rocket>();
	public c0<Rocket> particlePool;

	/**
	 * Candidates for the current spawn call only; spawn clears it first, so a second call drops
	 * the earlier selection.
	 */
	public a_2<Candidate> events = new a_2<Candidate>();
	
	/**
	 * Scratch bounds shared by every spawned rocket, refilled by computeBounds before each use.
	 */
	public l bounds = new l();

	public GameScreen world;
	public LevelRenderer level;
	
	public RocketLauncher (GameScreen world, LevelRenderer level, int poolSize) {
		
		// The anonymous subclass supplies the factory: its d() builds a fresh Rocket.
		this.particlePool = new c0<Rocket>() {
			public Rocket d() {
				return new Rocket();
			}
		};
		
		this.world = world;
		this.level = level;
		this.particlePool.a(poolSize);
	}

	/**
	 * Linear blend from the previous to the current render values: with stepLength 0.25, prevX 100
	 * and renderX 200, x becomes 125.
	 */
	public void update(float stepLength) {
		for (Rocket p : this.particles) {
			p.x = stepLength * p.renderX + (1f - stepLength) * (p.prevX);
			p.y = stepLength * p.renderY + (1f - stepLength) * (p.prevY);
			p.shake = stepLength * p.wobble + (1f - stepLength) * (p.accel);
		}
	}
	
	/**
	 * Returns the budget left after charging budgetCost once per candidate that produced at least
	 * one rocket. An unmatched key leaves events empty, so the first loop pass finds no candidate
	 * and the budget comes back unchanged.
	 */
	public float spawn (float totalBudget, LevelRenderer level, String key, int layer) {

		this.world.getClass();
		
		events.clear();

		int steps = 0;
		float budgetCost = 0;
		// stepWeight and pauseDelay keep -10 unless the key's branch overrides them.
		float stepWeight = -10f;
		boolean fixedSpeed = false;
		boolean sequential = false;
		float pauseDelay = -10f;
		
		// shot attributes
		float velocity = 0;
		float drag = 1200f;
		float speed = 0;
		float stretch = 1f;
		int variant = 0;
		int shiftFront = 0;
		int shiftBack = 0;

		if (key.equals("special_rockets_left_to_right_medium")) {
			
			// T rises with plan level and is capped at 1 from level 2500 on; at level 1250, T is
			// 0.5 and stretch is 1.25.
			float T = Math.min(1f, this.world.plan.level / 2500f);
			stretch = 1.5f - 0.5f * T;
			// From level 35 without hasPipeFlag the shorter formula wins: level 1250 gives 0.825.
			if (this.world.plan.level >= 35 && ! this.world.plan.hasPipeFlag) {
				stretch = 1.0f - 0.35f * T;
			}
			events.d(level.targets.select(2, layer));
			steps = 15;
			velocity = 600;
			pauseDelay = -10f;
			stepWeight = -12f;
			fixedSpeed = true;
			sequential = true;
		}
		else if (key.equals("special_rockets_left_to_right_slow")) {

			float T = Math.min(1f, this.world.plan.level / 2500f);
			stretch = 0.8f - 0.3f * T;
			events.d(level.targets.select(2, layer));
			steps = 23;
			velocity = 500;
			pauseDelay = -10f;
			fixedSpeed = true;
			sequential = true;
		}
		else if (key.equals("special_rockets_right_to_right")) {

			float T = this.world.plan.level / 2500f;
			stretch = this.world.plan.level < 35
				? 1.25f
				: 1f - Math.min(1f, T) * (this.world.plan.isRocketSafe ? 0.25f : 0.225f);
			events.d(level.targets.select(2, layer));
			steps = 23;
			velocity = 150;
			pauseDelay = -20f;
			stepWeight = -12f;
			fixedSpeed = true;
			sequential = true;
		}
		else if (key.equals("special_rockets_right_to_left")) {

			float T = Math.min(1f, this.world.plan.level / 2500f);
			steps = 45;
			stretch = 2.0f - 0.6f * T;
			events.d(level.targets.select(2, layer));
			velocity = 10;
			drag = 600;
			pauseDelay = -40f;
			fixedSpeed = true;
		}
		else if (key.equals("special_rockets_right_to_left_dist")) {

			velocity = 200;
			pauseDelay = -40f;
			if (this.world.mode == 2) {
			
				// In mode 2 the settings mix a random R with T capped at level 1000: level 500 and
				// R 0.5 give velocity 450 and stretch 1.9.
				float R = this.world.levelState.random.nextFloat();
				float T = Math.min(1f, this.world.plan.level / 1000f);
				
				velocity = 300 + (200 * T + 200) * R;
				stretch = 1.7f + R*0.5f - (1f - R)*T*0.2f;
				drag = 0.1f;
			}
			else {
				// From level 1000, 30% of the time velocity stays at 200 with drag 1000 and
				// stretch 2.5.
				if (this.world.plan.level >= 1000 && this.world.levelState.random.chance(0.3f)) {
					drag = 1000;
					stretch = 2.5f;
				}
				else {
					float T = Math.min(1f, this.world.plan.level / 2500f);
					float C = 400 * T;
					velocity = 300 + C;
					stretch = 1.7f + 0.3f * T;
					drag = 0.1f;
				}
			}
			
			// shiftFront and shiftBack are passed as the range for the extra candidates skipped
			// after each one this key uses.
			shiftBack = this.world.levelState.random.rangeInt(3, 8);
			events.d(level.targets.select(2, layer));
			steps = 90;
			stepWeight = -15f;
			shiftFront = 2;
			fixedSpeed = true;
		}
		else if (key.equals("rocket_from_up")) {
			
			// rocket_from_up and rocket_from_down set identical values; the plan pattern picks the
			// candidate count and rockets per candidate.
			if (this.world.plan.pattern.equals("rocket_chaos_up_down")) {
				
				events.d(level.targets.select(4, layer));
				float T = Math.min(1f, this.world.plan.level / 2500f);
				speed = 0.375f;
				stretch = 1.2f - 0.2f * T;
				steps = 15;
			}
			else if (this.world.plan.pattern.equals("rocket_chaos")) {
				
				float T = Math.min(1f, this.world.plan.level / 2500f);
				stretch = 1.2f - 0.1f * T;
				events.d(level.targets.select(3, layer));
				speed = 0.075f;
				steps = 2;
			}
			else {
				events.d(level.targets.select(3, layer));
				speed = 0.075f;
				stretch = 1.2f;
				steps = 2;
			}
			
			stepWeight = -25f;
			pauseDelay = -14f;
			budgetCost = 0.4f;
			velocity = 300;
		}
		else if (key.equals("rocket_from_down")) {
			
			if (this.world.plan.pattern.equals("rocket_chaos_up_down")) {
				
				events.d(level.targets.select(4, layer));
				float T = Math.min(1f, this.world.plan.level / 2500f);
				speed = 0.375f;
				stretch = 1.2f - 0.2f * T;
				steps = 15;
			}
			else if (this.world.plan.pattern.equals("rocket_chaos")) {
				
				float T = Math.min(1f, this.world.plan.level / 2500f);
				stretch = 1.2f - 0.1f * T;
				events.d(level.targets.select(3, layer));
				speed = 0.075f;
				steps = 2;
			}
			else {
				events.d(level.targets.select(3, layer));
				speed = 0.075f;
				stretch = 1.2f;
				steps = 2;
			}
			
			stepWeight = -25f;
			pauseDelay = -14f;
			budgetCost = 0.4f;
			velocity = 300;
		}
		else if (key.equals("rocket_from_right")) {
			
			// An even draw picks between a random-speed burst of 40 rockets costing 0.5 and a
			// 10-rocket still burst costing 1.25.
			boolean randomFlag = this.world.levelState.random.chance(0.5f);
			
			if (randomFlag) {
				speed = this.world.levelState.random.range(200f, 250f);
				steps = 40;
				pauseDelay = -20f;
				variant = 1;
				budgetCost = 0.5f;
			}
			else {
				pauseDelay = -30f;
				steps = 10;
				speed = 0;
				variant = 2;
				budgetCost = 1.25f;
			}
			
			events.d(level.targets.select(3, layer));
			stepWeight = -15f;
			stretch = 1.25f;
			velocity = 300f;
		}
		else if (key.equals("rocket_from_right_acc")) {
			
			steps = 30;
			speed = this.world.levelState.random.range(200f, 300f);
			events.d(level.targets.select(3, layer));
			pauseDelay = -40f;
			stretch = 1.4f;
			drag = 600;
			budgetCost = 0.9f;
			velocity = 10;
		}
		
		// i0 walks events; last is a rising weight threshold used only by sequential keys.
		int i0 = 0;
		float last = 0f;
		
		while (true) {

			Candidate candidate = null;
			
			if (sequential) {
				// take the next candidate whose time has been reached
				while (i0 < events.b) {
					if (events.get(i0).weight >= last) {
						candidate = events.get(i0);
						i0++;
						break;
					}
					i0++;
				}
			}
			else {
				// The candidate at i0 is taken without a weight check; the index still moves past
				// the end, so the next pass finds none.
				if (i0 < events.b) {
					candidate = events.get(i0);
				}
				i0++;
				if (key.equals("special_rockets_right_to_left_dist")) {
					i0 += this.world.levelState.random.rangeInt(shiftFront, shiftBack);
				}
			}

			if (candidate == null) {
				// This early return skips the getClass call at the end of the method.
				return totalBudget;
			}

			boolean created = false;
			
			for (int i = 0; i < steps; i++) {
				
				Rocket rocket = this.particlePool.e();
				
				// When setup returns false, the rocket goes to particlePool.b instead of into
				// particles and the grid.
				if (rocket.setup(this.world, candidate, level, key, velocity, drag, variant, speed, stretch, pauseDelay, stepWeight)) {
					
					particles.c(rocket);

					Chunk chunk = this.world.chunk;
					l bounds = this.bounds;
					rocket.computeBounds(bounds, pauseDelay, stepWeight);
					chunk.rightBounds.c();
					// The bounds are divided by the chunk's cell size to get inclusive column and
					// row ranges; with offsetX 100, values of 250 and 350 cover columns 2 and 3.
					int c0 = (int)(bounds.b / chunk.offsetX);
					int c1 = (int)((bounds.b + bounds.d) / chunk.offsetX);
					int r0 = (int)(bounds.c_4 / chunk.offsetY);
					int r1 = (int)((bounds.c_4 + bounds.e) / chunk.offsetY);
					
					for (int r = r0; r <= r1; r++) {
						for (int c = c0; c <= c1; c++) {
							
							// Row-major key for the cell; only keys accepted by rightBounds.a get
							// the rocket added.
							int k = chunk.index * r + c;
							
							if (chunk.rightBounds.a(k)) {
								
								int cellX = b.d.a.a_2.C(c, chunk.index);
								int cellY = b.d.a.a_2.C(r, chunk.count);
								chunk.cells[cellX][cellY].c(rocket);
							}
						}
					}
					
					created = true;
				}
				else {
					this.particlePool.b(rocket);
				}
			}
			
			if (created) {
				
				// Charged once per candidate, however many of its rockets were created.
				totalBudget -= budgetCost;
				
				// Only the rocket_from_* keys leave fixedSpeed false, so only they add to the
				// hazard grid.
				if (! fixedSpeed) {
					
					// mark the candidate's column in the hazard grid up to the row below the screen height
					int column = candidate.column;
					// With screenHeight 516 this gives (516 - 24.545454) / 49.090908 ≈ 10.01, so
					// row 10.
					int row = (int)((this.world.screenHeight - 24.545454f) / 49.090908f);
					
					// Column and rows are clamped into the grid, and rows 0 through c of that
					// column each gain 1, so overlapping candidates add up.
					int a = Math.min(Math.max(column, 0), this.level.hazardGrid.width - 1);
					int b = Math.min(Math.max(0, 0), this.level.hazardGrid.height - 1);
					int c = Math.min(Math.max(row, 0), this.level.hazardGrid.height - 1);
					
					for (int i = b; i <= c; i++) {
						this.level.hazardGrid.set(
							a, i, this.level.hazardGrid.get(a, i) + 1);
					}
				}
			}

			if (totalBudget <= 0 || this.events.b == 0) {
				break;
			}
			
			// Sets how far the threshold rises per pass: 0.5 for left_to_right_slow, 0.1 for
			// right_to_right, 0.2 otherwise.
			float delta = 0.2f;
			
			if (key.equals("special_rockets_left_to_right_slow")) {
				delta = 0.5f;
			}
			else if (key.equals("special_rockets_right_to_right")) {
				delta = 0.1f;
			}
			
			last += delta;
		}
		
		this.world.getClass();
		
		return totalBudget;
	}

	/**
	 * Every handled case starts by copying render values into the previous ones so update can
	 * blend from them. Cases 3 and 4 do nothing, not even the copy, when chunkSize is 0 or less.
	 * Case 3 calls advance(0.01f) chunkSize times per rocket and case 4 calls advance(-0.01f) as
	 * often; chunkSize 3 means three calls. Cases 5 to 7 only copy, and codes outside 0 to 7 leave
	 * rockets untouched.
	 */
	public void handleEvent(int chunkSize, int effect) {
		switch (g.a(effect)) {
			case 0: {
				for (Rocket p : particles) {
					p.prevX = p.renderX;
					p.prevY = p.renderY;
					p.accel = p.wobble;
				}
				break;
			} case 1: {
				for (Rocket p : particles) {
					p.prevX = p.renderX;
					p.prevY = p.renderY;
					p.accel = p.wobble;
				}
				for (Rocket p : particles) {
					this.world.getClass();
					p.advance(0.01f);
				}
				break;
			} case 2: {
				for (Rocket p : particles) {
					p.prevX = p.renderX;
					p.prevY = p.renderY;
					p.accel = p.wobble;
				}
				for (Rocket p : particles) {
					this.world.getClass();
					p.advance(0.01f);
				}
				break;
			} case 3: {
				if (chunkSize > 0) {
					for (Rocket p : particles) {
						p.prevX = p.renderX;
						p.prevY = p.renderY;
						p.accel = p.wobble;
					}
					for (Rocket p : particles) {
						for (int i = chunkSize; i-- != 0; ) {
							this.world.getClass();
							p.advance(0.01f);
						}
					}
				}
				break;
			} case 4: {
				if (chunkSize > 0) {
					for (Rocket p : particles) {
						p.prevX = p.renderX;
						p.prevY = p.renderY;
						p.accel = p.wobble;
					}
					for (Rocket p : particles) {
						for (int i = chunkSize; i-- != 0; ) {
							this.world.getClass();
							p.advance(-0.01f);
						}
					}
				}
				break;
			} case 5:
			case 6:
			case 7: {
				for (Rocket p : particles) {
					p.prevX = p.renderX;
					p.prevY = p.renderY;
					p.accel = p.wobble;
				}
				break;
			}
		}
	}
}
