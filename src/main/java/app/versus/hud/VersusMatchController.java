/*
 * Runs a versus match from start to result. startMatch resets match state, schedules the left,
 * center and right levels in screen mode 2, and gives up to three opponent replays to laneA, laneB
 * and laneC. checkReplaysReady latches true once all three levels are active and every active lane
 * reports ready, and only then do the three render methods draw anything. submitReplay packs the
 * tallies, meters, seed, match id and genHash into a submit request and opens the result popup in
 * a compact or full layout. mapData, the three lanes and matchResponse must all be set before the
 * methods that read them.
 */
package app.versus.hud;

import app.match.result.MatchResultScreen;
import game.core.GameScreen;

import com.renneno.goose.escape.action.tap.json.JMap;
import com.renneno.goose.escape.action.tap.json.JVersusReplay;
import com.renneno.goose.escape.action.tap.json.communication.JFindMatchResponse;
import com.renneno.goose.escape.action.tap.json.communication.JFinishMatchRequest;
import com.renneno.goose.escape.action.tap.json.communication.JSubmitReplayRequest;

public class VersusMatchController {

	public GameScreen game;

	/**
	 * Starts null. startMatch reads lives_start from it and submitReplay reads its seed, so it
	 * must be assigned before either runs.
	 */
	public JMap mapData;
	public int mapIndex;
	public int zeroIndex;
	public boolean replayDone;
	/**
	 * Cleared by startMatch and sent unchanged as the replay's meters.
	 */
	public int meters;

	// --- lane views ---
	public VersusView laneA;
	public VersusView laneB;
	public VersusView laneC;

	// --- match state ---
	public float elapsedTime;
	/**
	 * Copied from mapData's lives_start and passed to each lane's startReplay.
	 */
	public int lives;
	// geese paid to enter this match; refunded when no match is found
	public int buyInGeese;
	/**
	 * remainingTime subtracts this from timeLimit. startMatch resets it to zero.
	 */
	public float pauseTime;
	public boolean started;
	public boolean cancelled;

	public JFindMatchResponse matchResponse;
	public boolean matchFound;
	// set once the find_match answer arrives, found or not
	public boolean responseReceived;
	public boolean isRanked;
	public boolean offline;

	// --- replay ---
	public Tallies tallies;
	public JSubmitReplayRequest submitRequest;
	public JFinishMatchRequest finishRequest;
	/**
	 * Once true, it stays true until startMatch clears it, so the readiness checks run only until
	 * the first success.
	 */
	public boolean resultsReady;

	/**
	 * The sum of the three level hashes, taken when readiness is first reached. Int addition wraps
	 * on overflow. submitReplay sends whatever value it holds.
	 */
	public int genHash;
	/**
	 * panelHeight plus a 20 gap sets the vertical step between the lanes in the render methods.
	 */
	public float panelWidth;
	public float panelHeight;
	/**
	 * The result popup reads this as the left inset in the full layout.
	 */
	public float gapX;
	public float gapY;
	public float scrollFraction;
	/**
	 * Set to 4 when offline and 7 otherwise in startMatch.
	 */
	public float timeLimit;

	/**
	 * Lanes, lives and mapIndex are not set here. laneA, laneB and laneC must be assigned before
	 * startMatch, which calls reset on each.
	 */
	public VersusMatchController(GameScreen game) {
		this.game = game;
		this.mapData = null;

		this.zeroIndex = 0;
		this.replayDone = false;

		this.tallies = new Tallies();
		this.submitRequest = new JSubmitReplayRequest();
		this.finishRequest = new JFinishMatchRequest();
		this.resultsReady = false;

		this.pauseTime = 0f;
		this.started = false;
		this.cancelled = false;

		this.matchResponse = null;
		this.matchFound = false;
		this.isRanked = false;
		this.offline = false;
	}

