/*
 * Shows a pop-up leaderboard for versus play, built on a fixed pool of 100 reusable row objects.
 * buildUi creates every actor once and parks the panel above the screen. populateRanking lays each
 * page of results into a scrolling group, moving rows between the shown list and the pool so the
 * list slides as pages before or after it arrive. updateScroll, given a time step, requests the
 * next 20 ranks when the view rests at an edge. The slider toggle stores a You/Best choice in the
 * save state and restarts loading; dismiss animates the panel away and clears isActive, which
 * stops paging.
 */
package app.match.result;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.core.GameScreen;
import game.ui.actions.Engine;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.communication.JGetVersusRankingResponse;

/**
 * Acts as the dismissible pop-up; buildUi must run before dismiss, populateRanking, clearRows or
 * updateSliderPosition, since all of them use actors it creates.
 */
public class VersusRankingScreen implements Dismissible {
    public GameScreen game;

    /**
     * content holds every visible panel element and is the piece that slides; listTable holds the
     * row labels and is the scroll pane's widget; sliderPanel groups the You/Best toggle.
     */
    public Group root, content, listTable, sliderPanel;
    public Image background;
    public ScrollPane scrollPane;
    /**
     * Images of the You/Best slider; only the knob moves, between two spots set by
     * updateSliderPosition.
     */
    public Image sliderKnob, sliderTrack, sliderBox;
    public Label youLabel, bestLabel;
    /**
     * Transparent image covering the slider box; it receives the taps and swipes that flip the
     * ranking mode.
     */
    public Image toggleHitArea;

    public Label loadingLabel;

    /**
     * Gates updateScroll; dismiss clears it.
     */
    public boolean isActive;

    /**
     * Paper-edge art that each layout re-adds after the list so it draws above it.
     */
    public Image paperEnd;

    public float scrollElapsed = 0f;
    public Label notRankedLabel;
    /**
     * Each '...' marker appears only at a list end that is not the true end of the ranking,
     * showing that more rows can be paged in.
     */
    public Label topPlaceholder, bottomPlaceholder;
    /**
     * The edge timers count how long the view has rested at the top or bottom; scrollDelay counts
     * time since the last page request, and updateScroll sends another only after it passes 3
     * seconds.
     */
    public float topScrollTimer, bottomScrollTimer, scrollDelay;

    public VersusRankingScreen(GameScreen game) {
        this.game = game;
    }

    /**
     * Cuts off input first so no tap reaches the panel during its 0.5 s exit, fades the dim layer
     * over 0.1 s while content slides to 100 units above the screen top, and removes root only
     * once that slide has had time to finish.
     */
    @Override
    public void dismiss() {
        root.m();
        content.m();
        background.m();

        root.setTouchable(Touchable.disabled);
        game.inputStack.resetProcessors();
        game.popupManager.q(this, true);

        background.addAction(Engine.fadeOut(0.1f));
        // The target x is the resting x from buildUi plus cameraX.
        content.addAction(
                Engine.sequence(
                        Engine.delay(0f),
                        Engine.moveTo(((game.screenWidth / 2f) - 1875f - 4f) + game.cameraX,
                                game.screenHeight + 100f,
                                0.5f,
                                Interpolation.g_2)
                )
        );
        root.addAction(Engine.delay(0.5f, Engine.removeActor()));
        // Clearing the flag stops updateScroll from requesting further pages after the panel is
        // gone.
        isActive = false;

        game.sounds.play("popup_up", true, 1f, 1f);
    }

