/*
 * Drives the end-of-match results panel: createUi builds the widget tree once, and updateResult is
 * called every frame to advance it through its stages. Each stage is guarded by its own flag:
 * submit the replay, show distance and map rank once the replay response arrives, send the
 * finish-match request when the race is settled, then show the win/loss result with ELO and
 * versus-rank counters. populateResult fills in the second stage, showError replaces the waiting
 * text, and dismiss sends the panel away and returns the game to its round-reset flow. All stages
 * share the public response fields and timers below, and none of them does anything until
 * initialized is true.
 */
package app.match.result;

import app.versus.hud.VersusMatchController;
import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.communication.JFinishMatchRequest;
import com.renneno.goose.escape.action.tap.json.communication.JFinishMatchResponse;
import com.renneno.goose.escape.action.tap.json.communication.JSubmitReplayRequest;
import com.renneno.goose.escape.action.tap.json.communication.JSubmitReplayResponse;
import game.core.ApiClient;
import game.core.GameScreen;
import game.core.RoundReset;
import game.core.SoundController;

/**
 * Results popup implementing Dismissible. Its state is held in public fields so the owning screen
 * can supply requests and responses and read progress between frames.
 */
public class MatchResultScreen implements Dismissible
{
    /**
     * Shared game screen that supplies assets, styles, sounds, the API client, the versus
     * controller and the screen geometry used throughout.
     */
    public GameScreen context;

    public c.b.a.w.a.e rootGroup;
    public c.b.a.w.a.e panelGroup;
    public c.b.a.w.a.j.e background;
    public c.b.a.w.a.j.t leaveButton;

    /**
     * Parent for every row added after the replay and finish responses arrive. Its 905 by 550
     * size, set in createUi, is the frame used to centre the result, waiting and reward rows.
     */
    public c.b.a.w.a.e contentGroup;

    public c.b.a.w.a.j.e boxImage;
    public c.b.a.w.a.j.e paperEnd;
    public c.b.a.w.a.j.e chainLeft;
    public c.b.a.w.a.j.e chainRight;

    public c.b.a.w.a.j.h resultLabel;
    public c.b.a.w.a.e resultGroup;

    public c.b.a.w.a.j.h metersHeader;
    public c.b.a.w.a.j.h recordHeader;
    public c.b.a.w.a.j.h mapRankHeader;
    public c.b.a.w.a.j.h eloHeader;
    public c.b.a.w.a.j.h versusRankHeader;
    public c.b.a.w.a.j.h metersValue;
    /**
     * Each value label is added to its own row group, so the row can be placed and animated
     * without moving the label inside it.
     */
    public c.b.a.w.a.e metersRow;
    public c.b.a.w.a.j.h recordValue;
    public c.b.a.w.a.e recordRow;
    public c.b.a.w.a.j.h mapRankValue;
    public c.b.a.w.a.e mapRankRow;
    public c.b.a.w.a.j.h eloValue;
    public c.b.a.w.a.e eloRow;
    public c.b.a.w.a.j.h versusRankValue;
    public c.b.a.w.a.e versusRankRow;

    public c.b.a.w.a.j.e creditsLineA;
    public c.b.a.w.a.j.e creditsLineB;
    public c.b.a.w.a.j.e geeseIcon;
    public c.b.a.w.a.j.e medalIcon;
    public c.b.a.w.a.j.h geeseCountLabel;
    public c.b.a.w.a.j.h medalCountLabel;
    public c.b.a.w.a.e geeseRow;
    public c.b.a.w.a.e medalRow;

    /**
     * The three arrow/delta trios are built empty in createUi. Their images are chosen only once
     * the sign of the change is known.
     */
    public c.b.a.w.a.j.e mapRankArrow;
    public c.b.a.w.a.j.h mapRankDelta;
    public c.b.a.w.a.e mapRankDeltaRow;

    public c.b.a.w.a.j.e eloArrow;
    public c.b.a.w.a.j.h eloDelta;
    public c.b.a.w.a.e eloDeltaRow;

    public c.b.a.w.a.j.e versusArrow;
    public c.b.a.w.a.j.h versusDelta;
    public c.b.a.w.a.e versusDeltaRow;

    public c.b.a.w.a.j.h waitingLabel;
    /**
     * Placeholder "-" labels, one per stat row, each given the same delay as its row (0.0, 0.2,
     * 0.4, 0.4, 0.6).
     */
    public c.b.a.w.a.j.h deltaLabelA;
    public c.b.a.w.a.j.h deltaLabelB;
    public c.b.a.w.a.j.h deltaLabelC;
    public c.b.a.w.a.j.h deltaLabelD;
    public c.b.a.w.a.j.h deltaLabelE;

    /**
     * When true the panel takes the solo practice path: it shows "Nice practice!" straight after
     * the replay response, never sends a finish request and is centred on the whole screen.
     */
    public boolean compactLayout;
    /**
     * Added to the confetti centre x. Nothing in this class changes it from 0.
     */
    public float sliderOffset = 0.0f;
    /**
     * Gate for updateResult and showError. Nothing here sets it true, and dismiss sets it false so
     * later frames and late errors do nothing.
     */
    public boolean initialized;

    /**
     * The caller must assign this before the first initialized update, because it is sent as-is on
     * that frame.
     */
    public JSubmitReplayRequest replayRequest = null;
    /**
     * Nothing in this class assigns the two response fields. Each stage that depends on one waits
     * until it becomes non-null.
     */
    public JFinishMatchResponse finishResponse = null;
    public JSubmitReplayResponse replayResponse = null;

    /**
     * rowTimer only advances after finishShown. It sequences the ELO counter (after 0.4 s), the
     * versus counter (after 0.6 s) and the three typing sounds.
     */
    public float rowTimer = 0.0f;
    public float mapRankTimer = 0.0f;
    public float eloTimer = 0.0f;
    public float versusTimer = 0.0f;

    /**
     * Rank counter state: start and target are fixed when the response is read, current is the
     * interpolated value, and displayed is the value last written to the label, so a label update
     * happens only when the integer changes.
     */
    public int displayedMapRank;
    public int targetMapRank;
    public int startMapRank;
    public int currentMapRank;

