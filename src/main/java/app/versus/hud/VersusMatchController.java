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

	public JMap mapData;
	public int mapIndex;
	public int zeroIndex;
	public boolean replayDone;
	public int meters;

	// --- lane views ---
	public VersusView laneA;
	public VersusView laneB;
	public VersusView laneC;

	// --- match state ---
	public float elapsedTime;
	public int lives;
	public float pauseTime;
	public boolean started;
	public boolean cancelled;

	public JFindMatchResponse matchResponse;
	public boolean matchFound;
	public boolean isRanked;
	public boolean isShortMatch;

	// --- replay ---
	public Tallies tallies;
	public JSubmitReplayRequest submitRequest;
	public JFinishMatchRequest finishRequest;
	public boolean resultsReady;

	public int genHash;
	public float panelWidth;
	public float panelHeight;
	public float gapX;
	public float gapY;
	public float scrollFraction;
	public float timeLimit;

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
		this.isShortMatch = false;
	}

	/**
	 * mapData and all three lanes must be set before this call, because lives are read from
	 * mapData.
	 */
	public void startMatch(JFindMatchResponse response) {
		this.matchFound = true;
		this.matchResponse = response;

		this.mapIndex = 1;
		this.lives = this.mapData.getLives_start();
		this.meters = 0;
		this.elapsedTime = 0;

		// submitReplay uses these b values as the array lengths, so zeroing them starts the new
		// match with empty tds and col arrays.
		this.tallies.tdCounts.b = 0;
		this.tallies.colorCounts.b = 0;
		this.game.runStats.counter = 0;

		this.resultsReady = false;
		// The time limit is 4 for short matches and 7 otherwise.
		this.timeLimit = this.isShortMatch ? 4f : 7f;

		this.pauseTime = 0f;
		this.started = false;
		this.cancelled = false;
		this.replayDone = false;

		this.laneA.reset();
		this.laneB.reset();
		this.laneC.reset();

		GameScreen levelScreen = this.game.levelManager.screen;
		levelScreen.mode = 2;
		// Levels are scheduled in the order 1, 2, 0. Slot 2 differs only in its third flag.
		this.game.levelManager.scheduleLevel(1, levelScreen.centerLevel, true, false, true, false, levelScreen.leftLevel, levelScreen.centerLevel, levelScreen.rightLevel);
		this.game.levelManager.scheduleLevel(2, levelScreen.rightLevel, true, false, false, false, levelScreen.leftLevel, levelScreen.centerLevel, levelScreen.rightLevel);
		this.game.levelManager.scheduleLevel(0, levelScreen.leftLevel, true, false, true, false, levelScreen.leftLevel, levelScreen.centerLevel, levelScreen.rightLevel);

		this.game.roundReset.phase = 2;
		this.game.roundReset.speed = 0f;

		JVersusReplay replay;

		// A null or empty replay list leaves every lane without a replay. Entries beyond the third
		// are ignored.
		if (response.getVersus_replays() != null && response.getVersus_replays().b > 0) {
			for (int i = 0; i < response.getVersus_replays().b; i++) {
				replay = response.getVersus_replays().get(i);
				if (i == 0) {
					// Each replay lane starts with the same lives as the local player.
					this.laneA.startReplay(response.getVersus_replays().get(0), this.lives);
				} else if (i == 1) {
					this.laneB.startReplay(response.getVersus_replays().get(1), this.lives);
				} else if (i == 2) {
					this.laneC.startReplay(response.getVersus_replays().get(2), this.lives);
				}
			}
		}
	}

	public float remainingTime(){
		// The result goes negative once pauseTime exceeds timeLimit.
		return this.timeLimit - this.pauseTime;
	}

	public boolean checkReplaysReady(){
    // Once true, the result stays latched until startMatch clears it, so genHash is computed only
    // once per match.
    if (this.resultsReady) return this.resultsReady;
		if (!this.game.leftLevel.ready || !this.game.centerLevel.ready || !this.game.rightLevel.ready) return this.resultsReady; // wait until all levels are ready
		// Outside state 1 the result stays false, and all rendering below is skipped.
		if (this.game.screenState == 1){
			boolean ready = true;
			// Inactive lanes never block readiness.
			if (this.laneA.active && !this.laneA.updateReady()) ready = false;
			if (this.laneB.active && !this.laneB.updateReady()) ready = false;
			if (this.laneC.active && !this.laneC.updateReady()) ready = false;
			this.resultsReady = ready;
			// This is the int sum of the three level hashes, and it wraps on overflow. For
			// example, hashes 5, 7 and 9 give 21.
			if (ready) this.genHash = this.game.leftLevel.hash + this.game.centerLevel.hash + this.game.rightLevel.hash;
		}

		return this.resultsReady;
	}

	// --- render ---
	public void resetLanes() {
		// The three render passes run only in mode 2, and only after checkReplaysReady succeeds.
		if (this.game.mode != 2) return;
		if (!this.checkReplaysReady()) return;
		this.laneA.renderBoard();
		this.laneB.renderBoard();
		this.laneC.renderBoard();
	}

	public void layoutLanes() {
		if (this.game.mode != 2) return;
		if (!this.checkReplaysReady()) return;
			this.game.shader.J("grayscale", 0f);
			this.game.batch.J(this.game.camera.f);
			this.game.batch.e();
			this.laneA.renderProgressBars(0);
			// Each lane is shifted by one lane width plus a 20 gap. With laneWidth 300, the
			// offsets are 0, -320 and -640.
			this.laneB.renderProgressBars(-(this.game.layout.laneWidth + 20f));
			this.laneC.renderProgressBars(-2f * (this.game.layout.laneWidth + 20f));
			this.game.batch.C();
		}

	public void slideLanes() {
		if (this.game.mode != 2) return;
		if (!this.checkReplaysReady()) return;
		this.laneA.renderHud(0);
		this.laneB.renderHud(-(this.game.layout.laneWidth + 20f));
		this.laneC.renderHud(-2f * (this.game.layout.laneWidth + 20f));

	}

	public void submitReplay(){
		JVersusReplay replay = new JVersusReplay();

		// A zero count yields empty arrays rather than null.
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
		replay.setSeed(mapData.getSeed());
		replay.setUuid(this.matchResponse.getMi());
		replay.setGen_hash(this.genHash);

		replay.setHash(replay.hash(this.game.keys.getReplayKey()));
		this.submitRequest.setPk(this.game.saveManager.saveState.getPk());
		this.submitRequest.setVersion(4);
		this.submitRequest.setReplay(replay);
		this.submitRequest.setMatch_mode(this.matchResponse.getMatch_mode());

		// open the result popup while the replay is being submitted
		MatchResultScreen popup = this.game.matchResultScreen;
		popup.shown = true;
		if (this.submitRequest != null) {
			popup.request = this.submitRequest;
			// A match mode of -1 selects the compact three-row layout used by every branch below.
			popup.compactLayout = this.submitRequest.getMatch_mode() == -1;
		}
		popup.screen.stage.d.N(popup.container);
		popup.container.f_3 = 1;
		popup.screen.overlay.refresh();
		popup.screen.overlay.resize(popup.screen.overlay.width, popup.screen.overlay.height);
		popup.screen.inputStack.push(popup);
		popup.screen.sounds.play("popup_down", true, 1f, 1f);
		// Clear all popup state so a reopened popup starts from its first reveal step.
		popup.elapsed = 0f;
		popup.countdown = 0f;
		popup.revealTime = 0f;
		popup.waitTime = 0f;
		popup.scoreTime = 0f;
		popup.rankTime = 0f;
		popup.responseReceived = false;
		popup.requestFailed = false;
		popup.firstRowShown = false;
		popup.secondRowShown = false;
		popup.thirdRowShown = false;
		popup.fourthRowShown = false;
		popup.fifthRowShown = false;
		popup.rewardShown = false;
		popup.closing = false;
		popup.response = null;
		popup.error = null;
		popup.container.m();
		popup.slider.m();
		popup.content.m();
		popup.dimmer.m();
		if (popup.compactLayout) {
			popup.dimmer.H(popup.screen.width, popup.screen.height);
			popup.dimmer.K(0f);
			float targetX = popup.screen.width / 2f + popup.screen.offsetX;
			popup.slider.K(targetX);
			popup.slider.k(b.d.a.a_2.I(b.d.a.a_2.g(0f), b.d.a.a_2.D(targetX, 0f, 0.5f, c.b.a.u.e.l)));
		} else {
			popup.dimmer.H(popup.screen.width, popup.screen.height);
			popup.dimmer.K(0f);
			float inset = popup.screen.layout.inset;
			// The full layout centres within the area right of the inset. Width 1000, inset 100
			// and offset 0 give 550, versus 500 in the compact layout.
			float targetX = (popup.screen.width - inset) / 2f + inset + popup.screen.offsetX;
			popup.slider.K(targetX);
			popup.slider.k(b.d.a.a_2.I(b.d.a.a_2.g(0f), b.d.a.a_2.D(targetX, 0f, 0.5f, c.b.a.u.e.l)));
		}
		popup.dimmer.k(b.d.a.a_2.j(0.1f));
		popup.content.R();
		popup.content.N(popup.topDivider);
		popup.topDivider.H(750f, 10f);
		popup.topDivider.E(popup.content.k / 2f - popup.topDivider.k / 2f, 317f);
		popup.content.N(popup.firstRowLabel);
		popup.content.N(popup.secondRowLabel);
		popup.content.N(popup.thirdRowLabel);
		popup.content.N(popup.firstRowValue);
		popup.content.N(popup.secondRowValue);
		popup.content.N(popup.thirdRowValue);
		// The compact layout shows only three rows, so the bottom divider and rows four and five
		// are added only in the full layout.
		if (!popup.compactLayout) {
			popup.content.N(popup.bottomDivider);
		}
		popup.bottomDivider.H(750f, 10f);
		if (!popup.compactLayout) {
			popup.content.N(popup.fourthRowLabel);
			popup.content.N(popup.fifthRowLabel);
		}
		if (!popup.compactLayout) {
			popup.content.N(popup.fourthRowValue);
			popup.content.N(popup.fifthRowValue);
		}
		popup.statusLabel.T("Waiting for server...");
		popup.statusLabel.P();
		popup.content.N(popup.statusLabel);
		if (popup.compactLayout) {
			// The compact status label sits 5 units off the full layout's y.
			popup.statusLabel.E(popup.content.k / 2f - popup.statusLabel.k / 2f, popup.content.l_2 - 120f + 8f - 5f);
		} else {
			popup.statusLabel.E(popup.content.k / 2f - popup.statusLabel.k / 2f, popup.content.l_2 - 120f + 8f);
		}
		if (popup.compactLayout) {
			popup.frame.H(1171.92f, 776.63995f);
			popup.frame.E(-popup.frame.k / 2f, popup.screen.height / 2f - popup.frame.l_2 / 2f + 5f - 2f);
			// Net offsets are 132 and 75 here, against 157 and 205 in the full layout.
			popup.content.E(popup.frame.i + 210f - 50f - 3f - 110f + 85f, popup.frame.j_2 + 170f + 35f - 150f + 20f);
			popup.header.H(1014.98f, 55.68f);
			popup.header.E(popup.frame.i + 83.79487f, popup.frame.j_2 + 76.30769f);
			popup.leftButton.E(popup.frame.i + 250f, popup.frame.j_2 + popup.frame.l_2 - 100f - 10f - 15f);
			popup.rightButton.E(popup.frame.i + popup.frame.k - popup.rightButton.k - 250f, popup.frame.j_2 + popup.frame.l_2 - 100f - 10f - 15f);
			popup.closeButton.E(popup.frame.i + popup.frame.k - popup.closeButton.k - 51f, popup.frame.j_2 - popup.closeButton.l_2 + 50f - 12f);
			// Compact rows use gaps of 40 then 20, while the full layout uses 13 throughout.
			c.a.c.a.a_2.y(popup.topDivider.j_2, popup.firstRowLabel.l_2, 40f, popup.firstRowLabel, 365f - popup.firstRowLabel.k);
			c.a.c.a.a_2.y(popup.firstRowLabel.j_2, popup.secondRowLabel.l_2, 20f, popup.secondRowLabel, 365f - popup.secondRowLabel.k);
			c.a.c.a.a_2.y(popup.secondRowLabel.j_2, popup.thirdRowLabel.l_2, 20f, popup.thirdRowLabel, 365f - popup.thirdRowLabel.k);
		} else {
			popup.frame.H(1202.76f, 946.52997f);
			popup.frame.E(-popup.frame.k / 2f, popup.screen.height / 2f - popup.frame.l_2 / 2f + 5f - 2f);
			popup.content.E(popup.frame.i + 210f - 50f - 3f, popup.frame.j_2 + 170f + 35f);
			popup.header.H(1041.69f, 67.86f);
			popup.header.E(popup.frame.i + 86f, popup.frame.j_2 + 93f);
			popup.leftButton.E(popup.frame.i + 250f, popup.frame.j_2 + popup.frame.l_2 - 100f - 10f);
			popup.rightButton.E(popup.frame.i + popup.frame.k - popup.rightButton.k - 250f, popup.frame.j_2 + popup.frame.l_2 - 100f - 10f);
			popup.closeButton.E(popup.frame.i + popup.frame.k - popup.closeButton.k - 51f, popup.frame.j_2 - popup.closeButton.l_2 + 50f - 1f);
			c.a.c.a.a_2.y(popup.topDivider.j_2, popup.firstRowLabel.l_2, 13f, popup.firstRowLabel, 365f - popup.firstRowLabel.k);
			c.a.c.a.a_2.y(popup.firstRowLabel.j_2, popup.secondRowLabel.l_2, 13f, popup.secondRowLabel, 365f - popup.secondRowLabel.k);
			c.a.c.a.a_2.y(popup.secondRowLabel.j_2, popup.thirdRowLabel.l_2, 13f, popup.thirdRowLabel, 365f - popup.thirdRowLabel.k);
			popup.bottomDivider.E(popup.content.k / 2f - popup.bottomDivider.k / 2f, popup.thirdRowLabel.j_2 - popup.bottomDivider.l_2 - 18f);
			c.a.c.a.a_2.y(popup.bottomDivider.j_2, popup.fourthRowLabel.l_2, 13f, popup.fourthRowLabel, 365f - popup.fourthRowLabel.k);
			c.a.c.a.a_2.y(popup.fourthRowLabel.j_2, popup.fifthRowLabel.l_2, 13f, popup.fifthRowLabel, 365f - popup.fifthRowLabel.k);
			// Values sit at x 460 on their label's j_2. Rows four and five are placed only when
			// they were added.
			popup.fourthRowValue.E(460f, popup.fourthRowLabel.j_2);
			popup.fifthRowValue.E(460f, popup.fifthRowLabel.j_2);
		}
		popup.firstRowValue.E(460f, popup.firstRowLabel.j_2);
		popup.secondRowValue.E(460f, popup.secondRowLabel.j_2);
		popup.thirdRowValue.E(460f, popup.thirdRowLabel.j_2);
	}
}
