/*
 * Turns raw server answer strings into game-state and UI changes on the shared game object. Each
 * on-method first screens out null and the sentinel answers "", "failed" and "cancelled". Most
 * also screen out "server_error". Whatever remains goes to game.saveManager.json.d with the
 * expected response class. Any exception there leaves the response null, so a bad answer acts like
 * no answer. A non-null response is written into the leaderboard popup, versus screen, match
 * result screen, save state or HUD. Separately, enqueue records pending request data in five
 * parallel collections guarded by lock.
 */
package game.core;

import app.ads.billing.AnalyticsTracker;
import app.match.result.Dismissible;
import app.match.result.RecoveryDialog;
import app.match.result.UpdatePopup;
import app.match.result.VersusScreen;

import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JMap;
import com.renneno.goose.escape.action.tap.json.JSaveState;
import com.renneno.goose.escape.action.tap.json.communication.JChangeNameResponse;
import com.renneno.goose.escape.action.tap.json.communication.JFindMatchResponse;
import com.renneno.goose.escape.action.tap.json.communication.JFinishMatchResponse;
import com.renneno.goose.escape.action.tap.json.communication.JGetMapRankingResponse;
import com.renneno.goose.escape.action.tap.json.communication.JGetRankingResponse;
import com.renneno.goose.escape.action.tap.json.communication.JGetVersusRankingResponse;
import com.renneno.goose.escape.action.tap.json.communication.JGetVersusResponse;
import com.renneno.goose.escape.action.tap.json.communication.JSaveStateResponse;
import com.renneno.goose.escape.action.tap.json.communication.JSubmitReplayResponse;

import java.util.Iterator;

/**
 * Holds no parsing state of its own between calls; every on-method reads and writes through the
 * game reference given to the constructor.
 */
public class ServerResponseHandler {
    /**
     * Every handler reaches its targets through this reference, so it must be set before any
     * answer arrives; the constructor is the only place shown that assigns it.
     */
    public GameScreen game;
    /**
     * Monitor for the five request collections below; enqueue writes them only while holding it,
     * so code reading them should hold it too to see one request's values together.
     */
    public final Object lock = new Object();
    /**
     * Takes the playerId argument of enqueue; the five collections below each get one value per
     * enqueue call, so a given request occupies the same position in all of them.
     */
    public c.b.a.x.a_2<String> queuedNames = new c.b.a.x.a_2<String>();
    /**
     * Takes the recoveryCodeForOverwrite argument of enqueue, in step with queuedNames.
     */
    public c.b.a.x.a_2<String> bodies = new c.b.a.x.a_2<String>();
    /**
     * Takes the realId argument of enqueue, as an int.
     */
    public c.b.a.x.m statuses = new c.b.a.x.m();
    /**
     * Takes the formId argument of enqueue, as an int.
     */
    public c.b.a.x.m requestIds = new c.b.a.x.m();
    /**
     * Takes the callback passed to enqueue, in step with the other four collections.
     */
    public c.b.a.x.a_2<ApiClient.ResponseHandler> requests = new c.b.a.x.a_2<ApiClient.ResponseHandler>();

    public ServerResponseHandler (GameScreen game) {
        this.game = game;
    }

