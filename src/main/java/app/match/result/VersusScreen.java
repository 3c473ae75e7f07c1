/*
 * Runs a versus popup with a map leaderboard on the left, a map list in the middle, player stats
 * and mode choice on the right, and two find-match buttons below. buildUi creates every widget,
 * the shared RankRow pool and all listeners, so it has to run before any other method here.
 * reloadVersus resets the selection, sends the getversus request through game.apiClient and slides
 * the three panels into view; dismiss slides them back out and restores the input stack. Ranking
 * responses go to applyRanking, which reuses pooled rows, and tick requests the next 20 ranks when
 * the list is held at either end. Tapping a map slot or a mode tab changes selectedMapSeed,
 * selectedMap and selectedMode, and then reruns updateMapSlots, updateModeButtons and a new
 * ranking fetch.
 */
package app.match.result;

import app.ads.billing.AdManager;
import app.ads.billing.InterstitialAdTask;
import app.versus.hud.VersusMatchController;
import c.b.a.w.a.j.y;
import c.b.a.x.c0;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.JMap;
import com.renneno.goose.escape.action.tap.json.communication.JGetMapRankingResponse;
import com.renneno.goose.escape.action.tap.json.communication.JGetVersusRequest;
import com.renneno.goose.escape.action.tap.json.communication.JGetVersusResponse;

import game.core.ApiClient;
import game.core.GameScreen;

import java.util.Arrays;

public class VersusScreen implements Dismissible {
	/**
	 * Shared game context; every method reaches assets, sounds, the input stack, the api client,
	 * the wallet and the save state through it.
	 */
	public GameScreen game;

	// ── panels ─────────────────────────────────────────────────────
	public c.b.a.w.a.e rootGroup;
	public c.b.a.w.a.j.e backdropImage;
	public c.b.a.w.a.e leftGroup;
	public c.b.a.w.a.e centerGroup;
	public c.b.a.w.a.e rightGroup;
	public c.b.a.w.a.e buttonGroup;
	public c.b.a.w.a.e sliderGroup;
	public c.b.a.w.a.j.t findMatchButton;
	public c.b.a.w.a.j.t findMatchAdButton;
	public c.b.a.w.a.j.t versusRankingButton;
	public c.b.a.w.a.j.h geeseCountLabel;
	public c.b.a.w.a.j.e adShortIcon;
	public c.b.a.w.a.j.e leftPaperEnd;
	public c.b.a.w.a.j.e centerPaperEnd;
	public c.b.a.w.a.j.e rightPaperEnd;
	/**
	 * Scale for panel art sizes and resting offsets: the side panels come out at 0.57 × 1609 ×
	 * 0.74 ≈ 678.7 by 0.57 × 2294 × 0.74 ≈ 967.6, and the left panel's vertical offset uses 0.57 ×
	 * 870 = 495.9.
	 */
	public float uiScale = 0.57F;
	/**
	 * Text color given to every label of a locked map slot in updateMapSlots; it is built from hex
	 * 545454 in buildUi.
	 */
	public c.b.a.s.a_2 greyColor;

	// ── ranking list ───────────────────────────────────────────────
	public c.b.a.w.a.e rankListGroup;
	public c.b.a.w.a.j.n rankScrollPane;
	public c.b.a.w.a.j.h rankTopLabel;
	public c.b.a.w.a.j.h rankBottomLabel;
	public c.b.a.w.a.j.h rankHeaderLabel;
	public c.b.a.w.a.j.h nameHeaderLabel;
	public c.b.a.w.a.j.h metersHeaderLabel;
	public c.b.a.w.a.j.h noPlacementLabel;
	public c.b.a.w.a.j.h leaderboardLoadingLabel;
	public c.b.a.w.a.j.h mapsLoadingLabel;
	public c.b.a.w.a.j.h statsLoadingLabel;
	/**
	 * Count of RankRow objects created up front in buildUi. applyRanking never creates rows; it
	 * takes them from rankRowPool and recycles displayed ones when a page holds more entries than
	 * rankRowPool.b.
	 */
	public int rankRowCount = 100;
	/**
	 * Rows on screen. applyRanking's paging math compares the first rank of a new page against
	 * get(0).rank and draws index 0 at the largest y, so it expects the lowest rank at index 0.
	 */
	public c.b.a.x.a_2<RankRow> rankRows = new c.b.a.x.a_2<>();
	/**
	 * Idle rows kept for reuse; clearRankRows and the recycling step in applyRanking both return
	 * rows here.
	 */
	public c.b.a.x.a_2<RankRow> rankRowPool = new c.b.a.x.a_2<>();
	public float pendingScroll = 0.0F;

	// ── ranking type slider ────────────────────────────────────────
	public c.b.a.w.a.j.e sliderBox;
	public c.b.a.w.a.j.e sliderBoxSmall;
	public c.b.a.w.a.j.e sliderKnob;
	public c.b.a.w.a.j.e dimOverlay;
	public c.b.a.w.a.j.h youLabel;
	public c.b.a.w.a.j.h bestLabel;

	// ── map list ───────────────────────────────────────────────────
	public c0<MapSlot> mapSlotPool = new c0<MapSlot>() {
		@Override
		public MapSlot d() {
			return new MapSlot();
		}
	};
	/**
	 * Slots in use in the map list; reloadVersus nulls each slot's map, returns it to mapSlotPool
	 * and then empties this list.
	 */
	public c.b.a.x.a_2<MapSlot> mapSlots = new c.b.a.x.a_2<>();
	public c.b.a.w.a.e mapList;
	public c.b.a.w.a.j.n scrollPane;
	/**
	 * Seed of the chosen map. updateMapSlots compares it with each slot's seed to pick the pressed
	 * image, ranking fetches send it, and reloadVersus keeps it and sends it as map_selected_last.
	 */
	public long selectedMapSeed = 0L;

	// ── versus data ────────────────────────────────────────────────
	public JMap selectedMap = null;
	public MapSlot selectedSlot = null;
	/**
	 * Last getversus answer; updateMapSlots and updateModeButtons read the player's best ELO and
	 * medal count from it.
	 */
	public JGetVersusResponse versusResponse = null;

	// ── stats panel ────────────────────────────────────────────────
	public c.b.a.w.a.e statsGroup;
	public c.b.a.w.a.j.h titleLabel;
	public c.b.a.w.a.j.h yourStatsLabel;
	public c.b.a.w.a.j.h statsValueLabel;
	public c.b.a.w.a.j.h rankUpLabel;
	public c.b.a.w.a.e rankUpGroup;
	public c.b.a.w.a.j.e statsMedalIcon;
	public c.b.a.w.a.j.h labelLevelValue;
	public c.b.a.w.a.e groupLevelValue;
	public c.b.a.w.a.j.e statsGeeseIcon;
	public c.b.a.w.a.j.e infoBackground;

	// ── mode selection ─────────────────────────────────────────────
	public c.b.a.w.a.j.e creditsLineTop;
	public c.b.a.w.a.j.e creditsLineBottom;
	public c.b.a.w.a.j.h selectModeLabel;
	public c.b.a.w.a.j.t practiceButton;
	public c.b.a.w.a.j.t oneVsOneButton;
	public c.b.a.w.a.j.t oneVsTwoButton;
	public c.b.a.w.a.j.t oneVsThreeButton;
	public c.b.a.w.a.j.h winLabel;
	public c.b.a.w.a.j.h priceGeeseLabel;
	public c.b.a.w.a.j.h priceMedalLabel;
	public c.b.a.w.a.j.e priceGeeseIcon;
	public c.b.a.w.a.j.e priceMedalIcon;
	public c.b.a.w.a.j.h buyInLabel;
	public c.b.a.w.a.j.h buyInAdLabel;
	public c.b.a.w.a.j.h orAdLabel;
	public c.b.a.w.a.j.e buyInGeeseIcon;
	public c.b.a.w.a.j.e adIcon;
	public c.b.a.w.a.j.h lockedInfoLabel;
	public c.b.a.w.a.j.h eloRequiredLabel;
	public c.b.a.w.a.j.h medalRequiredLabel;
	public c.b.a.w.a.j.e requiredMedalIcon;
	public c.b.a.w.a.j.h moreComingSoonLabel;
	/**
	 * Scratch list that updateModeButtons refills from the selected map's modes and sorts
	 * ascending, so practice (-1) is always laid out before 1v1 (0), 1v2 (1) and 1v3 (2).
	 */
	public c.b.a.x.m modeOrder = new c.b.a.x.m();
	/**
	 * Chosen mode id, using the same ids getModeTab maps to tabs; indexOfMode turns it into the
	 * index for the map's price arrays.
	 */
	public int selectedMode = 0;

	// ── rank up animation ──────────────────────────────────────────
	public boolean rankUpPending = false;
	public boolean rankAnimating = false;
	public int rankFrom = -1;
	public int rankCurrent = -1;
	public int rankTo = -1;
	public float rankAnimTime = 0.0F;
	public float rankAnimDuration = 0.0F;
	/**
	 * Both rank-label branches run only while this value equals the wallet's geese count.
	 */
	public int lastStoredCount = -1;

	// ── state ──────────────────────────────────────────────────────
	public boolean isActive;
	/**
	 * Seconds the rank list has been held at its top or bottom end; a page is requested only after
	 * 0.2 s there.
	 */
	public float topScrollTime;
	public float bottomScrollTime;
	/**
	 * Seconds since the last paging request; it must pass 3 before the next one goes out.
	 * applyRanking sets it to 3 so the next page can follow the one that just arrived.
	 */
	public float idleTime;

	public VersusScreen(GameScreen game) {
		this.game = game;
	}

	/**
	 * Static check used by the mode tab listeners. It returns false when no map is chosen and
	 * otherwise scans modes_available, so a tab for a mode the map lacks ignores taps.
	 */
	public static boolean hasMode(VersusScreen screen, int mode) {
		if (screen.selectedMap == null)
			return false;
		for (int i = 0; i < screen.selectedMap.getModes_available().length; i++) {
			if (screen.selectedMap.getModes_available()[i] == mode)
				return true;
		}
		return false;
	}

	@Override
	public void dismiss() {
		// Applies any pending rank-up label at once with zero elapsed time, before tick stops
		// because isActive is false.
		updateRankAnimation(0.0F);
		isActive = false;
		game.inputStack.resetProcessors();
		game.popupManager.q(this, true);
		rootGroup.m();
		leftGroup.m();
		centerGroup.m();
		rightGroup.m();
		buttonGroup.m();
		backdropImage.m();
		rootGroup.f_3 = 2;

		// The groups return to the coordinates buildUi starts them at, left to x −750, center
		// above the screen at screenHeight + 100 and right past screenWidth + 50, so the next
		// reloadVersus slides them in from the same places.
		backdropImage.k(b.d.a.a_2.k(0.1F));

		leftGroup.k(b.d.a.a_2.D(
				-750.0F,
				game.screenHeight / 2.0F - uiScale * 870.0F + 10.0F + 15.0F + 10.0F - 6.0F,
				0.5F, c.b.a.u.e.g_2));
		centerGroup.k(b.d.a.a_2.D(
				game.screenWidth / 2.0F - uiScale * 620.0F - 15.0F + 2.0F + game.cameraX,
				game.screenHeight + 100.0F,
				0.5F, c.b.a.u.e.g_2));
		rightGroup.k(b.d.a.a_2.D(
				game.screenWidth + 50.0F,
				game.screenHeight / 2.0F - uiScale * 750.0F + 10.0F - 30.0F - 6.0F,
				0.5F, c.b.a.u.e.g_2));
		buttonGroup.k(b.d.a.a_2.D(
				game.screenWidth / 2.0F + 960.0F - (findMatchButton.k + findMatchAdButton.k + 20.0F) - 50.0F + 20.0F
						+ game.cameraX,
				-findMatchButton.l_2 - 20.0F,
				0.5F, c.b.a.u.e.g_2));

		rootGroup.k(b.d.a.a_2.h(0.5F, b.d.a.a_2.G()));

		game.sounds.play("popup_up", true, 1.0F, 1.0F);
	}

