/*
 * Shows a leaderboard with a name-change area. updateRanking turns a ranking response into RankRow
 * entries and lays them out in a scroll pane. submitName sends a name-change request, and
 * showNameResult shows its outcome; on success it saves the name and asks apiClient for a fresh
 * ranking. Rows only move between ranks and rowPool, so later responses can add entries above or
 * below the shown list while reusing the same label widgets. The scroll offset is recomputed for
 * each response that carries rows, from the previous offset and the number of rows added or
 * recycled.
 */
package app.match.result;

import app.util.MathUtils;
import c.b.a.q.a.y;
import c.b.a.w.a.j.u;
import game.core.ApiClient;
import game.core.GameScreen;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.communication.JChangeNameRequest;
import com.renneno.goose.escape.action.tap.json.communication.JGetRankingResponse;

public class LeaderboardPopup implements Dismissible {
    public GameScreen game;
    public c.b.a.w.a.j.e backgroundImage;
    public c.b.a.w.a.j.h matchFound;
    public c.b.a.w.a.e nameChangeGroup;
    public c.b.a.w.a.e boardGroup;
    public c.b.a.w.a.j.e titleGroupImage;
    public u nameField;
    public c.b.a.w.a.j.n scrollPane;
    public c.b.a.w.a.e nameGroup;
    public c.b.a.w.a.e nameTextGroup;
    public c.b.a.w.a.e listContent;
    public c.b.a.w.a.j.e playerPanel;
    public c.b.a.w.a.j.e rankBadge;
    public c.b.a.w.a.e footerGroup;
    public c.b.a.w.a.j.e sliderTrack;
    public c.b.a.w.a.j.e sliderKnob;
    public c.b.a.w.a.j.e decorIcon;
    public c.b.a.w.a.j.e hintLabel;
    public c.b.a.w.a.j.h youLabel;
    public c.b.a.w.a.j.h bestLabel;
    public c.b.a.w.a.j.e successIcon;
    public c.b.a.w.a.j.e failureIcon;
    public c.b.a.w.a.j.h errorLabel;
    public c.b.a.w.a.j.h noRankLabel;
    public c.b.a.w.a.j.h topLabel;
    public c.b.a.w.a.j.h bottomLabel;

    public float idleTime;
    public float scrollX,  scrollY;

    /**
     * ranks holds the shown rows in response order, and later responses are joined at one end or
     * the other. rowPool holds idle rows. No RankRow is created in this class, so the pool must be
     * filled before the first response arrives.
     */
    public c.b.a.x.a_2<RankRow> ranks = new c.b.a.x.a_2<>();
    public c.b.a.x.a_2<RankRow> rowPool = new c.b.a.x.a_2<>();

    public float elapsedTime = 0f;

    public LeaderboardPopup(GameScreen game){
        this.game = game;
    }