    /**
     * Passes the returned name and result to the leaderboard popup; on any rejected or failed
     * answer nothing is shown, and exceptions from the popup call are swallowed as well.
     */
    public final void onChangeName ( String answer) {
        JChangeNameResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JChangeNameResponse.class, answer);
            }catch (Exception e) {
                // an unparsable answer counts as no response
            }
        }

        try {
            if (response != null) game.leaderboardPopup.showNameResult(response.getName(), response.getResult());

        }catch (Exception e) {
        }
    }

    /**
     * The flag is set first, before any checks, so the versus controller learns an answer came
     * back even when it is rejected or no match is started.
     */
    public final void onFindMatch ( String answer) {
        game.versusController.responseReceived = true;
        JFindMatchResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JFindMatchResponse.class, answer);
            }catch (Exception e) {
            }
        }

        // A match starts only when all of these hold: the answer passed the sentinel checks and
        // produced a response, that response carries versus replays, c.b.a.u.g.i(1) is true, and
        // roundReset.state is 2.
        if (response != null && response.getVersus_replays() != null && c.b.a.u.g.i(1)) {
            if (game.roundReset.state == 2) game.versusController.startMatch(response);
        }
    }

    /**
     * Unlike most handlers, "server_error" is not silently dropped: it, or c.b.a.u.g.i(0)
     * returning true for an otherwise usable answer, shows the error and returns before finishSent
     * or finishResponse is touched.
     */
    public final void onFinishMatch ( String answer) {
        JFinishMatchResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("failed") && !answer.equals("cancelled")) {
            if (answer.equals("server_error") || c.b.a.u.g.i(0)){
                game.matchResultScreen.showError();
                return;
            }
            try {
                response = game.saveManager.json.d(JFinishMatchResponse.class, answer);
            }catch (Exception e) {
            }
        }

        // Any other failure, including null, "", "failed", "cancelled" or an exception from
        // json.d, clears finishSent; a success stores the response for the match result screen
        // instead.
        if (response == null) {
            game.matchResultScreen.finishSent = false;
        }else{
            game.matchResultScreen.finishResponse = response;
        }
    }

    /**
     * On success, the ranking list, the HUD rank and the retry flag are updated in that order; an
     * exception in any of them skips the rest and is swallowed.
     */
    public final void onGetRanking ( String answer,  int from) {
        JGetRankingResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JGetRankingResponse.class, answer);
            }catch (Exception e) {
            }
        }

        try {
            if (response != null) {
                game.leaderboardPopup.updateRanking(response, from);
                // The false second argument differs from onSaveStateResponse, which passes from ==
                // 1 here.
                game.nestHud.setRank(response.getPlayer_rank(), false);
                game.nestHud.retryRank = true;
            }
        }catch (Exception e) {
        }
    }

    /**
     * Applies a save-state reply. A recovery code of "-" locks saving, shows the recovery dialog
     * and stops. Otherwise it syncs name, rank, lives, pending events and popups, and marks
     * saveStateReceived.
     */
    public final void onSaveStateResponse ( String answer,  int from) {
        JSaveStateResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JSaveStateResponse.class, answer);
            }catch (Exception e) {
            }
        }

        if (response != null) {
            // The code is stored before the "-" check, so even a locked reply overwrites the saved
            // recovery code.
            game.saveManager.saveState.setRecovery_code(response.getRecovery_code());
            if (response.getRecovery_code().equals("-")) {
                // The return below skips every later step in this method, so saveStateReceived
                // stays unchanged and the name, lives and receipts in this reply are not applied.
                game.saveLocked = true;

                // recovery code "-": show the recovery dialog
                RecoveryDialog dialog = game.recoveryDialog;
                dialog.backdrop.m();
                dialog.dialog.m();
                dialog.background.m();
                dialog.game.stage.d.N(dialog.backdrop);
                dialog.backdrop.f_3 = 1;
                // Only the HUD processor is installed after the push, unlike the update popup
                // below, which also installs the stage processor.
                dialog.game.inputStack.pushProcessors();
                dialog.game.inputStack.setProcessors(dialog.game.inputStack.hudProcessor);
                // Dismisses the object returned by popupManager.m() repeatedly until
                // popupManager.b is 0, so the recovery dialog opens with no other popup left in
                // the manager.
                while (dialog.game.popupManager.b != 0) {
                    ((Dismissible) dialog.game.popupManager.m()).dismiss();
                }
                dialog.background.k(b.d.a.a_2.j(0.1f));
                // The target x is screenWidth / 2 minus half of dialog.k, offset by cameraX; the
                // target y is screenHeight / 2 minus half of dialog.l_2; the move runs over 0.5
                // seconds.
                dialog.dialog.k(b.d.a.a_2.I(b.d.a.a_2.g(0), b.d.a.a_2.D(dialog.game.screenWidth / 2 - dialog.dialog.k / 2 + dialog.game.cameraX, dialog.game.screenHeight / 2 - dialog.dialog.l_2 / 2, 0.5f, c.b.a.u.e.l)));
                dialog.shown = true;
                return;
            }

            game.saveManager.saveState.setName(response.getName());

            // The name field is overwritten only while the leaderboard popup has isClosing set and
            // nameField.t() is false.
            if (game.leaderboardPopup.isClosing && !game.leaderboardPopup.nameField.t()) game.leaderboardPopup.nameField.b0(response.getName());

            game.nestHud.setRank(response.getPlayer_rank(), from == 1);
            game.levelState.restoreState();

            // Lives only ever rise here: a server value below or equal to the local count changes
            // nothing. For example, with local lives2 of 100 and lives_p of 350, diff is 250, so
            // lives2 becomes 350 and the wallet gets 250.
            if (response.getLives_p() > game.saveManager.saveState.getLives2()) {
                int diff = (response.getLives_p() - game.saveManager.saveState.getLives2());
                game.saveManager.saveState.setLives2(response.getLives_p());
                game.wallet.add(diff);
                game.nestHud.refreshLevel();

                // The event is logged only for a gain of exactly 250 and only while upload_runner2
                // is 0; in the example above with upload_runner2 at 0 it fires, and a gain of 300
                // would not.
                if (game.saveManager.saveState.getUpload_runner2() == 0 && diff == 250) {
                    ((AnalyticsTracker) game.analytics).logEvent("buy_lives_250");
                }

                // A visible purchase popup is dismissed only when lives were actually raised in
                // this reply.
                if (game.iapPopup.visible) {
                    game.iapPopup.dismiss();
                }
            }

            // Runs on every successful non-locked reply, whether or not lives changed.
            game.levelState.reseed();

            // Each receipt uuid removes at most one event, the first with an equal uuid, because
            // of the break; a uuid with no matching event is ignored, and a duplicate uuid in the
            // list removes one further matching event if there is one.
            if (response.getReceipts() != null) {
                for (String receiptUuid : response.getReceipts()) {
                    for (Iterator<JEvent> iterator = game.saveManager.saveState.getEvents().iterator(); iterator.hasNext(); ) {
                        JEvent j = iterator.next();
                        if (j.getUuid().equals(receiptUuid)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            // This second check comes after the earlier dismiss, so it refreshes the price only
            // when the popup is still visible at this point.
            if (game.iapPopup.visible) {
                game.iapPopup.refreshPrice();
            }

            // server reports a newer version: show the update popup once
            if (response.getVersion() > 4 && !game.saveStateReceived) {
                // Unlike the recovery dialog, this popup is passed to popupManager.c instead of
                // clearing the other popups, and both the stage and HUD processors are installed.
                UpdatePopup popup = game.updatePopup;
                popup.rootGroup.m();
                popup.modalLayer.m();
                popup.background.m();
                popup.game.stage.d.N(popup.rootGroup);
                popup.rootGroup.f_3 = 1;
                popup.game.inputStack.pushProcessors();
                popup.game.inputStack.setProcessors(popup.game.inputStack.stageProcessor, popup.game.inputStack.hudProcessor);
                popup.game.popupManager.c(popup);
                popup.background.k(b.d.a.a_2.j(0.1f));
                popup.modalLayer.k(b.d.a.a_2.I(b.d.a.a_2.g(0), b.d.a.a_2.D(popup.game.screenWidth / 2 - popup.modalLayer.k / 2 + popup.game.cameraX, popup.game.screenHeight / 2 - popup.modalLayer.l_2 / 2, 0.5f, c.b.a.u.e.l)));
            }

            // Set at the end of every successful non-locked reply, so the version check above can
            // pass only while no such reply has been handled yet.
            game.saveStateReceived = true;
        }
    }

    /**
     * Forwards the ranking to the versus screen unchanged; onGetVersus builds a response of this
     * same type and sends it down the same applyRanking path.
     */
    public final void onGetMapRanking ( String answer,  int from) {
        JGetMapRankingResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JGetMapRankingResponse.class, answer);
            }catch (Exception e) {
            }
        }

        try {
            if (response != null) {
                game.versusScreen.applyRanking(response, from);
            }
        }catch (Exception e) {
        }
    }

    /**
     * Forwards a parsed versus ranking to the versus ranking screen along with the caller's from
     * value; rejected answers and exceptions from populateRanking are both dropped.
     */
    public final void onGetVersusRanking ( String answer,  int from) {
        JGetVersusRankingResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JGetVersusRankingResponse.class, answer);
            }catch (Exception e) {
            }
        }

        try {
            if (response != null) {
                game.versusRankingScreen.populateRanking(response, from);
            }
        }catch (Exception e) {
        }
    }


    /**
     * Builds the whole versus map-selection screen from one reply, then reuses the reply's ranking
     * fields for the map ranking. Nothing is drawn unless the reply passes the check below.
     */
    public final void onGetVersus ( String answer,  int from) {
        JGetVersusResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JGetVersusResponse.class, answer);
            }catch (Exception e) {
            }
        }

        VersusScreen versusScreen = game.versusScreen;
        if (response != null) {
            boolean valid = false;
            // A reply is valid only when maps is non-null and, for every map, buy_in_geese,
            // buy_in_ads, price_geese and price_medals have the same length as modes_available; a
            // non-null empty maps array also counts as valid.
            if (response.getMaps() != null) {
                valid = true;
                for (JMap map : response.getMaps()) {
                    if (map.getModes_available().length != map.getBuy_in_geese().length || map.getModes_available().length != map.getBuy_in_ads().length || map.getModes_available().length != map.getPrice_geese().length || map.getModes_available().length != map.getPrice_medals().length) {
                        valid = false;
                        break;
                    }
                }
            }
            if (valid) {
                // Stored before the loop because the lock test inside it reads player_elo_best and
                // player_medals from versusScreen.versusResponse.
                versusScreen.versusResponse = response;

                versusScreen.leaderboardLoadingLabel.z();
                versusScreen.mapsLoadingLabel.z();
                versusScreen.statsLoadingLabel.z();

                versusScreen.leftGroup.N(versusScreen.rankHeaderLabel);
                versusScreen.leftGroup.N(versusScreen.nameHeaderLabel);
                versusScreen.leftGroup.N(versusScreen.metersHeaderLabel);

                boolean selectedMapFound = false;

                // Running y position for map slots; the first laid-out slot sits at 40 and each
                // later one goes above it.
                float maxY = 40;

                // Maps are laid out from the last index down to 0. With three maps whose
                // mapImage.l_2 is 180, slots get slotY 40, 245 and 450, and maxY ends at 630,
                // because the gap of 25 is skipped after index 0.
                for (int i = response.getMaps().length - 1; i >= 0; i--) {
                    VersusScreen.MapSlot slot = versusScreen.mapSlotPool.e();

                    slot.map = response.getMaps()[i];

                    slot.mapImage.H(475, 180);
                    slot.mapImage.E(0, maxY);
                    slot.slotY = maxY;

                    if (slot.map.isIs_new()) {
                        versusScreen.mapList.N(slot.newBadge);
                        slot.newBadge.H(87, 98);
                        slot.newBadge.E(slot.mapImage.i + slot.mapImage.k - 40 + 5, slot.mapImage.j_2 + slot.mapImage.l_2 / 2 - slot.newBadge.l_2 / 2 - 3);
                    }

                    versusScreen.mapList.N(slot.mapImage);

                    versusScreen.game.textBuilder.c_4 = 0;

                    versusScreen.game.textBuilder.f(slot.map.getInfo());
                    versusScreen.game.textBuilder.f(" Start with ");
                    // With lives_start of 1 the text reads info, " Start with ONLY ", spaces and
                    // "x1."; any other value omits "ONLY ".
                    if (slot.map.getLives_start() == 1) versusScreen.game.textBuilder.f("ONLY ");
                    versusScreen.game.textBuilder.f("       x");
                    versusScreen.game.textBuilder.a(slot.map.getLives_start()).f(".");
                    slot.bottomLabel.T(versusScreen.game.textBuilder.toString());
                    slot.bottomLabel.P();
                    versusScreen.mapList.N(slot.bottomLabel);
                    slot.bottomLabel.E(50, 25 + maxY);

                    slot.lockIcon.H(60, 60);
                    slot.lockIcon.E(slot.bottomLabel.i + slot.bottomLabel.k - 60 - 20 + 3 - 8 - 1, slot.bottomLabel.j_2 - 14 - 2);
                    versusScreen.mapList.N(slot.lockIcon);

                    versusScreen.game.textBuilder.c_4 = 0;

                    // For elo_required 1200 this gives "ELO: 1200+", with ", " appended when
                    // medals are also required so the medal icon and the "x" label below follow
                    // on.
                    versusScreen.game.textBuilder.f("ELO: ").a(slot.map.getElo_required()).f("+");

                    if (slot.map.getMedals_required() > 0) versusScreen.game.textBuilder.f(", ");

                    slot.ratingLabel.T(versusScreen.game.textBuilder.toString());
                    slot.ratingLabel.P();
                    slot.ratingLabel.r.f(c.b.a.s.a_2.e);
                    versusScreen.mapList.N(slot.ratingLabel);
                    slot.ratingLabel.E(50, 65 + maxY);

                    if (slot.map.getMedals_required() > 0) {

                        slot.leftMedalIcon.Q(versusScreen.game.assets.n("ui/medal"));
                        slot.leftMedalIcon.H(55, 38.186142f);
                        slot.leftMedalIcon.E(slot.ratingLabel.i + slot.ratingLabel.k + 8 - 3, slot.ratingLabel.j_2);
                        versusScreen.mapList.N(slot.leftMedalIcon);

                        versusScreen.game.textBuilder.c_4 = 0;
                        versusScreen.game.textBuilder.f("x").a(slot.map.getMedals_required()).f("+");

                        slot.subLabel.T(versusScreen.game.textBuilder.toString());
                        slot.subLabel.P();
                        slot.subLabel.E(slot.leftMedalIcon.i + slot.leftMedalIcon.k - 5 + 2, slot.ratingLabel.j_2);
                        slot.subLabel.r.f(c.b.a.s.a_2.e);
                        versusScreen.mapList.N(slot.subLabel);

                    }

                    slot.topLabel.T(slot.map.getName());
                    slot.topLabel.P();
                    slot.topLabel.r.f(c.b.a.s.a_2.e);
                    versusScreen.mapList.N(slot.topLabel);
                    slot.topLabel.E(50, 105 + maxY);

                    // A slot can be locked only if it has some requirement; it is locked when the
                    // player's best ELO or medal count falls short of either one.
                    if (slot.map.getElo_required() > 0 || slot.map.getMedals_required() > 0) {

                        boolean locked = versusScreen.versusResponse.getPlayer_elo_best() < slot.map.getElo_required() || versusScreen.versusResponse.getPlayer_medals() < slot.map.getMedals_required();

                        if (locked) {
                            slot.lockedOverlay.H(slot.mapImage.k, slot.mapImage.l_2);
                            versusScreen.mapList.N(slot.lockedOverlay);
                            slot.lockedOverlay.E(slot.mapImage.i, slot.mapImage.j_2);
                            slot.lockedOverlay.f_3 = 2;
                        }
                    }

                    // A slot whose seed matches the remembered selectedMapSeed becomes the
                    // selection; with several matches the one at the lowest index wins, as it is
                    // checked last.
                    if (slot.map.getSeed() == versusScreen.selectedMapSeed) {
                        versusScreen.selectedMap = slot.map;
                        versusScreen.selectedSlot = slot;
                        selectedMapFound = true;
                    }

                    versusScreen.mapSlots.c(slot);

                    if (i == 0) {
                        maxY += slot.mapImage.l_2;
                    } else maxY += slot.mapImage.l_2 + 25;
                }

                // When nothing was selected before (seed 0) or the remembered map is gone, the
                // selection falls back to the slot returned by mapSlots.m(), and its seed is
                // remembered for later replies.
                if (versusScreen.selectedMapSeed == 0 || !selectedMapFound) {
                    versusScreen.selectedMapSeed = versusScreen.mapSlots.m().map.getSeed();
                    versusScreen.selectedMap = versusScreen.mapSlots.m().map;
                    versusScreen.selectedSlot = versusScreen.mapSlots.m();
                }

                versusScreen.updateMapSlots();

                versusScreen.tick(0);

                // The button group is moved only while the versus screen is active; its x depends
                // on the widths of both find-match buttons and on cameraX.
                if (versusScreen.isActive) {
                    versusScreen.buttonGroup.m();
                    versusScreen.buttonGroup.k(b.d.a.a_2.I(b.d.a.a_2.g(0), b.d.a.a_2.D(versusScreen.game.screenWidth / 2 + 960 - (versusScreen.findMatchButton.k + versusScreen.findMatchAdButton.k + 20) - 50 + 20 + versusScreen.game.cameraX, 26, 0.5f, c.b.a.u.e.i)));
                }

                // The title label is created once and reused on later replies; it sits 20 above
                // the topmost slot, and maxY grows to include it.
                if (versusScreen.titleLabel == null) versusScreen.titleLabel = new c.b.a.w.a.j.h("Select Map", versusScreen.game.font);
                versusScreen.titleLabel.z();
                versusScreen.mapList.N(versusScreen.titleLabel);
                versusScreen.titleLabel.E(242.5f - versusScreen.titleLabel.k / 2, 20 + maxY);
                maxY += 20 + versusScreen.titleLabel.l_2;

                versusScreen.mapList.H(500 - 15, maxY);
                versusScreen.scrollPane.z();
                versusScreen.scrollPane.j0(versusScreen.mapList);
                versusScreen.scrollPane.c0();

                // The visible height is capped at 620. For a list height of 400, height is 400 and
                // the pane's y is 620 - 400 + 186 - 40 = 366; for any list of 620 or more, y is
                // 146.
                float height = Math.min(versusScreen.mapList.l_2, 620);

                versusScreen.scrollPane.H(versusScreen.mapList.k + 50, height);
                versusScreen.scrollPane.E(125, 620 - height + 186 - 40);
                versusScreen.scrollPane.z();
                versusScreen.centerGroup.N(versusScreen.scrollPane);

                versusScreen.centerPaperEnd.z();
                versusScreen.centerGroup.N(versusScreen.centerPaperEnd);
                versusScreen.centerPaperEnd.H(557.33997f, 73.079994f);
                versusScreen.centerPaperEnd.E(90, 105);

                versusScreen.scrollPane.j(999);
                // Aims to center the selected slot: with slotY 245, mapImage.l_2 180 and height
                // 620, the target is 245 + 90 - 310 = 25. The same j(999) call is made both before
                // and after this step.
                versusScreen.scrollPane.i0(0, versusScreen.selectedSlot.slotY + versusScreen.selectedSlot.mapImage.l_2 / 2 - height / 2, 0, 0);
                versusScreen.scrollPane.j(999);

                versusScreen.statsGroup.R();
                versusScreen.statsGroup.z();
                versusScreen.infoBackground.z();
                versusScreen.infoBackground.H(470, 238);
                versusScreen.infoBackground.E(8, 420);
                versusScreen.statsGroup.N(versusScreen.infoBackground);

                versusScreen.yourStatsLabel.z();
                versusScreen.statsGroup.N(versusScreen.yourStatsLabel);

                versusScreen.yourStatsLabel.E(244 - versusScreen.yourStatsLabel.k / 2, 645 - versusScreen.yourStatsLabel.l_2 - 10 + 5);

                versusScreen.labelLevelValue.z();
                versusScreen.statsGeeseIcon.z();
                versusScreen.groupLevelValue.z();
                versusScreen.groupLevelValue.N(versusScreen.labelLevelValue);
                versusScreen.labelLevelValue.E(0, 0);
                versusScreen.statsGroup.N(versusScreen.groupLevelValue);
                versusScreen.statsGeeseIcon.H(100, 100);
                versusScreen.statsGroup.N(versusScreen.statsGeeseIcon);
                versusScreen.groupLevelValue.D(1);
                versusScreen.groupLevelValue.E(145, versusScreen.yourStatsLabel.j_2 - versusScreen.groupLevelValue.l_2 - 20 + 5 - 15 + 3);
                versusScreen.statsGeeseIcon.E(versusScreen.groupLevelValue.i - 75 - 10 - 10 - 5, versusScreen.groupLevelValue.j_2 - 40 + 3);
                versusScreen.statsGroup.H(488, 645);
                versusScreen.rightGroup.N(versusScreen.statsGroup);
                versusScreen.statsGroup.E(65, 130);

                versusScreen.rankUpLabel.z();
                versusScreen.statsMedalIcon.z();
                versusScreen.rankUpGroup.z();
                versusScreen.rankUpGroup.N(versusScreen.rankUpLabel);
                versusScreen.rankUpLabel.E(0, 0);

                // rankCurrent of -1 means no medal count is shown yet: it takes the reply's value
                // and its label is built here, "-" if the reply also gives -1, else "x" and the
                // count.
                if (versusScreen.rankCurrent == -1) {
                    versusScreen.rankCurrent = response.getPlayer_medals();
                    versusScreen.game.textBuilder.c_4 = 0;
                    if (versusScreen.rankCurrent == -1) {
                        versusScreen.game.textBuilder.f("-");
                    } else {
                        versusScreen.game.textBuilder.f("x");
                        versusScreen.game.textBuilder.a(versusScreen.rankCurrent);
                    }
                    versusScreen.rankUpLabel.T(versusScreen.game.textBuilder.toString());
                    versusScreen.rankUpLabel.P();
                    versusScreen.rankUpGroup.H(versusScreen.rankUpLabel.k, versusScreen.rankUpLabel.l_2);
                    versusScreen.rankUpGroup.D(1);
                } else if (versusScreen.rankCurrent < response.getPlayer_medals()) {
                    if (response.getPlayer_medals() - versusScreen.rankCurrent == 1) {
                        versusScreen.rankUpPending = true;
                        versusScreen.rankCurrent = response.getPlayer_medals();
                    } else {
                        versusScreen.rankUpPending = true;
                        versusScreen.rankCurrent = versusScreen.rankCurrent + 1;
                        versusScreen.rankAnimating = true;
                        versusScreen.rankFrom = versusScreen.rankCurrent;
                        versusScreen.rankTo = response.getPlayer_medals();
                        versusScreen.rankAnimTime = 0;
                        versusScreen.rankAnimDuration = 0.75f;
                    }
                }

                versusScreen.statsGroup.N(versusScreen.rankUpGroup);
                versusScreen.statsMedalIcon.H(90, 62.486412f);
                versusScreen.rankUpGroup.E(versusScreen.groupLevelValue.i, versusScreen.groupLevelValue.j_2 - 70 - 5 + 5);
                versusScreen.statsMedalIcon.E(versusScreen.rankUpGroup.i - 90 - 10 + 2, versusScreen.rankUpGroup.j_2 - 5 - 15 + 10 + 2);
                versusScreen.statsGroup.N(versusScreen.statsMedalIcon);

                versusScreen.statsValueLabel.z();

                versusScreen.game.textBuilder.c_4 = 0;
                // An ELO of -1 is shown as "ELO: -" instead of a number.
                if (response.getPlayer_elo() == -1) versusScreen.game.textBuilder.f("ELO: -");
                else versusScreen.game.textBuilder.f("ELO: ").a(response.getPlayer_elo());
                versusScreen.statsValueLabel.T(versusScreen.game.textBuilder.toString());
                versusScreen.statsValueLabel.P();
                versusScreen.statsGroup.N(versusScreen.statsValueLabel);
                versusScreen.statsValueLabel.E(275, versusScreen.groupLevelValue.j_2 - 40 + 3);

                versusScreen.updateModeButtons(false);

                // get map ranking from versus
                JGetMapRankingResponse r = new JGetMapRankingResponse();
                r.setRanking_player_rank(response.getRanking_player_rank());
                r.setRanking_names(response.getRanking_names());
                r.setRanking_meters(response.getRanking_meters());
                r.setRanking_ranks(response.getRanking_ranks());
                r.setRanking_listEndReachedTop(response.isRanking_listEndReachedTop());
                r.setRanking_listEndReachedBottom(response.isRanking_listEndReachedBottom());
                r.setMap_ranking_type(response.getMap_ranking_type());
                versusScreen.applyRanking(r, from);
            } else System.out.println("server getVersus answer is not valid!!!");
        }
    }

    /**
     * Follows the same steps as onFinishMatch: "server_error", or a true c.b.a.u.g.i(0), shows the
     * error and returns; other failures clear replaySent; success stores replayResponse.
     */
    public final void onSubmitReplay ( String answer) {
        JSubmitReplayResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("failed") && !answer.equals("cancelled")) {
            if (answer.equals("server_error") || c.b.a.u.g.i(0)){
                game.matchResultScreen.showError();
                return;
            }
            try {
                response = game.saveManager.json.d(JSubmitReplayResponse.class, answer);
            }catch (Exception e) {
            }
        }

        if (response == null) {
            game.matchResultScreen.replaySent = false;
        }else{
            game.matchResultScreen.replayResponse = response;
        }
    }

    /**
     * A failure only passes "Failed..." to b.d.a.a_2.l with the font, the stage's d, x of
     * screenWidth / 2 and y of 50; a success marks the save as loaded and switches to the splash
     * screen carrying the downloaded state.
     */
    public final void onSaveState ( String answer) {
        JSaveState saveState = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                saveState = game.saveManager.json.d(JSaveState.class, answer);
            }catch (Exception e) {
            }
        }

        if (saveState == null) {
            b.d.a.a_2.l("Failed...", game.font, game.stage.d, game.screenWidth / 2, 50, c.b.a.s.a_2.A);
        }else{
            game.saveStateLoaded = true;
            game.splashScreen.restored = true;
            game.splashScreen.saveState = saveState;
            game.setScreen(game.splashScreen);
        }
    }

    /**
     * Each call gives one value to each of the five collections inside one synchronized block,
     * keeping their positions aligned; no checks are made, so null or repeated arguments are
     * recorded as given.
     */
    public void enqueue(String playerId, String recoveryCodeForOverwrite, int realId, int formId, ApiClient.ResponseHandler handler) {
        synchronized (lock) {
            queuedNames.c(playerId);
            bodies.c(recoveryCodeForOverwrite);
            statuses.a(realId);
            requestIds.a(formId);
            requests.c(handler);
        }
    }

}