	/**
	 * Puts a ranking response into the leaderboard. rankingType 1 is the player's own
	 * neighbourhood and 0 the best list; the same value comes from saveState's map-ranking-you
	 * flag. A best list with null ranks, or a personal list with player rank −1, only clears the
	 * rows and shows the slider (plus the not-ranked message for type 1). Otherwise the page
	 * becomes a fresh list or joins the current one, rows are laid out 64 px apart, and the scroll
	 * position is chosen so the view stays on the same rows or centres the player.
	 */
	public void applyRanking(JGetMapRankingResponse rankingResponse, int rankingType) {
		leaderboardLoadingLabel.z();
		if (rankingType == 0 && rankingResponse.getRanking_ranks() == null) {
			clearRankRows();
			sliderGroup.E(130.0F, 30.0F);
			sliderGroup.z();
			leftGroup.N(sliderGroup);
			return;
		}
		if (rankingType == 1 && rankingResponse.getRanking_player_rank() == -1) {
			clearRankRows();
			leftGroup.N(noPlacementLabel);
			noPlacementLabel.E(c.a.c.a.a_2.x(noPlacementLabel.k, 2.0F, 375.0F, 3.0F),
					437.5F - noPlacementLabel.l_2 / 2.0F + 10.0F);
			sliderGroup.E(130.0F, 30.0F);
			sliderGroup.z();
			leftGroup.N(sliderGroup);
			return;
		}

		// 0 = fresh list, 1 = rows appended below, 2 = rows inserted above
		int appendMode;
		// Example: with rank 40 at index 0, a page starting at 60 gives appendMode 1 and one
		// starting at 20 gives 2; a page that starts at 40 also gives 2.
		if (rankRows.b > 0) {
			if (rankingResponse.getRanking_ranks()[0] > rankRows.get(0).rank) {
				appendMode = 1;
			} else {
				appendMode = 2;
			}
		} else {
			appendMode = 0;
		}

		// when the row pool runs short, recycle rows from the opposite end of the list
		int firstRank = 0;
		int removedCount = 0;
		if (appendMode > 0) {
			// Example: a 20-entry page with rankRowPool.b at 15 recycles 5 rows. removedCount
			// later shifts the mode 1 scroll target by 5 × 64 = 320.
			int toRemove = rankingResponse.getRanking_ranks().length - rankRowPool.b;
			if (toRemove > 0) {
				if (appendMode == 1) {
					for (int i = 0; i < toRemove; i++) {
						RankRow row = rankRows.o(0);
						// When the recycled row was the list's first rank, the "..." strip above
						// the rows comes back, and firstRank makes the mode 1 scroll target make
						// room for its 30 px.
						if (row.isFirst)
							firstRank = 1;
						row.rankLabel.z();
						row.nameLabel.z();
						row.metersLabel.z();
						rankRowPool.c(row);
					}
				} else if (appendMode == 2) {
					for (int i = 0; i < toRemove; i++) {
						RankRow row = rankRows.n();
						row.rankLabel.z();
						row.nameLabel.z();
						row.metersLabel.z();
						rankRowPool.c(row);
					}
				}
				removedCount = toRemove;
			}
		}

		int totalRowsAdded = 0;

		// In mode 2 the response is read from its last entry to its first, so the rows handed to
		// rankRows.k(0, entry) run from the highest rank to the lowest and the page's first rank
		// ends up at index 0.
		for (int i = 0; i < rankingResponse.getRanking_ranks().length; i++) {
			int idx;
			if (appendMode == 0 || appendMode == 1)
				idx = i;
			else
				idx = rankingResponse.getRanking_ranks().length - 1 - i;

			RankRow entry = rankRowPool.n();
			entry.rank = rankingResponse.getRanking_ranks()[idx];
			entry.playerName = rankingResponse.getRanking_names()[idx];
			entry.meters = rankingResponse.getRanking_meters()[idx];
			// A row matching the player's own rank is drawn in A52D15 below; every other row is
			// drawn in the default color.
			entry.isSelf = rankingResponse.getRanking_ranks()[idx] == rankingResponse.getRanking_player_rank();
			entry.isFirst = false;
			entry.isLast = false;

			// Only the page's edge entries can carry these flags, and only when the server reports
			// that the list ended there; they suppress the "..." markers and stop tick from paging
			// past them.
			if (rankingResponse.isRanking_listEndReachedTop() && idx == 0)
				entry.isFirst = true;
			if (rankingResponse.isRanking_listEndReachedBottom() &&
					idx == rankingResponse.getRanking_ranks().length - 1)
				entry.isLast = true;

			if (appendMode == 0 || appendMode == 1) {
				rankRows.c(entry);
			} else {
				rankRows.k(0, entry);
			}
			totalRowsAdded++;
		}

		// Edge rows do not count toward the mode 2 scroll shift; that branch makes its own 34 and
		// 64 px corrections for them.
		if (rankRows.first().isFirst)
			totalRowsAdded--;
		if (rankRows.m().isLast)
			totalRowsAdded--;

		rankTopLabel.z();
		rankBottomLabel.z();

		float totalListHeight;
		// Layout builds upward from 0. A 30 px strip holding rankTopLabel comes first unless the
		// last row is the end of the list, then each row takes 64 px from the last row to the
		// first, then an optional 30 px strip with rankBottomLabel above them.
		if (!rankRows.m().isLast) {
			rankListGroup.N(rankTopLabel);
			rankTopLabel.E(240.0F - rankTopLabel.k / 2.0F, 15.0F - rankTopLabel.l_2 / 2.0F);
			totalListHeight = 30.0F;
		} else {
			totalListHeight = 0.0F;
		}

		for (int i = 0; i < rankRows.b; i++) {
			RankRow row = rankRows.get(rankRows.b - 1 - i);

			game.textBuilder.c_4 = 0;
			// Ranks are zero-based, so rank 0 is shown as "1".
			game.textBuilder.a(row.rank + 1);
			row.rankLabel.T(game.textBuilder.toString());
			row.rankLabel.P();
			float rowY = totalListHeight + 10.0F;
			row.rankLabel.E(10.0F, rowY);

			String truncatedName = row.playerName;
			if (truncatedName.equals("SamplePlayerLong"))
				truncatedName = "Sample";

			// shorten the name until it fits, then mark it with "..."
			boolean truncated = false;
			// Drops one trailing character per pass until the label measures under 250 px, then
			// shows the shortened text followed by "...". If removing a character would leave
			// fewer than 5, the loop stops and the label keeps the previous, still too wide text
			// without "...". Example: a five-character name that is too wide stays as five
			// characters.
			while (true) {
				row.nameLabel.T(truncatedName);
				row.nameLabel.P();
				if (row.nameLabel.k < 250.0F) {
					if (truncated) {
						game.textBuilder.c_4 = 0;
						game.textBuilder.f(truncatedName);
						game.textBuilder.f("...");
						row.nameLabel.T(game.textBuilder.toString());
						row.nameLabel.P();
					}
					break;
				}
				game.textBuilder.c_4 = 0;
				game.textBuilder.f(truncatedName);
				truncatedName = game.textBuilder.m(0, truncatedName.length() - 1);
				if (truncatedName.length() < 5)
					break;
				truncated = true;
			}
			row.nameLabel.E(100.0F, rowY);

			game.textBuilder.c_4 = 0;
			game.textBuilder.a(row.meters);
			row.metersLabel.T(game.textBuilder.toString());
			row.metersLabel.P();
			row.metersLabel.E(380.0F, rowY);

			rankListGroup.N(row.rankLabel);
			rankListGroup.N(row.nameLabel);
			rankListGroup.N(row.metersLabel);

			if (row.isSelf) {
				row.rankLabel.r.f(c.b.a.s.a_2.i("A52D15"));
				row.nameLabel.r.f(c.b.a.s.a_2.i("A52D15"));
				row.metersLabel.r.f(c.b.a.s.a_2.i("A52D15"));
			} else {
				row.rankLabel.r.f(c.b.a.s.a_2.e);
				row.nameLabel.r.f(c.b.a.s.a_2.e);
				row.metersLabel.r.f(c.b.a.s.a_2.e);
			}

			totalListHeight += 64.0F;
		}

		if (!rankRows.first().isFirst) {
			rankListGroup.N(rankBottomLabel);
			rankBottomLabel.E(240.0F - rankBottomLabel.k / 2.0F,
					15.0F + totalListHeight - rankBottomLabel.l_2 / 2.0F + 5.0F);
			totalListHeight += 30.0F;
		}

		// Example: 10 rows with both "..." strips give 30 + 640 + 30 = 700 for the list height.
		rankListGroup.H(480.0F, totalListHeight);
		rankListGroup.E(0.0F, 0.0F);

		// Read before the content is reassigned, so the append branches below can turn the old
		// scroll value into one that keeps the same rows in view.
		float prevScroll = rankScrollPane.P;
		rankScrollPane.j0(rankListGroup);
		rankScrollPane.c0();

		// The pane is at most 545 tall and is centred on 437.5 (462.5 − 25): a 700 list gives a
		// 545 pane placed at 462.5 − 272.5 − 25 = 165, and a 5-row list without markers gives 320.
		float paneHeight = Math.min(rankListGroup.l_2, 545.0F);
		rankScrollPane.H(rankListGroup.k, paneHeight);
		float halfPaneHeight = paneHeight / 2.0F;
		rankScrollPane.E(135.0F, 462.5F - halfPaneHeight - 25.0F);

		rankScrollPane.j(999.0F);

		// keep the visible rows in place after rows were added or recycled
		if (appendMode == 0) {
			if (rankingType == 0) {
				rankScrollPane.i0(0.0F, rankListGroup.l_2 - paneHeight, 0.0F, 0.0F);
			} else if (rankingType == 1) {
				// Centres the player's row, measured from the bottom of the list. Example: 10 rows
				// starting at rank 40, player rank 45, more ranks below: 30 + (9 − 5) × 64 + 32 =
				// 318, and 318 − 272.5 = 45.5. The result is then clamped between 0 and list
				// height minus pane height.
				float scroll = (float) (!rankRows.m().isLast ? 1 : 0) * 30.0F
						+ ((rankRows.b - 1 - (rankingResponse.getRanking_player_rank() - rankRows.first().rank)) * 64.0F
								+ 32.0F)
						- halfPaneHeight;
				if (scroll < 0.0F)
					scroll = 0.0F;
				float maxScroll = rankListGroup.l_2 - paneHeight;
				if (scroll > maxScroll)
					scroll = maxScroll;
				rankScrollPane.i0(0.0F, scroll, 0.0F, 0.0F);
			}
		} else if (appendMode == 1) {
			// Rows were added at the low end and removedCount rows dropped at the far end. The old
			// scroll value is moved by the growth and by removedCount × 64, plus 30 when the
			// first-rank row left and its "..." strip returned.
			float targetY = prevScroll + paneHeight - rankListGroup.l_2 - removedCount * 64.0F;
			rankScrollPane.i0(0.0F, -(firstRank != 0 ? targetY + 30.0F : targetY), 0.0F, 0.0F);
		} else if (appendMode == 2) {
			// Rows went in above the old ones, so the target moves past totalRowsAdded × 64 of new
			// rows. It is corrected by 34 when the list now begins at rank one and by 64 when it
			// ends at the last rank.
			float targetY = rankListGroup.l_2 - (totalRowsAdded * 64.0F + paneHeight) - prevScroll;
			if (rankRows.first().isFirst) {
				targetY -= 34.0F;
			}
			if (rankRows.m().isLast) {
				targetY -= 64.0F;
			}
			rankScrollPane.i0(0.0F, targetY, 0.0F, 0.0F);
		}

		rankScrollPane.j(999.0F);

		leftGroup.N(rankScrollPane);
		leftPaperEnd.H(562.38F, 71.82F);
		leftPaperEnd.E(90.0F, 100.0F);
		leftPaperEnd.z();
		leftGroup.N(leftPaperEnd);
		sliderGroup.E(130.0F, 30.0F);
		sliderGroup.z();
		leftGroup.N(sliderGroup);
		// The dwell timers restart so tick needs a fresh 0.2 s at an end. idleTime of 3 allows
		// that next request as soon as the dwell passes.
		topScrollTime = 0.0F;
		bottomScrollTime = 0.0F;
		idleTime = 3.0F;
	}