    /**
     * Lays out one page of results. direction picks which empty case applies and how a fresh list
     * is scrolled, while the ranks themselves decide whether the page replaces, follows or
     * precedes the shown rows. Ranks are zero-based and each row is 65 units tall.
     */
    public void populateRanking(JGetVersusRankingResponse response, int direction) {
        // The loading text goes away whatever the outcome, including both early exits.
        loadingLabel.remove();

        // With direction 0, a missing ranks array just empties the list.
        if (direction == 0 && response.getRanks() == null) {
            clearRows();
            return;
        }

        // With direction 1, a player rank of -1 means the player has no place, so the list is
        // emptied and a message is centred at (1895, 470) in content, the same spot the loading
        // text uses.
        if (direction == 1 && response.getPlayer_rank() == -1) {
            clearRows();

            content.addActor(notRankedLabel);
            notRankedLabel.setPosition((1895f) - (notRankedLabel.getWidth() / 2f), 470f - (notRankedLabel.getHeight() / 2f));

            return;
        }

        // 0: fresh list, 1: the page continues after the current rows, 2: the page precedes them
        int offsetDirection = 0;

        // Only the first incoming rank and the first shown rank are compared: with ranks 40..59
        // shown, a page starting at 60 gives 1 and a page starting at 20 gives 2.
        if (rows.size > 0) {
            if (response.getRanks()[0] > rows.get(0).rank) {
                offsetDirection = 1;
            } else {
                offsetDirection = 2;
            }
        }

        int offsetTotal = 0;
        boolean needFirst = false;

        if (offsetDirection > 0) {
            // rows and rowPool share the 100 rows made in buildUi, so when the pool cannot cover
            // the page, count rows are taken back from the side opposite the new page; with 100
            // rows shown and a 20-entry page, count is 20.
            int count = response.getRanks().length - rowPool.size;
            if (count > 0) {
                offsetTotal = offsetTotal + count;

                // A following page drops rows from the top (index 0). If the true first entry is
                // among them, needFirst records that an upper '...' marker will now appear, which
                // the scroll math below offsets by 30.
                if (offsetDirection == 1) {
                    for (int i = 0; i < count; i++) {
                        RankRow removed = rows.removeIndex(0);

                        if (removed.isFirst) {
                            needFirst = true;
                        }

                        removed.rankLabel.remove();
                        removed.nameLabel.remove();
                        removed.eloLabel.remove();
                        removed.medalLabel.remove();
                        removed.winrate1v1Label.remove();
                        removed.winrate1v2Label.remove();
                        removed.winrate1v3Label.remove();

                        rowPool.add(removed);
                    }
                } else if (offsetDirection == 2) {
                    // A preceding page drops rows from the bottom, the end of the array, instead.
                    for (int i = 0; i < count; i++) {
                        RankRow removed = rows.pop();

                        removed.rankLabel.remove();
                        removed.nameLabel.remove();
                        removed.eloLabel.remove();
                        removed.medalLabel.remove();
                        removed.winrate1v1Label.remove();
                        removed.winrate1v2Label.remove();
                        removed.winrate1v3Label.remove();

                        rowPool.add(removed);
                    }
                }
            }
        }

        // Counts rows added by this page; only the preceding-page scroll uses it, after the end
        // adjustments below.
        int additionalLines = 0;

        for (int i = 0; i < response.getRanks().length; i++) {
            int targetPos = i;

            // For a preceding page, entries are visited last to first and each goes in at index 0,
            // so rows stays in ascending rank order: ranks 20..39 are inserted as 39, 38 … 20,
            // leaving 20 first.
            if (offsetDirection != 0 && offsetDirection != 1) {
                targetPos = response.getRanks().length - 1 - i;
            }

            RankRow row = rowPool.pop();
            row.rank = response.getRanks()[targetPos];
            row.playerName = response.getNames()[targetPos];
            row.elo = response.getElos()[targetPos];
            row.medals = response.getMedals()[targetPos];
            row.winrate1v1 = response.getWinrates_1v1()[targetPos];
            row.winrate1v2 = response.getWinrates_1v2()[targetPos];
            row.winrate1v3 = response.getWinrates_1v3()[targetPos];
            // The player's own row is found by rank, not by name.
            row.isSelf = response.getRanks()[targetPos] == response.getPlayer_rank();
            // The flags are reset because the row is pooled and may still hold values from an
            // earlier use.
            row.isFirst = false;
            row.isLast = false;

            // The end flags come from the server's list-end markers and can only fall on the
            // page's first or last entry.
            if (response.isListEndReachedTop() && targetPos == 0) {
                row.isFirst = true;
            }

            if (response.isListEndReachedBottom() && targetPos == response.getRanks().length - 1) {
                row.isLast = true;
            }

            // Fresh lists and following pages append; preceding pages were inserted at the front
            // above.
            if (offsetDirection == 0 || offsetDirection == 1) {
                rows.add(row);
            } else {
                rows.insert(0, row);
            }

            additionalLines++;
        }

        // A true list end gets no '...' marker; the preceding-page scroll uses these decrements to
        // account for that.
        if (rows.first().isFirst) {
            additionalLines--;
        }

        if (rows.peek().isLast) {
            additionalLines--;
        }

        float y;

        // Both markers are detached and re-added only where needed, so each layout rebuilds them
        // from the current end flags.
        topPlaceholder.remove();
        bottomPlaceholder.remove();

        // listTable's y grows upward and the last array entry is drawn lowest, so this marker,
        // placed at y 15, sits under the worst-ranked row and lifts the first row's base from y 10
        // to y 30.
        if (!rows.peek().isLast) {
            listTable.addActor(topPlaceholder);
            topPlaceholder.setPosition((710f) - (topPlaceholder.getWidth() / 2f), 15f - (topPlaceholder.getHeight() / 2f));
            y = 30f;
        } else {
            y = 10f;
        }

        // Rows are laid out bottom-up, 65 units apart, with every column label 10 units above the
        // row's base y.
        for (int i = 0; i < rows.size; i++) {
            RankRow row = rows.get(rows.size - 1 - i);

            // The builder on game is shared, so it is cleared before each use.
            game.textBuilder.length = 0;
            Label rankLabel = row.rankLabel;
            // Shown ranks are one-based: a stored rank of 0 prints as 1.
            game.textBuilder.append(row.rank + 1);
            rankLabel.setText(game.textBuilder.toString());
            rankLabel.pack();
            rankLabel.setPosition(10f, y + 10f);

            // Shortens the name one character at a time until the label measures under 280 units,
            // then appends '...' if anything was cut; the loop also stops as soon as a shortened
            // name falls below five characters.
            String name = row.playerName;
            while (true) {
                row.nameLabel.setText(name);
                row.nameLabel.pack();

                if (row.nameLabel.getWidth() < 280f) {
                    // A reference check is enough here: a shortened name has a different length,
                    // so it can never be the same object as playerName.
                    if (name != row.playerName) {
                        game.textBuilder.length = 0;
                        game.textBuilder.append(name);
                        game.textBuilder.append("...");
                        row.nameLabel.setText(game.textBuilder.toString());
                        row.nameLabel.pack();
                    }

                    break;
                }

                // Each pass copies the current name into the shared builder and keeps all but its
                // last character.
                game.textBuilder.length = 0;
                game.textBuilder.append(name);

                name = game.textBuilder.substring(0, name.length() - 1);
                if (name.length() < 5) {
                    break;
                }
            }

            row.nameLabel.setPosition(160f, y + 10f);

            game.textBuilder.length = 0;
            Label eloLabel = row.eloLabel;
            game.textBuilder.append(row.elo);
            eloLabel.setText(game.textBuilder.toString());
            eloLabel.pack();
            eloLabel.setPosition(480f, y + 10f);

            row.medalLabel.U(row.medals);
            row.medalLabel.pack();
            row.medalLabel.setPosition(680f, y + 10f);

            // -1 marks a missing win rate and prints '-'; any other value is a fraction truncated
            // to a whole percent, so 0.537 prints 53%.
            if (row.winrate1v1 != -1) {
                game.textBuilder.length = 0;
                Label label = row.winrate1v1Label;
                game.textBuilder.append((int) (row.winrate1v1 * 100));
                game.textBuilder.append("%");
                label.setText(game.textBuilder.toString());
            } else {
                row.winrate1v1Label.setText("-");
            }

            row.winrate1v1Label.pack();
            row.winrate1v1Label.setPosition(880f, y + 10f);

            if (row.winrate1v2 != -1) {
                game.textBuilder.length = 0;
                Label label = row.winrate1v2Label;
                game.textBuilder.append((int) (row.winrate1v2 * 100));
                game.textBuilder.append("%");
                label.setText(game.textBuilder.toString());
            } else {
                row.winrate1v2Label.setText("-");
            }

            row.winrate1v2Label.pack();
            row.winrate1v2Label.setPosition(1080f, y + 10f);

            if (row.winrate1v3 != -1) {
                game.textBuilder.length = 0;
                Label label = row.winrate1v3Label;
                game.textBuilder.append((int) (row.winrate1v3 * 100));
                game.textBuilder.append("%");
                label.setText(game.textBuilder.toString());
            } else {
                row.winrate1v3Label.setText("-");
            }

            row.winrate1v3Label.pack();
            row.winrate1v3Label.setPosition(1280f, y + 10f);

            // The labels are re-added on every layout because recycling and clearRows detach them.
            listTable.addActor(row.rankLabel);
            listTable.addActor(row.nameLabel);
            listTable.addActor(row.eloLabel);
            listTable.addActor(row.medalLabel);
            listTable.addActor(row.winrate1v1Label);
            listTable.addActor(row.winrate1v2Label);
            listTable.addActor(row.winrate1v3Label);

            // Colour is set in both branches because a pooled row that once held the player's
            // entry may now hold someone else's.
            if (row.isSelf) {
                row.rankLabel.getColor().set(Color.valueOf("A52D15"));
                row.nameLabel.getColor().set(Color.valueOf("A52D15"));
                row.eloLabel.getColor().set(Color.valueOf("A52D15"));
                row.medalLabel.getColor().set(Color.valueOf("A52D15"));
                row.winrate1v1Label.getColor().set(Color.valueOf("A52D15"));
                row.winrate1v2Label.getColor().set(Color.valueOf("A52D15"));
                row.winrate1v3Label.getColor().set(Color.valueOf("A52D15"));
            } else {
                row.rankLabel.getColor().set(Color.e);
                row.nameLabel.getColor().set(Color.e);
                row.eloLabel.getColor().set(Color.e);
                row.medalLabel.getColor().set(Color.e);
                row.winrate1v1Label.getColor().set(Color.e);
                row.winrate1v2Label.getColor().set(Color.e);
                row.winrate1v3Label.getColor().set(Color.e);
            }

            y = y + 65;
        }

        // The upper '...' marker goes above the first row unless that row is the ranking's true
        // top; it adds 30 units of height.
        if (!rows.first().isFirst) {
            listTable.addActor(bottomPlaceholder);
            bottomPlaceholder.setPosition((710f) - (bottomPlaceholder.getWidth() / 2f),
                    y + 15f - (bottomPlaceholder.getHeight() / 2f) + 5f);

            y = y + 30;
        }

        // Height example: 20 rows with neither end reached gives 30 + 20 × 65 + 30 = 1360.
        listTable.setSize(1420f, (float) y);
        listTable.setPosition(0, 0);

        // newY is read before the pane's content is reset below; it feeds the offset math that
        // keeps the view on the same rows after a page is added.
        float newY = scrollPane.P;
        scrollPane.j0(listTable);
        scrollPane.c0();

        // The pane is capped at 562 units tall and centred on y 461; a 1360-unit list gets a
        // 562-unit pane at y 180, while a shorter list gets its own height.
        float actualHeight = Math.min(listTable.getHeight(), 562f);
        scrollPane.setSize(listTable.getWidth(), actualHeight);
        scrollPane.setPosition(1170f, 511f - (actualHeight / 2f) - 50f);
        scrollPane.j(999f);

        // scrollTo takes a y measured upward, so for a fresh list direction 0 shows the top
        // region, which starts at the list height minus the viewport, with the best ranks.
        if (offsetDirection == 0) {
            if (direction == 0) {
                scrollPane.scrollTo(0, listTable.getHeight() - actualHeight, 0, 0);
            } else if (direction == 1) {
                // Direction 1 centres on the player's row. With 20 rows starting at rank 90 and
                // the player at 100, the row sits 9 slots above the lowest, giving 65 × 9 + 32 +
                // 30 for the lower marker − 281 = 366, then clamped to 0..list height − viewport.
                float scrollToY =
                        (65f * (rows.size - 1 - (response.getPlayer_rank() - rows.first().rank)) + 32)
                                + ((rows.peek().isLast ? 0f : 30f)) - (actualHeight / 2f);
                if (scrollToY < 0) {
                    scrollToY = 0;
                }
                if (scrollToY > listTable.getHeight() - actualHeight) {
                    scrollToY = listTable.getHeight() - actualHeight;
                }
                scrollPane.scrollTo(0, scrollToY, 0, 0);
            }

        } else if (offsetDirection == 1) {
            // Rearranged, the scrollTo argument is list height − viewport − (newY − 65 ×
            // offsetTotal), 30 lower when needFirst, which balances the rows removed from the top
            // and the upper marker that now appears.
            float scrollToY = newY + actualHeight - listTable.getHeight() - (offsetTotal * 65f);

            if (needFirst) {
                scrollToY = scrollToY + 30f;
            }

            scrollPane.scrollTo(0, -scrollToY, 0, 0);
        } else if (offsetDirection == 2) {
            // Each prepended row pushes the shown rows 65 units lower in the list, so the view
            // moves down by as much. With a true top, the decrement and the −35 below net a
            // 30-unit smaller shift, since no upper marker exists: for 20 new rows, 19 × 65 + 35 =
            // 1270 = 20 × 65 − 30.
            float scrollToY = listTable.getHeight() - ((additionalLines * 65f) + actualHeight) - newY;

            if (rows.first().isFirst) {
                scrollToY = scrollToY - 35f;
            }

            // A true bottom cancels out: its decrement adds 65 and this step takes 65 back.
            if (rows.peek().isLast) {
                scrollToY = scrollToY - 65f;
            }

            scrollPane.scrollTo(0, scrollToY, 0, 0);
        }

        scrollPane.j(999f);
        content.addActor(scrollPane);

        // paperEnd and sliderPanel are moved to the end of content's children, after the pane, so
        // they draw on top of the list.
        paperEnd.remove();
        content.addActor(paperEnd);

        sliderPanel.remove();
        content.addActor(sliderPanel);

        // The edge timers restart, and scrollDelay is set straight to the 3-second threshold so
        // the next edge rest longer than 0.2 s can fetch again without waiting.
        topScrollTimer = 0f;
        bottomScrollTimer = 0f;
        scrollDelay = 3f;
    }

