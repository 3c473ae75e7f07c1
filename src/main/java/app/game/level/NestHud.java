/*
 * Runs the in-level HUD. It handles a level sign hung on chains, menu, world-rank and versus
 * buttons, a rank badge that counts toward a new rank, and a panel showing a count taken from
 * saveState.getLives(). buildUi must run once before update, drawHeader or drawFooter. It loads
 * textures, builds the actors and listeners, and seeds the panel through refreshLevel. Each frame,
 * update(dt) decides whether the player is past a trigger, which sets everything at x 0 or at
 * centerLevel.levelWidth. It then steps the sign drop, the slide phases, the rank count and the
 * level count, and lays out actors; the two draw methods use the positions update left behind.
 * setRank and retryRank feed the rank count, while showResult and the pending flags start slide
 * phases that share animTime.
 */
package app.game.level;

import app.game.input.InputProcessorStack;
import app.match.result.LeaderboardPopup;
import app.match.result.VersusScreen;
import b.d.a.Engine;
import c.b.a.s.q.m;
import c.b.a.x.n0;
import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.JSaveState;
import game.core.GameScreen;

public class NestHud {

    /**
     * Shared game screen; every asset, font, sound, text builder and save value used here is
     * reached through it.
     */
    public GameScreen screen;

    public NestHud(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Floating "+n" or "-n" marker shown beside the rank badge when the counted rank moves; see
     * update and RankArrow.
     */
    public RankArrow rankArrow;
    public c.b.a.w.a.e rankGroup;
    public c.b.a.w.a.j.h rankLabel;
    /**
     * Seconds since the player passed levelWidth - 750 while ahead, clamped to 0.75; it drives the
     * sign's drop from hiddenY to shownY.
     */
    public float signTimer;
    public float rankAnimTime;
    /**
     * X of the level sign and its chains: 0 while the player is behind the trigger,
     * centerLevel.levelWidth once ahead.
     */
    public float levelX;
    public m.a_2 levelSignTexture;
    public m.a_2 sawChainTexture;
    /**
     * Text drawn on the sign by drawHeader, rebuilt every update; levelNum is only set in mode 1
     * and picks the font size there.
     */
    public String levelText;
    public int levelNum;
    /**
     * Rest and hidden heights of the footer; buildUi sets them to 20 and -280, so the sign drop
     * covers 300 units.
     */
    public float shownY;
    public float hiddenY;
    /**
     * Base position that update computes each frame and that all footer buttons, labels and
     * textures are offset from.
     */
    public float xPanel;
    public float yPanel;
    public m.a_2 branchMenuTexture;
    public c.b.a.w.a.j.e buttonMenu;
    public m.a_2 menuTexture;
    public c.b.a.w.a.j.e buttonWorldRank;
    public m.a_2 worldRankTexture;
    public c.b.a.w.a.e panelGroup;
    public c.b.a.w.a.j.h levelLabelText;
    public c.b.a.w.a.j.h previousRankLabel;
    public c.b.a.w.a.e rankBg;
    public c.b.a.w.a.j.e buttonVersus;
    public m.a_2 branchTexture;
    public m.a_2 versusTexture;
    public c.b.a.w.a.j.h labelMenu;
    public c.b.a.w.a.j.h labelVersus;
    public c.b.a.w.a.e menuGroup;
    public c.b.a.w.a.e versusGroup;
    /**
     * When true in mode 1, update performs the level-up save once the player passes levelWidth -
     * 750, then clears it.
     */
    public boolean levelUpPending = false;
    /**
     * Slide offsets from the slide phases; slideX moves the header sign and chains, and slideY
     * moves the footer pieces and the panel.
     */
    public float slideX = 0.0F;
    public float slideY = 0.0F;
    /**
     * Extra height added to the panel's y during the rank slide phases; it grows toward 500 as
     * those phases run.
     */
    public float dropOffset = 0.0F;
    /**
     * Timer shared by all four slide phases; each pending phase adds dt to it and clamps it at
     * 0.5, so callers reset it to 0 before raising a flag, as showResult does.
     */
    public float animTime = 0.0F;
    public boolean slideOutPending = false;
    public boolean slideInPending = false;
    public boolean rankSlideOutPending = false;
    public boolean rankSlideInPending = false;
    /**
     * Scale applied to rankGroup each frame; it rises to 1.25 while counterPulse is set and then
     * falls back to 1.0.
     */
    public float counterScale = 1.0F;
    public boolean counterPulse = false;
    public float pulseScale = 1.0F;
    public boolean countAnimating = false;
    public boolean countChanged = false;
    /**
     * One-shot request, read by update, to start counting countCurrent toward countTarget.
     */
    public boolean retryRank = false;
    /**
     * Rank value currently shown, zero-based; -1 means no rank yet and makes the badge show "-".
     */
    public int countCurrent = -1;
    /**
     * countCurrent as of the previous update; the badge text, sound and arrow only refresh when
     * the two differ.
     */
    public int oldCountDisplay = -1;
    public int countTarget = -1;
    /**
     * Target that setRank replaced when asked to keep it, or -1; starting a count clears it.
     */
    public int oldCount = -1;
    /**
     * countCurrent at the moment the count started; the count's direction, the sound pitch and the
     * arrow's delta are all measured from it.
     */
    public int countStart = -1;
    public boolean levelAnimating = false;
    /**
     * Level count animation: levelShown moves from levelFrom to levelTo over levelAnimDuration
     * seconds while levelAnimating is set.
     */
    public int levelFrom = -1;
    public int levelShown = -1;
    public int levelTo = -1;
    public float levelAnimTime = 0.0F;
    public float levelAnimDuration = 0.0F;
    /**
     * Value written into previousRankLabel by refresh, copied from screen.nestHud.rank in
     * refreshTopRank.
     */
    public int rankValue = -1;
    public boolean soundPlayed = false;
    public boolean hideCardsDisplay = false;
    public boolean showVersus = false;
    /**
     * Whether the player was ahead of the trigger last frame; a false-to-true change snaps the
     * footer down to hiddenY.
     */
    public boolean wasAhead = false;
    /**
     * Rank shown after a rank slide-out; set from the versus result and read by refreshTopRank.
     */
    public int rank;
    public boolean fadeIn;
    public float alpha;

    /**
     * Both pulses call panelGroup.m() and then queue a two-step scale sequence of 0.2 s each, back
     * to 1.0 after 0.4 s; pulseUp peaks at 1.4 and pulseDown at 1.2.
     */
    public final void pulseUp() {
        panelGroup.m();
        panelGroup.k(Engine.sequence(Engine.scaleTo(1.4F, 1.4F, 0.2F), Engine.scaleTo(1.0F, 1.0F, 0.2F)));
    }

    public final void pulseDown() {
        panelGroup.m();
        panelGroup.k(Engine.sequence(Engine.scaleTo(1.2F, 1.2F, 0.2F), Engine.scaleTo(1.0F, 1.0F, 0.2F)));
    }

    /**
     * Writes "x" followed by levelShown into the panel label, then writes the same text into the
     * versus screen's level label and plays the 1.4 pulse there.
     */
    public final void updateLevelLabel() {
        n0 builder = screen.textBuilder;
        // screen.textBuilder is one builder shared by every label in this class, so each use sets
        // c_4 to 0 first and calls toString() before the builder is reused.
        builder.c_4 = 0;
        builder.f("x");
        builder.a(levelShown);
        String text = builder.toString();
        levelLabelText.T(text);
        levelLabelText.P();
        panelGroup.H(levelLabelText.k, levelLabelText.l_2 - 4.0F);
        panelGroup.D(1);

        // Mirror the shown level on the versus screen
        VersusScreen versus = screen.versusScreen;
        // The chained assignment stores levelShown in versus.lastStoredCount and in the local used
        // for the text.
        int level = versus.lastStoredCount = levelShown;
        n0 versusBuilder = versus.game.textBuilder;
        versusBuilder.c_4 = 0;
        versusBuilder.f("x");
        versusBuilder.a(level);
        versus.labelLevelValue.T(versus.game.textBuilder.toString());
        versus.labelLevelValue.P();
        versus.labelLevelValue.E(0.0F, 0.0F);
        versus.groupLevelValue.H(versus.labelLevelValue.k, versus.labelLevelValue.l_2);
        versus.groupLevelValue.D(1);
        versus.groupLevelValue.m();
        versus.groupLevelValue.k(Engine.sequence(Engine.scaleTo(1.4F, 1.4F, 0.2F), Engine.scaleTo(1.0F, 1.0F, 0.2F)));
    }

    /**
     * Writes "x" followed by rankValue into previousRankLabel and refits panelGroup to it, the
     * same way updateLevelLabel handles levelLabelText.
     */
    public final void refresh() {
        n0 builder = screen.textBuilder;
        builder.c_4 = 0;
        builder.f("x");
        builder.a(rankValue);
        String text = builder.toString();
        previousRankLabel.T(text);
        previousRankLabel.P();
        panelGroup.H(previousRankLabel.k, previousRankLabel.l_2 - 4.0F);
        panelGroup.D(1);
    }

    /**
     * One-time setup; it needs screen.assets, labelStyle, uiGroup, versusScreen and saveManager to
     * be ready, because refreshLevel runs near the end.
     */
    public void buildUi() {
        levelSignTexture = (m.a_2) screen.assets.C("nest/LevelSign");
        sawChainTexture = (m.a_2) screen.assets.C("obstacles/saw/chain");
        branchMenuTexture = (m.a_2) screen.assets.C("nest/branch_menu");
        worldRankTexture = (m.a_2) screen.assets.C("nest/WorldRank");
        shownY = 20.0F;
        hiddenY = -280.0F;

        //World Rank
        (buttonWorldRank = new c.b.a.w.a.j.e(screen.assets.n("mixed/trans_pixel_full"))).l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                worldRankTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/WorldRank_down");
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (m()) {
                    worldRankTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/WorldRank_down");
                } else {
                    worldRankTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/WorldRank");
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                worldRankTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/WorldRank");
                super.k(event, x, y, pointer, button);
            }

            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                GameScreen game = screen;
                // Taps are ignored unless screenState is 1, the same gate used by the menu and
                // versus buttons.
                if (game.screenState != 1) {
                    return;
                }
                game.sounds.play("tap1", true, 1.0F, 1.0F);
                ((AndroidLauncher) screen.launcher).vibrate2(0);
                // Open the leaderboard popup unless another popup is shown
                LeaderboardPopup popup = screen.leaderboardPopup;
                // The leaderboard opens only while the settings popup's recoverEnabled is false;
                // otherwise the tap still plays the sound and vibrates but nothing opens.
                if (!popup.game.settingsPopup.recoverEnabled) {
                    popup.nameChangeGroup.m();
                    popup.boardGroup.m();
                    popup.backgroundImage.m();
                    popup.successIcon.m();
                    popup.failureIcon.m();
                    popup.game.stage.d.N(popup.nameChangeGroup);
                    popup.nameChangeGroup.f_3 = 1;
                    if (popup.scrollPane != null) {
                        popup.scrollPane.z();
                    }
                    popup.nameField.b0(popup.game.saveManager.saveState.getName());
                    popup.clearRanking();
                    popup.updateSlider();
                    // The save's leaderboard_you flag is sent as 1 or 0, with a requested range of
                    // 0 to 19.
                    int leaderboardYou = popup.game.saveManager.saveState.isLeaderboard_you() ? 1 : 0;
                    popup.game.apiClient.fetchRanking(leaderboardYou, 0, 19);
                    popup.boardGroup.N(popup.matchFound);
                    // matchFound is placed at x = 1380 - k/2 and y = 505 - l_2/2 inside
                    // boardGroup.
                    popup.matchFound.E(1200.0F - popup.matchFound.k / 2.0F + 130.0F + 50.0F,
                            600.0F - popup.matchFound.l_2 / 2.0F - 150.0F + 55.0F);
                    // The current processors are pushed before being replaced with the stage and
                    // HUD processors.
                    popup.game.inputStack.pushProcessors();
                    InputProcessorStack inputStack = popup.game.inputStack;
                    inputStack.setProcessors(inputStack.stageProcessor, inputStack.hudProcessor);
                    popup.game.popupManager.c(popup);
                    popup.backgroundImage.k(Engine.fadeIn(0.1F));
                    GameScreen popupScreen = popup.game;
                    // The board moves to x = screenWidth/2 - 1250 + cameraX over 0.5 s, so the
                    // target follows the camera.
                    popup.boardGroup.k(Engine.sequence(Engine.delay(0.0F),
                            Engine.moveTo(popupScreen.screenWidth / 2.0F - 1250.0F + popupScreen.cameraX, 0.0F, 0.5F,
                                    c.b.a.u.e.l)));
                    popup.successIcon.k(Engine.fadeOut(0.1F));
                    popup.failureIcon.k(Engine.fadeOut(0.1F));
                    popup.isClosing = true;
                    popup.game.sounds.play("popup_down", true, 1.0F, 1.0F);
                }
            }
        });
        screen.uiGroup.N(buttonWorldRank);

        //Menu
        menuTexture = (m.a_2) screen.assets.C("nest/menu");
        (buttonMenu = new c.b.a.w.a.j.e(screen.assets.n("mixed/trans_pixel_full"))).l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                menuTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/menu_down");
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (m()) {
                    menuTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/menu_down");
                } else {
                    menuTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/menu");
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                menuTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/menu");
                super.k(event, x, y, pointer, button);
            }

            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                GameScreen game = screen;
                if (game.screenState != 1) {
                    return;
                }
                game.sounds.play("tap1", true, 1.0F, 1.0F);
                // Opens the menu popup before vibrating; the world-rank button vibrates before
                // opening its popup.
                screen.menuPopup.show();
                ((AndroidLauncher) screen.launcher).vibrate2(0);
            }
        });
        screen.uiGroup.N(buttonMenu);

        //Versus
        branchTexture = (m.a_2) screen.assets.C("nest/branch_inFrontTV_lower");
        versusTexture = (m.a_2) screen.assets.C("nest/versus");
        (buttonVersus = new c.b.a.w.a.j.e(screen.assets.n("mixed/trans_pixel_full"))).l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                versusTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/versus_down");
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (m()) {
                    versusTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/versus_down");
                } else {
                    versusTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/versus");
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                versusTexture = (c.b.a.s.q.m.a_2) screen.assets.C("nest/versus");
                super.k(event, x, y, pointer, button);
            }

            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                GameScreen game = screen;
                if (game.screenState != 1) {
                    return;
                }
                game.sounds.play("tap1", true, 1.0F, 1.0F);
                // buttonVersus is not added to uiGroup here; update adds it or takes it out each
                // frame according to showVersus.
                screen.versusScreen.reloadVersus();
                ((AndroidLauncher) screen.launcher).vibrate2(0);
            }
        });

        // Rank badge: background group holding the centered rank label
        (rankBg = new c.b.a.w.a.e()).f_3 = 2;
        // rankGroup holds the label and sits inside rankBg, so update can scale rankGroup by
        // counterScale while it positions rankBg on its own.
        rankGroup = new c.b.a.w.a.e();
        c.b.a.w.a.j.h label = rankLabel = new c.b.a.w.a.j.h("-", screen.labelStyle);
        rankGroup.N(label);
        rankBg.N(rankGroup);
        rankGroup.f_3 = 2;
        rankLabel.f_3 = 2;
        rankLabel.r.f(c.b.a.s.a_2.u);
        rankLabel.P();
        rankGroup.H(rankLabel.k, rankLabel.l_2);

        // RankArrow is an inner class that reads screen.labelStyle in its constructor, so it is
        // built here rather than in a field initializer.
        rankArrow = new RankArrow();

        // panelGroup and both panel labels have to exist before refreshLevel, because its first
        // call goes through updateLevelLabel and pulseDown.
        panelGroup = new c.b.a.w.a.e();
        levelLabelText = new c.b.a.w.a.j.h("-", screen.labelStyle);
        previousRankLabel = new c.b.a.w.a.j.h("-", screen.labelStyle);
        screen.uiGroup.N(panelGroup);
        refreshLevel();
        // Same label swap as showResult: previousRankLabel gets z() and levelLabelText is added to
        // panelGroup.
        previousRankLabel.z();
        panelGroup.N(levelLabelText);

        labelMenu = new c.b.a.w.a.j.h("Menu", screen.labelStyle);
        labelVersus = new c.b.a.w.a.j.h("Versus", screen.labelStyle);
        (menuGroup = new c.b.a.w.a.e()).N(labelMenu);
        (versusGroup = new c.b.a.w.a.e()).N(labelVersus);
        menuGroup.H(labelMenu.k, labelMenu.l_2);
        menuGroup.D(1);
        versusGroup.H(labelVersus.k, labelVersus.l_2);
        versusGroup.D(1);
        labelMenu.f_3 = 2;
        labelVersus.f_3 = 2;
        menuGroup.f_3 = 2;
        versusGroup.f_3 = 2;
        screen.uiGroup.N(menuGroup);
        screen.uiGroup.N(versusGroup);
        menuGroup.F(4.0F);
        versusGroup.F(-5.0F);

        // Counters go back to -1 so the next setRank takes its value directly, without a count
        // animation.
        countAnimating = false;
        countChanged = false;
        retryRank = false;
        countCurrent = -1;
        oldCountDisplay = -1;
        countTarget = -1;
        oldCount = -1;
        countStart = -1;
    }

    /**
     * Starts the slide-out phase from time 0 and shows the level label on the panel; when the
     * phase ends, update calls refreshLevel.
     */
    public void showResult() {
        animTime = 0.0F;
        slideOutPending = true;
        updateLevelLabel();
        previousRankLabel.z();
        panelGroup.N(levelLabelText);
    }

    /**
     * Draws the footer textures at positions that match the buttons update placed, offset by the
     * same slideY.
     */
    public void drawFooter() {
        //Menu
        float menuHeight = (float) menuTexture.o / menuTexture.n * 150.0F;
        float menuX = xPanel - 150.0F - 100.0F;
        float menuY = yPanel + 10.0F;
        screen.ghoulRenderer.drawAt(menuTexture, menuX + -10.0F, menuY + slideY, 150.0F, menuHeight, screen.viewRect);

        //World Rank
        if (!hideCardsDisplay) {
            // The world-rank card is 250 wide, with its height from o/n times 250 and then 1.1;
            // the "World Rank" caption is centered at rankX + 125, half of that width.
            float rankHeight = (float) worldRankTexture.o / worldRankTexture.n * 250.0F * 1.1F;
            float rankX = xPanel - 250.0F - 60.0F - 10.0F;
            float rankY = yPanel + 140.0F;
            screen.ghoulRenderer.drawAt(worldRankTexture, rankX + -10.0F, rankY + slideY, 250.0F, rankHeight, screen.viewRect);
            screen.glyphLayout.c(screen.mediumFont, "World Rank");
            screen.mediumFont.e(screen.batch, "World Rank", rankX + 125.0F - screen.glyphLayout.e / 2.0F + -10.0F,
                    rankY + rankHeight - 12.0F - 4.0F + slideY - 5.0F);
        }

        //Versus
        if (showVersus) {
            float versusX = xPanel + 50.0F + 15.0F + 10.0F;
            float versusY = yPanel + slideY + 60.0F - 10.0F + 10.0F;
            screen.ghoulRenderer.drawAt(versusTexture, versusX + -10.0F, versusY, 210.0F, 100.0F, screen.viewRect);
        }
    }

    /**
     * Draws the level sign hanging from two chain columns, then the level text in a font chosen by
     * mode and digit count; everything follows levelX and slideX.
     */
    public void drawHeader() {
        // Six chain links, each 20.16 tall, stack downward from i = 0 (offset -40.32) to i = 5
        // (offset 60.48). Two columns sit at levelX - 37 and at levelX + 37 - 12.8.
        for (int i = 0; i < 6; i++) {
            float chainOffset = (i - 2) * 20.16F;
            screen.ghoulRenderer.drawAt(sawChainTexture, levelX - 37.0F,
                    screen.screenHeight - chainOffset + slideX + 2.0F, 12.8F, 20.16F, screen.viewRect);
            screen.ghoulRenderer.drawAt(sawChainTexture, levelX + 37.0F - 12.8F,
                    screen.screenHeight - chainOffset + slideX + 2.0F, 12.8F, 20.16F, screen.viewRect);
        }

        // The sign is 205 tall, with its width scaled by the texture's n/o ratio, and its left
        // edge at levelX - width/2 + 9.
        float width = (float) levelSignTexture.n / levelSignTexture.o * 205.0F;
        screen.ghoulRenderer.drawAt(levelSignTexture, levelX - width / 2.0F + 10.0F + 10.0F - 11.0F,
                screen.screenHeight - 205.0F - 0.0F + 10.0F + slideX - 27.0F, width, 205.0F, screen.viewRect);

        // The constants reduce to screenHeight - 91 + slideX.
        float textY = screen.screenHeight - 40.0F - 5.0F - 0.0F - 41.0F - 4.0F - 4.0F + slideX + 3.0F;

        // Bigger level numbers use smaller fonts
        if (screen.mode == 1) {
            if (levelNum >= 100000) {
                screen.glyphLayout.c(screen.fontSixDigits, levelText);
                screen.fontSixDigits.e(screen.batch, levelText,
                        levelX - screen.glyphLayout.e / 2.0F + 5.0F + 5.0F, textY - 8.0F);
            } else if (levelNum >= 10000) {
                screen.glyphLayout.c(screen.fontFiveDigits, levelText);
                screen.fontFiveDigits.e(screen.batch, levelText,
                        levelX - screen.glyphLayout.e / 2.0F + 5.0F + 5.0F, textY - 5.0F);
            } else if (levelNum >= 1000) {
                screen.glyphLayout.c(screen.fontFourDigits, levelText);
                screen.fontFourDigits.e(screen.batch, levelText,
                        levelX - screen.glyphLayout.e / 2.0F + 5.0F + 4.0F, textY - 3.0F);
            } else if (levelNum >= 100) {
                screen.glyphLayout.c(screen.fontThreeDigits, levelText);
                screen.fontThreeDigits.e(screen.batch, levelText,
                        levelX - screen.glyphLayout.e / 2.0F + 5.0F + 4.0F, textY - 3.0F);
            } else {
                screen.glyphLayout.c(screen.fontTwoDigits, levelText);
                screen.fontTwoDigits.e(screen.batch, levelText,
                        levelX - screen.glyphLayout.e / 2.0F + 5.0F + 2.0F, textY - 2.0F);
            }
        } else {
            screen.glyphLayout.c(screen.fontTwoDigits, levelText);
            screen.fontTwoDigits.e(screen.batch, levelText,
                    levelX - screen.glyphLayout.e / 2.0F + 5.0F + 2.0F, textY - 2.0F);
        }
    }

    /**
     * Sets a new target rank without starting the count; update only starts counting when
     * retryRank is set.
     */
    public void setRank(int rank, boolean keepPrevious) {
        // The first rank after buildUi (countCurrent still -1) is taken as both current and
        // target, so it shows at once with no count or arrow.
        if (countCurrent == -1) {
            countCurrent = rank;
            countTarget = rank;
            return;
        }
        // With keepPrevious the old target goes into oldCount; otherwise oldCount is cleared to
        // -1.
        if (keepPrevious) {
            oldCount = countTarget;
        } else {
            oldCount = -1;
        }
        countTarget = rank;
    }

    /**
     * Brings levelShown toward saveState.getLives(). It seeds the value on first use, steps by one
     * for a change of one, and otherwise steps once now and animates the rest in update.
     */
    public void refreshLevel() {
        int shown = this.levelShown;
        // -1 means nothing has been shown yet, so the label jumps straight to the saved value with
        // a down pulse.
        if (shown == -1) {
            this.levelShown = screen.saveManager.saveState.getLives();
            updateLevelLabel();
            pulseDown();
        } else if (shown == screen.saveManager.saveState.getLives()) {
            pulseDown();
        } else {
            int diff = screen.saveManager.saveState.getLives() - this.levelShown;
            // A change of exactly one is applied at once, with pulseUp for a gain and pulseDown
            // for a loss.
            if (Math.abs(diff) == 1) {
                this.levelShown += diff;
                updateLevelLabel();
                if (diff > 0) {
                    pulseUp();
                } else {
                    pulseDown();
                }
            } else {
                // Bigger changes move one step right away and animate from there. Example: shown
                // 10 with 13 saved gives diff 3, so levelShown becomes 11 and levelFrom 11,
                // levelTo 13.
                if (diff > 0) {
                    this.levelShown++;
                    pulseUp();
                } else {
                    this.levelShown--;
                    pulseDown();
                }
                updateLevelLabel();
                // Count the remaining levels over time
                levelFrom = this.levelShown;
                levelTo = screen.saveManager.saveState.getLives();
                levelAnimTime = 0.0F;
                // Durations: 0.2 s for a change of two; 0.75 s otherwise, plus 0.75 s per 100
                // beyond 25. A change of 125 gives 0.75 + 100 * 0.75 / 100 = 1.5 s. Any loss
                // larger than two takes 0.4 s.
                if (Math.abs(diff) == 2) {
                    levelAnimDuration = 0.2F;
                } else {
                    levelAnimDuration = 0.75F;
                    if (Math.abs(diff) > 25) {
                        float duration = levelAnimDuration;
                        levelAnimDuration = (Math.abs(diff) - 25) * 0.75F / 100.0F + duration;
                    }
                    if (diff < 0) {
                        levelAnimDuration = 0.4F;
                    }
                }
                levelAnimating = true;
            }
        }
    }

    /**
     * Copies the rank from screen.nestHud into rankValue and shows it on the panel; update calls
     * it when the rank slide-out phase ends.
     */
    public void refreshTopRank() {
        rankValue = screen.nestHud.rank;
        refresh();
        pulseDown();
    }

    /**
     * Per-frame step. It decides ahead or behind, then the level text, the panel visibility flags,
     * the level-up save, the footer drop, the slide phases, the button layout, the rank count and
     * badge, the arrow, the level count, and which actors are in uiGroup.
     */
    public void update(float dt) {
        float levelPos;
        // In screenState 2 the shadow's x is tracked instead of the duck's.
        if (screen.screenState == 2) {
            levelPos = screen.shadow.x;
        } else {
            levelPos = screen.duck.x;
        }

        final int mode = screen.mode;
        float playerTop = mode == 2 ? screen.modeTwoTop : screen.modeOneTop;

        // The player counts as ahead once levelPos exceeds the mode's top value plus 170, or plus
        // 375 in mode 1 from levelId 11 on; the flag is used in every mode despite its name.
        float trigger = 170f;
        if (mode == 1 && screen.centerLevel.levelId >= 11) trigger = 375f;

        boolean isAheadModeOne = (levelPos > playerTop + trigger);

        if (isAheadModeOne) {
            levelX = screen.centerLevel.levelWidth;

            n0 textBuilder = screen.textBuilder;
            textBuilder.c_4 = 0;

            // Ahead shows the next level; example levelId 7 gives "Level 8" ahead and "Level 7"
            // behind.
            if (mode == 1) {
                textBuilder.f("Level ");
                textBuilder.a(screen.centerLevel.levelId + 1);
                levelText = textBuilder.toString();
                levelNum = screen.centerLevel.levelId + 1;
            } else {
                // Other modes show metres at 20 per level: levelId 5 gives "100m" ahead and "80m"
                // behind.
                textBuilder.a(screen.centerLevel.levelId * 20);
                textBuilder.f("m");
                levelText = textBuilder.toString();
            }

        } else {
            levelX = 0;
            n0 textBuilder = screen.textBuilder;
            textBuilder.c_4 = 0;
            if (mode == 1) {
                textBuilder.f("Level ");
                textBuilder.a(screen.centerLevel.levelId);
                levelText = textBuilder.toString();
                levelNum = screen.centerLevel.levelId;
            } else {
                textBuilder.a((screen.centerLevel.levelId - 1) * 20);
                textBuilder.f("m");
                levelText = textBuilder.toString();
            }
        }

        // In mode 1 the world-rank card is hidden on level 0, and on level 1 until the player is
        // ahead.
        hideCardsDisplay = false;

        if (mode == 1) {
            int id = screen.centerLevel.levelId;

            if (id == 0 || (id == 1 && !isAheadModeOne)) {
                hideCardsDisplay = true;
            }
        }

        // The versus button shows only in mode 1.
        showVersus = false;

        if (mode == 1) {
            int id = screen.centerLevel.levelId;

            // alltid efter level 11
            // OCH level 10 NÄR vi passerat skylten
            if (id >= 11 || (id == 10 && isAheadModeOne)) {
                showVersus = true;
            }
        }

        // Runs at most once per raised levelUpPending, because the flag is cleared inside.
        if (mode == 1
                && (screen.screenState == 3 || screen.screenState == 2)
                && levelUpPending) {

            float trigger2 = screen.centerLevel.levelWidth - 750f;

            if (levelPos > trigger2) {

                screen.levelState.restoreState();
                JSaveState saveState = screen.saveManager.saveState;
                // lvl_ranking is set one past the save's current lvl, between the restoreState and
                // reseed calls.
                saveState.setLvl_ranking(saveState.getLvl() + 1);
                screen.levelState.reseed();
                levelUpPending = false;

                // The save is uploaded after it has been changed, and the duck is marked for a HUD
                // refresh.
                screen.apiClient.uploadSave(true);

                screen.duck.hudDirty = true;

            }
        }

        if (isAheadModeOne) {

            xPanel = screen.centerLevel.levelWidth;

        } else {

            xPanel = 0;
        }

        // In mode 1 the footer rests at shownY while the player is behind. When the player first
        // gets ahead it snaps to hiddenY, and past levelWidth - 750 it drops back in over 0.75 s.
        if (screen.mode == 1) {
            if (!isAheadModeOne) {
                // spelaren är bakom triggern igen
                yPanel = shownY;
                signTimer = 0f;
                soundPlayed = false;
                wasAhead = isAheadModeOne;
            } else {

                // Only the behind-to-ahead change resets the timer and the sound, so the drop is
                // not restarted on later frames while ahead.
                if (!wasAhead && isAheadModeOne) {
                    // första frame i ett NYTT trigger-läge
                    yPanel = hiddenY;
                    signTimer = 0f;
                    soundPlayed = false;
                }

                wasAhead = isAheadModeOne;

                float trigger2 = screen.centerLevel.levelWidth - 750f;
                if (levelPos > trigger2) {
                    signTimer += dt;
                    if (signTimer > 0.75F) signTimer = 0.75F;

                    // t comes from c.b.a.u.e.l applied to signTimer / 0.75, so the input runs from
                    // 0 to 1.
                    float t = c.b.a.u.e.l.a(signTimer / 0.75F);

                    // With shownY 20 and hiddenY -280 this is 300 * t - 280; t = 0.5 gives -130.
                    yPanel = (shownY - hiddenY) * t + hiddenY;
                    // "sign_appear" plays once per ahead stretch; the behind branch resets
                    // soundPlayed.
                    if (!soundPlayed) {
                        screen.sounds.play("sign_appear", true, 1f, 1f);
                        soundPlayed = true;
                    }
                }
            }
        } else {
            yPanel = shownY;
        }

        // --- SLIDE OUT ---
        if (slideOutPending) {
            animTime += dt;
            if (animTime > 0.5F) animTime = 0.5F;

            float s = 1.0F - c.b.a.u.e.g_2.a(animTime / 0.5F);
            slideX = s * 250.0F;
            slideY = s * -500.0F;

            // The exact comparison works because animTime was clamped to 0.5 just above.
            if (animTime == 0.5F) {
                slideOutPending = false;
                refreshLevel();
            }
        }

        // --- SLIDE IN ---
        if (slideInPending) {
            animTime += dt;
            if (animTime > 0.5F) animTime = 0.5F;

            float s = c.b.a.u.e.k.a(animTime / 0.5F);
            slideX = s * 250.0F;
            slideY = s * -500.0F;

            if (animTime == 0.5F) {
                slideInPending = false;
            }
        }

        // The rank phases move slideX only, and use dropOffset in place of slideY, so the footer
        // buttons stay put while the panel moves.
        if (rankSlideOutPending) {
            animTime += dt;
            if (animTime > 0.5F) animTime = 0.5F;

            float s = 1.0F - c.b.a.u.e.g_2.a(animTime / 0.5F);
            slideX = s * 250.0F;
            dropOffset = (1.0F - s) * 500.0F;

            if (animTime == 0.5F) {
                rankSlideOutPending = false;
                refreshTopRank();
            }
        }

        if (rankSlideInPending) {
            animTime += dt;
            if (animTime > 0.5F) animTime = 0.5F;

            float s = c.b.a.u.e.k.a(animTime / 0.5F);
            slideX = 250.0F * s;
            dropOffset = (1.0F - s) * 500.0F;

            if (animTime == 0.5F) {
                rankSlideInPending = false;
            }
        }

        //Menu

        menuGroup.E(
                xPanel - 275.0F + -10.0F + 49.0F,
                yPanel + slideY + 39.0F
        );

        // The invisible buttons are laid out every frame from xPanel, yPanel and slideY, matching
        // where drawFooter draws their textures.
        buttonMenu.H(200, 120);

        buttonMenu.E(
                xPanel - 275.0F + -10.0F,
                yPanel + slideY
        );

        //World Rank

        buttonWorldRank.H(300, 130);

        buttonWorldRank.E(
                xPanel - 330 + -10 - 10,
                yPanel + 130 + slideY + 10
        );

        //Versus

        versusGroup.E(
                xPanel + 80 - 28 + -10 + 10 + 51,
                yPanel + 40 + slideY + 50
        );

        buttonVersus.H(240, 130);

        buttonVersus.E(
                xPanel + 80 - 28 + -10 + 10,
                yPanel + 40 + slideY
        );

        // Start counting the rank towards its new value
        if (retryRank) {
            // Consumed here whether or not a count starts; it starts only if the target differs
            // and no count is already running.
            retryRank = false;
            int shown = countCurrent;
            if (shown != countTarget && !countAnimating) {
                oldCount = -1;
                countStart = shown;
                rankAnimTime = 0.0F;
                countAnimating = true;
                countChanged = true;
            }
        }

        // The count advances only while the footer rests at exactly shownY, so it waits for the
        // sign drop to finish.
        if (yPanel == shownY && countAnimating) {
            float progress = (rankAnimTime += dt) / 0.5F;
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            int target = countTarget;
            int start = countStart;
            int from;
            // Counting starts one step past countStart, so the first frame already shows a change.
            if (target < start) {
                from = start - 1;
            } else {
                from = start + 1;
            }
            // Example: start 40, target 35 gives from 39; at progress 0.5 this is 39 + (int)(-4 *
            // 0.5) = 37. The last frame forces 35.
            countCurrent = from + (int) ((target - from) * progress);
            if (progress == 1.0F) {
                countAnimating = false;
                countCurrent = target;
            }
        }

        // Runs whenever countCurrent changed since last frame, including the seed from setRank.
        int current = countCurrent;
        if (current != oldCountDisplay) {
            n0 numberBuilder = screen.textBuilder;
            numberBuilder.c_4 = 0;
            // The zero-based rank is shown one higher: 35 becomes "#36".
            numberBuilder.a(current + 1);
            String rankText = numberBuilder.toString();
            int shown = countCurrent;
            if (shown == -1) {
                rankText = "-";
            }
            n0 labelBuilder = screen.textBuilder;
            labelBuilder.c_4 = 0;
            if (shown == -1) {
                labelBuilder.f(rankText);
                rankLabel.T(labelBuilder.toString());
            } else {
                labelBuilder.f("#");
                labelBuilder.f(rankText);
                rankLabel.T(labelBuilder.toString());
            }
            rankLabel.P();
            rankGroup.H(rankLabel.k, rankLabel.l_2);
            rankGroup.D(1);
            counterPulse = true;

            int target = countTarget;
            // Example: start 40, target 35, current 37 gives (-2)/(-5) = 0.4, clamped into 0..1,
            // for a pitch of 0.4 * 0.5 + 0.9 = 1.1.
            float progress = (float) (target - countCurrent) / (target - countStart);
            if (progress < 0.0F) {
                progress = 0.0F;
            }
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            // The counter sound loops for counts of five steps or fewer, or when there was no
            // start value.
            boolean loop = Math.abs(countTarget - countStart) <= 5;
            if (countStart == -1) {
                loop = true;
            }
            if (!hideCardsDisplay) {
                screen.sounds.play("rank_counter", loop, 0.6F, progress * 0.5F + 0.9F);
            }

            // Show an arrow with how many places the rank moved
            if (countChanged) {
                // Runs once per started count, on its first label change.
                countChanged = false;
                // A positive delta means the rank number went down, which is shown as "rank_up", a
                // green arrow and the count of places; start 40 and target 35 give 5.
                int delta = countStart - countTarget;
                if (delta != 0 && !hideCardsDisplay) {
                    RankArrow arrow = rankArrow;
                    if (delta > 0) {
                        screen.sounds.play("rank_up", true, 0.5F, 1.0F);
                    } else {
                        screen.sounds.play("rank_down", true, 0.5F, 1.0F);
                    }
                    arrow.slideTime = 0.0F;
                    arrow.arrowGroup.m();
                    arrow.arrowGroup.G(1.0F);
                    arrow.arrowGroup.B(1.0F, 1.0F, 1.0F, 1.0F);
                    if (delta > 0) {
                        n0 arrowBuilder = screen.textBuilder;
                        arrowBuilder.c_4 = 0;
                        arrowBuilder.a(delta);
                        arrow.deltaLabel.T(arrowBuilder.toString());
                        arrow.deltaLabel.r.f(c.b.a.s.a_2.a);
                        arrow.arrowIcon.Q(screen.assets.n("ui/arrow_green"));
                        arrow.arrowIcon.H(30.0F, 30.0F);
                        arrow.arrowIcon.E(0.0F, 6.0F);
                    } else {
                        n0 arrowBuilder = screen.textBuilder;
                        arrowBuilder.c_4 = 0;
                        arrowBuilder.a(-delta);
                        arrow.deltaLabel.T(arrowBuilder.toString());
                        arrow.deltaLabel.r.f(c.b.a.s.a_2.a);
                        arrow.arrowIcon.Q(screen.assets.n("ui/arrow_red"));
                        arrow.arrowIcon.H(30.0F, 30.0F);
                        arrow.arrowIcon.E(0.0F, 7.0F);
                    }
                    arrow.deltaLabel.P();
                    arrow.arrowGroup.N(arrow.arrowIcon);
                    arrow.arrowGroup.N(arrow.deltaLabel);
                    arrow.deltaLabel.E(28.0F, 0.0F);
                    arrow.arrowGroup.H(arrow.deltaLabel.k + 28.0F, arrow.deltaLabel.l_2);
                    arrow.arrowGroup.D(1);
                    screen.uiGroup.N(arrow.arrowGroup);
                    // After a 1.5 s delay the arrow fades out over 0.5 s.
                    arrow.arrowGroup.k(Engine.delay(1.5F, Engine.fadeOut(0.5F)));
                    // The arrow's x comes from rankBg.k when it appears and stays there; the block
                    // below adds xPanel each frame.
                    arrow.arrowX = rankBg.k;
                }
            }
        }
        oldCountDisplay = countCurrent;

        // The pulse grows 2.5 per second up to 1.25, about 0.1 s, and then shrinks at the same
        // rate back to 1.0.
        if (counterPulse) {
            if ((counterScale = dt * 0.25F * 10.0F + counterScale) >= 1.25F) {
                counterScale = 1.25F;
                counterPulse = false;
            }
        } else {
            float scale = counterScale;
            if (scale > 1.0F && (counterScale = scale - dt * 0.25F * 10.0F) <= 1.0F) {
                counterScale = 1.0F;
            }
        }
        // pulseScale only shrinks here, toward 1.0.
        float pulse = pulseScale;
        if (pulse > 1.0F && (pulseScale = pulse - 0.25F * dt * 10.0F) <= 1.0F) {
            pulseScale = 1.0F;
        }

        //rank
        rankGroup.G(counterScale);
        rankGroup.E(-20.0F, slideY + 0.0F + 5.0F + 2.0F);
        float labelWidth = rankLabel.k;
        // Matches the world-rank card from drawFooter without its -10 shift; the badge is centered
        // at rankX + 125.
        float rankX = xPanel - 250.0F - 60.0F;
        float rankY = yPanel + 140.0F;
        rankBg.H(labelWidth, 40.0F);
        rankBg.E(rankX + 125.0F - rankBg.k / 2.0F, rankY + 13.0F - 2.0F);

        // Let the rank arrow drift upwards and remove it after two seconds
        RankArrow arrow = rankArrow;
        // slideTime grows by dt until 2 s, lifting the arrow 12.5 units per second, 25 in all.
        float slideTime = arrow.slideTime;
        if (slideTime < 2.0F) {
            float time = arrow.slideTime = slideTime + dt;
            arrow.arrowGroup.E(xPanel + arrow.arrowX - 230.0F,
                    time * 12.5F + rankBg.j_2 + 25.0F - 30.0F + 5.0F + 8.0F);
            if (arrow.slideTime >= 2.0F) {
                arrow.arrowGroup.z();
            }
        }

        // The constants add up to xPanel - 72.
        float panelX = xPanel + 50.0F - 30.0F - 50.0F - 20.0F - 20.0F + 3.0F - 15.0F + 3.0F + 15.0F - 3.0F - 1.0F - 4.0F;

        // Example: levelFrom 11, levelTo 13 over 0.75 s; at progress 0.5 levelShown is 11 +
        // (int)(2 * 0.5) = 12. The label, the pulse and the tick sound fire only on frames where
        // the value changed.
        if (levelAnimating) {
            int old = levelShown;
            float progress = (levelAnimTime += dt) / levelAnimDuration;
            if (progress > 1.0F) {
                progress = 1.0F;
            }
            int from = levelFrom;
            int to = levelTo;
            levelShown = from + (int) ((to - from) * progress);
            if (progress == 1.0F) {
                levelShown = to;
                levelAnimating = false;
            }
            if (old != levelShown) {
                updateLevelLabel();
                // The pitch rises from 0.8 to 1.2 while counting up and falls from 0.8 to 0.6
                // while counting down.
                if (levelShown > old) {
                    pulseUp();
                    screen.sounds.play("loading_1", false, 0.6F, progress * 0.4F + 0.8F);
                } else {
                    pulseDown();
                    screen.sounds.play("loading_1", false, 0.6F, 0.8F - progress * 0.2F);
                }
            }
        }

        // Two-digit values shown on the panel need an extra offset
        float lockOffset = ((levelLabelText.b_4 == null || levelShown >= 10)
                && (previousRankLabel.b_4 == null || rankValue >= 10)) ? 0.0F : -8.0F;
        // The x reduces to xPanel + 57 - panelGroup.k + lockOffset; the y adds dropOffset from the
        // rank phases.
        panelGroup.E(
                panelX + 0.0F + 75.0F + 45.0F - panelGroup.k - 5.0F + 4.0F + 3.0F + lockOffset + 7.0F,
                slideY + 332.36362F + dropOffset
        );

        // The world-rank badge and button are added or removed every frame according to
        // hideCardsDisplay.
        if (hideCardsDisplay) {
            rankBg.z();
            buttonWorldRank.z();
        } else {
            screen.uiGroup.N(rankBg);
            screen.uiGroup.N(buttonWorldRank);
        }

        if (showVersus) {
            screen.uiGroup.N(versusGroup);
            screen.uiGroup.N(buttonVersus);
        } else {
            versusGroup.z();
            buttonVersus.z();
        }
    }

    /**
     * Holds the arrow actors and timing; update fills in the icon, the text and arrowX when a
     * count starts with a nonzero delta.
     */
    public class RankArrow {
        public float slideTime;
        public float arrowX;
        public c.b.a.w.a.e arrowGroup = new c.b.a.w.a.e();
        public c.b.a.w.a.j.h deltaLabel;
        public c.b.a.w.a.j.e arrowIcon;

        /**
         * slideTime starts at 0, so until the first arrow appears update still steps it for 2 s,
         * moving the empty group.
         */
        public RankArrow() {
            (deltaLabel = new c.b.a.w.a.j.h("", screen.labelStyle)).f_3 = 2;

            arrowGroup.f_3 = 2;

            // The arrow image is set when the rank changes
            arrowIcon = new c.b.a.w.a.j.e(null);
        }
    }

}