    /**
     * state 0 is a plain list load. state 1 is the player's own position, the "My rank" action,
     * and it also decides where the pane scrolls when the list starts empty.
     */
    public void updateRanking(JGetRankingResponse response, int state) {
        matchFound.z();
        // append stays 0 when ranks is empty, which builds a fresh list.
        int append = 0;
        if(state == 0 && response.getRanks() == null){
            // No ranks were returned: remove all rows and leave the list empty.
            clearRanking();
            return;
        }
        else if(state == 1 && response.getPlayer_rank() == -1){
            // The player has no rank: clear the list and show the no-rank label.
            clearRanking();
            boardGroup.N(noRankLabel);
            noRankLabel.E(1200f - noRankLabel.k / 2f + 130f + 50f, 600f - noRankLabel.l_2 / 2f - 150f + 55f);
            return;
        }
        else {
            if (ranks.b > 0) {
                // Example: if ranks 100..119 are shown, a response starting at 120 gives mode 1,
                // and one starting at 80 or at 100 gives mode 2.
                if(response.getRanks()[0] > ranks.get(0).rank){
                    // The smallest rank number in the response is higher than the first row's rank number, so we are loading the BOTTOM of the list. "subtract" mode
                    append = 1;
                }
                else {
                    // We are loading TOP of the list. "insert" mode
                    append = 2;
                }
            }
            int insertedCount = 0;
            boolean firstRemoved = false;
            if(append > 0) {
                // Rows that have to go back to the pool before the new ones can be taken from it
                int requiredRowCount = response.getRanks().length - rowPool.b;
                // Example: a 20-rank response with 5 pooled rows recycles 15 shown rows. With 20
                // or more rows in the pool nothing is recycled and insertedCount stays 0.
                if(requiredRowCount > 0) {
                    if (append == 1) {
                        // Subtracting at the beginning of the list
                        for (int i = 0; i < requiredRowCount; i++) {
                            RankRow rr = ranks.o(0);
                            // firstRemoved records that the row marking the top end has left the
                            // list; this later shifts the scroll offset by 30.
                            if(rr.isFirst) firstRemoved = true;
                            rr.rankLabel.z();
                            rr.nameLabel.z();
                            rr.levelLabel.z();
                            rr.onlineIcon.z();
                            rowPool.c(rr);
                        }
                    } else if (append == 2) {
                        // Subtracting at the end of the list
                        for (int i = 0; i < requiredRowCount; i++) {
                            RankRow rr = ranks.n();
                            rr.rankLabel.z();
                            rr.nameLabel.z();
                            rr.levelLabel.z();
                            rr.onlineIcon.z();
                            rowPool.c(rr);
                        }
                    }
                    // insertedCount equals the recycled count. Mode 1 turns it into a shift of 63
                    // per row.
                    insertedCount += requiredRowCount;
                }
            }
            int rowCount = 0;
            for(int w = 0, idd; w < response.getRanks().length; w++){
                // In mode 2 the response is walked from its last entry to its first, so for three
                // ranks idd runs 2, 1, 0.
                if(append == 0 || append == 1) idd = w;
                else idd = response.getRanks().length- 1 - w;
                // Each rank takes one row from rowPool, so the pool must now hold at least as many
                // rows as the response has ranks. The names, lvls and on arrays are read at the
                // same index as ranks.
                RankRow rr = rowPool.n();

                rr.rank = response.getRanks()[idd];
                rr.playerName = response.getNames()[idd];
                rr.level = response.getLvls()[idd];
                rr.online = response.getOn()[idd];

                rr.isSelf = response.getRanks()[idd] == response.getPlayer_rank();
                // Both end flags are cleared on every reused row, so a flag from an earlier
                // response never carries over.
                rr.isFirst = false;
                rr.isLast = false;

                // Only index 0 of a response that reached the top end is marked isFirst, and only
                // its last index is marked isLast when the bottom end was reached.
                if(response.isListEndReachedTop()){
                    // Check if it's the first row
                    if(idd == 0)
                        rr.isFirst = true;
                }

                if(response.isListEndReachedBottom()){
                    // Check if it's the last row
                    if(idd == response.getRanks().length - 1)
                        rr.isLast = true;
                }

                if(append == 0 || append == 1)
                    ranks.c(rr);
                else {
                    ranks.k(0, rr);
                }

                rowCount++;
            }

            // Count the inserted rows, not counting the list ends
            if(ranks.first().isFirst) rowCount--;
            if(ranks.m().isLast) rowCount--;

            // listHeight grows upward through listContent. It adds 30 for the topLabel strip when
            // more rows exist below, otherwise 7, then 63 per row, then 30 for bottomLabel when
            // more rows exist above. Example: 20 rows with neither end marked give 30 + 1260 + 30
            // = 1320.
            float listHeight = 0;
            topLabel.z();
            bottomLabel.z();

            // More rows can be loaded below the last one
            if(!ranks.m().isLast){
                listHeight += 30f;
                listContent.N(topLabel);
                topLabel.E(460f - topLabel.k / 2f, 15f - topLabel.l_2 / 2f);
            }
            else {
                listHeight += 7f;
            }

            int r = 0;
            c.b.a.w.a.j.h alpha, beta, peta, j;
            for(RankRow row : ranks){
                // The for-each only counts the passes. row is replaced by the entry counted from
                // the end, so the last row gets the lowest y and the first row sits at the top.
                row = ranks.get(ranks.b - 1 - r);

                alpha = row.rankLabel;
                beta = row.nameLabel;
                peta = row.levelLabel;
                // peta and j both refer to levelLabel.
                j = row.levelLabel;

                game.textBuilder.c_4 = 0;
                // The shown rank is row.rank + 1, so rank 0 in the response is displayed as 1.
                game.textBuilder.a(row.rank + 1);
                alpha.T(game.textBuilder.toString());
                alpha.P();
                alpha.E(120f, listHeight + 10f);
                beta.T(row.playerName);
                beta.P();
                beta.E(300f, listHeight + 10f);
                game.textBuilder.c_4 = 0;
                game.textBuilder.a(row.level);
                j.T(game.textBuilder.toString());
                j.P();
                j.E(750f, listHeight + 10f);
                listContent.N(alpha);
                listContent.N(beta);
                listContent.N(peta);

                if (row.isSelf) {
                    alpha.r.f(c.b.a.s.a_2.i("A52D15"));
                    beta.r.f(c.b.a.s.a_2.i("A52D15"));
                    peta.r.f(c.b.a.s.a_2.i("A52D15"));
                } else {
                    alpha.r.f(c.b.a.s.a_2.e);
                    beta.r.f(c.b.a.s.a_2.e);
                    peta.r.f(c.b.a.s.a_2.e);
                }

                // The player's own row always gets the online icon, whatever row.online says.
                if (row.online == true || row.isSelf) {
                    listContent.N(row.onlineIcon);
                    row.onlineIcon.E(beta.i + beta.k + 10f, beta.j_2 + 5f);
                }

                // To create spacing
                listHeight += 63f;
                r++;
            }

            // More rows can be loaded above the first one
            if(!ranks.first().isFirst) {
                listContent.N(bottomLabel);
                bottomLabel.E(460f - bottomLabel.k / 2f, listHeight + 15f - bottomLabel.l_2 / 2f + 5f);
                listHeight += 30f;
            }

            listContent.H(920f, listHeight);
            listContent.E(0f, 0f);

            // The old offset must be read before scrollPane.j0 and c0 run, because modes 1 and 2
            // compute the new offset from it.
            float scrollPosY = scrollPane.P;
            scrollPane.j0(listContent);
            scrollPane.c0();
            // The pane is the list height capped at 550. Example: a 1320-high list gives a 550
            // pane, and four rows with both ends marked give 7 + 252 = 259.
            float scrollMaxHeight = Math.min(listContent.l_2, 550f);
            scrollPane.H(listContent.k, scrollMaxHeight);
            scrollPane.E(900f, game.screenHeight / 2f - scrollPane.l_2 / 2f - 60f + 10f);
            scrollPane.j(999f);

            if(append == 0){
                if(state == 0) {
                    // Scroll to the top of the list
                    scrollPane.i0(0f, listContent.l_2 - scrollMaxHeight, 0f, 0f);
                }
                else if(state == 1) {
                    // "My rank" button action
                    int topShiftRows;
                    // topShiftRows counts the 30-unit topLabel strip, which exists only when more
                    // rows can be loaded below.
                    if(ranks.m().isLast)
                        topShiftRows = 0;
                    else topShiftRows = 1;
                    float posY = 32f;
                    // posY starts at 32 and adds 63 for each row below the player's row, which is
                    // found from its rank relative to the first row's. It then adds the topLabel
                    // strip and subtracts half the pane to centre that row. Example: 20 rows from
                    // rank 100, player 105, topLabel present: 32 + 14*63 + 30 - 275 = 669.
                    posY +=((ranks.b - 1) - (response.getPlayer_rank() - ranks.first().rank)) * 63f;
                    posY += topShiftRows * 30f;
                    posY -= scrollMaxHeight / 2f;

                    // Overflow prevention
                    posY = Math.max(posY, 0);
                    // In that example the upper bound is 1320 - 550 = 770, so 669 is kept.
                    posY = Math.min(posY, listContent.l_2 - scrollMaxHeight);

                    scrollPane.i0(0f, posY, 0f, 0f);
                }
            }
            else if(append == 1){
                // "Subtract mode"
                // We are loading BOTTOM of the list.

                scrollPosY += scrollMaxHeight;
                // Taken together, the new offset is listContent.l_2 + insertedCount * 63 - old
                // offset - scrollMaxHeight, less 30 when firstRemoved.
                scrollPosY -= listContent.l_2;
                scrollPosY -= insertedCount * 63f;
                scrollPosY = -scrollPosY;
                if(firstRemoved) scrollPosY -= 30f;
                scrollPane.i0(0f, scrollPosY, 0f, 0f);
            }
            else if(append == 2){
                // "Insert mode"
                // We are loading TOP of the list.

                scrollPosY = listContent.l_2 - (rowCount * 63f + scrollMaxHeight) - scrollPosY;

                // The offset is the list height minus the new rows' height, minus the pane and
                // minus the old offset. A further 33 comes off when the first row is marked
                // isFirst, and 63 when the last row is marked isLast.
                if(ranks.first().isFirst) scrollPosY -= 33f;
                if(ranks.m().isLast) scrollPosY -= 63f;

                scrollPane.i0(0f, scrollPosY, 0f, 0f);
            }
            scrollPane.j(999f);

            boardGroup.N(scrollPane);

            scrollX = 0f;
            scrollY = 0f;
            // Every filled response resets scrollX and scrollY to zero and sets idleTime to 3.
            idleTime = 3f;

            rankBadge.z();
            boardGroup.N(rankBadge);
            rankBadge.E(playerPanel.i + 86f, playerPanel.j_2 + 93f);
            footerGroup.z();
            boardGroup.N(footerGroup);
        }
    }