	/**
	 * Resets all per-match counters and flags, lanes and round state before loading replays.
	 * Replays come last, so each lane receives them after its reset, with the fresh lives value.
	 */
	public void startMatch(JFindMatchResponse response) {
		this.matchFound = true;
		this.matchResponse = response;

		this.mapIndex = 1;
		this.lives = this.mapData.getLives_start();
		this.meters = 0;
		this.elapsedTime = 0;

		// submitReplay uses b as the number of entries to copy, so zeroing it starts both tallies
		// empty.
		this.tallies.tdCounts.b = 0;
		this.tallies.colorCounts.b = 0;
		this.game.gooseController.stepCounter = 0;

		this.resultsReady = false;
		// For example, an offline match gets 4 and remainingTime starts at 4 minus pauseTime.
		this.timeLimit = this.offline ? 4f : 7f;

		this.pauseTime = 0f;
		this.started = false;
		this.cancelled = false;
		this.replayDone = false;

		this.laneA.reset();
		this.laneB.reset();
		this.laneC.reset();

		// Mode 2 is what the render methods here and PowerupRenderer check before drawing.
		GameScreen levelScreen = this.game.levelManager.game;
		levelScreen.mode = 2;
		// Indices 1, 2 and 0 go to the center, right and left levels. Every call passes the same
		// left, center and right triple, and only the right level's call passes false as its fifth
		// argument.
		this.game.levelManager.scheduleLevel(1, levelScreen.centerLevel, true, false, true, false, levelScreen.leftLevel, levelScreen.centerLevel, levelScreen.rightLevel);
		this.game.levelManager.scheduleLevel(2, levelScreen.rightLevel, true, false, false, false, levelScreen.leftLevel, levelScreen.centerLevel, levelScreen.rightLevel);
		this.game.levelManager.scheduleLevel(0, levelScreen.leftLevel, true, false, true, false, levelScreen.leftLevel, levelScreen.centerLevel, levelScreen.rightLevel);

		// Puts roundReset into state 2 with a fresh timer for the new match.
		this.game.roundReset.state = 2;
		this.game.roundReset.timer = 0f;

		JVersusReplay replay;

		// A null or empty list leaves every lane without a replay. Entries beyond the third are
		// looped over but ignored, and with two replays only laneA and laneB start one.
		if (response.getVersus_replays() != null && response.getVersus_replays().b > 0) {
			for (int i = 0; i < response.getVersus_replays().b; i++) {
				replay = response.getVersus_replays().get(i);
				if (i == 0) {
					this.laneA.startReplay(response.getVersus_replays().get(0), this.lives);
				} else if (i == 1) {
					this.laneB.startReplay(response.getVersus_replays().get(1), this.lives);
				} else if (i == 2) {
					this.laneC.startReplay(response.getVersus_replays().get(2), this.lives);
				}
			}
		}
	}

	/**
	 * For example, a limit of 7 and a pauseTime of 2.5 give 4.5. The result goes negative once
	 * pauseTime exceeds the limit.
	 */
	public float remainingTime(){
		return this.timeLimit - this.pauseTime;
	}

	/**
	 * Returns the latched result at once when it is already true. Otherwise it waits for all three
	 * levels to be active, and it checks lanes only while screenState is 1.
	 */
	public boolean checkReplaysReady(){
    if (this.resultsReady) return this.resultsReady;
		if (!this.game.leftLevel.active || !this.game.centerLevel.active || !this.game.rightLevel.active) return this.resultsReady; // wait until all levels are ready
		if (this.game.screenState == 1){
			boolean ready = true;
			// Inactive lanes count as ready. Each active lane's updateReady runs on every call,
			// since one lane failing does not skip the others.
			if (this.laneA.active && !this.laneA.updateReady()) ready = false;
			if (this.laneB.active && !this.laneB.updateReady()) ready = false;
			if (this.laneC.active && !this.laneC.updateReady()) ready = false;
			this.resultsReady = ready;
			// For example, level hashes 10, 20 and 30 give a genHash of 60.
			if (ready) this.genHash = this.game.leftLevel.levelHash + this.game.centerLevel.levelHash + this.game.rightLevel.levelHash;
		}

		return this.resultsReady;
	}

	// --- render ---
	public void resetLanes() {
		// Draws nothing outside mode 2 or before readiness, and each of these render methods
		// re-runs the readiness check.
		if (this.game.mode != 2) return;
		if (!this.checkReplaysReady()) return;
		this.laneA.renderBoard();
		this.laneB.renderBoard();
		this.laneC.renderBoard();
	}