    /**
     * Creates every actor once: the dim layer, the panel art, the exit button, 100 pooled rows,
     * the You/Best slider, the scroll pane and the column headers. content ends parked at the same
     * height above the screen that dismiss slides it back to.
     */
    public void buildUi() {
        root = new Group();
        listTable = new Group();

        background = new Image(game.assets.getRegion("mixed/trans_pixel_180"));
        background.setSize(game.screenWidth, game.screenHeight);
        root.addActor(background);

        content = new Group();
        root.addActor(content);

        Image chainL = new Image(game.assets.getRegion("ui_new/chain_large"));
        Image chainR = new Image(game.assets.getRegion("ui_new/chain_large"));

        chainL.setSize(40f, 438.9189f);
        chainR.setSize(40f, 438.9189f);

        content.addActor(chainL);
        content.addActor(chainR);

        // This local image shadows the background field, so within buildUi 'background' means the
        // panel and the dim layer is reached only as this.background. The panel's x is 900 + 80 =
        // 980 and its top sits 60 units below the screen top.
        Image background = new Image(game.assets.getRegion("ui_new/settings_box"));
        background.setSize(1800f, 1004.91077f);
        background.setPosition(
                background.getWidth() / 2f + 50f + 25f + 5f,
                game.screenHeight - background.getHeight() - 50f + 20f - 20f - 10f
        );
        content.addActor(background);

        paperEnd = new Image(game.assets.getRegion("ui_new/settings_box_paperend"));
        paperEnd.setSize(1616f, 77.69660f);
        content.addActor(paperEnd);
        paperEnd.setPosition(background.getX() + 95f + 2f, background.getY() + 105f);

        // The chains, headline, paper end, exit button and slider are placed relative to this
        // panel, so moving it moves them too.
        chainL.setPosition(background.getX() + 250f, background.getY() + background.getHeight() - 100f - 10f);
        chainR.setPosition(background.getX() + background.getWidth() - chainR.getWidth() - 250f, background.getY() + background.getHeight() - 100f - 10f);

        Image centerHeadline = new Image(game.assets.getRegion("ui_new/versus_box_center_headline"));
        centerHeadline.setSize(500f, 110f);
        content.addActor(centerHeadline);
        centerHeadline.setPosition(background.getX() + background.getWidth() / 2f - centerHeadline.getWidth() / 2f, background.getY() + background.getHeight() - 100f - 10f);

        Label text = new Label("Versus Ranking", game.largeStyle);
        text.setPosition(
                centerHeadline.getX() + centerHeadline.getWidth() / 2f - text.getWidth() / 2f,
                centerHeadline.getY() + centerHeadline.getHeight() / 2f - text.getHeight() / 2f
        );
        content.addActor(text);

        Image exitBox = new Image(game.assets.getRegion("ui_new/versus_box_right_x-bg"));
        exitBox.setSize(188.57999f, 183.54f);
        final Image exitBoxCross = new Image(game.assets.getRegion("ui_new/versus_box_right_x"));
        exitBoxCross.setTouchable(Touchable.disabled);

        // Pressing shrinks the cross to 0.9, dragging switches it between 0.9 and 1 by the
        // listener's own check, and release restores 1. The cross is not touchable, so every touch
        // lands on exitBox.
        exitBox.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent actor, float x, float y, int pointer,
                             int button) {
                exitBoxCross.setScale(0.9f);
                return super.touchDown(actor, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent actor, float x, float y, int pointer) {
                if (m()) {
                    exitBoxCross.setScale(0.9f);
                } else {
                    exitBoxCross.setScale(1f);
                }
                super.touchDragged(actor, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent actor, float x, float y, int pointer,
                          int button) {
                exitBoxCross.setScale(1f);
                super.touchUp(actor, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // dismiss disables root, so further taps on this button are ignored while the
                // panel leaves.
                game.sounds.play("tap1", true, 1f, 1f);
                dismiss();
                ((AndroidLauncher) game.launcher).vibrate2(0);
            }
        });
        exitBox.setPosition(background.getX() + background.getWidth() - 220f, background.getY() + background.getHeight() - 230f + 20f);

        exitBoxCross.setSize(99.75f, 99.75f);
        exitBoxCross.setOrigin(Align.center);
        exitBoxCross.F(0f);
        exitBoxCross.setPosition(exitBox.getX() + 35f - 3f + 10f + 3f, exitBox.getY() + 35f - 3f + 10f + 3f);

        content.addActor(exitBox);
        content.addActor(exitBoxCross);

        // The pool size caps the rows shown at once at 100.
        for (int i = 0; i < 100; i++) {
            rowPool.add(new RankRow());
        }

        // Both markers look alike and are attached only by populateRanking.
        topPlaceholder = new Label("...", game.labelStyle);
        bottomPlaceholder = new Label("...", game.labelStyle);

        topPlaceholder.getColor().set(Color.e);
        bottomPlaceholder.getColor().set(Color.e);

        {
            sliderBox = new Image(game.assets.getRegion("ui_new/versus_box_left_sliderbox"));
            sliderKnob = new Image(game.assets.getRegion("ui_new/versus_box_left_slider"));
            sliderTrack = new Image(game.assets.getRegion("ui_new/versus_box_left_sliderbox-2"));

            youLabel = new Label("You", game.smallLabelStyle);
            bestLabel = new Label("Best", game.smallLabelStyle);

            toggleHitArea = new Image(game.assets.getRegion("mixed/trans_pixel_full"));

            sliderPanel = new Group();
            sliderPanel.addActor(sliderBox); // base background
            sliderPanel.addActor(sliderTrack); // track line
            sliderPanel.addActor(sliderKnob); // knob
            sliderPanel.addActor(youLabel);
            sliderPanel.addActor(bestLabel);

            sliderBox.setSize(327.15f, 95.85f);
            sliderBox.setPosition(0f, 0f);

            sliderTrack.setSize(71.68f, 31f);
            sliderTrack.setPosition(
                    sliderBox.getX() + sliderBox.getWidth() / 2f - sliderTrack.getWidth() / 2f - 5f - 3f - 5f - 2f + 5f,
                    sliderBox.getY() + sliderBox.getHeight() / 2f - sliderTrack.getHeight() / 2f + 2f - 3f
            );

            sliderKnob.setSize(65.1f, 65.1f);
            sliderKnob.setPosition(
                    sliderTrack.getX() + sliderTrack.getWidth() / 2f - sliderKnob.getWidth() / 2f - 25f,
                    sliderTrack.getY() + sliderTrack.getHeight() / 2f - sliderKnob.getHeight() / 2f
            );

            youLabel.setPosition(
                    sliderTrack.getX() - youLabel.getWidth() - 25f - 2f - 3f + 7f,
                    sliderTrack.getY() - 2f - 1f - 2f
            );

            bestLabel.setPosition(
                    sliderTrack.getX() + sliderTrack.getWidth() + 25f + 2f - 3f,
                    sliderTrack.getY() - 2f - 2f - 1f
            );

            toggleHitArea.setSize(sliderBox.getWidth(), sliderBox.getHeight());
            toggleHitArea.setPosition(sliderBox.getX(), sliderBox.getY());
            sliderPanel.addActor(toggleHitArea);

            content.addActor(sliderPanel);
            sliderPanel.setPosition(background.getX() + background.getWidth() - 375f, background.getY() + 50f);

            // Accepts either a tap or a horizontal swipe over the slider box; the choice is stored
            // in the save state and every change reloads the list from its start.
            toggleHitArea.addListener(new ClickListener() {
                public float lastX;
                public boolean toggled = false;

                @Override
                public boolean touchDown(InputEvent actor, float x,
                                 float y, int pointer, int button) {
                    // lastX is seeded on the far side so the first drag event cannot count as a
                    // crossing: with You off, x must first be seen at 110 or more and then drop
                    // below it; with You on, it must be seen at 190 or less and then pass it.
                    toggled = false;

                    if (!game.saveManager.saveState.isVersus_ranking_you()) {
                        lastX = 0;
                    } else {
                        lastX = Float.MAX_VALUE;
                    }

                    return super.touchDown(actor, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent actor, float x, float y, int pointer) {
                    boolean swipeUsed = false;

                    // Swipes count only while the finger stays within y -10 to 105, a band a
                    // little wider than the 95.85-unit box.
                    if (y > -10 && y < 105) {
                        if (!game.saveManager.saveState.isVersus_ranking_you()) {
                            if (x < 110 && lastX >= 110) {
                                game.saveManager.saveState.setVersus_ranking_you(true);
                                swipeUsed = true;
                                toggled = true;
                            }
                        } else {
                            if (x > 190 && lastX <= 190) {
                                game.saveManager.saveState.setVersus_ranking_you(false);
                                swipeUsed = true;
                                toggled = true;
                            }
                        }
                    }

                    // lastX updates on every drag event, even outside the band.
                    lastX = x;

                    // A swipe toggles at once and restarts from the list head: rows are cleared
                    // and the loading text is shown at the not-ranked message's centre until
                    // populateRanking removes it.
                    if (swipeUsed) {
                        updateSliderPosition();
                        clearRows();

                        // The first fetch argument is 1 when You is on, otherwise 0.
                        int power = game.saveManager.saveState.isVersus_ranking_you() ? 1 : 0;
                        game.apiClient.fetchVersusRanking(power, 0, 19, 0);

                        content.addActor(loadingLabel);
                        loadingLabel.setPosition((1895f) - (loadingLabel.getWidth() / 2f),
                                470f - (loadingLabel.getHeight() / 2f));

                        ((AndroidLauncher) game.launcher).vibrate2(0);
                        if (game.saveManager.saveState.isVersus_ranking_you()) {
                            game.sounds.play("toggle_on", true, 1f, 1f);
                        } else {
                            game.sounds.play("toggle_off", true, 1f, 1f);
                        }
                    }

                    super.touchDragged(actor, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent actor, float x, float y, int pointer,
                                int button) {

                    // A release after a swipe has already toggled must not toggle a second time.
                    if (toggled) {
                        toggled = false;
                        super.touchUp(actor, x, y, pointer, button);
                        return;
                    }

                    // Releasing off the box cancels the tap.
                    if (!isOver(toggleHitArea, x, y)) {
                        super.touchUp(actor, x, y, pointer, button);
                        return;
                    }

                    // Flips the saved choice, then runs the same reload as a swipe.
                    if (!game.saveManager.saveState.isVersus_ranking_you()) {
                        game.saveManager.saveState.setVersus_ranking_you(true);
                    } else {
                        if (game.saveManager.saveState.isVersus_ranking_you()) {
                            game.saveManager.saveState.setVersus_ranking_you(false);
                        }
                    }

                    updateSliderPosition();
                    clearRows();

                    int power = game.saveManager.saveState.isVersus_ranking_you() ? 1 : 0;
                    game.apiClient.fetchVersusRanking(power, 0, 19, 0);

                    content.addActor(loadingLabel);
                    loadingLabel.setPosition((1895f) - (loadingLabel.getWidth() / 2f),
                            470f - (loadingLabel.getHeight() / 2f));

                    ((AndroidLauncher) game.launcher).vibrate2(0);
                    if (game.saveManager.saveState.isVersus_ranking_you()) {
                        game.sounds.play("toggle_on", true, 1f, 1f);
                    } else {
                        game.sounds.play("toggle_off", true, 1f, 1f);
                    }

                    toggled = false;
                    super.touchUp(actor, x, y, pointer, button);
                }
            });
        }

        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();

        // The scroll pane style gets a nine-patch with 10-unit borders, drawn at half scale.
        NinePatch patchx = new NinePatch(game.assets.getPatchRegion("ui/ScrollButton"), 10, 10, 10, 10);
        patchx.scale(0.5f, 0.5f);
        NinePatchDrawable drawablex = new NinePatchDrawable(patchx);
        style.e = drawablex;

        scrollPane = new ScrollPane(listTable, style);
        scrollPane.m0(true, false);

        Label rank_text = new Label("Rank", game.smallLabelStyle);
        Label name_text = new Label("Name", game.smallLabelStyle);
        Label elo_text = new Label("ELO", game.smallLabelStyle);
        Image medal_text = new Image(game.assets.getRegion("ui/medal"));
        medal_text.setSize(80f, 55.54348f);
        Label win_v1_text = new Label("1v1 Win", game.smallLabelStyle);
        Label win_v2_text = new Label("1v2 Win", game.smallLabelStyle);
        Label win_v3_text = new Label("1v3 Win", game.smallLabelStyle);

        // The headers sit at fixed content coordinates and the pane's x is 1170, so most row
        // columns land 5 units right of their header: name at 1330 under 1325, and the win columns
        // at 2050, 2250 and 2450 under 2045, 2245 and 2445; rank is 10 units right.
        rank_text.setPosition(1170, 770);
        name_text.setPosition(1170 + 155, rank_text.getY());
        elo_text.setPosition(1170 + 155 + 320, rank_text.getY());
        medal_text.setPosition(1170 + 155 + 320 + 200, rank_text.getY() - 5);
        win_v1_text.setPosition(1170 + 155 + 320 + 200 + 200, rank_text.getY());
        win_v2_text.setPosition(1170 + 155 + 320 + 200 + 200 + 200, rank_text.getY());
        win_v3_text.setPosition(1170 + 155 + 320 + 200 + 200 + 200 + 200, rank_text.getY());

        content.addActor(rank_text);
        content.addActor(name_text);
        content.addActor(elo_text);
        content.addActor(medal_text);
        content.addActor(win_v1_text);
        content.addActor(win_v2_text);
        content.addActor(win_v3_text);

        // The headers ignore touch, so they never take a drag or tap meant for the panel.
        rank_text.setTouchable(Touchable.disabled);
        name_text.setTouchable(Touchable.disabled);
        elo_text.setTouchable(Touchable.disabled);
        medal_text.setTouchable(Touchable.disabled);
        win_v1_text.setTouchable(Touchable.disabled);
        win_v2_text.setTouchable(Touchable.disabled);
        win_v3_text.setTouchable(Touchable.disabled);

        // The dim layer starts fully transparent and content starts 100 units above the screen,
        // the same alpha and height dismiss returns them to.
        this.background.setColor(1f, 1f, 1f, 0f);
        content.setPosition((game.screenWidth / 2f) - 1875f - 4f,
                game.screenHeight + 100f);

        // Both labels are placed only when needed, by the toggle and by populateRanking.
        loadingLabel = new Label("Loading...", game.labelStyle);
        loadingLabel.getColor().set(Color.e);
        notRankedLabel = new Label("You are not ranked!", game.labelStyle);

        notRankedLabel.getColor().set(Color.e);
    }

    /**
     * Returns every shown row to the pool and empties the list: the group and pane shrink to zero,
     * the edge timers restart and the not-ranked message is removed, while the loading text is
     * left for populateRanking. On an empty list it only resets sizes and timers.
     */
    public final void clearRows() {
        listTable.R();
        listTable.setSize(0f, 0f);
        scrollPane.setSize(0f, 0f);
        topScrollTimer = 0f;
        bottomScrollTimer = 0f;

        Array.ArrayIterator<RankRow> it = rows.iterator();
        while (it.hasNext()) {
            RankRow row = it.next();
            row.rankLabel.remove();
            row.nameLabel.remove();
            row.eloLabel.remove();
            row.medalLabel.remove();
            row.winrate1v1Label.remove();
            row.winrate1v2Label.remove();
            row.winrate1v3Label.remove();
            row.onIcon.remove();

            rowPool.add(row);
        }
        rows.clear();

        notRankedLabel.remove();
    }

    /**
     * The two knob spots are 50 units apart, 25 either side of the track centre; with a 71.68-wide
     * track and a 65.1 knob, the You spot is track x + 35.84 − 32.55 − 25 = track x − 21.71, which
     * matches buildUi's starting spot.
     */
    public final void updateSliderPosition() {
        // the knob sits on the "You" side when ranking around the player, otherwise on the "Best" side
        if (game.saveManager.saveState.isVersus_ranking_you()) {
            sliderKnob.setPosition(
                    sliderTrack.getX() + sliderTrack.getWidth() / 2f - sliderKnob.getWidth() / 2f - 25f,
                    sliderTrack.getY() + sliderTrack.getHeight() / 2f - sliderKnob.getHeight() / 2f
            );
        } else {
            sliderKnob.setPosition(
                    sliderTrack.getX() + sliderTrack.getWidth() / 2f - sliderKnob.getWidth() / 2f + 25f,
                    sliderTrack.getY() + sliderTrack.getHeight() / 2f - sliderKnob.getHeight() / 2f
            );
        }
    }

    /**
     * rows stays in ascending rank order, with index 0 the best shown rank, drawn at the top;
     * rowPool holds idle rows ready to be filled.
     */
    public Array<RankRow> rows = new Array<RankRow>();
    public Array<RankRow> rowPool = new Array<RankRow>();

    /**
     * One pooled leaderboard line: values from a response plus labels reused across layouts. As an
     * inner class it needs the enclosing screen to reach game's styles and assets.
     */
    public class RankRow {
        /**
         * Zero-based; shown with 1 added.
         */
        public int rank;
        public String playerName;
        public int elo;
        public int medals;
        /**
         * Fractions of 1, or -1 when absent.
         */
        public float winrate1v1, winrate1v2, winrate1v3;
        public boolean isSelf;
        /**
         * isFirst and isLast mark the ranking's true top and bottom, which remove the '...' marker
         * at that end and stop paging past it.
         */
        public boolean isFirst;
        public boolean isLast;

        public Label rankLabel, nameLabel, eloLabel, medalLabel,
                winrate1v1Label, winrate1v2Label, winrate1v3Label;
        public Image onIcon;

        public RankRow() {
            rankLabel = new Label("", game.labelStyle);
            nameLabel = new Label("", game.labelStyle);
            eloLabel = new Label("", game.labelStyle);
            medalLabel = new Label("", game.labelStyle);
            winrate1v1Label = new Label("", game.labelStyle);
            winrate1v2Label = new Label("", game.labelStyle);
            winrate1v3Label = new Label("", game.labelStyle);
            onIcon = new Image(game.assets.getRegion("ui/on"));
            onIcon.setSize(35, 35);
        }
    }

    /**
     * While active, resting at the top for over 0.2 s requests the 20 ranks just above the first
     * row (rank 40 asks for 20..39), and resting at the bottom requests the 20 just below the
     * last, each only when that end is not the true end. Both checks share scrollDelay, so a fetch
     * resets it and one call sends at most one request.
     */
    public void updateScroll(float delta) {
        if (!isActive)
            return;

        scrollDelay = scrollDelay + delta;
        // The edge timers keep counting until a fetch or a layout resets them, so leaving an edge
        // and coming back does not restart the 0.2 s wait.
        if (rows.size > 0 && scrollPane.isTop()) {
            topScrollTimer = topScrollTimer + delta;
            if (scrollDelay > 3f && topScrollTimer > 0.2f && !rows.first().isFirst) {
                game.apiClient.fetchVersusRanking(0, rows.first().rank - 20, rows.first().rank - 1, 0);
                topScrollTimer = 0;
                scrollDelay = 0;
            }
        }
        if (rows.size > 0 && scrollPane.isBottom()) {
            bottomScrollTimer = bottomScrollTimer + delta;
            if (scrollDelay > 3f && bottomScrollTimer > 0.2f && !rows.peek().isLast) {
                game.apiClient.fetchVersusRanking(0, rows.peek().rank + 1, rows.peek().rank + 20, 0);
                bottomScrollTimer = 0;
                scrollDelay = 0;
            }
        }
    }
}