    /**
     * Restores the stage and hud input processors and gives tap feedback before checking the
     * field. Only a non-empty name that differs from the saved one is sent.
     */
    public void submitName() {
        game.inputStack.setProcessors(game.inputStack.stageProcessor, game.inputStack.hudProcessor);
        game.stage.U();
        ((y) b.d.a.a_2.h).g(false);
        ((AndroidLauncher) game.launcher).vibrate2(0);
        game.sounds.play("tap1", true, 1.0F, 1.0F);

        // An empty name counts as a bad format; an unchanged name is not sent
        if (nameField.x == null || nameField.x.equals("")) {
            // An empty or null field is reported as code 2 with the saved name. showNameResult
            // turns this into "Bad format." and puts the saved name back in the field.
            showNameResult(game.saveManager.saveState.getName(), 2);
            return;
        }
        else {
            // A name equal to the saved one sends nothing and shows no result; only the tap
            // feedback above happens.
            if(nameField.x.equals(game.saveManager.saveState.getName()))
                return;
        }
        ApiClient api = game.apiClient;
        // The request carries the name, the saved pk and version 4. Its JSON form from
        // saveManager.json is posted with JSON and gzip headers under the tag "change_name".
        JChangeNameRequest request = new JChangeNameRequest();
        request.setName(nameField.x);
        request.setPk(api.game.saveManager.saveState.getPk());
        request.setVersion(4);
        c.b.a.v.a_2 builder = api.requestBuilder;
        builder.c();
        builder.f();
        builder.a.a = "POST";
        builder.e("https://server.example/backend/game" + "/changeplayername");
        builder.b(api.game.saveManager.json.m(request, JChangeNameRequest.class));
        builder.f();
        builder.a.c.put("accept", "application/json");
        builder.f();
        builder.a.c.put("content-type", "application/json");
        builder.f();
        builder.a.c.put("content-encoding", "gzip");
        builder.d(3000);
        api.send(builder.a(), "change_name", 0, 0);
    }