	/**
	 * Draws the three progress bars stacked downward. With a panelHeight of 100, the offsets are
	 * 0, -120 and -240.
	 */
	public void layoutLanes() {
		if (this.game.mode != 2) return;
		if (!this.checkReplaysReady()) return;
			// Grayscale is passed as 0 before drawing, and the three bar draws sit between
			// batch.e() and batch.C().
			this.game.shader.J("grayscale", 0f);
			this.game.batch.J(this.game.camera.f);
			this.game.batch.e();
			this.laneA.renderProgressBars(0);
			this.laneB.renderProgressBars(-(this.panelHeight + 20f));
			this.laneC.renderProgressBars(-2f * (this.panelHeight + 20f));
			this.game.batch.C();
		}

	/**
	 * Uses the same stacking offsets as layoutLanes for each lane's HUD, without the shader or
	 * batch calls around them.
	 */
	public void slideLanes() {
		if (this.game.mode != 2) return;
		if (!this.checkReplaysReady()) return;
		this.laneA.renderHud(0);
		this.laneB.renderHud(-(this.panelHeight + 20f));
		this.laneC.renderHud(-2f * (this.panelHeight + 20f));

	}

	/**
	 * Builds the replay from the match state, stores it in submitRequest, and then resets and lays
	 * out the result popup while the request is pending.
	 */
	public void submitReplay(){
		JVersusReplay replay = new JVersusReplay();

		// Each array is sized by the tally's b and filled entry by entry through e, so an empty
		// tally gives an empty array.
		int[] tds = new int[this.tallies.tdCounts.b];
		int[] col = new int[this.tallies.colorCounts.b];
		for (int s = 0; s < this.tallies.tdCounts.b; ++s){
			tds[s] = this.tallies.tdCounts.e(s);
		}
		for (int i = 0; i < this.tallies.colorCounts.b; ++i){
			col[i] = this.tallies.colorCounts.e(i);
		}
		replay.setTds(tds);
		replay.setCol(col);

		replay.setMeters(meters);
		// Both mapData and matchResponse must be non-null here, or this throws.
		replay.setSeed(mapData.getSeed());
		replay.setUuid(this.matchResponse.getMi());
		replay.setGen_hash(this.genHash);

		// The hash is computed only after every other replay field is set, using levelState's
		// default seed value.
		replay.setHash(replay.hash(this.game.levelState.defaultSeedValue()));
		this.submitRequest.setPk(this.game.saveManager.saveState.getPk());
		this.submitRequest.setVersion(4);
		this.submitRequest.setReplay(replay);
		this.submitRequest.setMatch_mode(this.matchResponse.getMatch_mode());

		// open the result popup while the replay is being submitted
		MatchResultScreen popup = this.game.matchResultScreen;
		popup.initialized = true;
		// submitRequest was already used above, so this branch runs. A match mode of -1 selects
		// the compact layout that the rest of this method follows.
		if (this.submitRequest != null) {
			popup.replayRequest = this.submitRequest;
			popup.compactLayout = this.submitRequest.getMatch_mode() == -1;
		}
		popup.context.stage.d.N(popup.rootGroup);
		popup.rootGroup.f_3 = 1;
		// The current input processors are pushed before the stage and HUD processors are
		// installed for the popup.
		popup.context.inputStack.pushProcessors();
		popup.context.inputStack.setProcessors(popup.context.inputStack.stageProcessor, popup.context.inputStack.hudProcessor);
		popup.context.popupManager.c(popup);
		popup.context.sounds.play("popup_down", true, 1f, 1f);
		// Every timer, sound flag and response is cleared so that the popup replays its animations
		// and waits for new server answers.
		popup.confettiElapsed = 0f;
		popup.confettiTimer = 0f;
		popup.rowTimer = 0f;
		popup.mapRankTimer = 0f;
		popup.eloTimer = 0f;
		popup.versusTimer = 0f;
		popup.mapRankStarted = false;
		popup.replaySent = false;
		popup.mapRankSoundA = false;
		popup.mapRankSoundB = false;
		popup.rowSoundA = false;
		popup.rowSoundB = false;
		popup.rowSoundC = false;
		popup.finishShown = false;
		popup.finishSent = false;
		popup.replayResponse = null;
		popup.finishResponse = null;
		popup.rootGroup.m();
		popup.panelGroup.m();
		popup.contentGroup.m();
		popup.background.m();
		// In the compact layout the panel target x is half the screen width plus cameraX, for
		// example 1920 wide with cameraX 0 gives 960.
		if (popup.compactLayout) {
			popup.background.H(popup.context.screenWidth, popup.context.screenHeight);
			popup.background.K(0f);
			float targetX = popup.context.screenWidth / 2f + popup.context.cameraX;
			popup.panelGroup.K(targetX);
			popup.panelGroup.k(b.d.a.a_2.I(b.d.a.a_2.g(0f), b.d.a.a_2.D(targetX, 0f, 0.5f, c.b.a.u.e.l)));
		} else {
			popup.background.H(popup.context.screenWidth, popup.context.screenHeight);
			popup.background.K(0f);
			// In the full layout the panel is centered in the space right of gapX. For example,
			// width 1920 and gapX 200 give 860 + 200 = 1060.
			float inset = popup.context.versusController.gapX;
			float targetX = (popup.context.screenWidth - inset) / 2f + inset + popup.context.cameraX;
			popup.panelGroup.K(targetX);
			popup.panelGroup.k(b.d.a.a_2.I(b.d.a.a_2.g(0f), b.d.a.a_2.D(targetX, 0f, 0.5f, c.b.a.u.e.l)));
		}
		popup.background.k(b.d.a.a_2.j(0.1f));
		popup.contentGroup.R();
		// creditsLineA is centered by taking half the difference between the group's k and its own
		// k, at height 317.
		popup.contentGroup.N(popup.creditsLineA);
		popup.creditsLineA.H(750f, 10f);
		popup.creditsLineA.E(popup.contentGroup.k / 2f - popup.creditsLineA.k / 2f, 317f);
		popup.contentGroup.N(popup.metersHeader);
		popup.contentGroup.N(popup.recordHeader);
		popup.contentGroup.N(popup.mapRankHeader);
		popup.contentGroup.N(popup.deltaLabelA);
		popup.contentGroup.N(popup.deltaLabelB);
		popup.contentGroup.N(popup.deltaLabelC);
		// creditsLineB, eloHeader, versusRankHeader, deltaLabelD and deltaLabelE are added only in
		// the full layout. creditsLineB is still sized 750 by 10 either way.
		if (!popup.compactLayout) {
			popup.contentGroup.N(popup.creditsLineB);
		}
		popup.creditsLineB.H(750f, 10f);
		if (!popup.compactLayout) {
			popup.contentGroup.N(popup.eloHeader);
			popup.contentGroup.N(popup.versusRankHeader);
		}
		if (!popup.compactLayout) {
			popup.contentGroup.N(popup.deltaLabelD);
			popup.contentGroup.N(popup.deltaLabelE);
		}
		popup.waitingLabel.T("Waiting for server...");
		popup.waitingLabel.P();
		popup.contentGroup.N(popup.waitingLabel);
		// The compact layout places the waiting label 5 lower, at l_2 minus 117 instead of l_2
		// minus 112.
		if (popup.compactLayout) {
			popup.waitingLabel.E(popup.contentGroup.k / 2f - popup.waitingLabel.k / 2f, popup.contentGroup.l_2 - 120f + 8f - 5f);
		} else {
			popup.waitingLabel.E(popup.contentGroup.k / 2f - popup.waitingLabel.k / 2f, popup.contentGroup.l_2 - 120f + 8f);
		}
		if (popup.compactLayout) {
			// In the compact layout the box is smaller and the content sits at box i + 132 and j_2
			// + 75, against i + 157 and j_2 + 205 in the full layout.
			popup.boxImage.H(1171.92f, 776.63995f);
			popup.boxImage.E(-popup.boxImage.k / 2f, popup.context.screenHeight / 2f - popup.boxImage.l_2 / 2f + 5f - 2f);
			popup.contentGroup.E(popup.boxImage.i + 210f - 50f - 3f - 110f + 85f, popup.boxImage.j_2 + 170f + 35f - 150f + 20f);
			popup.paperEnd.H(1014.98f, 55.68f);
			popup.paperEnd.E(popup.boxImage.i + 83.79487f, popup.boxImage.j_2 + 76.30769f);
			popup.chainLeft.E(popup.boxImage.i + 250f, popup.boxImage.j_2 + popup.boxImage.l_2 - 100f - 10f - 15f);
			popup.chainRight.E(popup.boxImage.i + popup.boxImage.k - popup.chainRight.k - 250f, popup.boxImage.j_2 + popup.boxImage.l_2 - 100f - 10f - 15f);
			popup.leaveButton.E(popup.boxImage.i + popup.boxImage.k - popup.leaveButton.k - 51f, popup.boxImage.j_2 - popup.leaveButton.l_2 + 50f - 12f);
			// The compact layout spaces the headers by 40, 20 and 20 where the full layout uses 13
			// each. Both pass 365 minus the header's k.
			c.a.c.a.a_2.y(popup.creditsLineA.j_2, popup.metersHeader.l_2, 40f, popup.metersHeader, 365f - popup.metersHeader.k);
			c.a.c.a.a_2.y(popup.metersHeader.j_2, popup.recordHeader.l_2, 20f, popup.recordHeader, 365f - popup.recordHeader.k);
			c.a.c.a.a_2.y(popup.recordHeader.j_2, popup.mapRankHeader.l_2, 20f, popup.mapRankHeader, 365f - popup.mapRankHeader.k);
		} else {
			popup.boxImage.H(1202.76f, 946.52997f);
			popup.boxImage.E(-popup.boxImage.k / 2f, popup.context.screenHeight / 2f - popup.boxImage.l_2 / 2f + 5f - 2f);
			popup.contentGroup.E(popup.boxImage.i + 210f - 50f - 3f, popup.boxImage.j_2 + 170f + 35f);
			popup.paperEnd.H(1041.69f, 67.86f);
			popup.paperEnd.E(popup.boxImage.i + 86f, popup.boxImage.j_2 + 93f);
			popup.chainLeft.E(popup.boxImage.i + 250f, popup.boxImage.j_2 + popup.boxImage.l_2 - 100f - 10f);
			popup.chainRight.E(popup.boxImage.i + popup.boxImage.k - popup.chainRight.k - 250f, popup.boxImage.j_2 + popup.boxImage.l_2 - 100f - 10f);
			popup.leaveButton.E(popup.boxImage.i + popup.boxImage.k - popup.leaveButton.k - 51f, popup.boxImage.j_2 - popup.leaveButton.l_2 + 50f - 1f);
			c.a.c.a.a_2.y(popup.creditsLineA.j_2, popup.metersHeader.l_2, 13f, popup.metersHeader, 365f - popup.metersHeader.k);
			c.a.c.a.a_2.y(popup.metersHeader.j_2, popup.recordHeader.l_2, 13f, popup.recordHeader, 365f - popup.recordHeader.k);
			c.a.c.a.a_2.y(popup.recordHeader.j_2, popup.mapRankHeader.l_2, 13f, popup.mapRankHeader, 365f - popup.mapRankHeader.k);
			popup.creditsLineB.E(popup.contentGroup.k / 2f - popup.creditsLineB.k / 2f, popup.mapRankHeader.j_2 - popup.creditsLineB.l_2 - 18f);
			c.a.c.a.a_2.y(popup.creditsLineB.j_2, popup.eloHeader.l_2, 13f, popup.eloHeader, 365f - popup.eloHeader.k);
			c.a.c.a.a_2.y(popup.eloHeader.j_2, popup.versusRankHeader.l_2, 13f, popup.versusRankHeader, 365f - popup.versusRankHeader.k);
			// These labels are placed only in the full layout, because only that layout added them
			// and their headers.
			popup.deltaLabelD.E(460f, popup.eloHeader.j_2);
			popup.deltaLabelE.E(460f, popup.versusRankHeader.j_2);
		}
		// The delta labels sit at x 460 in line with their header's j_2. They are placed last,
		// after both branches have positioned the headers.
		popup.deltaLabelA.E(460f, popup.metersHeader.j_2);
		popup.deltaLabelB.E(460f, popup.recordHeader.j_2);
		popup.deltaLabelC.E(460f, popup.mapRankHeader.j_2);
	}
}