    /**
     * ELO counters use the same scheme as the map rank, but they show the raw value rather than
     * value + 1.
     */
    public int displayedElo;
    public int targetElo;
    public int startElo;
    public int lastDisplayedElo;

    public int displayedVersusRank;
    public int targetVersusRank;
    public int startVersusRank;
    public int lastVersusRank;

    /**
     * One-shot latches for the staged flow. Each is set before its work runs, so a request is
     * never re-sent even if its response never comes.
     */
    public boolean replaySent = false;
    public boolean mapRankStarted = false;
    public boolean finishSent = false;
    public boolean finishShown = false;

    /**
     * Latches so each typing sound plays once when its timer threshold is crossed.
     */
    public boolean mapRankSoundA = false;
    public boolean mapRankSoundB = false;
    public boolean rowSoundA = false;
    public boolean rowSoundB = false;
    public boolean rowSoundC = false;

    /**
     * confettiTimer carries the leftover time between bursts, and confettiElapsed caps the whole
     * effect at 2.5 s.
     */
    public float confettiTimer = 0.0f;
    public float confettiElapsed = 0.0f;

    public MatchResultScreen(GameScreen context)
    {
        this.context = context;
    }

    @Override
    public void dismiss()
    {
        initialized = false;
        context.inputStack.resetProcessors();
        context.popupManager.q(this, true);
        rootGroup.f_3 = 2;
        context.sounds.play("popup_up", true, 1.0f, 1.0f);

        // Puts RoundReset into state 1 with a zeroed timer, and moves the game to screen state 8
        // from the left level's current offset. The nest HUD and all three opponent lanes are told
        // to slide out and in again.
        RoundReset rr = context.roundReset;
        rr.victory = false;
        rr.state = 1;
        rr.timer = 0.0f;
        rr.game.screenState = 8;
        rr.startX = rr.game.leftLevel.offsetX;
        rr.game.nestHud.animTime = 0.0f;
        rr.game.nestHud.rankSlideInPending = true;
        rr.game.versusController.laneA.startSlideOut();
        rr.game.versusController.laneB.startSlideOut();
        rr.game.versusController.laneC.startSlideOut();

        rootGroup.m();
        panelGroup.m();
        contentGroup.m();
        background.m();

        background.k(b.d.a.a_2.k(0.1f));

        // The panel's x depends on the layout. Compact centres it on the full width. Otherwise it
        // is centred in the area right of gapX, e.g. width 1920 and gapX 600 give 600 + (1920 -
        // 600) / 2 = 1260, then cameraX is added.
        float x;
        if(compactLayout)
        {
            x = context.screenWidth / 2.0f + context.cameraX;
            panelGroup.K(x);
            panelGroup.k(b.d.a.a_2.I(b.d.a.a_2.g(0.0f), b.d.a.a_2.D(x, context.screenHeight, 0.5f, c.b.a.u.e.g_2)));
        }
        else
        {
            x = context.versusController.gapX + (context.screenWidth - context.versusController.gapX) / 2.0f + context.cameraX;
            panelGroup.K(x);
            panelGroup.k(b.d.a.a_2.I(b.d.a.a_2.g(0.0f), b.d.a.a_2.D(x, context.screenHeight, 0.5f, c.b.a.u.e.g_2)));
        }

        rootGroup.k(b.d.a.a_2.h(0.5f, b.d.a.a_2.G()));

        SoundController sound = context.sounds;
        // Music state changes only when the saved audio setting is on. With audio off, the music
        // objects are left untouched.
        if(sound.game.saveManager.saveState.isAudio_on())
        {
            sound.musicState = 1;
            sound.raceMusic.f();
            sound.musicLayerB.f();
            sound.music.u();
        }
    }