    /**
     * error 0 means success, with result as the new name. Codes 1, 2 and 3 pick the taken,
     * bad-format and bad-word messages. Any other non-zero code still shows the failure icon but
     * leaves errorLabel's previous text.
     */
    public void showNameResult(String result, int error) {
        successIcon.m();
        failureIcon.m();
        nameTextGroup.m();
        successIcon.z();
        failureIcon.z();
        errorLabel.z();
        successIcon.B(1, 1, 1, 1);
        failureIcon.B(1, 1, 1, 1);

        if (error == 0) {
            // Success //
            game.saveManager.saveState.setName(result);
            game.saveManager.save();
            nameField.b0(game.saveManager.saveState.getName());
            nameGroup.N(successIcon);
            successIcon.E(titleGroupImage.i + titleGroupImage.k - successIcon.k - 20f, titleGroupImage.j_2 + 5f + 4f + 1f);
            successIcon.k(b.d.a.a_2.J(b.d.a.a_2.H(1.2f, 1.2f, 0.1f), b.d.a.a_2.g(0.1f), b.d.a.a_2.H(1f, 1f, 0.1f)));
            successIcon.k(b.d.a.a_2.I(b.d.a.a_2.g(2f), b.d.a.a_2.k(0.5f)));
            nameTextGroup.k(b.d.a.a_2.D(37f, -60f, 0.5f, c.b.a.u.e.g_2));

            // The flag is set before updateSlider and the fetch. So the slider takes its on
            // position and fetchRanking always receives 1 here.
            game.saveManager.saveState.setLeaderboard_you(true);

            updateSlider();
            // Clearing empties ranks, so the ranking fetched next is built fresh with append 0.
            clearRanking();


            int leaderboardYou = 0;
            if(game.saveManager.saveState.isLeaderboard_you()) leaderboardYou = 1;
            game.apiClient.fetchRanking(leaderboardYou, 0, 0);

            // matchFound is added to boardGroup here, and updateRanking calls matchFound.z() first
            // when the response arrives.
            boardGroup.N(matchFound);
            matchFound.E(1200f - matchFound.k / 2f + 130f + 50f, 600f - matchFound.l_2 / 2f - 150f + 55f);
            game.sounds.play("match_found", true, 1f, 1f);
        } else {
            // Fail //
            nameField.b0(game.saveManager.saveState.getName());
            nameGroup.N(failureIcon);
            failureIcon.E(titleGroupImage.i + titleGroupImage.k - failureIcon.k - 20f, titleGroupImage.j_2 + 5f + 4f + 2f);
            game.sounds.play("match_failed", true, 1f, 1f);
            if (error == 1) {
                errorLabel.T("Name already used.");
            } else if (error == 2) {
                errorLabel.T("Bad format.");
            } else if (error == 3) {
                errorLabel.T("Bad word.");
            }
            errorLabel.r.f(c.b.a.s.a_2.A);
            errorLabel.P();
            errorLabel.E(70f, 120f);
            nameTextGroup.N(errorLabel);

            failureIcon.k(b.d.a.a_2.J(b.d.a.a_2.H(1.2f, 1.2f, 0.1f), b.d.a.a_2.g(0.1f), b.d.a.a_2.H(1f, 1f, 0.1f)));
            failureIcon.k(b.d.a.a_2.I(b.d.a.a_2.g(2f), b.d.a.a_2.k(0.5f)));
            nameTextGroup.k(b.d.a.a_2.J(b.d.a.a_2.D(37f, -200f, 0.5f, c.b.a.u.e.l), b.d.a.a_2.g(1.5f), b.d.a.a_2.D(37f, -60f, 0.5f, c.b.a.u.e.g_2)));
        }

    }

