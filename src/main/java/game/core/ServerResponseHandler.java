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
 * Applies server answers to game state and UI. Each handler treats null, "", "failed" and
 * "cancelled" as no response, and so is any answer that fails to parse. "server_error" is also no
 * response, except in onFinishMatch and onSubmitReplay, where it has its own path.
 */
public class ServerResponseHandler {
    public GameScreen game;
    /**
     * Guards the five queues below. They are parallel lists: entry k in each belongs to the same
     * enqueue call, so they must only change together while this lock is held.
     */
    public final Object lock = new Object();
    public c.b.a.x.a_2<String> queuedNames = new c.b.a.x.a_2<String>();
    public c.b.a.x.a_2<String> queuedIds = new c.b.a.x.a_2<String>();
    public c.b.a.x.m queuedCodes = new c.b.a.x.m();
    public c.b.a.x.m queuedLevels = new c.b.a.x.m();
    public c.b.a.x.a_2<ApiClient.ResponseHandler> queuedCallbacks = new c.b.a.x.a_2<ApiClient.ResponseHandler>();

    public ServerResponseHandler (GameScreen game) {
        this.game = game;
    }

    public final void onChangeName ( String answer) {
        JChangeNameResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JChangeNameResponse.class, answer);
            }catch (Exception e) {
                // an unparsable answer counts as no response
            }
        }

        // An exception from dispatch is swallowed as well.
        try {
            if (response != null) game.leaderboardPopup.dispatch(response.getName(), response.getResult());

        }catch (Exception e) {
        }
    }

    public final void onFindMatch ( String answer) {
        // Set before parsing, so matchmaking sees a reply even when the answer is a failure.
        game.versusController.responseReceived = true;
        JFindMatchResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JFindMatchResponse.class, answer);
            }catch (Exception e) {
            }
        }

        // A match is started only when replays are present and screenId is 2; otherwise the
        // response is dropped.
        if (response != null && response.getVersus_replays() != null && c.b.a.u.g.i(1)) {
            if (game.mode == 2) game.versusController.onMatchFound(response);
        }
    }

    public final void onFinishMatch ( String answer) {
        JFinishMatchResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("failed") && !answer.equals("cancelled")) {
            // "server_error" passes the first filter, so it lands here and goes to onServerError.
            // The method returns without touching finishingMatch or finishMatchResponse.
            if (answer.equals("server_error") || c.b.a.u.g.i(0)){
                game.matchResultScreen.onServerError();
                return;
            }
            try {
                response = game.saveManager.json.d(JFinishMatchResponse.class, answer);
            }catch (Exception e) {
            }
        }

        // Any other failure, or an unparsable answer, clears finishingMatch. On success the
        // response is stored and finishingMatch is left as it is.
        if (response == null) {
            game.matchResultScreen.finishingMatch = false;
        }else{
            game.matchResultScreen.finishMatchResponse = response;
        }
    }

    public final void onGetRanking ( String answer,  int from) {
        JGetRankingResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JGetRankingResponse.class, answer);
            }catch (Exception e) {
            }
        }

        // Exceptions from the UI update are swallowed, so a bad ranking leaves the screen as it
        // was.
        try {
            if (response != null) {
                game.leaderboardPopup.showRanking(response, from);
                game.nestHud.showRank(response.getPlayer_rank(), false);
                game.nestHud.rankShown = true;
            }
        }catch (Exception e) {
        }
    }

    public final void onSaveStateResponse ( String answer,  int from) {
        JSaveStateResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                response = game.saveManager.json.d(JSaveStateResponse.class, answer);
            }catch (Exception e) {
            }
        }

        if (response != null) {
            game.saveManager.saveState.setRecovery_code(response.getRecovery_code());
            // The recovery code is stored before this check, so "-" is saved as well. The early
            // return skips the name, lives, receipts and the saveStateReceived flag, so a later
            // response can still show the update popup.
            if (response.getRecovery_code().equals("-")) {
                game.recoveryCodeMissing = true;

                // recovery code "-": show the recovery dialog
                RecoveryDialog dialog = game.recoveryDialog;
                dialog.backdrop.m();
                dialog.dialog.m();
                dialog.background.m();
                dialog.game.stage.d.N(dialog.backdrop);
                dialog.backdrop.f_3 = 1;
                dialog.game.inputStack.clear();
                // Only dialogInput is active, so the menu takes no input while this dialog is up.
                // UpdatePopup below keeps menuInput as well.
                dialog.game.inputStack.setProcessors(dialog.game.inputStack.dialogInput);
                while (dialog.game.popupManager.b != 0) {
                    ((Dismissible) dialog.game.popupManager.m()).dismiss();
                }
                dialog.background.k(b.d.a.a_2.j(0.1f));
                dialog.dialog.k(b.d.a.a_2.I(b.d.a.a_2.g(0), b.d.a.a_2.D(dialog.game.screenWidth / 2 - dialog.dialog.k / 2 + dialog.game.cameraX, dialog.game.screenHeight / 2 - dialog.dialog.l_2 / 2, 0.5f, c.b.a.u.e.l)));
                dialog.shown = true;
                return;
            }

            game.saveManager.saveState.setName(response.getName());

            if (game.leaderboardPopup.visible && !game.leaderboardPopup.nameField.t()) game.leaderboardPopup.nameField.b0(response.getName());

            game.nestHud.showRank(response.getPlayer_rank(), from == 1);
            // beginUpdate and endUpdate bracket the lives change; any new lives update belongs
            // between them.
            game.levelState.restoreState();

            // Lives only ever go up here; a lower server value is ignored. Example: local 10,
            // server 260 gives diff 250, lives set to 260 and the counter raised by 250.
            if (response.getLives_p() > game.saveManager.saveState.getLives2()) {
                int diff = (response.getLives_p() - game.saveManager.saveState.getLives2());
                game.saveManager.saveState.setLives2(response.getLives_p());
                game.wallet.add(diff);
                game.nestHud.updateLives();

                // Logged only for an increase of exactly 250 while getUpload_runner2() is 0.
                if (game.saveManager.saveState.getUpload_runner2() == 0 && diff == 250) {
                    ((AnalyticsTracker) game.analytics).logEvent("buy_lives_250");
                }

                if (game.iapPopup.visible) {
                    game.iapPopup.close();
                }
            }

            game.levelState.reseed();

            if (response.getReceipts() != null) {
                // Each receipt removes at most one event with that uuid because of the break. A
                // receipt with no matching event is ignored.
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

            if (game.iapPopup.visible) {
                game.iapPopup.refresh();
            }

            // server reports a newer version: show the update popup once
            if (response.getVersion() > 4 && !game.saveStateReceived) {
                UpdatePopup popup = game.updatePopup;
                popup.rootGroup.m();
                popup.modalLayer.m();
                popup.background.m();
                popup.game.stage.d.N(popup.rootGroup);
                popup.rootGroup.f_3 = 1;
                popup.game.inputStack.clear();
                popup.game.inputStack.setProcessors(popup.game.inputStack.menuInput, popup.game.inputStack.dialogInput);
                popup.game.popupManager.c(popup);
                popup.background.k(b.d.a.a_2.j(0.1f));
                popup.modalLayer.k(b.d.a.a_2.I(b.d.a.a_2.g(0), b.d.a.a_2.D(popup.game.screenWidth / 2 - popup.modalLayer.k / 2 + popup.game.cameraX, popup.game.screenHeight / 2 - popup.modalLayer.l_2 / 2, 0.5f, c.b.a.u.e.l)));
            }

            game.saveStateReceived = true;
        }
    }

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
                game.versusScreen.showMapRanking(response, from);
            }
        }catch (Exception e) {
        }
    }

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
                game.versusRankingScreen.showVersusRanking(response, from);
            }
        }catch (Exception e) {
        }
    }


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
            // Valid only if maps is non-null and, for every map, the buy-in and price arrays match
            // the length of modes_available. An invalid answer leaves the screen untouched and is
            // only printed.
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
                versusScreen.versusResponse = response;

                versusScreen.headerGroup.z();
                versusScreen.modeGroup.z();
                versusScreen.footerGroup.z();

                versusScreen.backgroundLayer.N(versusScreen.headerBackground);
                versusScreen.backgroundLayer.N(versusScreen.modeBackground);
                versusScreen.backgroundLayer.N(versusScreen.footerBackground);

                boolean selectedMapFound = false;

                float maxY = 40;

                // Slots are built from the last map to the first, each placed above the previous,
                // so maxY ends at the list height. Only the last slot placed (i == 0) gets no 25
                // gap. With slot height h, three maps give 40 + 3h + 50.
                for (int i = response.getMaps().length - 1; i >= 0; i--) {
                    VersusScreen.MapSlot slot = versusScreen.slotPool.e();

                    slot.map = response.getMaps()[i];

                    slot.background.H(475, 180);
                    slot.background.E(0, maxY);
                    slot.posY = maxY;

                    if (slot.map.isIs_new()) {
                        versusScreen.mapList.N(slot.newBadge);
                        slot.newBadge.H(87, 98);
                        slot.newBadge.E(slot.background.i + slot.background.k - 40 + 5, slot.background.j_2 + slot.background.l_2 / 2 - slot.newBadge.l_2 / 2 - 3);
                    }

                    versusScreen.mapList.N(slot.background);

                    versusScreen.game.textBuilder.c_4 = 0;

                    versusScreen.game.textBuilder.f(slot.map.getInfo());
                    versusScreen.game.textBuilder.f(" Start with ");
                    if (slot.map.getLives_start() == 1) versusScreen.game.textBuilder.f("ONLY ");
                    versusScreen.game.textBuilder.f("       x");
                    versusScreen.game.textBuilder.a(slot.map.getLives_start()).f(".");
                    slot.infoLabel.T(versusScreen.game.textBuilder.toString());
                    slot.infoLabel.P();
                    versusScreen.mapList.N(slot.infoLabel);
                    slot.infoLabel.E(50, 25 + maxY);

                    slot.livesIcon.H(60, 60);
                    slot.livesIcon.E(slot.infoLabel.i + slot.infoLabel.k - 60 - 20 + 3 - 8 - 1, slot.infoLabel.j_2 - 14 - 2);
                    versusScreen.mapList.N(slot.livesIcon);

                    versusScreen.game.textBuilder.c_4 = 0;

                    versusScreen.game.textBuilder.f("ELO: ").a(slot.map.getElo_required()).f("+");

                    // The comma is added only when the medal icon and medal label follow on this
                    // line.
                    if (slot.map.getMedals_required() > 0) versusScreen.game.textBuilder.f(", ");

                    slot.requirementLabel.T(versusScreen.game.textBuilder.toString());
                    slot.requirementLabel.P();
                    slot.requirementLabel.r.f(c.b.a.s.a_2.e);
                    versusScreen.mapList.N(slot.requirementLabel);
                    slot.requirementLabel.E(50, 65 + maxY);

                    if (slot.map.getMedals_required() > 0) {

                        slot.medalIcon.Q(versusScreen.game.assets.n("ui/medal"));
                        slot.medalIcon.H(55, 38.186142f);
                        slot.medalIcon.E(slot.requirementLabel.i + slot.requirementLabel.k + 8 - 3, slot.requirementLabel.j_2);
                        versusScreen.mapList.N(slot.medalIcon);

                        versusScreen.game.textBuilder.c_4 = 0;
                        versusScreen.game.textBuilder.f("x").a(slot.map.getMedals_required()).f("+");

                        slot.medalLabel.T(versusScreen.game.textBuilder.toString());
                        slot.medalLabel.P();
                        slot.medalLabel.E(slot.medalIcon.i + slot.medalIcon.k - 5 + 2, slot.requirementLabel.j_2);
                        slot.medalLabel.r.f(c.b.a.s.a_2.e);
                        versusScreen.mapList.N(slot.medalLabel);

                    }

                    slot.nameLabel.T(slot.map.getName());
                    slot.nameLabel.P();
                    slot.nameLabel.r.f(c.b.a.s.a_2.e);
                    versusScreen.mapList.N(slot.nameLabel);
                    slot.nameLabel.E(50, 105 + maxY);

                    if (slot.map.getElo_required() > 0 || slot.map.getMedals_required() > 0) {

                        // Locked if either the best ELO or the medal count is below the map's
                        // requirement. The overlay covers the whole slot.
                        boolean locked = versusScreen.versusResponse.getPlayer_elo_best() < slot.map.getElo_required() || versusScreen.versusResponse.getPlayer_medals() < slot.map.getMedals_required();

                        if (locked) {
                            slot.lockOverlay.H(slot.background.k, slot.background.l_2);
                            versusScreen.mapList.N(slot.lockOverlay);
                            slot.lockOverlay.E(slot.background.i, slot.background.j_2);
                            slot.lockOverlay.f_3 = 2;
                        }
                    }

                    // A map whose seed matches the remembered selection keeps it across reloads.
                    if (slot.map.getSeed() == versusScreen.selectedSeed) {
                        versusScreen.selectedMap = slot.map;
                        versusScreen.selectedSlot = slot;
                        selectedMapFound = true;
                    }

                    versusScreen.slots.c(slot);

                    if (i == 0) {
                        maxY += slot.background.l_2;
                    } else maxY += slot.background.l_2 + 25;
                }

                // A seed of 0 counts as no selection. A seed no longer in the list also falls back
                // to slots.m().
                if (versusScreen.selectedSeed == 0 || !selectedMapFound) {
                    versusScreen.selectedSeed = versusScreen.slots.m().map.getSeed();
                    versusScreen.selectedMap = versusScreen.slots.m().map;
                    versusScreen.selectedSlot = versusScreen.slots.m();
                }

                versusScreen.updateSelection();

                versusScreen.update(0);

                if (versusScreen.animateIn) {
                    versusScreen.playButton.m();
                    versusScreen.playButton.k(b.d.a.a_2.I(b.d.a.a_2.g(0), b.d.a.a_2.D(versusScreen.game.screenWidth / 2 + 960 - (versusScreen.leftButton.k + versusScreen.rightButton.k + 20) - 50 + 20 + versusScreen.game.cameraX, 26, 0.5f, c.b.a.u.e.i)));
                }

                if (versusScreen.titleLabel == null) versusScreen.titleLabel = new c.b.a.w.a.j.h("Select Map", versusScreen.game.font);
                versusScreen.titleLabel.z();
                versusScreen.mapList.N(versusScreen.titleLabel);
                versusScreen.titleLabel.E(242.5f - versusScreen.titleLabel.k / 2, 20 + maxY);
                maxY += 20 + versusScreen.titleLabel.l_2;

                versusScreen.mapList.H(500 - 15, maxY);
                versusScreen.scrollPane.z();
                versusScreen.scrollPane.j0(versusScreen.mapList);
                versusScreen.scrollPane.c0();

                // The visible height is capped at 620, and y is chosen so the top edge stays at
                // 766. Example: height 620 gives y 146, height 400 gives y 366.
                float height = Math.min(versusScreen.mapList.l_2, 620);

                versusScreen.scrollPane.H(versusScreen.mapList.k + 50, height);
                versusScreen.scrollPane.E(125, 620 - height + 186 - 40);
                versusScreen.scrollPane.z();
                versusScreen.mapPanel.N(versusScreen.scrollPane);

                versusScreen.mapFrame.z();
                versusScreen.mapPanel.N(versusScreen.mapFrame);
                versusScreen.mapFrame.H(557.33997f, 73.079994f);
                versusScreen.mapFrame.E(90, 105);

                versusScreen.scrollPane.j(999);
                // Scrolls so the selected slot's centre sits in the middle of the visible height.
                versusScreen.scrollPane.i0(0, versusScreen.selectedSlot.posY + versusScreen.selectedSlot.background.l_2 / 2 - height / 2, 0, 0);
                versusScreen.scrollPane.j(999);

                versusScreen.infoPanel.R();
                versusScreen.infoPanel.z();
                versusScreen.infoBackground.z();
                versusScreen.infoBackground.H(470, 238);
                versusScreen.infoBackground.E(8, 420);
                versusScreen.infoPanel.N(versusScreen.infoBackground);

                versusScreen.infoTitle.z();
                versusScreen.infoPanel.N(versusScreen.infoTitle);

                versusScreen.infoTitle.E(244 - versusScreen.infoTitle.k / 2, 645 - versusScreen.infoTitle.l_2 - 10 + 5);

                versusScreen.rankLabel.z();
                versusScreen.rankIcon.z();
                versusScreen.rankGroup.z();
                versusScreen.rankGroup.N(versusScreen.rankLabel);
                versusScreen.rankLabel.E(0, 0);
                versusScreen.infoPanel.N(versusScreen.rankGroup);
                versusScreen.rankIcon.H(100, 100);
                versusScreen.infoPanel.N(versusScreen.rankIcon);
                versusScreen.rankGroup.D(1);
                versusScreen.rankGroup.E(145, versusScreen.infoTitle.j_2 - versusScreen.rankGroup.l_2 - 20 + 5 - 15 + 3);
                versusScreen.rankIcon.E(versusScreen.rankGroup.i - 75 - 10 - 10 - 5, versusScreen.rankGroup.j_2 - 40 + 3);
                versusScreen.infoPanel.H(488, 645);
                versusScreen.content.N(versusScreen.infoPanel);
                versusScreen.infoPanel.E(65, 130);

                versusScreen.medalLabel.z();
                versusScreen.medalIcon.z();
                versusScreen.medalGroup.z();
                versusScreen.medalGroup.N(versusScreen.medalLabel);
                versusScreen.medalLabel.E(0, 0);

                // -1 means no medal count has been shown yet. The first response sets it directly
                // and shows "-" if the server also sends -1.
                if (versusScreen.shownMedals == -1) {
                    versusScreen.shownMedals = response.getPlayer_medals();
                    versusScreen.game.textBuilder.c_4 = 0;
                    if (versusScreen.shownMedals == -1) {
                        versusScreen.game.textBuilder.f("-");
                    } else {
                        versusScreen.game.textBuilder.f("x");
                        versusScreen.game.textBuilder.a(versusScreen.shownMedals);
                    }
                    versusScreen.medalLabel.T(versusScreen.game.textBuilder.toString());
                    versusScreen.medalLabel.P();
                    versusScreen.medalGroup.H(versusScreen.medalLabel.k, versusScreen.medalLabel.l_2);
                    versusScreen.medalGroup.D(1);
                } else if (versusScreen.shownMedals < response.getPlayer_medals()) {
                    if (response.getPlayer_medals() - versusScreen.shownMedals == 1) {
                        versusScreen.medalsIncreased = true;
                        versusScreen.shownMedals = response.getPlayer_medals();
                    } else {
                        versusScreen.medalsIncreased = true;
                        versusScreen.shownMedals = versusScreen.shownMedals + 1;
                        versusScreen.countingMedals = true;
                        versusScreen.countFrom = versusScreen.shownMedals;
                        versusScreen.countTarget = response.getPlayer_medals();
                        versusScreen.countTimer = 0;
                        versusScreen.countDuration = 0.75f;
                    }
                }

                versusScreen.infoPanel.N(versusScreen.medalGroup);
                versusScreen.medalIcon.H(90, 62.486412f);
                versusScreen.medalGroup.E(versusScreen.rankGroup.i, versusScreen.rankGroup.j_2 - 70 - 5 + 5);
                versusScreen.medalIcon.E(versusScreen.medalGroup.i - 90 - 10 + 2, versusScreen.medalGroup.j_2 - 5 - 15 + 10 + 2);
                versusScreen.infoPanel.N(versusScreen.medalIcon);

                versusScreen.eloLabel.z();

                versusScreen.game.textBuilder.c_4 = 0;
                // An ELO of -1 is shown as "ELO: -".
                if (response.getPlayer_elo() == -1) versusScreen.game.textBuilder.f("ELO: -");
                else versusScreen.game.textBuilder.f("ELO: ").a(response.getPlayer_elo());
                versusScreen.eloLabel.T(versusScreen.game.textBuilder.toString());
                versusScreen.eloLabel.P();
                versusScreen.infoPanel.N(versusScreen.eloLabel);
                versusScreen.eloLabel.E(275, versusScreen.rankGroup.j_2 - 40 + 3);

                versusScreen.updateState(false);

                // get map ranking from versus
                JGetMapRankingResponse r = new JGetMapRankingResponse();
                r.setRanking_player_rank(response.getRanking_player_rank());
                r.setRanking_names(response.getRanking_names());
                r.setRanking_meters(response.getRanking_meters());
                r.setRanking_ranks(response.getRanking_ranks());
                r.setRanking_listEndReachedTop(response.isRanking_listEndReachedTop());
                r.setRanking_listEndReachedBottom(response.isRanking_listEndReachedBottom());
                r.setMap_ranking_type(response.getMap_ranking_type());
                versusScreen.showMapRanking(r, from);
            } else System.out.println("server getVersus answer is not valid!!!");
        }
    }

    public final void onSubmitReplay ( String answer) {
        JSubmitReplayResponse response = null;
        if (answer!=null && !answer.equals("") && !answer.equals("failed") && !answer.equals("cancelled")) {
            // Same split as onFinishMatch: "server_error" goes to onServerError and returns. Every
            // other failure clears submittingReplay.
            if (answer.equals("server_error") || c.b.a.u.g.i(0)){
                game.matchResultScreen.onServerError();
                return;
            }
            try {
                response = game.saveManager.json.d(JSubmitReplayResponse.class, answer);
            }catch (Exception e) {
            }
        }

        if (response == null) {
            game.matchResultScreen.submittingReplay = false;
        }else{
            game.matchResultScreen.submitReplayResponse = response;
        }
    }

    public final void onSaveState ( String answer) {
        JSaveState saveState = null;
        if (answer!=null && !answer.equals("") && !answer.equals("server_error") && !answer.equals("failed") && !answer.equals("cancelled")) {
            try {
                saveState = game.saveManager.json.d(JSaveState.class, answer);
            }catch (Exception e) {
            }
        }

        // No usable save state: only a "Failed..." message is shown and no state changes.
        if (saveState == null) {
            b.d.a.a_2.l("Failed...", game.font, game.stage.d, game.screenWidth / 2, 50, c.b.a.s.a_2.A);
        }else{
            game.saveStateLoaded = true;
            game.splashScreen.lock = true;
            // The save state is handed over before setScreen, so the splash screen has it when it
            // becomes active.
            game.splashScreen.saveState = saveState;
            game.setScreen(game.splashScreen);
        }
    }

    /**
     * Appends one entry to every queue inside one lock, so the five lists keep the same length and
     * index k still refers to one request.
     */
    public void enqueue(String playerId, String recoveryCodeForOverwrite, int realId, int formId, ApiClient.ResponseHandler handler) {
        synchronized (lock) {
            queuedNames.c(playerId);
            queuedIds.c(recoveryCodeForOverwrite);
            queuedCodes.a(realId);
            queuedLevels.a(formId);
            queuedCallbacks.c(handler);
        }
    }

}