    /**
     * Builds the whole widget tree once. It must run before any other method, since they all
     * dereference these fields without null checks. Value and header labels are created empty here
     * and filled in later by updateResult and populateResult.
     */
    public void createUi()
    {
        rootGroup = new c.b.a.w.a.e();
        panelGroup = new c.b.a.w.a.e();

        background = new c.b.a.w.a.j.e(context.assets.n("mixed/trans_pixel_half"));
        background.B(1.0f, 1.0f, 1.0f, 0.0f);

        // The background is added to rootGroup before the panel, so it sits under every panel
        // widget.
        rootGroup.N(background);

        resultLabel = new c.b.a.w.a.j.h("", context.largeStyle);
        resultGroup = new c.b.a.w.a.e();

        metersHeader = new c.b.a.w.a.j.h("Meters:", context.labelStyle);
        recordHeader = new c.b.a.w.a.j.h("Your Record:", context.labelStyle);
        mapRankHeader = new c.b.a.w.a.j.h("Map Rank:", context.labelStyle);
        eloHeader = new c.b.a.w.a.j.h("Your ELO:", context.labelStyle);
        versusRankHeader = new c.b.a.w.a.j.h("Versus Rank:", context.labelStyle);

        metersHeader.r.f(c.b.a.s.a_2.e);
        recordHeader.r.f(c.b.a.s.a_2.e);
        mapRankHeader.r.f(c.b.a.s.a_2.e);
        eloHeader.r.f(c.b.a.s.a_2.e);
        versusRankHeader.r.f(c.b.a.s.a_2.e);

        metersValue = new c.b.a.w.a.j.h("", context.valueStyle);
        metersRow = new c.b.a.w.a.e();

        recordValue = new c.b.a.w.a.j.h("", context.valueStyle);
        recordRow = new c.b.a.w.a.e();

        mapRankValue = new c.b.a.w.a.j.h("", context.valueStyle);
        mapRankRow = new c.b.a.w.a.e();

        eloValue = new c.b.a.w.a.j.h("", context.valueStyle);
        eloRow = new c.b.a.w.a.e();

        versusRankValue = new c.b.a.w.a.j.h("", context.valueStyle);
        versusRankRow = new c.b.a.w.a.e();

        metersValue.r.f(c.b.a.s.a_2.e);
        recordValue.r.f(c.b.a.s.a_2.e);
        mapRankValue.r.f(c.b.a.s.a_2.e);
        eloValue.r.f(c.b.a.s.a_2.e);
        versusRankValue.r.f(c.b.a.s.a_2.e);

        creditsLineA = new c.b.a.w.a.j.e(context.assets.n("credits/line"));
        creditsLineB = new c.b.a.w.a.j.e(context.assets.n("credits/line"));

        geeseIcon = new c.b.a.w.a.j.e(context.assets.n("ui_no_lives/geese1"));
        medalIcon = new c.b.a.w.a.j.e(context.assets.n("ui/medal"));

        geeseCountLabel = new c.b.a.w.a.j.h("", context.valueStyle);
        medalCountLabel = new c.b.a.w.a.j.h("", context.valueStyle);

        geeseCountLabel.r.f(c.b.a.s.a_2.e);
        medalCountLabel.r.f(c.b.a.s.a_2.e);

        geeseRow = new c.b.a.w.a.e();
        medalRow = new c.b.a.w.a.e();

        // Arrows start with no image. updateResult and populateResult pick green, red or unchanged
        // art once the delta's sign is known.
        mapRankArrow = new c.b.a.w.a.j.e(null);
        mapRankDelta = new c.b.a.w.a.j.h("", context.valueStyle);
        mapRankDelta.r.f(c.b.a.s.a_2.e);
        mapRankDeltaRow = new c.b.a.w.a.e();

        eloArrow = new c.b.a.w.a.j.e(null);
        eloDelta = new c.b.a.w.a.j.h("", context.valueStyle);
        eloDelta.r.f(c.b.a.s.a_2.e);
        eloDeltaRow = new c.b.a.w.a.e();

        versusArrow = new c.b.a.w.a.j.e(null);
        versusDelta = new c.b.a.w.a.j.h("", context.valueStyle);
        versusDelta.r.f(c.b.a.s.a_2.e);
        versusDeltaRow = new c.b.a.w.a.e();

        waitingLabel = new c.b.a.w.a.j.h("", context.labelStyle);
        waitingLabel.r.f(c.b.a.s.a_2.e);
        waitingLabel.R(1);

        deltaLabelA = new c.b.a.w.a.j.h("-", context.valueStyle);
        deltaLabelB = new c.b.a.w.a.j.h("-", context.valueStyle);
        deltaLabelC = new c.b.a.w.a.j.h("-", context.valueStyle);
        deltaLabelD = new c.b.a.w.a.j.h("-", context.valueStyle);
        deltaLabelE = new c.b.a.w.a.j.h("-", context.valueStyle);

        deltaLabelA.r.f(c.b.a.s.a_2.e);
        deltaLabelB.r.f(c.b.a.s.a_2.e);
        deltaLabelC.r.f(c.b.a.s.a_2.e);
        deltaLabelD.r.f(c.b.a.s.a_2.e);
        deltaLabelE.r.f(c.b.a.s.a_2.e);

        chainLeft = new c.b.a.w.a.j.e(context.assets.n("ui_new/chain_large"));
        chainRight = new c.b.a.w.a.j.e(context.assets.n("ui_new/chain_large"));

        chainLeft.H(40.0f, 438.9189f);
        chainRight.H(40.0f, 438.9189f);

        panelGroup.N(chainLeft);
        panelGroup.N(chainRight);

        // boxImage must be sized and placed before the paper end, chains, content group and leave
        // button, because each of those takes its numbers from boxImage's fields.
        boxImage = new c.b.a.w.a.j.e(context.assets.n("ui_new/leaderboard_box_main"));
        boxImage.H(1202.76f, 946.52997f);
        boxImage.E(-boxImage.k / 2.0f, context.screenHeight / 2.0f - boxImage.l_2 / 2.0f + 5.0f - 2.0f);
        panelGroup.N(boxImage);

        paperEnd = new c.b.a.w.a.j.e(context.assets.n("ui_new/leaderboard_box_main_paperend"));
        paperEnd.H(1041.69f, 67.86f);
        panelGroup.N(paperEnd);

        paperEnd.E(boxImage.i + 86.0f, boxImage.j_2 + 93.0f);
        chainLeft.E(boxImage.i + 250.0f, boxImage.j_2 + boxImage.l_2 - 100.0f - 10.0f);
        chainRight.E(boxImage.i + boxImage.k - chainRight.k - 250.0f, boxImage.j_2 + boxImage.l_2 - 100.0f - 10.0f);

        contentGroup = new c.b.a.w.a.e();
        contentGroup.E(boxImage.i + 210.0f - 50.0f - 3.0f, boxImage.j_2 + 170.0f + 35.0f);
        contentGroup.H(905.0f, 550.0f);

        panelGroup.N(contentGroup);
        rootGroup.N(panelGroup);

        c.b.a.w.a.j.t.a_2 leaveStyle = new c.b.a.w.a.j.t.a_2();
        leaveStyle.d = context.buttonFont;
        leaveStyle.a = context.assets.n("ui_new/versus_button2");
        leaveStyle.b = context.assets.n("ui_new/versus_button2_down");

        leaveButton = new c.b.a.w.a.j.t("Leave Match", leaveStyle);
        leaveButton.H(320.0f, 100.0f);
        leaveButton.q0().d(5.0f);
        panelGroup.N(leaveButton);

        leaveButton.E(boxImage.i + boxImage.k - leaveButton.k - 51.0f, boxImage.j_2 - leaveButton.l_2 + 50.0f - 1.0f);

        // Tapping Leave Match plays a tap sound, calls vibrate2 on the launcher (assumed to be an
        // AndroidLauncher) and then runs the same dismiss path.
        leaveButton.l(new c.b.a.w.a.k.d_2()
        {
            @Override
            public void l(c.b.a.w.a.f event, float x, float y)
            {
                context.sounds.play("tap1", true, 1.0f, 1.0f);
                ((AndroidLauncher)context.launcher).vibrate2(0);
                dismiss();
            }
        });

        // Starting x always uses the versus-layout formula from dismiss, and the y is
        // screenHeight. The compact centring is applied only when dismiss recomputes the x.
        float x = context.versusController.gapX + (context.screenWidth - context.versusController.gapX) / 2.0f;
        panelGroup.E(x, context.screenHeight);
    }