    /**
     * Restores the default input processors and passes the popup to popupManager.q with true. It
     * then queues the closing actions for the background, board, name group, text group and icons,
     * and plays the popup sound.
     */
    @Override
    public void dismiss() {
        nameChangeGroup.m(); boardGroup.m(); backgroundImage.m(); nameTextGroup.m(); successIcon.m(); failureIcon.m();
        nameChangeGroup.f_3 = 2;
        game.inputStack.resetProcessors();
        game.popupManager.q(this, true);
        backgroundImage.k(b.d.a.a_2.k(0.1f));
        boardGroup.k(b.d.a.a_2.I(b.d.a.a_2.g(0f), b.d.a.a_2.D(game.screenWidth / 2f - 1250f + game.cameraX, game.screenHeight, 0.5f, c.b.a.u.e.g_2)));
        nameChangeGroup.k(b.d.a.a_2.h(0.5f, b.d.a.a_2.G()));
        nameTextGroup.k(b.d.a.a_2.D(37f, -60f, 0.5f, c.b.a.u.e.g_2));
        successIcon.k(b.d.a.a_2.k(0.1f));
        failureIcon.k(b.d.a.a_2.k(0.1f));
        this.isClosing = false;

        game.sounds.play("popup_up", true, 1f, 1f);
    }
    public boolean isClosing;