	// ── helpers ────────────────────────────────────────────────────

	public final c.b.a.w.a.j.t getModeTab(int mode) {
		if (mode == -1)
			return practiceButton;
		if (mode == 0)
			return oneVsOneButton;
		if (mode == 1)
			return oneVsTwoButton;
		if (mode == 2)
			return oneVsThreeButton;
		return null;
	}

	/**
	 * Position of mode in modes_available, used to index the buy-in and price arrays; an absent
	 * mode gives 0. Example: modes [−1, 0, 2] with mode 2 gives 2, and with mode 1 gives 0.
	 */
	public final int indexOfMode(JMap map, int mode) {
		for (int i = 0; i < map.getModes_available().length; i++) {
			if (map.getModes_available()[i] == mode)
				return i;
		}
		return 0;
	}

	/**
	 * Creates all widgets, puts the panels at their off-screen start positions, fills rankRowPool
	 * and attaches every listener. The fields it assigns are used by all the other methods, so it
	 * runs once before reloadVersus, applyRanking or tick.
	 */
	public void buildUi() {
		greyColor = c.b.a.s.a_2.i("545454");

		rootGroup = new c.b.a.w.a.e();

		backdropImage = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_180"));
		backdropImage.H(game.screenWidth, game.screenHeight);

		rootGroup.N(backdropImage);

		c.b.a.w.a.b_2 closeWrap = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right_x-bg"));
		closeWrap.H(188.57999F, 183.54F);
		c.b.a.w.a.j.e closeIcon = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right_x"));
		closeIcon.f_3 = 2;

		// The close art is split in two: closeWrap takes the input, while closeIcon gets G(0.9F)
		// on press or while m() holds during a drag, and G(1.0F) on release. A click plays the tap
		// sound, calls dismiss and vibrates.
		closeWrap.l(new c.b.a.w.a.k.d_2() {
			@Override
			public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
				closeIcon.G(0.9F);
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
				if (m()) {
					closeIcon.G(0.9F);
				} else {
					closeIcon.G(1.0F);
				}
				super.j(event, x, y, pointer);
			}

			@Override
			public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
				closeIcon.G(1.0F);
				super.k(event, x, y, pointer, button);
			}

			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				game.sounds.play("tap1", true, 1.0F, 1.0F);
				dismiss();
				((AndroidLauncher) game.launcher).vibrate2(0);
			}
		});

		closeWrap.E(445.0F, 783.0F);
		closeIcon.H(99.75F, 99.75F);
		closeIcon.D(1);
		closeIcon.F(0.0F);
		// The offsets 35 − 3 + 10 + 3 add up to 45 on both axes from closeWrap.i and
		// closeWrap.j_2.
		closeIcon.E(
				closeWrap.i + 35.0F - 3.0F + 10.0F + 3.0F,
				closeWrap.j_2 + 35.0F - 3.0F + 10.0F + 3.0F);

		leftGroup = new c.b.a.w.a.e();
		centerGroup = new c.b.a.w.a.e();
		rightGroup = new c.b.a.w.a.e();

		c.b.a.w.a.b_2 leftPanel = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_left"));
		leftPanel.H(uiScale * 1609.0F * 0.74F, uiScale * 2294.0F * 0.74F);

		c.b.a.w.a.b_2 leftScaffolding = new c.b.a.w.a.j.e(game.assets.n("ui_new/scaffolding"));
		c.b.a.w.a.b_2 rightScaffolding = new c.b.a.w.a.j.e(game.assets.n("ui_new/scaffolding"));
		c.b.a.w.a.b_2 centerPanel = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_center"));
		// The centre panel comes out at about 1736 × 0.57 × 0.74 ≈ 732.2 by 2251 × 0.57 × 0.74 ≈
		// 949.5.
		centerPanel.H(1736.0F * uiScale * 0.74F, uiScale * 2251.0F * 0.74F);
		c.b.a.w.a.b_2 leftChain = new c.b.a.w.a.j.e(game.assets.n("ui_new/chain_large"));
		c.b.a.w.a.b_2 rightChain = new c.b.a.w.a.j.e(game.assets.n("ui_new/chain_large"));
		leftChain.H(37.0F, 406.0F);
		rightChain.H(37.0F, 406.0F);
		leftChain.E(89.0F, 717.0F);
		rightChain.E(611.0F, 717.0F);
		c.b.a.w.a.b_2 rightPanel = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right"));
		rightPanel.H(1609.0F * uiScale * 0.74F, uiScale * 2294.0F * 0.74F);
		leftScaffolding.H(450.0F, 270.4091F);
		leftScaffolding.E(-370.0F, 325.0F);
		leftGroup.N(leftScaffolding);
		leftGroup.N(leftPanel);
		centerGroup.N(leftChain);
		centerGroup.N(rightChain);
		centerGroup.N(centerPanel);
		c.b.a.w.a.b_2 centerHeader = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_center_headline"));
		centerHeader.H(460.0F, 115.0F);
		centerHeader.E(130.0F, 850.0F);
		centerGroup.N(centerHeader);
		c.b.a.w.a.b_2 centerHeaderLabel = new c.b.a.w.a.j.h("Versus Match", game.largeStyle);

		centerHeaderLabel.E(
				centerHeader.k / 2.0F + centerHeader.i - centerHeaderLabel.k / 2.0F,
				centerHeader.l_2 / 2.0F + centerHeader.j_2 - centerHeaderLabel.l_2 / 2.0F);
		centerGroup.N(centerHeaderLabel);
		rightScaffolding.H(450.0F, 270.4091F);
		rightScaffolding.E(595.0F, 310.0F);
		rightGroup.N(rightScaffolding);
		rightGroup.N(rightPanel);
		rightGroup.N(closeWrap);
		rightGroup.N(closeIcon);

		rootGroup.N(leftGroup);
		rootGroup.N(rightGroup);
		rootGroup.N(centerGroup);

		backdropImage.B(1.0F, 1.0F, 1.0F, 0.0F);

		// Off-screen start, with the same values dismiss returns to. The left vertical offset is
		// screenHeight / 2 − 495.9 + 29 and the right one is screenHeight / 2 − 427.5 − 26.
		leftGroup.E(-750.0F, game.screenHeight / 2.0F - uiScale * 870.0F + 10.0F + 15.0F + 10.0F - 6.0F);

		centerGroup.E(
				game.screenWidth / 2.0F - uiScale * 620.0F - 15.0F + 2.0F,
				game.screenHeight + 100.0F);

		rightGroup.E(
				game.screenWidth + 50.0F,
				game.screenHeight / 2.0F - uiScale * 750.0F + 10.0F - 30.0F - 6.0F);

		buttonGroup = new c.b.a.w.a.e();
		rootGroup.N(buttonGroup);

		c.b.a.w.a.j.t.a_2 style = new c.b.a.w.a.j.t.a_2();
		style.d = game.buttonFont;
		style.a = game.assets.n("ui_new/versus_button1");
		style.b = game.assets.n("ui_new/versus_button1_down");

		findMatchButton = new c.b.a.w.a.j.t("Find Match", style);
		findMatchButton.H(390.0F, 100.0F);
		findMatchButton.q0().u = ((y.g) null).b(130.0F);
		findMatchButton.q0().d(5.0F);
		buttonGroup.N(findMatchButton);

		c.b.a.w.a.b_2 geeseIcon = new c.b.a.w.a.j.e(game.assets.n("ui_no_lives/geese1"));
		geeseIcon.H(85.0F, 85.0F);
		findMatchButton.N(geeseIcon);

		// The offsets add up to findMatchButton.k − 150 for the geese icon's first coordinate.
		geeseIcon.E(findMatchButton.k - 85.0F + 5.0F - 30.0F + 30.0F - 60.0F - 10.0F, 0.0F);

		geeseCountLabel = new c.b.a.w.a.j.h("x10", game.smallFont);
		findMatchButton.N(geeseCountLabel);
		geeseCountLabel.E(findMatchButton.k - geeseCountLabel.k - 10.0F, 29.0F);

		c.b.a.w.a.j.t.a_2 adStyle = new c.b.a.w.a.j.t.a_2();
		adStyle.d = game.buttonFont;
		adStyle.a = game.assets.n("ui_new/versus_button2");
		adStyle.b = game.assets.n("ui_new/versus_button2_down");
		findMatchAdButton = new c.b.a.w.a.j.t("Find Match", adStyle);
		findMatchAdButton.H(360.0F, 100.0F);
		findMatchAdButton.q0().u = ((y.g) null).b(90.0F);
		findMatchAdButton.q0().d(5.0F);

		adShortIcon = new c.b.a.w.a.j.e(null);
		adShortIcon.H(120.0F, 102.85715F);
		adShortIcon.D(1);
		adShortIcon.F(-10.0F);
		findMatchAdButton.N(adShortIcon);
		adShortIcon.E(findMatchAdButton.k - 120.0F - 10.0F - 10.0F + 25.0F, 0.0F);
		findMatchAdButton.E(findMatchButton.k + 30.0F, 0.0F);
		buttonGroup.N(findMatchAdButton);
		// With no map chosen the button only vibrates and clicks. Otherwise the buy-in for the
		// current mode is checked under game.dataLock: if the wallet can afford it, the popup
		// closes, versusController gets the map and buy-in, and roundReset starts the round; if
		// not, the out-of-geese purchase popup opens. Both branches reach the unlock. Example:
		// buy-ins [10, 20] with the second mode chosen costs 20.
		findMatchButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				if (selectedMap == null) {
					((AndroidLauncher) game.launcher).vibrate2(0);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
					return;
				}
				int modeIndex = indexOfMode(selectedMap, selectedMode);
				game.dataLock.lock();
				if (game.wallet.canAfford(selectedMap.getBuy_in_geese()[modeIndex])) {
					game.sounds.play("tap1", true, 1.0F, 1.0F);
					dismiss();
					((AndroidLauncher) game.launcher).vibrate2(0);
					VersusMatchController versusMatch = game.versusController;
					versusMatch.mapData = selectedMap;
					versusMatch.buyInGeese = selectedMap.getBuy_in_geese()[modeIndex];
					game.roundReset.reset(false);
				} else {
					game.iapPopup.showOutOfGeese(true);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
					((AndroidLauncher) game.launcher).vibrate2(0);
				}
				game.dataLock.unlock();
			}
		});

		findMatchAdButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				if (selectedMap == null) {
					((AndroidLauncher) game.launcher).vibrate2(0);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
					return;
				}

				((AndroidLauncher) game.launcher).vibrate2(0);
				game.sounds.play("tap1", true, 1.0F, 1.0F);
				// The ad route always sets versusController's buy-in to 0.
				game.versusController.buyInGeese = 0;
				// Practice starts an interstitial only when AdManager reports shortAdReady, and
				// first sets pendingReward to 1, clears input and pauses sounds. If no short ad is
				// ready, the tap has no further effect. Other modes go through AdManager.show(1).
				if (selectedMode == -1) {
					// practice runs after a short ad
					AdManager adManager = (AdManager) game.ads;
					if (adManager.shortAdReady) {
						adManager.pendingReward = 1;
						adManager.screen.inputStack.clearInputProcessor();
						adManager.screen.sounds.pauseAll();
						adManager.activity.runOnUiThread(new InterstitialAdTask(adManager));
					}
				} else {
					((AdManager) game.ads).show(1);
				}
			}
		});

		buttonGroup.E(
				game.screenWidth / 2.0F + 960.0F - (findMatchButton.k + findMatchAdButton.k + 20.0F) - 50.0F + 20.0F,
				-findMatchButton.l_2 - 20.0F);
		c.b.a.w.a.j.t.a_2 versusBtnStyle = new c.b.a.w.a.j.t.a_2();
		versusBtnStyle.d = game.buttonFont;
		versusBtnStyle.a = game.assets.n("ui_new/versus_box_right_button");
		versusBtnStyle.b = game.assets.n("ui_new/versus_box_right_button_down");
		versusRankingButton = new c.b.a.w.a.j.t("Versus Ranking", versusBtnStyle);
		rightGroup.N(versusRankingButton);
		versusRankingButton.H(350.0F, 110.0F);
		versusRankingButton.E(40.0F, 805.0F);
		// Opens VersusRankingScreen by working its fields directly. Nothing happens while
		// game.busy is set. It attaches the ranking root, clears old rows, requests ranks 0–19 of
		// the type chosen by the separate versus-ranking-you flag, shows a loading label, pushes
		// input processors, registers with popupManager and slides the content in.
		versusRankingButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				game.sounds.play("tap1", true, 1.0F, 1.0F);
				((AndroidLauncher) game.launcher).vibrate2(0);
				VersusRankingScreen rankingScreen = game.versusRankingScreen;
				if (!rankingScreen.game.busy) {
					rankingScreen.root.m();
					rankingScreen.content.m();
					rankingScreen.background.m();
					rankingScreen.game.stage.d.N(rankingScreen.root);
					rankingScreen.root.f_3 = 1;
					if (rankingScreen.notRankedLabel != null) {
						rankingScreen.notRankedLabel.z();
					}
					rankingScreen.updateSliderPosition();
					rankingScreen.clearRows();
					int rankingType = rankingScreen.game.saveManager.saveState.isVersus_ranking_you() ? 1 : 0;
					rankingScreen.game.apiClient.fetchVersusRanking(rankingType, 0, 19, 0);
					rankingScreen.content.N(rankingScreen.loadingLabel);
					rankingScreen.loadingLabel.E(1895.0F - rankingScreen.loadingLabel.k / 2.0F,
							470.0F - rankingScreen.loadingLabel.l_2 / 2.0F);
					rankingScreen.game.inputStack.pushProcessors();
					rankingScreen.game.inputStack.setProcessors(rankingScreen.game.inputStack.stageProcessor,
							rankingScreen.game.inputStack.hudProcessor);
					rankingScreen.game.popupManager.c(rankingScreen);
					rankingScreen.background.k(b.d.a.a_2.j(0.1F));
					rankingScreen.content.k(b.d.a.a_2.I(b.d.a.a_2.g(0.0F),
							b.d.a.a_2.D(rankingScreen.game.screenWidth / 2.0F - 1875.0F - 4.0F
									+ rankingScreen.game.cameraX, 22.0F, 0.5F, c.b.a.u.e.l)));
					rankingScreen.isActive = true;
					rankingScreen.game.sounds.play("popup_down", true, 1.0F, 1.0F);
				}
			}
		});

		c.b.a.w.a.j.t.a_2 modeBtnStyle = new c.b.a.w.a.j.t.a_2();
		modeBtnStyle.d = game.buttonFont;
		modeBtnStyle.a = game.assets.n("ui_new/versus_box_right_button-small");
		modeBtnStyle.b = game.assets.n("ui_new/versus_box_right_button-small");
		oneVsOneButton = new c.b.a.w.a.j.t("1v1", modeBtnStyle);
		oneVsTwoButton = new c.b.a.w.a.j.t("1v2", modeBtnStyle);
		oneVsThreeButton = new c.b.a.w.a.j.t("1v3", modeBtnStyle);
		practiceButton = new c.b.a.w.a.j.t("Practice", modeBtnStyle);
		// Each tab ignores a tap on the mode already chosen or on a mode the map does not offer;
		// otherwise it stores the mode and reruns updateModeButtons with keepSelected true so that
		// mode stays chosen.
		oneVsOneButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				if (selectedMode != 0 && hasMode(VersusScreen.this, 0)) {
					selectedMode = 0;
					updateModeButtons(true);
					((AndroidLauncher) game.launcher).vibrate2(0);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
				}
			}
		});
		oneVsTwoButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				if (selectedMode != 1 && hasMode(VersusScreen.this, 1)) {
					selectedMode = 1;
					updateModeButtons(true);
					((AndroidLauncher) game.launcher).vibrate2(0);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
				}
			}
		});
		oneVsThreeButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				if (selectedMode != 2 && hasMode(VersusScreen.this, 2)) {
					selectedMode = 2;
					updateModeButtons(true);
					((AndroidLauncher) game.launcher).vibrate2(0);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
				}
			}
		});
		practiceButton.l(new c.b.a.w.a.k.d_2() {
			@Override
			public void l(c.b.a.w.a.f event, float x, float y) {
				if (selectedMode != -1 && hasMode(VersusScreen.this, -1)) {
					selectedMode = -1;
					updateModeButtons(true);
					((AndroidLauncher) game.launcher).vibrate2(0);
					game.sounds.play("tap1", true, 1.0F, 1.0F);
				}
			}
		});

		rankListGroup = new c.b.a.w.a.e();
		c.b.a.s.q.f scrollKnobPatch = new c.b.a.s.q.f(game.assets.C("ui/ScrollButton"), 10, 10, 10, 10);
		scrollKnobPatch.d(0.5F, 0.5F);
		c.b.a.w.a.k.i scrollKnob = new c.b.a.w.a.k.i(scrollKnobPatch);
		c.b.a.w.a.j.n.a_2 scrollStyle = new c.b.a.w.a.j.n.a_2();
		scrollStyle.e = scrollKnob;

		rankScrollPane = new c.b.a.w.a.j.n(rankListGroup, scrollStyle);
		rankScrollPane.m0(true, false);

		// rankRowCount rows (100) are created here, which caps how many rows the list can ever
		// show.
		for (int i = 0; i < rankRowCount; i++) {
			rankRowPool.c(new RankRow());
		}

		rankTopLabel = new c.b.a.w.a.j.h("...", game.bodyFont);
		rankBottomLabel = new c.b.a.w.a.j.h("...", game.bodyFont);
		rankTopLabel.r.f(c.b.a.s.a_2.e);
		rankBottomLabel.r.f(c.b.a.s.a_2.e);

		c.b.a.w.a.b_2 rankingHeader = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_left_headline"));
		c.b.a.w.a.b_2 leaderboardTitle = new c.b.a.w.a.j.h("Map Leaderboard", game.largeStyle);
		leaderboardTitle.r.f(c.b.a.s.a_2.a);

		rankHeaderLabel = new c.b.a.w.a.j.h("#", game.smallFont);
		nameHeaderLabel = new c.b.a.w.a.j.h("Name", game.smallFont);
		metersHeaderLabel = new c.b.a.w.a.j.h("Meters", game.smallFont);

		rankingHeader.E(110.0F, 835.0F);
		rankingHeader.H(420.0F, 100.0F);
		leaderboardTitle.E(
				rankingHeader.k / 2.0F + rankingHeader.i - leaderboardTitle.k / 2.0F,
				rankingHeader.l_2 / 2.0F + rankingHeader.j_2 - leaderboardTitle.l_2 / 2.0F + 3.0F - 3.0F);

		rankHeaderLabel.E(135.0F, 725.0F);
		// The name and meters headers copy rankHeaderLabel.j_2, so the three headers stay on one
		// row.
		nameHeaderLabel.E(225.0F, rankHeaderLabel.j_2);
		metersHeaderLabel.E(465.0F, rankHeaderLabel.j_2);

		leftGroup.N(rankingHeader);
		leftGroup.N(leaderboardTitle);
		leaderboardTitle.f_3 = 2;
		rankHeaderLabel.f_3 = 2;
		nameHeaderLabel.f_3 = 2;
		metersHeaderLabel.f_3 = 2;
		sliderBox = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_left_sliderbox"));
		sliderKnob = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_left_slider"));
		sliderBoxSmall = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_left_sliderbox-2"));
		youLabel = new c.b.a.w.a.j.h("You", game.smallFont);
		bestLabel = new c.b.a.w.a.j.h("Best", game.smallFont);
		dimOverlay = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_full"));

		sliderGroup = new c.b.a.w.a.e();

		sliderGroup.N(sliderBox);
		sliderGroup.N(sliderBoxSmall);
		sliderGroup.N(sliderKnob);
		sliderGroup.N(youLabel);
		sliderGroup.N(bestLabel);

		sliderBox.H(327.15F, 95.85F);
		sliderBox.E(0.0F, 0.0F);
		sliderBoxSmall.H(71.68F, 31.0F);
		// The small box offsets add up to −10 and −1 from the big box's centre.
		sliderBoxSmall.E(
				sliderBox.k / 2.0F + sliderBox.i - sliderBoxSmall.k / 2.0F - 5.0F - 3.0F - 5.0F - 2.0F + 5.0F,
				sliderBox.l_2 / 2.0F + sliderBox.j_2 - sliderBoxSmall.l_2 / 2.0F + 2.0F - 3.0F);
		sliderKnob.H(65.1F, 65.1F);
		float knobX = c.a.c.a.a_2.x(sliderKnob.k, 2.0F, sliderBoxSmall.k / 2.0F + sliderBoxSmall.i, 25.0F);
		c.a.c.a.a_2.w(sliderKnob.l_2, 2.0F, sliderBoxSmall.l_2 / 2.0F + sliderBoxSmall.j_2, sliderKnob, knobX);
		// "You" sits before the small box and "Best" after it. This matches the drag rules below,
		// where a move under 110 chooses "You" and a move past 190 chooses "Best".
		youLabel.E(
				sliderBoxSmall.i - youLabel.k - 25.0F - 2.0F - 3.0F + 7.0F,
				sliderBoxSmall.j_2 - 2.0F - 1.0F - 2.0F);
		bestLabel.E(
				sliderBoxSmall.i + sliderBoxSmall.k + 25.0F + 2.0F - 3.0F,
				sliderBoxSmall.j_2 - 2.0F - 2.0F - 1.0F);
		dimOverlay.H(sliderBox.k, sliderBox.l_2);
		dimOverlay.E(sliderBox.i, sliderBox.j_2);
		sliderGroup.N(dimOverlay);

		// toggles between the "You" and "Best" map ranking by tap or drag
		dimOverlay.l(new c.b.a.w.a.k.d_2() {
			public float lastX;
			public boolean movedSlider = false;

			@Override
			public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
				// Seeding lastX on the side away from the threshold (0 while on "Best", MAX_VALUE
				// while on "You") means a crossing counts only between two drag samples and never
				// from the press point itself.
				movedSlider = false;
				if (!game.saveManager.saveState.isVersus_map_ranking_you()) {
					lastX = 0.0F;
				} else {
					lastX = Float.MAX_VALUE;
				}
				return super.i(event, x, y, pointer, button);
			}

			@Override
			public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
				boolean toggled = false;
				// Drags more than about 10 px above or below the box, whose height is 95.85, are
				// ignored.
				if (y > -10.0F && y < 105.0F) {
					if (!game.saveManager.saveState.isVersus_map_ranking_you() && x < 110.0F && lastX >= 110.0F) {
						game.saveManager.saveState.setVersus_map_ranking_you(true);
						movedSlider = true;
						toggled = true;
					} else if (game.saveManager.saveState.isVersus_map_ranking_you() && x > 190.0F && lastX <= 190.0F) {
						game.saveManager.saveState.setVersus_map_ranking_you(false);
						movedSlider = true;
						toggled = true;
					}
				}
				lastX = x;
				if (toggled) {
					updateMapSlider();
					clearRankRows();
					int rankingType = game.saveManager.saveState.isVersus_map_ranking_you() ? 1 : 0;
					if (selectedMap != null) {
						game.apiClient.fetchMapRanking(rankingType, 0, 9, selectedMapSeed);
						leftGroup.N(leaderboardLoadingLabel);
						leaderboardLoadingLabel.E(
								370.0F - leaderboardLoadingLabel.k / 2.0F,
								467.5F - leaderboardLoadingLabel.l_2 / 2.0F + 10.0F - 15.0F);
					}
					((AndroidLauncher) game.launcher).vibrate2(0);
					if (game.saveManager.saveState.isVersus_map_ranking_you())
						game.sounds.play("toggle_on", true, 1.0F, 1.0F);
					else
						game.sounds.play("toggle_off", true, 1.0F, 1.0F);
				}
				super.j(event, x, y, pointer);
			}

			@Override
			public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
				// A drag that already toggled stays as it is, so the release does not flip the
				// setting back.
				if (movedSlider) {
					movedSlider = false;
					super.k(event, x, y, pointer, button);
					return;
				}
				// A release where n(dimOverlay, x, y) is false does not flip the setting.
				if (!n(dimOverlay, x, y)) {
					super.k(event, x, y, pointer, button);
					return;
				}
				if (!game.saveManager.saveState.isVersus_map_ranking_you()) {
					game.saveManager.saveState.setVersus_map_ranking_you(true);
				} else if (game.saveManager.saveState.isVersus_map_ranking_you()) {
					game.saveManager.saveState.setVersus_map_ranking_you(false);
				}
				updateMapSlider();
				clearRankRows();
				int rankingType = game.saveManager.saveState.isVersus_map_ranking_you() ? 1 : 0;
				if (selectedMap != null) {
					game.apiClient.fetchMapRanking(rankingType, 0, 9, selectedMapSeed);
					leftGroup.N(leaderboardLoadingLabel);
					leaderboardLoadingLabel.E(
							370.0F - leaderboardLoadingLabel.k / 2.0F,
							467.5F - leaderboardLoadingLabel.l_2 / 2.0F + 10.0F - 15.0F);
				}
				((AndroidLauncher) game.launcher).vibrate2(0);
				if (game.saveManager.saveState.isVersus_map_ranking_you())
					game.sounds.play("toggle_on", true, 1.0F, 1.0F);
				else
					game.sounds.play("toggle_off", true, 1.0F, 1.0F);
				movedSlider = false;
				super.k(event, x, y, pointer, button);
			}
		});

		mapList = new c.b.a.w.a.e();
		c.b.a.s.q.f mapKnobPatch = new c.b.a.s.q.f(game.assets.C("ui/ScrollButton"), 10, 10, 10, 10);
		mapKnobPatch.d(0.5F, 0.5F);
		new c.b.a.w.a.k.i(mapKnobPatch);
		c.b.a.w.a.j.n.a_2 mapScrollStyle = new c.b.a.w.a.j.n.a_2();
		mapScrollStyle.e = null;
		// The map list scrolls with no knob because mapScrollStyle.e is null.
		scrollPane = new c.b.a.w.a.j.n(mapList, mapScrollStyle);
		scrollPane.m0(true, false);

		infoBackground = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right_stats"));
		statsGroup = new c.b.a.w.a.e();
		yourStatsLabel = new c.b.a.w.a.j.h("Your Stats", game.smallFont);
		statsValueLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		statsValueLabel.r.f(c.b.a.s.a_2.e);
		rankUpLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		rankUpLabel.r.f(c.b.a.s.a_2.e);
		rankUpGroup = new c.b.a.w.a.e();
		creditsLineTop = new c.b.a.w.a.j.e(game.assets.n("credits/line"));
		creditsLineBottom = new c.b.a.w.a.j.e(game.assets.n("credits/line"));
		selectModeLabel = new c.b.a.w.a.j.h("Select Mode", game.smallFont);
		winLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		winLabel.r.f(c.b.a.s.a_2.e);
		priceGeeseLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		priceGeeseLabel.r.f(c.b.a.s.a_2.e);
		priceMedalLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		priceMedalLabel.r.f(c.b.a.s.a_2.e);
		buyInLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		buyInLabel.r.f(c.b.a.s.a_2.e);
		buyInAdLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		buyInAdLabel.r.f(c.b.a.s.a_2.e);
		orAdLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		orAdLabel.r.f(c.b.a.s.a_2.e);
		statsMedalIcon = new c.b.a.w.a.j.e(game.assets.n("ui/medal"));
		labelLevelValue = new c.b.a.w.a.j.h("", game.bodyFont);
		labelLevelValue.r.f(c.b.a.s.a_2.e);
		groupLevelValue = new c.b.a.w.a.e();
		statsGeeseIcon = new c.b.a.w.a.j.e(game.assets.n("ui_no_lives/geese1"));
		priceGeeseIcon = new c.b.a.w.a.j.e(game.assets.n("ui_no_lives/geese1"));
		priceMedalIcon = new c.b.a.w.a.j.e(game.assets.n("ui/medal"));
		priceGeeseIcon.f_3 = 2;
		priceMedalIcon.f_3 = 2;
		buyInGeeseIcon = new c.b.a.w.a.j.e(game.assets.n("ui_no_lives/geese1"));
		adIcon = new c.b.a.w.a.j.e(game.assets.n("ui_no_lives/ad"));
		buyInGeeseIcon.f_3 = 2;
		adIcon.f_3 = 2;
		noPlacementLabel = new c.b.a.w.a.j.h("You are not ranked\non this map!", game.bodyFont);
		noPlacementLabel.r.f(c.b.a.s.a_2.e);
		noPlacementLabel.R(1);
		leaderboardLoadingLabel = new c.b.a.w.a.j.h("Loading...", game.bodyFont);
		mapsLoadingLabel = new c.b.a.w.a.j.h("Loading...", game.bodyFont);
		statsLoadingLabel = new c.b.a.w.a.j.h("Loading...", game.bodyFont);
		leaderboardLoadingLabel.r.f(c.b.a.s.a_2.e);
		mapsLoadingLabel.r.f(c.b.a.s.a_2.e);
		statsLoadingLabel.r.f(c.b.a.s.a_2.e);
		lockedInfoLabel = new c.b.a.w.a.j.h(
				"Map is still locked. Reach the requirements to unlock it permanently:", game.bodyFont);
		lockedInfoLabel.R(1);
		lockedInfoLabel.E = true;
		lockedInfoLabel.f();
		lockedInfoLabel.J(400.0F);
		lockedInfoLabel.P();
		lockedInfoLabel.J(400.0F);
		lockedInfoLabel.r.f(c.b.a.s.a_2.e);
		eloRequiredLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		medalRequiredLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		requiredMedalIcon = new c.b.a.w.a.j.e(game.assets.n("ui/medal"));
		requiredMedalIcon.f_3 = 2;
		eloRequiredLabel.r.f(c.b.a.s.a_2.e);
		medalRequiredLabel.r.f(c.b.a.s.a_2.e);
		moreComingSoonLabel = new c.b.a.w.a.j.h("(more coming soon...)", game.bodyFont);
		moreComingSoonLabel.r.f(c.b.a.s.a_2.e);
		moreComingSoonLabel.f_3 = 2;
		// rightPaperEnd is attached once here; reloadVersus and applyRanking position and attach
		// the left and centre paper ends again each time.
		leftPaperEnd = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_left_paperend"));
		centerPaperEnd = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_center_paperend"));
		rightPaperEnd = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right_paperend"));
		rightPaperEnd.H(562.38F, 71.82F);
		rightPaperEnd.E(30.0F, 90.0F);
		rightGroup.N(rightPaperEnd);
	}

	/**
	 * Returns every shown row's labels and objects to rankRowPool, empties rankRows, zeroes both
	 * sizes and the dwell timers, and removes the not-ranked message; applyRanking calls it for
	 * both of its early-exit cases.
	 */
	public final void clearRankRows() {
		rankListGroup.R();
		rankListGroup.H(0.0F, 0.0F);
		rankScrollPane.H(0.0F, 0.0F);
		topScrollTime = 0.0F;
		bottomScrollTime = 0.0F;
		for (RankRow row : rankRows) {
			row.rankLabel.z();
			row.nameLabel.z();
			row.metersLabel.z();
			rankRowPool.c(row);
		}
		rankRows.clear();
		noPlacementLabel.z();
	}

	/**
	 * Places the knob from saveState's flag with helper x for "You" and helper m for "Best".
	 * buildUi always starts with the "You" placement, so reloadVersus calls this to match the
	 * saved choice.
	 */
	public final void updateMapSlider() {
		if (game.saveManager.saveState.isVersus_map_ranking_you()) {
			float knobX = c.a.c.a.a_2.x(sliderKnob.k, 2.0F, sliderBoxSmall.k / 2.0F + sliderBoxSmall.i, 25.0F);
			c.a.c.a.a_2.w(sliderKnob.l_2, 2.0F, sliderBoxSmall.l_2 / 2.0F + sliderBoxSmall.j_2, sliderKnob, knobX);
		} else {
			float knobX = c.a.c.a.a_2.m(sliderKnob.k, 2.0F, sliderBoxSmall.k / 2.0F + sliderBoxSmall.i, 25.0F);
			c.a.c.a.a_2.w(sliderKnob.l_2, 2.0F, sliderBoxSmall.l_2 / 2.0F + sliderBoxSmall.j_2, sliderKnob, knobX);
		}
	}

	/**
	 * Does nothing until a getversus response exists. A map is locked when it has any requirement
	 * and the player's best ELO or medal count falls short: requirements 1200 ELO and 0 medals
	 * with a best of 1100 lock it, while 0 and 0 never lock.
	 */
	public final void updateMapSlots() {
		if (versusResponse == null)
			return;
		for (MapSlot slot : mapSlots) {
			boolean locked = (slot.map.getElo_required() > 0 || slot.map.getMedals_required() > 0) &&
					(versusResponse.getPlayer_elo_best() < slot.map.getElo_required() ||
							versusResponse.getPlayer_medals() < slot.map.getMedals_required());

			// The pressed image is 486.35 − 475 = 11.35 wider, half of which is the 5.67 offset
			// unselected slots use, and 193.88 − 180 halves to 6.94, so both images share one
			// centre.
			if (slot.map.getSeed() == selectedMapSeed) {
				slot.mapImage.B(1.0F, 1.0F, 1.0F, 1.0F);
				slot.mapImage.Q(game.assets.n("ui_new/versus_box_center_maps-pressed"));
				slot.mapImage.H(486.34958F, 193.88174F);
				slot.mapImage.E(0.0F, slot.slotY - 6.940872F);
			} else {
				slot.mapImage.B(1.0F, 1.0F, 1.0F, 1.0F);
				slot.mapImage.Q(game.assets.n("ui_new/versus_box_center_maps"));
				slot.mapImage.H(475.0F, 180.0F);
				slot.mapImage.E(5.6747894F, slot.slotY);
			}

			// Locked slots are greyed and skip the reset to full color below.
			if (locked) {
				slot.mapImage.B(0.85F, 0.85F, 0.85F, 1.0F);
				slot.lockIcon.B(0.8F, 0.8F, 0.8F, 1.0F);
				slot.leftMedalIcon.B(0.8F, 0.8F, 0.8F, 1.0F);
				slot.newBadge.B(0.8F, 0.8F, 0.8F, 1.0F);
				slot.ratingLabel.r.f(greyColor);
				slot.topLabel.r.f(greyColor);
				slot.bottomLabel.r.f(greyColor);
				slot.subLabel.r.f(greyColor);
				continue;
			}
			slot.mapImage.B(1.0F, 1.0F, 1.0F, 1.0F);
			slot.lockIcon.B(1.0F, 1.0F, 1.0F, 1.0F);
			slot.leftMedalIcon.B(1.0F, 1.0F, 1.0F, 1.0F);
			slot.newBadge.B(1.0F, 1.0F, 1.0F, 1.0F);
			slot.ratingLabel.r.f(c.b.a.s.a_2.e);
			slot.topLabel.r.f(c.b.a.s.a_2.e);
			slot.bottomLabel.r.f(c.b.a.s.a_2.e);
			slot.subLabel.r.f(c.b.a.s.a_2.e);
		}
	}

	/**
	 * Rebuilds the right panel for the chosen map. Every widget this method may place is first
	 * passed to z(); then, for an unlocked map, the tabs are laid out by how many modes the map
	 * has, the chosen mode is highlighted, buy-in and win rows are shown, and the find-match
	 * buttons are set up. A locked map shows its ELO and medal requirements instead. keepSelected
	 * false, as a map tap passes, always resets the mode.
	 */
	public final void updateModeButtons(boolean keepSelected) {
		if (selectedMap == null)
			return;
		boolean locked = (selectedMap.getElo_required() > 0 || selectedMap.getMedals_required() > 0)
				&& (versusResponse.getPlayer_elo_best() < selectedMap.getElo_required()
						|| versusResponse.getPlayer_medals() < selectedMap.getMedals_required());
		int modeCount = selectedMap.getModes_available().length;
		float statsCenterX = statsGroup.k / 2.0F;
		modeOrder.b = 0;
		modeOrder.b(selectedMap.getModes_available());
		Arrays.sort(modeOrder.a, 0, modeOrder.b);

		creditsLineTop.z();
		creditsLineBottom.z();
		lockedInfoLabel.z();
		selectModeLabel.z();
		moreComingSoonLabel.z();
		oneVsOneButton.z();
		oneVsTwoButton.z();
		oneVsThreeButton.z();
		practiceButton.z();

		oneVsOneButton.H(220.0F, 90.0F);
		oneVsTwoButton.H(220.0F, 90.0F);
		oneVsThreeButton.H(220.0F, 90.0F);
		practiceButton.H(220.0F, 90.0F);
		winLabel.z();
		buyInLabel.z();
		priceGeeseIcon.z();
		priceMedalIcon.z();
		adIcon.z();
		buyInGeeseIcon.z();
		priceGeeseLabel.z();
		priceMedalLabel.z();
		buyInAdLabel.z();
		orAdLabel.z();
		eloRequiredLabel.z();
		requiredMedalIcon.z();
		medalRequiredLabel.z();
		findMatchButton.z();
		findMatchAdButton.z();

		if (!locked) {
			statsGroup.N(selectModeLabel);
			float buyInBottomY;
			// One mode is centred. Two sit 5 px on each side of centre. Three use two on top and
			// one below on the left. Four or more form a 2×2 grid of the first four sorted modes.
			if (modeOrder.b == 1) {
				c.b.a.w.a.j.t tab0 = getModeTab(modeOrder.e(0));
				tab0.E(statsCenterX - tab0.k / 2.0F, 245.0F - tab0.l_2 / 2.0F);
				statsGroup.N(tab0);
				selectModeLabel.E(241.5F - selectModeLabel.k / 2.0F,
						tab0.j_2 + tab0.l_2 + 50.0F);
				buyInBottomY = tab0.j_2 - 30.0F;

				// A map that offers only practice moves the tab up 30, puts "(more coming
				// soon...)" beneath it and lowers the buy-in rows to 75 below the tab.
				if (modeOrder.e(0) == -1) {
					statsGroup.N(moreComingSoonLabel);
					tab0.E(statsCenterX - tab0.k / 2.0F, 245.0F - tab0.l_2 / 2.0F + 30.0F);
					selectModeLabel.E(241.5F - selectModeLabel.k / 2.0F,
							tab0.j_2 + tab0.l_2 + 30.0F + 3.0F);
					c.a.c.a.a_2.y(tab0.j_2, moreComingSoonLabel.l_2, 3.0F, moreComingSoonLabel,
							statsCenterX - moreComingSoonLabel.k / 2.0F);
					buyInBottomY = tab0.j_2 - 75.0F;
				}
			} else if (modeOrder.b == 2) {
				c.b.a.w.a.j.t tab0 = getModeTab(modeOrder.e(0));
				tab0.E(statsCenterX - tab0.k - 5.0F, 245.0F - tab0.l_2 / 2.0F);
				statsGroup.N(tab0);
				c.b.a.w.a.j.t tab1 = getModeTab(modeOrder.e(1));
				tab1.E(statsCenterX + 5.0F, 245.0F - tab1.l_2 / 2.0F);
				statsGroup.N(tab1);
				selectModeLabel.E(241.5F - selectModeLabel.k / 2.0F,
						tab1.j_2 + tab1.l_2 + 50.0F);
				buyInBottomY = tab1.j_2 - 30.0F;
			} else if (modeOrder.b == 3) {
				c.b.a.w.a.j.t tab0 = getModeTab(modeOrder.e(0));
				tab0.E(statsCenterX - tab0.k - 5.0F, 250.0F);
				statsGroup.N(tab0);
				selectModeLabel.E(241.5F - selectModeLabel.k / 2.0F,
						tab0.j_2 + tab0.l_2 + 20.0F);
				c.b.a.w.a.j.t tab1 = getModeTab(modeOrder.e(1));
				tab1.E(5.0F + statsCenterX, 245.0F - tab1.l_2 / 2.0F);
				statsGroup.N(tab1);
				c.b.a.w.a.j.t tab2 = getModeTab(modeOrder.e(2));
				tab2.E(statsCenterX - tab2.k - 5.0F, 240.0F - tab2.l_2);
				statsGroup.N(tab2);
				buyInBottomY = tab2.j_2;
			} else {
				c.b.a.w.a.j.t tab0 = getModeTab(modeOrder.e(0));
				tab0.E(statsCenterX - tab0.k - 5.0F, 250.0F);
				statsGroup.N(tab0);
				selectModeLabel.E(241.5F - selectModeLabel.k / 2.0F,
						tab0.j_2 + tab0.l_2 + 20.0F);
				c.b.a.w.a.j.t tab1 = getModeTab(modeOrder.e(1));
				float rightColumnX = 5.0F + statsCenterX;
				tab1.E(rightColumnX, 250.0F);
				statsGroup.N(tab1);
				c.b.a.w.a.j.t tab2 = getModeTab(modeOrder.e(2));
				tab2.E(statsCenterX - tab2.k - 5.0F, 240.0F - tab2.l_2);
				statsGroup.N(tab2);
				c.b.a.w.a.j.t tab3 = getModeTab(modeOrder.e(3));
				tab3.E(rightColumnX, 240.0F - tab3.l_2);
				statsGroup.N(tab3);
				buyInBottomY = tab3.j_2;
			}

			// dim all available modes; the selected one is highlighted below
			boolean modeAvailable = false;
			for (int i = 0; i < selectedMap.getModes_available().length; i++) {
				if (selectedMap.getModes_available()[i] == 0) {
					oneVsOneButton.B(0.7F, 0.7F, 0.7F, 0.6F);
					oneVsOneButton.r0.B(0.7F, 0.7F, 0.7F, 0.6F);
				} else if (selectedMap.getModes_available()[i] == 1) {
					oneVsTwoButton.B(0.7F, 0.7F, 0.7F, 0.6F);
					oneVsTwoButton.r0.B(0.7F, 0.7F, 0.7F, 0.6F);
				} else if (selectedMap.getModes_available()[i] == 2) {
					oneVsThreeButton.B(0.7F, 0.7F, 0.7F, 0.6F);
					oneVsThreeButton.r0.B(0.7F, 0.7F, 0.7F, 0.6F);
				} else if (selectedMap.getModes_available()[i] == -1) {
					practiceButton.B(0.7F, 0.7F, 0.7F, 0.6F);
					practiceButton.r0.B(0.7F, 0.7F, 0.7F, 0.6F);
				}
				if (selectedMode == selectedMap.getModes_available()[i])
					modeAvailable = true;
			}
			// Falls back to the highest mode id the map offers: modes [−1, 0, 2] pick 2, and
			// practice is picked only when it is the only mode.
			if (!keepSelected || !modeAvailable) {
				int highestId = Integer.MIN_VALUE;
				for (int i = 0; i < selectedMap.getModes_available().length; i++) {
					if (selectedMap.getModes_available()[i] > highestId)
						highestId = selectedMap.getModes_available()[i];
				}
				selectedMode = highestId;
			}
			int modeIndex = indexOfMode(selectedMap, selectedMode);

			if (selectedMode == 0) {
				oneVsOneButton.B(1.0F, 1.0F, 1.0F, 1.0F);
				oneVsOneButton.r0.B(1.0F, 1.0F, 1.0F, 1.0F);
			} else if (selectedMode == 1) {
				oneVsTwoButton.B(1.0F, 1.0F, 1.0F, 1.0F);
				oneVsTwoButton.r0.B(1.0F, 1.0F, 1.0F, 1.0F);
			} else if (selectedMode == 2) {
				oneVsThreeButton.B(1.0F, 1.0F, 1.0F, 1.0F);
				oneVsThreeButton.r0.B(1.0F, 1.0F, 1.0F, 1.0F);
			} else if (selectedMode == -1) {
				practiceButton.B(1.0F, 1.0F, 1.0F, 1.0F);
				practiceButton.r0.B(1.0F, 1.0F, 1.0F, 1.0F);
			}

			statsGroup.N(winLabel);
			statsGroup.N(buyInLabel);
			// Practice shows "-" as its win and "1 short ad" as its buy-in. Other modes show their
			// geese buy-in when above 0, "or 1 ad" when ads are allowed, and geese and medal
			// prizes when above 0, all read at modeIndex.
			if (selectedMode == -1) {
				winLabel.T("Win:");
				winLabel.P();
				buyInLabel.T("Buy in:");
				buyInLabel.P();
				buyInLabel.E(150.0F - buyInLabel.k,
						buyInBottomY - buyInLabel.l_2 - 20.0F + 10.0F);
				c.a.c.a.a_2.y(buyInLabel.j_2, winLabel.l_2, 5.0F, winLabel, 150.0F - winLabel.k);
				priceGeeseLabel.T("-");
				priceGeeseLabel.P();
				buyInAdLabel.T("1 short ad");
				buyInAdLabel.P();
				statsGroup.N(priceGeeseLabel);
				statsGroup.N(buyInAdLabel);
				priceGeeseLabel.E(winLabel.i + winLabel.k + 30.0F, winLabel.j_2);
				buyInAdLabel.E(buyInLabel.i + buyInLabel.k + 30.0F, buyInLabel.j_2);
			} else {
				buyInLabel.T("Buy in:");
				buyInLabel.P();
				buyInLabel.E(150.0F - buyInLabel.k,
						buyInBottomY - buyInLabel.l_2 - 20.0F + 10.0F);

				if (selectedMap.getBuy_in_geese()[modeIndex] > 0) {
					game.textBuilder.c_4 = 0;
					game.textBuilder.f("x");
					game.textBuilder.a(selectedMap.getBuy_in_geese()[modeIndex]);
					buyInAdLabel.T(game.textBuilder.toString());
					buyInAdLabel.P();
					statsGroup.N(buyInAdLabel);
					buyInGeeseIcon.H(80.0F, 80.0F);
					statsGroup.N(buyInGeeseIcon);
					buyInGeeseIcon.E(buyInLabel.i + buyInLabel.k + 20.0F, buyInLabel.j_2 - 30.0F + 5.0F);
					buyInAdLabel.E(buyInGeeseIcon.i + buyInGeeseIcon.k - 13.0F - 5.0F, buyInLabel.j_2);
				}

				if (selectedMap.getBuy_in_ads()[modeIndex]) {
					orAdLabel.T("or 1 ad");
					orAdLabel.P();
					statsGroup.N(orAdLabel);
					adIcon.H(55.0F, 55.0F);
					orAdLabel.E(buyInAdLabel.i + buyInAdLabel.k + 5.0F, buyInLabel.j_2);
					adIcon.E(orAdLabel.i + orAdLabel.k, buyInLabel.j_2 - 5.0F);
				}

				winLabel.T("Win:");
				winLabel.P();
				c.a.c.a.a_2.y(buyInLabel.j_2, winLabel.l_2, 5.0F, winLabel, 150.0F - winLabel.k);

				if (selectedMap.getPrice_geese()[modeIndex] > 0) {
					game.textBuilder.c_4 = 0;
					game.textBuilder.f("x");
					game.textBuilder.a(selectedMap.getPrice_geese()[modeIndex]);
					priceGeeseLabel.T(game.textBuilder.toString());
					priceGeeseLabel.P();
					statsGroup.N(priceGeeseLabel);
					priceGeeseIcon.H(80.0F, 80.0F);
					statsGroup.N(priceGeeseIcon);
					priceGeeseIcon.E(winLabel.i + winLabel.k + 20.0F, winLabel.j_2 - 30.0F + 5.0F);
					priceGeeseLabel.E(priceGeeseIcon.i + priceGeeseIcon.k - 13.0F - 5.0F, winLabel.j_2);
				}

				if (selectedMap.getPrice_medals()[modeIndex] > 0) {
					game.textBuilder.c_4 = 0;
					game.textBuilder.f("x");
					game.textBuilder.a(selectedMap.getPrice_medals()[modeIndex]);
					priceMedalLabel.T(game.textBuilder.toString());
					priceMedalLabel.P();
					statsGroup.N(priceMedalLabel);
					priceMedalIcon.H(75.0F, 52.07201F);
					statsGroup.N(priceMedalIcon);
					priceMedalIcon.E(priceGeeseLabel.i + priceGeeseLabel.k + 50.0F - 10.0F - 5.0F,
							winLabel.j_2 - 5.0F + 2.0F);
					priceMedalLabel.E(priceMedalIcon.i + priceMedalIcon.k - 4.0F, winLabel.j_2);
				}
			}

			// geeseCountLabel gets the buy-in even when it is 0, but the geese button is only
			// added when the buy-in is above 0.
			game.textBuilder.c_4 = 0;
			game.textBuilder.f("x");
			game.textBuilder.a(selectedMap.getBuy_in_geese()[modeIndex]);
			geeseCountLabel.T(game.textBuilder.toString());
			geeseCountLabel.P();
			geeseCountLabel.E(findMatchButton.k - geeseCountLabel.k - 10.0F, 29.0F);

			if (selectedMap.getBuy_in_geese()[modeIndex] > 0)
				buttonGroup.N(findMatchButton);

			if (selectedMode == -1) {
				findMatchAdButton.r0.T("Practice");
				adShortIcon.Q(game.assets.n("ui_new/adshort-2"));
			} else {
				findMatchAdButton.r0.T("Find Match");
				adShortIcon.Q(game.assets.n("ui_new/ad-2"));
			}

			// With the ad option both buttons sit side by side, the second 30 past the first;
			// without it the geese button alone moves to 392.
			if (selectedMap.getBuy_in_ads()[modeIndex]) {
				buttonGroup.N(findMatchAdButton);
				findMatchButton.E(0.0F, 0.0F);
				findMatchAdButton.E(findMatchButton.k + 30.0F, 0.0F);
			} else {
				findMatchButton.E(392.0F, 0.0F);
			}
		} else {
			statsGroup.N(lockedInfoLabel);
			lockedInfoLabel.E(
					statsCenterX - lockedInfoLabel.k / 2.0F,
					245.0F - lockedInfoLabel.l_2 / 2.0F + 50.0F - 3.0F - 40.0F);

			game.textBuilder.c_4 = 0;
			game.textBuilder.f("ELO: ");
			game.textBuilder.a(selectedMap.getElo_required());
			game.textBuilder.f("+");
			eloRequiredLabel.T(game.textBuilder.toString());
			eloRequiredLabel.P();

			requiredMedalIcon.H(80.0F, 55.54348F);

			game.textBuilder.c_4 = 0;
			game.textBuilder.f("x");
			game.textBuilder.a(selectedMap.getMedals_required());
			game.textBuilder.f("+");
			medalRequiredLabel.T(game.textBuilder.toString());
			medalRequiredLabel.P();

			// The requirement row is centred on its total width. Example: a 150 ELO label, an 80
			// medal icon and a 60 medal label give 150 + 80 + 60 + 30 = 320, so the row starts at
			// statsGroup.k / 2 − 160.
			float totalWidth = eloRequiredLabel.k;
			statsGroup.N(eloRequiredLabel);
			if (selectedMap.getMedals_required() > 0) {
				statsGroup.N(requiredMedalIcon);
				statsGroup.N(medalRequiredLabel);
				totalWidth = totalWidth + requiredMedalIcon.k + medalRequiredLabel.k + 30.0F;
			}
			eloRequiredLabel.E(
					statsGroup.k / 2.0F - totalWidth / 2.0F,
					lockedInfoLabel.j_2 - 60.0F - 50.0F - 5.0F + 20.0F);
			requiredMedalIcon.E(
					eloRequiredLabel.i + eloRequiredLabel.k + 30.0F,
					eloRequiredLabel.j_2 - 3.0F);
			medalRequiredLabel.E(
					requiredMedalIcon.i + requiredMedalIcon.k - 3.0F,
					eloRequiredLabel.j_2);
		}
		// Locked maps get one 473-wide divider; unlocked maps get a 100 and a 120 piece on each
		// side of "Select Mode".
		if (locked) {
			statsGroup.N(creditsLineTop);
			creditsLineTop.H(473.0F, 10.0F);
			creditsLineTop.E(15.0F, 376.5F);
		} else {
			statsGroup.N(creditsLineTop);
			statsGroup.N(creditsLineBottom);
			creditsLineTop.H(100.0F, 10.0F);
			creditsLineTop.E(15.0F,
					selectModeLabel.l_2 / 2.0F + selectModeLabel.j_2 - creditsLineTop.l_2 / 2.0F - 2.0F);
			creditsLineBottom.H(120.0F, 10.0F);
			creditsLineBottom.E(
					selectModeLabel.i + selectModeLabel.k + 10.0F,
					selectModeLabel.l_2 / 2.0F + selectModeLabel.j_2 - creditsLineBottom.l_2 / 2.0F - 2.0F);
		}
	}

	/**
	 * Opens the popup and starts loading, and does nothing while game.busy is set. It drops the
	 * chosen map and the old response but keeps selectedMapSeed, returns map slots to their pool,
	 * resets the stats panel, and shows three loading labels. It then posts a JSON getversus
	 * request for the player's pk, the last seed and ranks 0–9 of the saved ranking type, pushes
	 * input processors, registers with popupManager and slides the panels to their resting spots.
	 */
	public void reloadVersus() {
		if (game.busy)
			return;
		selectedMap = null;
		selectedSlot = null;
		versusResponse = null;
		updateMapSlider();
		clearRankRows();
		mapList.R();
		for (MapSlot slot : mapSlots) {
			slot.map = null;
			mapSlotPool.b(slot);
		}
		mapSlots.clear();
		scrollPane.z();

		statsGroup.R();
		statsGroup.z();
		statsGroup.H(483.0F, 600.0F);
		rightGroup.N(statsGroup);
		statsGroup.E(65.0F, 120.0F);
		rankHeaderLabel.z();
		nameHeaderLabel.z();
		metersHeaderLabel.z();
		leftGroup.N(leaderboardLoadingLabel);
		centerGroup.N(mapsLoadingLabel);
		rightGroup.N(statsLoadingLabel);

		leaderboardLoadingLabel.E(370.0F - leaderboardLoadingLabel.k / 2.0F,
				467.5F - leaderboardLoadingLabel.l_2 / 2.0F + 10.0F - 15.0F);
		mapsLoadingLabel.E(
				c.a.c.a.a_2.x(mapsLoadingLabel.k, 2.0F, 372.5F, 2.0F),
				401.0F - mapsLoadingLabel.l_2 / 2.0F + 73.0F - 15.0F);
		statsLoadingLabel.E(370.0F - statsLoadingLabel.k / 2.0F - 53.0F, 425.0F);

		centerPaperEnd.H(557.33997F, 73.079994F);
		centerPaperEnd.E(90.0F, 105.0F);
		centerPaperEnd.z();
		centerGroup.N(centerPaperEnd);
		leftPaperEnd.H(562.38F, 71.82F);
		leftPaperEnd.E(90.0F, 100.0F);
		leftPaperEnd.z();
		leftGroup.N(leftPaperEnd);
		sliderGroup.z();

		int rankingType = game.saveManager.saveState.isVersus_map_ranking_you() ? 1 : 0;
		ApiClient apiClient = game.apiClient;
		long mapSeed = selectedMapSeed;
		JGetVersusRequest request = new JGetVersusRequest();
		request.setPk(apiClient.game.saveManager.saveState.getPk());
		request.setMap_selected_last(mapSeed);
		request.setPcg_version_can_do(1);
		request.setMap_ranking_type(rankingType);
		request.setRank_start(0);
		request.setRank_end(9);
		c.b.a.v.a_2 requestBuilder = apiClient.requestBuilder;
		requestBuilder.c();
		requestBuilder.f();
		requestBuilder.a.a = "POST";
		requestBuilder.e("https://game-server.example/backend/gooseescape" + "/getversus");
		requestBuilder.b(apiClient.game.saveManager.json.m(request, JGetVersusRequest.class));
		requestBuilder.f();
		requestBuilder.a.c.put("accept", "application/json");
		requestBuilder.f();
		requestBuilder.a.c.put("content-type", "application/json");
		requestBuilder.f();
		requestBuilder.a.c.put("content-encoding", "gzip");
		requestBuilder.d(3000);
		// The response is tagged "get_versus" together with the ranking type, so whatever handles
		// it knows which leaderboard type the embedded ranks belong to.
		apiClient.send(requestBuilder.a(), "get_versus", rankingType, 0);

		isActive = true;
		game.stage.d.N(rootGroup);
		rootGroup.f_3 = 1;

		game.inputStack.pushProcessors();
		game.inputStack.setProcessors(game.inputStack.stageProcessor, game.inputStack.hudProcessor);
		game.popupManager.c(this);

		game.sounds.play("popup_down", true, 1.0F, 1.0F);

		rootGroup.m();
		leftGroup.m();
		centerGroup.m();
		rightGroup.m();
		backdropImage.m();

		backdropImage.k(b.d.a.a_2.j(0.1F));

		// Resting spots over 0.5 s: left at screenWidth / 2 − 1031.7 + 20, centre lifted to
		// screenHeight / 2 − 399 − 66, right at screenWidth / 2 + 324.9 + 6, each shifted by
		// cameraX.
		leftGroup.k(b.d.a.a_2.D(
				game.screenWidth / 2.0F - 1810.0F * uiScale + 20.0F + game.cameraX,
				game.screenHeight / 2.0F - uiScale * 870.0F + 10.0F + 15.0F + 10.0F - 6.0F,
				0.5F, c.b.a.u.e.l));
		centerGroup.k(b.d.a.a_2.D(
				game.screenWidth / 2.0F - 620.0F * uiScale - 15.0F + 2.0F + game.cameraX,
				game.screenHeight / 2.0F - uiScale * 700.0F + 10.0F - 50.0F - 20.0F - 6.0F,
				0.5F, c.b.a.u.e.l));
		rightGroup.k(b.d.a.a_2.D(
				570.0F * uiScale + game.screenWidth / 2.0F + 4.0F + 2.0F + game.cameraX,
				game.screenHeight / 2.0F - uiScale * 750.0F + 10.0F - 30.0F - 6.0F,
				0.5F, c.b.a.u.e.l));
	}

	/**
	 * Per-frame update while the popup is open. It pages the leaderboard and advances the rank
	 * label animation.
	 */
	public void tick(float dt) {
		if (!isActive)
			return;

		idleTime += dt;

		// load more rows when the list is scrolled to either end
		if (rankRows.b > 0 && rankScrollPane.h0()) {
			topScrollTime += dt;
			// Requests the 20 ranks just before the first row: a first rank of 40 asks for 20–39.
			// Both ends share idleTime, so at most one page goes out every 3 s unless a response
			// resets it. Paging always asks for ranking type 0.
			if (idleTime > 3.0F && topScrollTime > 0.2F && !rankRows.first().isFirst) {
				game.apiClient.fetchMapRanking(0,
						rankRows.first().rank - 20,
						rankRows.first().rank - 1,
						selectedMapSeed);
				topScrollTime = 0.0F;
				idleTime = 0.0F;
			}
		}
		if (rankRows.b > 0 && rankScrollPane.g0()) {
			bottomScrollTime += dt;
			// Requests the 20 ranks after the last row: a last rank of 59 asks for 60–79.
			if (idleTime > 3.0F && bottomScrollTime > 0.2F && !rankRows.m().isLast) {
				game.apiClient.fetchMapRanking(0,
						rankRows.m().rank + 1,
						rankRows.m().rank + 20,
						selectedMapSeed);
				bottomScrollTime = 0.0F;
				idleTime = 0.0F;
			}
		}
		updateRankAnimation(dt);
	}

	/**
	 * Advances the rank label only while a map is chosen and lastStoredCount equals the wallet's
	 * geese count. A pending pulse shows rankCurrent once with a 1.4× then 1.0× scale over 0.2 s
	 * each. The counting branch redraws only when the whole-number value changes.
	 */
	public void updateRankAnimation(float dt) {
		if (selectedMap == null)
			return;
		if (rankUpPending && lastStoredCount == game.wallet.geeseCount()) {
			game.textBuilder.c_4 = 0;
			game.textBuilder.f("x");
			game.textBuilder.a(rankCurrent);
			rankUpLabel.T(game.textBuilder.toString());
			rankUpLabel.P();
			rankUpGroup.H(rankUpLabel.k, rankUpLabel.l_2);
			rankUpGroup.D(1);
			rankUpGroup.m();
			rankUpGroup.k(b.d.a.a_2.I(
					b.d.a.a_2.H(1.4F, 1.4F, 0.2F),
					b.d.a.a_2.H(1.0F, 1.0F, 0.2F)));
			rankUpPending = false;
			game.sounds.play("rank_up", true, 0.5F, 1.0F);
		}

		if (rankAnimating && lastStoredCount == game.wallet.geeseCount()) {
			int previousCount = rankCurrent;
			rankAnimTime += dt;
			float alpha = rankAnimTime / rankAnimDuration;
			if (alpha > 1.0F)
				alpha = 1.0F;

			c.b.a.u.e interpolator = c.b.a.u.e.a;

			// The fraction is cut toward zero. Example: from 10 to 25 with alpha 0.3333 gives 15 ×
			// 0.3333 ≈ 4.9995, which becomes 4, so 14 is shown; the final value snaps to rankTo
			// once alpha reaches 1.
			rankCurrent = rankFrom + (int) ((rankTo - rankFrom) * alpha);

			if (alpha == 1.0F) {
				rankCurrent = rankTo;
				rankAnimating = false;
			}
			if (previousCount != rankCurrent) {
				game.textBuilder.c_4 = 0;
				// A value of −1 is shown as "-" instead of "x-1".
				if (rankCurrent == -1) {
					game.textBuilder.f("-");
				} else {
					game.textBuilder.f("x");
					game.textBuilder.a(rankCurrent);
				}
				rankUpLabel.T(game.textBuilder.toString());
				rankUpLabel.P();
				rankUpGroup.H(rankUpLabel.k, rankUpLabel.l_2);
				rankUpGroup.D(1);
				rankUpGroup.m();
				rankUpGroup.k(b.d.a.a_2.I(
						b.d.a.a_2.H(1.4F, 1.4F, 0.2F),
						b.d.a.a_2.H(1.0F, 1.0F, 0.2F)));
				game.sounds.play("rank_up", false, 0.5F, 1.0F);
			}
		}
	}

	// ── ranking row ────────────────────────────────────────────────
	public class RankRow {
		public int rank;
		public String playerName;
		public int meters;
		public boolean isSelf;
		public boolean isFirst;
		public boolean isLast;

		public c.b.a.w.a.j.h rankLabel;
		public c.b.a.w.a.j.h nameLabel;
		public c.b.a.w.a.j.h metersLabel;

		public RankRow() {
			rankLabel = new c.b.a.w.a.j.h("", game.bodyFont);
			nameLabel = new c.b.a.w.a.j.h("", game.bodyFont);
			metersLabel = new c.b.a.w.a.j.h("", game.bodyFont);
		}
	}

	// ── map slot ───────────────────────────────────────────────────
	public class MapSlot {
		public float slotY;
		public c.b.a.w.a.j.e lockedOverlay;
		public c.b.a.w.a.j.e mapImage;
		public c.b.a.w.a.j.e newBadge;
		public c.b.a.w.a.j.h topLabel;
		public c.b.a.w.a.j.h bottomLabel;
		public c.b.a.w.a.j.h subLabel;
		public JMap map;
		public c.b.a.w.a.j.e leftMedalIcon;
		public c.b.a.w.a.j.e rightMedalIcon;
		public c.b.a.w.a.j.h ratingLabel;
		public c.b.a.w.a.j.e lockIcon;

		public MapSlot() {
			lockedOverlay = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_center_maps-locked"));
			mapImage = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_center_maps"));
			// Selecting a different map stores its seed and data, refreshes the slots, resets the
			// mode to the map's highest with updateModeButtons(false), clears the rows and fetches
			// ranks 0–9 of the saved ranking type; tapping the map already chosen does nothing.
			mapImage.l(new c.b.a.w.a.k.d_2() {
				@Override
				public void l(c.b.a.w.a.f event, float x, float y) {
					if (outerScreen().selectedMapSeed != map.getSeed()) {
						outerScreen().selectedMapSeed = map.getSeed();
						VersusScreen screen = outerScreen();
						screen.selectedMap = map;
						screen.updateMapSlots();
						updateModeButtons(false);
						clearRankRows();
						int rankingType = game.saveManager.saveState.isVersus_map_ranking_you() ? 1 : 0;
						game.apiClient.fetchMapRanking(rankingType, 0, 9, selectedMapSeed);
						leftGroup.N(leaderboardLoadingLabel);
						leaderboardLoadingLabel.E(370.0F - leaderboardLoadingLabel.k / 2.0F,
								467.5F - leaderboardLoadingLabel.l_2 / 2.0F + 10.0F - 15.0F);
						((AndroidLauncher) game.launcher).vibrate2(0);
						game.sounds.play("tap1", true, 1.0F, 1.0F);
					}
				}
			});

			newBadge = new c.b.a.w.a.j.e(game.assets.n("ui_new/mapnew"));
			newBadge.f_3 = 2;
			topLabel = new c.b.a.w.a.j.h("", game.labelFont);
			topLabel.f_3 = 2;
			bottomLabel = new c.b.a.w.a.j.h("", game.bodyFont);
			bottomLabel.f_3 = 2;
			subLabel = new c.b.a.w.a.j.h("", game.labelFont);
			subLabel.f_3 = 2;
			map = null;
			leftMedalIcon = new c.b.a.w.a.j.e(null);
			leftMedalIcon.f_3 = 2;
			rightMedalIcon = new c.b.a.w.a.j.e(null);
			rightMedalIcon.f_3 = 2;
			ratingLabel = new c.b.a.w.a.j.h("", game.labelFont);
			ratingLabel.f_3 = 2;
			ratingLabel.r.f(c.b.a.s.a_2.e);
			lockIcon = new c.b.a.w.a.j.e(game.assets.n("ui_no_lives/geese1"));
			lockIcon.f_3 = 2;
		}

		final VersusScreen outerScreen() {
			return VersusScreen.this;
		}
	}
}