    /**
     * Per-frame driver for the staged flow; dt is the frame time in seconds. Every stage is
     * guarded by its flags, so the method can run on every frame from start to finish: the replay
     * is sent on the first frame, the later stages wait for their responses, and the counters and
     * confetti advance by dt.
     */
    public void updateResult(float dt)
    {
        if(!initialized) return;

        // Sent exactly once. The flag is set first, and the send runs no matter what becomes of
        // the response.
        if(!replaySent)
        {
            replaySent = true;
            ApiClient api = context.apiClient;
            JSubmitReplayRequest request = replayRequest;
            c.b.a.v.a_2 builder = api.requestBuilder;
            builder.c();
            builder.f();
            builder.a.a = "POST";
            // Both requests go to the same backend base with a different path suffix, POST with
            // JSON accept and content-type plus a gzip content-encoding header. Each is tagged
            // ("submit_replay", "finish_match") when handed to ApiClient.send.
            builder.e(new StringBuilder().append("https://api.example/backend").append("/submitreplay").toString());
            builder.b(api.game.saveManager.json.m(request, JSubmitReplayRequest.class));
            builder.f();
            builder.a.c.put("accept", "application/json");
            builder.f();
            builder.a.c.put("content-type", "application/json");
            builder.f();
            builder.a.c.put("content-encoding", "gzip");
            builder.d(3000);
            api.send(builder.a(), "submit_replay", 0, 0);
        }

        // First display stage: needs the replay response, and runs once.
        if(!mapRankStarted && replayResponse != null) 
        {
            mapRankStarted = true;

            System.out.println("displaying data 1");
            context.sounds.play("typing", true, 1.0f, 1.0f);

            // A new map rank of -1 marks no map rank. All four counters are set to -1, the label
            // later shows "-", and the interpolation then stays at -1.
            if(replayResponse.getMap_rank_new() == -1)
            {
                displayedMapRank = -1;
                startMapRank = -1;
                currentMapRank = -1;
                targetMapRank = -1;
            }
            else
            {
                int mapRankOld = replayResponse.getMap_rank_old();
                // With no old rank, the start falls back to the new rank, so the counter shows the
                // final value without stepping through numbers.
                if(mapRankOld == -1) mapRankOld = replayResponse.getMap_rank_new();
                currentMapRank = mapRankOld;
                displayedMapRank = mapRankOld;
                startMapRank = mapRankOld;

                targetMapRank = replayResponse.getMap_rank_new();
            }

            metersRow.N(metersValue);
            contentGroup.N(metersRow);

            recordRow.N(recordValue);
            contentGroup.N(recordRow);

            mapRankRow.N(mapRankValue);
            contentGroup.N(mapRankRow);

            // A new record needs strictly more meters than the old record. Equal distance keeps
            // the old record text without the "(new record)" suffix.
            if(replayResponse.getMeters_now() > replayResponse.getMeters_record_old())
            {
                metersValue.T(replayResponse.getMeters_now() + " Meters (new record)");
                recordValue.T(replayResponse.getMeters_now() + " Meters");
            }
            else
            {
                metersValue.T(replayResponse.getMeters_now() + " Meters");
                recordValue.T(replayResponse.getMeters_record_old() + " Meters");
            }

            metersValue.P();
            metersValue.E(0.0f, 0.0f);
            metersRow.H(metersValue.k, metersValue.l_2);

            recordValue.P();
            recordValue.E(0.0f, 0.0f);
            recordRow.H(recordValue.k, recordValue.l_2);

            if(targetMapRank == -1)
            {
                mapRankValue.T("-");
            }
            else
            {
                // Ranks are zero-based in the response and shown one-based, e.g. rank 0 is shown
                // as 1.
                mapRankValue.U(currentMapRank + 1);
            }

            mapRankValue.P();
            mapRankValue.E(0.0f, 0.0f);
            mapRankRow.H(mapRankValue.k, mapRankValue.l_2);

            metersRow.E(460.0f, metersHeader.j_2);
            recordRow.E(460.0f, recordHeader.j_2);
            mapRankRow.E(460.0f, mapRankHeader.j_2);

            metersRow.D(1);
            deltaLabelA.z();
            metersRow.k(b.d.a.a_2.I(b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

            recordRow.D(1);
            recordRow.k(b.d.a.a_2.b(0.0f));
            deltaLabelB.k(b.d.a.a_2.I(b.d.a.a_2.g(0.2f), b.d.a.a_2.G()));
            recordRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.2f), b.d.a.a_2.b(1.0f)));
            recordRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.2f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

            mapRankRow.D(1);
            mapRankRow.k(b.d.a.a_2.b(0.0f));
            deltaLabelC.k(b.d.a.a_2.I(b.d.a.a_2.g(0.4f), b.d.a.a_2.G()));
            mapRankRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.4f), b.d.a.a_2.b(1.0f)));
            mapRankRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.4f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

            // Rank delta is old minus new, because a lower rank number is better. Old 10 and new 4
            // give +6 with the green arrow; old 4 and new 10 give -6, which gets the red arrow and
            // is shown as 6.
            int deltaMapRank = replayResponse.getMap_rank_old() - replayResponse.getMap_rank_new();

            if(deltaMapRank > 0)
            {
                mapRankArrow.Q(context.assets.n("ui/arrow_green"));
            }
            else if(deltaMapRank < 0)
            {
                mapRankArrow.Q(context.assets.n("ui/arrow_red"));
                deltaMapRank = -deltaMapRank;
            }
            else
            {
                mapRankArrow.Q(context.assets.n("ui/arrow_unchanged"));
            }

            mapRankArrow.H(35.0f, 35.0f);
            mapRankArrow.E(0.0f, 5.0f);
            mapRankDeltaRow.N(mapRankArrow);

            // A zero delta replaces the number with empty text and adds only the arrow, sizing the
            // row to the arrow alone.
            mapRankDelta.U(deltaMapRank);
            if(deltaMapRank == 0) mapRankDelta.T("");
            mapRankDelta.P();
            mapRankDelta.E(37.0f, 0.0f);
            if(deltaMapRank != 0)
            {
                mapRankDeltaRow.N(mapRankDelta);
                mapRankDeltaRow.H(mapRankDelta.k + 37.0f, 40.0f);
            }
            else
            {
                mapRankDeltaRow.H(mapRankArrow.k, mapRankArrow.l_2);
            }

            mapRankDeltaRow.E(650.0f, mapRankHeader.j_2);
            contentGroup.N(mapRankDeltaRow);
            mapRankDeltaRow.D(1);
            mapRankDeltaRow.k(b.d.a.a_2.b(0.0f));

            // The second and third actions are queued only when an old rank exists, so a
            // first-time rank gets just the initial action. With old -1, the computed delta (e.g.
            // -1 - 4 = -5) would otherwise be shown as a red 5.
            if(replayResponse.getMap_rank_old() != -1)
            {
                mapRankDeltaRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.4f), b.d.a.a_2.b(1.0f)));
                mapRankDeltaRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.4f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));
            }

            // Compact mode has no opponents to wait for, so the result line goes up right away.
            // Versus mode shows a waiting message until the finish response arrives.
            if(compactLayout)
            {
                waitingLabel.z();
                resultLabel.T("Nice practice!");
                resultLabel.P();
                resultLabel.r.f(c.b.a.s.a_2.e);
                resultLabel.E(0.0f, 0.0f);

                resultGroup.N(resultLabel);
                resultGroup.H(resultLabel.k, resultLabel.l_2);
                resultGroup.E(contentGroup.k / 2.0f - resultGroup.k / 2.0f, contentGroup.l_2 - resultGroup.l_2 - 10.0f + 5.0f - 60.0f + 3.0f - 2.0f);

                resultGroup.D(1);
                resultGroup.k(b.d.a.a_2.K(
                    b.d.a.a_2.H(1.15f, 1.15f, 0.2f),
                    b.d.a.a_2.H(1.0f, 1.0f, 0.2f),
                    b.d.a.a_2.H(1.15f, 1.15f, 0.2f),
                    b.d.a.a_2.H(1.0f, 1.0f, 0.2f),
                    b.d.a.a_2.H(1.15f, 1.15f, 0.2f),
                    b.d.a.a_2.H(1.0f, 1.0f, 0.2f)
                ));

                context.sounds.play("quack_cheer_1", true, 1.0f, 1.0f);

                contentGroup.N(resultGroup);
            }
            else
            {
                waitingLabel.T("Waiting for opponents\nto finish...");
                waitingLabel.P();
                contentGroup.N(waitingLabel);
                waitingLabel.E(contentGroup.k / 2.0f - waitingLabel.k / 2.0f, contentGroup.l_2 - 120.0f - 3.0f * 10.0f + 5.0f + 3.0f);
            }
        }

        // Versus only: decides when the race is settled, so the finish request is sent once and
        // never in compact mode.
        if(mapRankStarted && !compactLayout && !finishSent)
        {
            // Settled means the versus controller's own lives are gone and every active lane is
            // out of lives. Inactive lanes are ignored.
            boolean allDead = true;

            if(context.versusController.lives > 0) allDead = false;
            if(context.versusController.laneA.active && !context.versusController.laneA.isOutOfLives()) allDead = false;
            if(context.versusController.laneB.active && !context.versusController.laneB.isOutOfLives()) allDead = false;
            if(context.versusController.laneC.active && !context.versusController.laneC.isOutOfLives()) allDead = false;

            // The furthest active opponent is computed only while someone is still playing,
            // because when all are done the first condition already decides.
            int maxOpponentMeters = 0;
            if(!allDead)
            {
                if(context.versusController.laneA.active)
                {
                    if(context.versusController.laneA.meters > maxOpponentMeters) maxOpponentMeters = context.versusController.laneA.meters;
                }
                if(context.versusController.laneB.active)
                {
                    if(context.versusController.laneB.meters > maxOpponentMeters) maxOpponentMeters = context.versusController.laneB.meters;
                }
                if(context.versusController.laneC.active)
                {
                    if(context.versusController.laneC.meters > maxOpponentMeters) maxOpponentMeters = context.versusController.laneC.meters;
                }
            }

            // Finish once every lane is done, or as soon as an opponent is already past our distance
            if(allDead || maxOpponentMeters > replayResponse.getMeters_now())
            {
                finishSent = true;
                VersusMatchController match = context.versusController;
                // The finish request is filled in just before sending: pk from the save state,
                // version 4, match mode and mi from the original match response, and the map seed.
                match.finishRequest.setPk(match.game.saveManager.saveState.getPk());
                JFinishMatchRequest finishRequest = match.finishRequest;
                finishRequest.setVersion(4);
                match.finishRequest.setMatch_mode(match.matchResponse.getMatch_mode());
                match.finishRequest.setMi(match.matchResponse.getMi());
                match.finishRequest.setSeed(match.mapData.getSeed());
                ApiClient api = match.game.apiClient;
                JFinishMatchRequest request = match.finishRequest;
                c.b.a.v.a_2 builder = api.requestBuilder;
                builder.c();
                builder.f();
                builder.a.a = "POST";
                builder.e(new StringBuilder().append("https://api.example/backend").append("/finishmatch").toString());
                builder.b(api.game.saveManager.json.m(request, JFinishMatchRequest.class));
                builder.f();
                builder.a.c.put("accept", "application/json");
                builder.f();
                builder.a.c.put("content-type", "application/json");
                builder.f();
                builder.a.c.put("content-encoding", "gzip");
                builder.d(3000);
                api.send(builder.a(), "finish_match", 0, 0);
            }
        }

        // Runs once when the finish response first appears. populateResult fills the widgets, then
        // local save data is brought in line with the server.
        if(!finishShown && finishResponse != null) 
        {
            finishShown = true;
            populateResult();
            context.levelState.restoreState();
            // The wallet is credited by the difference between the server's count and the saved
            // one. Server 12 and saved 9 add 3, and a lower server count adds a negative amount.
            // lives3 is then overwritten with the server value.
            int leadGained = finishResponse.getA_geese() - context.saveManager.saveState.getLives3();
            context.saveManager.saveState.setLives3(finishResponse.getA_geese());
            context.wallet.add(leadGained);
            context.levelState.reseed();
        }

        // A win (wld 0) fires two rockets every 0.15 s for the first 2.5 s after the result is
        // shown, about 16 bursts in all.
        if(finishShown && finishResponse != null && finishResponse.getWld() == 0)
        {
            if((confettiElapsed += dt) < 2.5f)
            {
                confettiTimer += dt;
                if(confettiTimer > 0.15f)
                {
                    // Subtracting 0.15 rather than zeroing keeps the leftover time, so uneven
                    // frame times do not stretch the spacing.
                    confettiTimer -= 0.15f;
                    // Rockets start at -50 on either side of the panel centre, 640 units out with
                    // ±50 jitter, at a random speed between 80 and 100.
                    float cx = context.versusController.gapX + (context.screenWidth - context.versusController.gapX) / 2.0f + sliderOffset;
                    context.fireworks.rocketPool.obtain().launch(cx - 580.0f - 60.0f - c.b.a.u.g.f(-50.0f, 50.0f), -50.0f, c.b.a.u.g.f(80.0f, 100.0f));
                    context.fireworks.rocketPool.obtain().launch(cx + 580.0f + 60.0f + c.b.a.u.g.f(-50.0f, 50.0f), -50.0f, c.b.a.u.g.f(80.0f, 100.0f));
                }
            }
        }

        if(mapRankStarted)
        {
            // Linear one-second count from the start rank to the target. The int cast truncates
            // toward zero: start 10 and target 4 at progress 0.3 give 10 + (int)(-1.8) = 9, shown
            // as 10. Forcing the target at progress 1 stops rounding from leaving it one short.
            float timer = mapRankTimer += dt;
            float diff = 1.0f;
            float progress = timer / diff;
            if(progress > 1.0f) progress = 1.0f;
            currentMapRank = startMapRank + (int)((targetMapRank - startMapRank) * progress);
            if(progress == 1.0f) currentMapRank = targetMapRank;

            if(currentMapRank != displayedMapRank)
            {
                mapRankValue.U(currentMapRank + 1);
                mapRankValue.P();
                mapRankRow.k(b.d.a.a_2.I(b.d.a.a_2.H(1.1f, 1.1f, 0.1f), b.d.a.a_2.H(1.0f, 1.0f, 0.1f)));
                // The last play argument rises from 0.9 to 1.4 as the count moves from start to
                // finish.
                context.sounds.play("rank_counter", false, 0.6f, 0.9f + progress * 0.5f);
            }
            displayedMapRank = currentMapRank;

            if(mapRankTimer >= 0.2f && !mapRankSoundA)
            {
                mapRankSoundA = true;
                context.sounds.play("typing", true, 1.0f, 1.0f);
            }
            if(mapRankTimer >= 0.4f && !mapRankSoundB)
            {
                mapRankSoundB = true;
                context.sounds.play("typing", true, 1.0f, 1.0f);
            }
        }

        // The short-circuit means rowTimer grows only after the finish result is shown. The ELO
        // counter starts after 0.4 s and then has its own one-second eloTimer.
        if(finishShown && (rowTimer += dt) > 0.4f)
        {
            float timer = eloTimer += dt;
            float diff = 1.0f;
            float progress = timer / diff;
            if(progress > 1.0f) progress = 1.0f;
            displayedElo = startElo + (int)((targetElo - startElo) * progress);
            if(progress == 1.0f) displayedElo = targetElo;

            if(displayedElo != lastDisplayedElo)
            {
                eloValue.U(displayedElo);
                eloValue.P();
                eloRow.k(b.d.a.a_2.I(b.d.a.a_2.H(1.1f, 1.1f, 0.1f), b.d.a.a_2.H(1.0f, 1.0f, 0.1f)));
                context.sounds.play("rank_counter", false, 0.6f, 0.9f + progress * 0.5f);
            }
            lastDisplayedElo = displayedElo;
        }

        // The versus counter reads rowTimer without adding to it, so it starts 0.6 s into the
        // result phase, using the same interpolation plus the one-based display offset.
        if(finishShown && rowTimer > 0.6f)
        {
            float timer = versusTimer += dt;
            float diff = 1.0f;
            float progress = timer / diff;
            if(progress > 1.0f) progress = 1.0f;
            displayedVersusRank = startVersusRank + (int)((targetVersusRank - startVersusRank) * progress);
            if(progress == 1.0f) displayedVersusRank = targetVersusRank;

            if(displayedVersusRank != lastVersusRank)
            {
                versusRankValue.U(displayedVersusRank + 1);
                versusRankValue.P();
                versusRankRow.k(b.d.a.a_2.I(b.d.a.a_2.H(1.1f, 1.1f, 0.1f), b.d.a.a_2.H(1.0f, 1.0f, 0.1f)));
                context.sounds.play("rank_counter", false, 0.6f, 0.9f + progress * 0.5f);
            }
            lastVersusRank = displayedVersusRank;
        }

        // Typing sounds at 0.2, 0.4 and 0.6 s match the 0.2/0.4/0.6 values given to the
        // geese/medal, ELO and versus-rank row actions in populateResult.
        if(finishShown)
        {
            if(rowTimer >= 0.2f && !rowSoundA)
            {
                rowSoundA = true;
                context.sounds.play("typing", true, 1.0f, 1.0f);
            }
            if(rowTimer >= 0.4f && !rowSoundB)
            {
                rowSoundB = true;
                context.sounds.play("typing", true, 1.0f, 1.0f);
            }
            if(rowTimer >= 0.6f && !rowSoundC)
            {
                rowSoundC = true;
                context.sounds.play("typing", true, 1.0f, 1.0f);
            }
        }
    }

    /**
     * Fills the second display stage from finishResponse. It must run before the counter blocks in
     * updateResult, since it sets their start and target values; updateResult calls it exactly
     * once.
     */
    public final void populateResult()
    {
        System.out.println("displaying data 2");
        context.sounds.play("typing", true, 1.0f, 1.0f);
        waitingLabel.z();

        displayedElo = finishResponse.getElo_old();
        lastDisplayedElo = displayedElo;
        startElo = displayedElo;
        targetElo = finishResponse.getElo_new();

        // As with the map rank, a missing old versus rank (-1) falls back to the new rank, so the
        // counter starts at the final value.
        displayedVersusRank = finishResponse.getVersus_rank_old();
        if(displayedVersusRank == -1) displayedVersusRank = finishResponse.getVersus_rank_new();
        lastVersusRank = displayedVersusRank;
        startVersusRank = displayedVersusRank;
        targetVersusRank = finishResponse.getVersus_rank_new();

        contentGroup.N(resultGroup);
        SoundController sound = context.sounds;
        // With audio on, targetVolumeA is set to zero when the result appears. Nothing changes
        // with audio off.
        if(sound.game.saveManager.saveState.isAudio_on())
        {
            sound.targetVolumeA = 0.0f;
        }

        // wld codes: 0 is a win, 1 a loss, 2 a draw. Any other value leaves the label text as it
        // was but still runs the layout below.
        if(finishResponse.getWld() == 0)
        {
            resultLabel.T("You won!");
            context.sounds.play("won", true, 0.6f, 1.0f);
            context.sounds.play("quack_cheer_1", true, 1.0f, 1.0f);
        }
        else if(finishResponse.getWld() == 1)
        {
            resultLabel.T("You lost!");
            context.sounds.play("lost", true, 0.3f, 1.0f);
            context.sounds.play("quack_multi_sad_1", true, 1.0f, 1.0f);
        }
        else if(finishResponse.getWld() == 2)
        {
            resultLabel.T("Draw!");
            context.sounds.play("quack_cheer_1", true, 1.0f, 1.0f);
        }

        resultLabel.P();
        resultLabel.r.f(c.b.a.s.a_2.e);
        resultLabel.E(0.0f, 0.0f);

        resultGroup.N(resultLabel);
        resultGroup.H(resultLabel.k, resultLabel.l_2);

        // The loss result uses a different second coordinate from win and draw (a -50 offset).
        if(finishResponse.getWld() == 0 || finishResponse.getWld() == 2)
        {
            resultGroup.E(contentGroup.k / 2.0f - resultGroup.k / 2.0f, contentGroup.l_2 - resultGroup.l_2 - 10.0f + 5.0f);
        }
        else
        {
            resultGroup.E(contentGroup.k / 2.0f - resultGroup.k / 2.0f, contentGroup.l_2 - resultGroup.l_2 - 10.0f + 5.0f - 60.0f + 3.0f + 7.0f);
        }

        resultGroup.D(1);
        resultGroup.k(b.d.a.a_2.K(
            b.d.a.a_2.H(1.15f, 1.15f, 0.2f),
            b.d.a.a_2.H(1.0f, 1.0f, 0.2f),
            b.d.a.a_2.H(1.15f, 1.15f, 0.2f),
            b.d.a.a_2.H(1.0f, 1.0f, 0.2f),
            b.d.a.a_2.H(1.15f, 1.15f, 0.2f),
            b.d.a.a_2.H(1.0f, 1.0f, 0.2f)
        ));

        // Rewards appear only for a win or a draw: both show the geese row, and only a win adds
        // the medal row. On a loss, each row instead receives one action.
        if(finishResponse.getWld() == 0 || finishResponse.getWld() == 2)
        {
            medalIcon.H(110.0f, 1               *76.372284f);
            geeseIcon.H(120.0f, 120.0f);

            if(finishResponse.getWld() == 0)
            {
                geeseCountLabel.T(c.a.c.a.a_2.s("x").append(finishResponse.getP_geese()).toString());
                geeseCountLabel.P();
                medalCountLabel.T(c.a.c.a.a_2.s("x").append(finishResponse.getP_medals()).toString());
                medalCountLabel.P();
            }
            else
            {
                geeseCountLabel.T(c.a.c.a.a_2.s("x").append(finishResponse.getP_geese()).toString());
                geeseCountLabel.P();
            }

            contentGroup.N(geeseRow);

            geeseRow.N(geeseIcon);
            geeseRow.N(geeseCountLabel);

            geeseIcon.E(0.0f, 0.0f);
            geeseCountLabel.E(geeseIcon.k - 28.0f, 45.0f);
            geeseRow.H(geeseIcon.k + geeseCountLabel.k - 28.0f, geeseIcon.l_2);

            // On a win the geese row sits just left of the content centre (its right side 33 units
            // short of 452.5 for a 905-wide group) and the medal row starts 27 units right of it.
            // A draw centres the geese row alone.
            if(finishResponse.getWld() == 0)
            {
                geeseRow.E(contentGroup.k / 2.0f - geeseRow.k - 20.0f - 13.0f, contentGroup.l_2 - 220.0f);
            }
            else
            {
                geeseRow.E(contentGroup.k / 2.0f - geeseRow.k / 2.0f - 10.0f + 2.0f, contentGroup.l_2 - 220.0f);
            }

            geeseRow.D(1);
            geeseRow.k(b.d.a.a_2.b(0.0f));
            geeseRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.2f), b.d.a.a_2.b(1.0f)));
            geeseRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.2f), b.d.a.a_2.H(1.15f, 1.15f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

            if(finishResponse.getWld() == 0)
            {
                contentGroup.N(medalRow);

                medalRow.N(medalIcon);
                medalRow.N(medalCountLabel);

                medalIcon.E(0.0f, 0.0f);
                medalCountLabel.E(medalIcon.k - 3.0f, 13.0f);
                medalRow.H(medalIcon.k + medalCountLabel.k - 3.0f, medalIcon.l_2);

                medalRow.E(contentGroup.k / 2.0f + 40.0f - 13.0f, contentGroup.l_2 - 220.0f + 20.0f + 5.0f + 4.0f + 5.0f - 2.0f);

                medalRow.D(1);
                medalRow.k(b.d.a.a_2.b(0.0f));
                medalRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.2f), b.d.a.a_2.b(1.0f)));
                medalRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.2f), b.d.a.a_2.H(1.15f, 1.15f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));
            }
        }
        else
        {
            geeseRow.k(b.d.a.a_2.b(0.0f));
            medalRow.k(b.d.a.a_2.b(0.0f));
        }

        // ELO and versus-rank rows are added only in this phase. Their labels start at the old
        // values and are then counted by updateResult.
        contentGroup.N(eloRow);
        eloRow.N(eloValue);
        contentGroup.N(versusRankRow);
        versusRankRow.N(versusRankValue);

        eloValue.U(displayedElo);
        eloValue.P();
        eloValue.E(0.0f, 0.0f);
        eloRow.H(eloValue.k, eloValue.l_2);
        eloRow.E(460.0f, eloHeader.j_2);

        versusRankValue.U(displayedVersusRank + 1);
        versusRankValue.P();
        versusRankValue.E(0.0f, 0.0f);
        versusRankRow.H(versusRankValue.k, versusRankValue.l_2);
        versusRankRow.E(460.0f, versusRankHeader.j_2);

        eloRow.D(1);
        eloRow.k(b.d.a.a_2.b(0.0f));
        deltaLabelD.k(b.d.a.a_2.I(b.d.a.a_2.g(0.4f), b.d.a.a_2.G()));
        eloRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.4f), b.d.a.a_2.b(1.0f)));
        eloRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.4f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

        versusRankRow.D(1);
        versusRankRow.k(b.d.a.a_2.b(0.0f));
        deltaLabelE.k(b.d.a.a_2.I(b.d.a.a_2.g(0.6f), b.d.a.a_2.G()));
        versusRankRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.6f), b.d.a.a_2.b(1.0f)));
        versusRankRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.6f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

        // ELO delta is new minus old, because a higher ELO is better. 1000 to 1015 gives +15 with
        // the green arrow, the reverse of the sign rule used for ranks.
        int deltaElo = finishResponse.getElo_new() - finishResponse.getElo_old();

        if(deltaElo > 0)
        {
            eloArrow.Q(context.assets.n("ui/arrow_green"));
        }
        else if(deltaElo < 0)
        {
            eloArrow.Q(context.assets.n("ui/arrow_red"));
            deltaElo = -deltaElo;
        }
        else
        {
            eloArrow.Q(context.assets.n("ui/arrow_unchanged"));
        }

        eloArrow.H(35.0f, 35.0f);
        eloArrow.E(0.0f, 5.0f);
        eloDeltaRow.N(eloArrow);

        eloDelta.U(deltaElo);
        if(deltaElo == 0) eloDelta.T("");
        eloDelta.P();
        eloDelta.E(37.0f, 0.0f);
        if(deltaElo != 0)
        {
            eloDeltaRow.N(eloDelta);
            eloDeltaRow.H(eloDelta.k + 37.0f, 40.0f);
        }
        else
        {
            eloDeltaRow.H(eloArrow.k, eloArrow.l_2);
        }

        eloDeltaRow.E(650.0f, eloHeader.j_2);
        contentGroup.N(eloDeltaRow);
        eloDeltaRow.D(1);
        eloDeltaRow.k(b.d.a.a_2.b(0.0f));
        eloDeltaRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.4f), b.d.a.a_2.b(1.0f)));
        eloDeltaRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.4f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));

        // Versus-rank delta is old minus new like the map rank, so moving from 7 to 4 is +3 and
        // gets the green arrow.
        int deltaVersus = finishResponse.getVersus_rank_old() - finishResponse.getVersus_rank_new();

        if(deltaVersus > 0)
        {
            versusArrow.Q(context.assets.n("ui/arrow_green"));
        }
        else if(deltaVersus < 0)
        {
            versusArrow.Q(context.assets.n("ui/arrow_red"));
            deltaVersus = -deltaVersus;
        }
        else
        {
            versusArrow.Q(context.assets.n("ui/arrow_unchanged"));
        }

        versusArrow.H(35.0f, 35.0f);
        versusArrow.E(0.0f, 5.0f);
        versusDeltaRow.N(versusArrow);

        versusDelta.U(deltaVersus);
        if(deltaVersus == 0) versusDelta.T("");
        versusDelta.P();
        versusDelta.E(37.0f, 0.0f);
        if(deltaVersus != 0)
        {
            versusDeltaRow.N(versusDelta);
            versusDeltaRow.H(versusDelta.k + 37.0f, 40.0f);
        }
        else
        {
            versusDeltaRow.H(versusArrow.k, versusArrow.l_2);
        }

        versusDeltaRow.E(650.0f, versusRankHeader.j_2);
        contentGroup.N(versusDeltaRow);
        versusDeltaRow.D(1);
        versusDeltaRow.k(b.d.a.a_2.b(0.0f));

        // As with the map rank, the follow-up actions are queued only when an old versus rank
        // exists.
        if(finishResponse.getVersus_rank_old() != -1)
        {
            versusDeltaRow.k(b.d.a.a_2.I(b.d.a.a_2.g(0.6f), b.d.a.a_2.b(1.0f)));
            versusDeltaRow.k(b.d.a.a_2.J(b.d.a.a_2.g(0.6f), b.d.a.a_2.H(1.1f, 1.1f, 0.15f), b.d.a.a_2.H(1.0f, 1.0f, 0.15f)));
        }
    }

    /**
     * Shows a failure message in the waiting label. It does nothing before initialization or after
     * dismiss. The two layouts differ only by a 5-unit offset in the second coordinate.
     */
    public void showError()
    {
        if(!initialized) return;

        if(compactLayout)
        {
            waitingLabel.T("Something went wrong...");
            waitingLabel.P();
            contentGroup.N(waitingLabel);
            waitingLabel.E(contentGroup.k / 2.0f - waitingLabel.k / 2.0f, contentGroup.l_2 - 120.0f + 8.0f - 5.0f);
        }
        else
        {
            waitingLabel.T("Something went wrong...");
            waitingLabel.P();
            contentGroup.N(waitingLabel);
            waitingLabel.E(contentGroup.k / 2.0f - waitingLabel.k / 2.0f, contentGroup.l_2 - 120.0f + 8.0f);
        }
    }
}