    /**
     * Places sliderKnob at the track's centre height. knobOnX or knobOffX picks the x, depending
     * on the saved isLeaderboard_you flag.
     */
    public final void updateSlider() {
        if(game.saveManager.saveState.isLeaderboard_you()) {
            float x = MathUtils.knobOnX(sliderKnob.k, 2f, sliderTrack.i + sliderTrack.k / 2f, 25f);
            MathUtils.placeKnob(sliderKnob.l_2, 2f, sliderTrack.j_2 + sliderTrack.l_2 / 2f, sliderKnob, x);
        }
        else {
            float x = MathUtils.knobOffX(sliderKnob.k, 2f, sliderTrack.i + sliderTrack.k / 2f, 25f);
            MathUtils.placeKnob(sliderKnob.l_2, 2f, sliderTrack.j_2 + sliderTrack.l_2 / 2f, sliderKnob, x);
        }
    }

    /**
     * Each row returns to rowPool before ranks.clear() runs. Clearing first would lose the rows,
     * since nothing here creates new ones. Afterwards ranks is empty, so the next updateRanking
     * uses append 0.
     */
    public final void clearRanking() {
        listContent.R();
        listContent.H(0f, 0f);
        scrollPane.H(0f, 0f);
        scrollX = 0f;
        scrollY = 0f;

        for(RankRow row : ranks){
            row.rankLabel.z();
            row.nameLabel.z();
            row.levelLabel.z();
            row.onlineIcon.z();
            rowPool.c(row);
        }
        ranks.clear();

        noRankLabel.z();
    }

    /**
     * A non-static inner class, because its widget initializers read game from the enclosing
     * popup. Each row owns four widgets that are reused across responses.
     */
    public class RankRow {
        public int rank;
        public String playerName;
        public int level;
        public boolean online;
        public boolean isSelf;
        public boolean isFirst;
        public boolean isLast;

        public c.b.a.w.a.j.h rankLabel = new c.b.a.w.a.j.h("", game.labelStyle);
        public c.b.a.w.a.j.h nameLabel = new c.b.a.w.a.j.h("", game.labelStyle);
        public c.b.a.w.a.j.h levelLabel = new c.b.a.w.a.j.h("", game.labelStyle);
        public c.b.a.w.a.j.e onlineIcon = new c.b.a.w.a.j.e(game.assets.n("ui/on"));
        {
            onlineIcon.H(35f, 35f);
        }
    }
}
