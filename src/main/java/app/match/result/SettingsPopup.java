/*
 * Builds and drives a settings popup: a framed panel with music, sound-effect and vibration
 * switches, plus an account-recovery section that shows a code and posts an entered code to a
 * backend. buildUi must run first, because it creates every actor that refreshToggles, hide and
 * dismiss later touch. The switches read and write flags on game.saveManager.saveState, then call
 * refreshToggles to place their knobs from those flags. Engine.moveTo calls put popupGroup at one
 * of three heights: game.screenHeight when built or dismissed, 400 after recoverInput is pressed
 * (halfOpen), and 22 after hide. dismiss tears the whole popup down, while hide only undoes the
 * raised recovery state and restores the stage and HUD input processors.
 */
package app.match.result;

import android.content.ClipData;

import c.b.a.q.a.y;
import c.b.a.w.a.j.u;

import com.renneno.goose.escape.action.tap.AndroidLauncher;
import com.renneno.goose.escape.action.tap.json.communication.JRecoverSaveRequest;

import game.core.ApiClient;
import game.core.GameScreen;
import game.util.Engine;

/**
 * The actors are public fields so that refreshToggles and the listeners created in buildUi can
 * reach them after buildUi returns. The constructor only stores game, so every actor field stays
 * null until buildUi runs.
 */
public class SettingsPopup implements Dismissible {

    public c.b.a.w.a.e root;
    public c.b.a.w.a.e popupGroup;
    public c.b.a.w.a.j.e dimBackground;
    public GameScreen game;
    public float scrollOffset = 0;
    /**
     * True while recoverInput's press listener has moved popupGroup to 400. It gates the
     * popup_half_up and popup_half_down sounds so each plays once per raise, and both hide and
     * dismiss reset it.
     */
    public boolean halfOpen = false;

    /**
     * Each switch is three actors: a background, a knob that refreshToggles places, and a hit area
     * that carries the touch listener.
     */
    public c.b.a.w.a.j.e audioSwitchBg, audioSwitchKnob, audioHitArea;
    public c.b.a.w.a.j.e sfxSwitchBg, sfxSwitchKnob, sfxHitArea;
    public c.b.a.w.a.j.e vibrationSwitchBg, vibrationSwitchKnob, vibrationHitArea;

    // === Recovery ===
    public u recoverInput;
    public u codeDisplay;
    public c.b.a.w.a.j.t recoverButton;
    /**
     * Gate for the Recover button, whose click listener does nothing while this is false. Within
     * this class it is only cleared, in dismiss.
     */
    public boolean recoverEnabled;

    /**
     * Only stores the screen. buildUi must be called before any other method, since they all
     * dereference actors it creates.
     */
    public SettingsPopup(GameScreen game) {
        this.game = game;
    }

    /**
     * Resets halfOpen and the input stack, fades dimBackground, slides popupGroup to y =
     * game.screenHeight over 0.5, and removes root after a 0.5 delay so removal waits for the
     * slide. The x target adds game.cameraX to the screenWidth/2 - 1879 offset, so with
     * screenWidth 4000 and cameraX 0 it is 121.
     */
    @Override
    public void dismiss() {

        halfOpen = false;
        root.m();
        popupGroup.m();
        dimBackground.m();
        root.f_3 = 2;
        game.inputStack.resetProcessors();
        game.popupManager.q(this,true);
        dimBackground.k(Engine.fadeOut(0.1f));
        popupGroup.k(Engine.sequence(Engine.delay(0), Engine.moveTo(game.screenWidth/2f-1875-4+game.cameraX,game.screenHeight,0.5f,c.b.a.u.e.g_2)));
        root.k(Engine.delay(0.5f, Engine.removeActor()));
        // Cleared on every dismiss, so the Recover button stays inert until something sets it
        // again.
        recoverEnabled = false;
        // Engine.overlay is shared and may be null. When present, it gets the same
        // fade-then-remove sequence with a 0.2 fade.
        if(Engine.overlay != null) {
            Engine.overlay.m();
            Engine.overlay.k(Engine.sequence(Engine.fadeOut(0.2f), Engine.removeActor()));
        }
        game.sounds.play("popup_up", true, 1f, 1f);
    }

    /**
     * Undoes what pressing recoverInput set up: the stage processor replaces the overlay one and
     * popupGroup moves to y = 22 over 0.2. halfOpen is read before it is cleared, so
     * popup_half_down plays only if the popup had been raised, and two hide calls play it at most
     * once.
     */
    public void hide() {

        game.inputStack.setProcessors(game.inputStack.stageProcessor, game.inputStack.hudProcessor);
        game.stage.U();
        ((y) Engine.input).g(false);
        ((AndroidLauncher) game.launcher).vibrate2(0);
        game.sounds.play("tap1", true, 1f, 1f);
        popupGroup.k(Engine.sequence(Engine.delay(0), Engine.moveTo(game.screenWidth/2f-1875-4+game.cameraX,22,0.2f,c.b.a.u.e.g_2)));
        if(halfOpen) game.sounds.play("popup_half_down", true, 1f, 1f);
        halfOpen = false;
    }

    /**
     * Order matters here, because positions are computed from actors placed earlier. box comes
     * before the paper, chains and headline, each switch background before its hit area and
     * labels, and creditsLineRotated before both recovery fields. refreshToggles runs only after
     * all three knobs exist.
     */
    public void buildUi() {
        root = new c.b.a.w.a.e();
        dimBackground = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_full"));
        dimBackground.H(game.screenWidth,game.screenHeight);
        root.N(dimBackground);

        // popupGroup holds all panel content so that one Engine.moveTo on it moves the whole
        // panel. root holds popupGroup and the dim background.
        popupGroup = new c.b.a.w.a.e();

        c.b.a.w.a.b_2 chainLeft = new c.b.a.w.a.j.e(game.assets.n("ui_new/chain_large"));
        c.b.a.w.a.b_2 chainRight = new c.b.a.w.a.j.e(game.assets.n("ui_new/chain_large"));
        chainLeft.H(40f, 438.9189f);
        chainRight.H(40f, 438.9189f);
        popupGroup.N(chainLeft);
        popupGroup.N(chainRight);

        c.b.a.w.a.b_2 box = new c.b.a.w.a.j.e(game.assets.n("ui_new/settings_box"));
        box.H(1800f,1004.91077f);
        // Both coordinates use the box's own k and l_2 read after the call above, so changing the
        // 1800 / 1004.91 pair also shifts the box.
        box.E(box.k/2f+50f+25f+5f,game.screenHeight-box.l_2-50+20-20-10);
        popupGroup.N(box);
        c.b.a.w.a.b_2 paper = new c.b.a.w.a.j.e(game.assets.n("ui_new/settings_box_paperend"));
        paper.H(1616f, 77.6966f);
        popupGroup.N(paper);
        paper.E(box.i+95f+2f,box.j_2+105);
        // The chains mirror each other: the left one is offset 250 from box.i, and the right one
        // 250 back from box.i + box.k after subtracting its own k.
        chainLeft.E(box.i+250,box.j_2+box.l_2-100-10);
        chainRight.E(box.i+box.k-chainRight.k-250,box.j_2+box.l_2-100-10);

        c.b.a.w.a.b_2 headline = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_center_headline"));
        headline.H(400f,110f);
        popupGroup.N(headline);
        // Midpoint arithmetic: box.i + box.k/2 minus half of headline.k, and the same vertical
        // offset as the chains.
        headline.E(box.i+box.k/2f-headline.k/2f,box.j_2+box.l_2-100-10);
        c.b.a.w.a.b_2 text = new c.b.a.w.a.j.h("Settings",game.largeStyle);
        // Centres the Settings label on the headline using both actors' k and l_2.
        text.E(headline.i+headline.k/2f-text.k/2f,headline.j_2+headline.l_2/2f-text.l_2/2f);
        popupGroup.N(text);

        c.b.a.w.a.b_2 x = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right_x-bg"));
        x.H(188.57999f,183.54f);

        final c.b.a.w.a.j.e xSymbol = new c.b.a.w.a.j.e(game.assets.n("ui_new/versus_box_right_x"));
        xSymbol.f_3 = 2;

        // Close control: a press passes 0.9 to xSymbol.G, a release passes 1, and during a drag
        // m() picks between them. The click callback plays tap1, calls dismiss, then vibrates.
        x.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                xSymbol.G(0.9f);
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if(m()) xSymbol.G(0.9f);
                else xSymbol.G(1f);
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                xSymbol.G(1f);
                super.k(event, x, y, pointer, button);
            }

            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                game.sounds.play("tap1", true, 1f, 1f);
                dismiss();
                ((AndroidLauncher) game.launcher).vibrate2(0);
            }
        });

        x.E(box.i + box.k-220, box.j_2 + box.l_2-230);
        float s = 99.75f;
        xSymbol.H(s,s);
        xSymbol.D(1);
        xSymbol.F(0);
        // 35 - 3 + 10 + 3 adds up to 45 on each axis, so xSymbol is offset 45 from x's i and j_2.
        xSymbol.E(x.i+35f-3f+10+3,x.j_2+35f-3f+10+3);
        popupGroup.N(x);
        popupGroup.N(xSymbol);

        audioSwitchBg = new c.b.a.w.a.j.e(game.assets.n("ui/SwitchBG"));
        audioSwitchKnob = new c.b.a.w.a.j.e(game.assets.n("ui/Switch"));
        audioHitArea = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_full"));
        audioSwitchBg.H(75,40);
        audioSwitchKnob.H(55,55);
        audioHitArea.H(220,80);
        popupGroup.N(audioSwitchBg);
        popupGroup.N(audioSwitchKnob);
        popupGroup.N(audioHitArea);
        // switchY is shared by the sfx and vibration backgrounds, but the audio background repeats
        // 730 literally. Changing the row therefore needs both edits.
        float switchY = 730f;
        audioSwitchBg.E(1420,730);
        // With audioSwitchBg.i = 1420, audioSwitchBg.k = 75 and audioHitArea.k = 220, the first
        // coordinate is 1420 - 110 + 37.5 + 8 = 1355.5. The second applies the same midpoint
        // arithmetic to j_2 and l_2, without the 8 shift.
        audioHitArea.E(audioSwitchBg.i-audioHitArea.k/2f+audioSwitchBg.k/2f+8,audioSwitchBg.j_2-audioHitArea.l_2/2f+audioSwitchBg.l_2/2f);
        audioHitArea.l(new c.b.a.w.a.k.d_2() {

            // lastX keeps the previous x so the move handler can detect a crossing of 75 or 133
            // between two events. dragging records that a drag already toggled, so the release
            // does not toggle again.
            public float lastX;
            public boolean dragging = false;

            // On press, lastX is seeded on the side that fails the crossing test for the current
            // state. It is 0 when off, where the on test needs lastX >= 75, and Float.MAX_VALUE
            // when on, where the off test needs lastX <= 133. The first move event therefore can
            // never toggle.
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                dragging = false;
                if (!game.saveManager.saveState.isAudio_on()) {
                    lastX = 0f;
                } else {
                    lastX = Float.MAX_VALUE;
                }
                return super.i(event, x, y, pointer, button);
            }

            // Toggles at most once per event, and only inside the y band -10..90. Example while
            // off: press at 100 sets lastX to 0; moving to 80 does not toggle and sets lastX to
            // 80; moving to 70 turns it on, since 80 >= 75 and 70 < 75.
            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                boolean toggle=false;

                // dragging left across 75 switches on, dragging right across 133 switches off
                if (y > -10f && y < 90f) {
                    if (!game.saveManager.saveState.isAudio_on() && x < 75f && lastX >= 75f) {
                        game.saveManager.saveState.setAudio_on(true);
                        dragging = true;
                        toggle = true;
                        // applySettings runs right after each flag change so the sound system
                        // picks up the new value.
                        game.sounds.applySettings();
                    } else if(game.saveManager.saveState.isAudio_on() && x > 133f && lastX <= 133f) {
                        game.saveManager.saveState.setAudio_on(false);
                        dragging = true;
                        toggle = true;
                        game.sounds.applySettings();
                    }
                }

                // lastX updates on every event, inside the band or not, so leaving the band and
                // re-entering on the other side of a threshold still counts as a crossing.
                lastX = x;
                // Feedback reads the state after the change, so toggle_on plays when the switch
                // has just turned on.
                if(toggle) {
                    refreshToggles();
                    ((AndroidLauncher) game.launcher).vibrate2(0);
                    if (game.saveManager.saveState.isAudio_on()) game.sounds.play("toggle_on", true, 1f, 1f);
                    else game.sounds.play("toggle_off", true, 1f, 1f);
                }
                super.j(event, x, y, pointer);
            }

            // If a drag already toggled, release only clears the flag, which keeps one gesture
            // from flipping the switch twice. Otherwise, when n(audioHitArea, x, y) returns true,
            // a tap flips the flag. The if / else-if covers both states, so each such release
            // flips it exactly once.
            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                if (dragging) {
                    dragging = false;
                    super.k(event, x, y, pointer, button);
                    return;
                }

                if(!n(audioHitArea, x, y)) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                if (!game.saveManager.saveState.isAudio_on()) {
                    game.saveManager.saveState.setAudio_on(true);
                    game.sounds.applySettings();
                }else if (game.saveManager.saveState.isAudio_on()) {
                    game.saveManager.saveState.setAudio_on(false);
                    game.sounds.applySettings();
                }
                refreshToggles();
                ((AndroidLauncher) game.launcher).vibrate2(0);
                if (game.saveManager.saveState.isAudio_on()) game.sounds.play("toggle_on", true, 1f, 1f);
                else game.sounds.play("toggle_off", true, 1f, 1f);
                dragging = false;
                super.k(event, x, y, pointer, button);
            }
        });

        c.b.a.w.a.b_2 music = new c.b.a.w.a.j.h("Music: ",game.labelFont);
        c.b.a.w.a.b_2 musicOn = new c.b.a.w.a.j.h("on",game.labelFont);
        c.b.a.w.a.b_2 musicOff = new c.b.a.w.a.j.h("off",game.labelFont);
        popupGroup.N(music);
        popupGroup.N(musicOn);
        popupGroup.N(musicOff);
        // 'on' goes 15 before the background's i and 'off' 15 past i + k, with 'Music: ' another
        // 15 before 'on'. This matches refreshToggles, which moves the knob 20 toward lower x when
        // on.
        musicOn.E(audioSwitchBg.i-musicOn.k-15,audioSwitchBg.j_2);
        musicOff.E(audioSwitchBg.i+audioSwitchBg.k+15,audioSwitchBg.j_2);
        music.E(musicOn.i-music.k-15,musicOn.j_2);
        music.f_3 = 2;
        musicOn.f_3 = 2;
        musicOff.f_3 = 2;

        sfxSwitchBg = new c.b.a.w.a.j.e(game.assets.n("ui/SwitchBG"));
        sfxSwitchKnob = new c.b.a.w.a.j.e(game.assets.n("ui/Switch"));
        sfxHitArea = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_full"));
        sfxSwitchBg.H(75,40);
        sfxSwitchKnob.H(55,55);
        sfxHitArea.H(220,80);
        popupGroup.N(sfxSwitchBg);
        popupGroup.N(sfxSwitchKnob);
        popupGroup.N(sfxHitArea);

        // Backgrounds are spaced relative to each other: sfx is 450 after audio and vibration 550
        // after sfx. With audio at 1420 they land at 1870 and 2420, and moving the audio switch
        // moves all three.
        sfxSwitchBg.E(audioSwitchBg.i+450,switchY);
        sfxHitArea.E(sfxSwitchBg.i-sfxHitArea.k/2f+sfxSwitchBg.k/2f+8,sfxSwitchBg.j_2-sfxHitArea.l_2/2f+sfxSwitchBg.l_2/2f);

        // Same drag and tap handling as the audio switch, on the sfx flag, including the
        // applySettings calls.
        sfxHitArea.l(new c.b.a.w.a.k.d_2() {

            public float lastX;
            public boolean dragging = false;

            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                dragging = false;
                if (!game.saveManager.saveState.isSfx_on()) {
                    lastX = 0f;
                } else {
                    lastX = Float.MAX_VALUE;
                }
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                boolean toggle = false;

                if (y > -10f && y < 90f) {
                    if (!game.saveManager.saveState.isSfx_on() && x < 75f && lastX >= 75f) {
                        game.saveManager.saveState.setSfx_on(true);
                        dragging = true;
                        toggle = true;
                        game.sounds.applySettings();
                    } else if (game.saveManager.saveState.isSfx_on() && x > 133f && lastX <= 133f) {
                        game.saveManager.saveState.setSfx_on(false);
                        dragging = true;
                        toggle = true;
                        game.sounds.applySettings();
                    }
                }

                lastX = x;
                if(toggle) {
                    refreshToggles();
                    ((AndroidLauncher) game.launcher).vibrate2(0);
                    if (game.saveManager.saveState.isSfx_on()) game.sounds.play("toggle_on", true, 1f, 1f);
                    else game.sounds.play("toggle_off", true, 1f, 1f);
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                if (dragging) {
                    dragging = false;
                    super.k(event, x, y, pointer, button);
                    return;
                }

                if(!n(sfxHitArea, x, y)) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                if (!game.saveManager.saveState.isSfx_on()) {
                    game.saveManager.saveState.setSfx_on(true);
                    game.sounds.applySettings();
                } else if (game.saveManager.saveState.isSfx_on()) {
                    game.saveManager.saveState.setSfx_on(false);
                    game.sounds.applySettings();
                }
                refreshToggles();
                ((AndroidLauncher) game.launcher).vibrate2(0);
                if (game.saveManager.saveState.isSfx_on()) game.sounds.play("toggle_on", true, 1f, 1f);
                else game.sounds.play("toggle_off", true, 1f, 1f);
                dragging = false;
                super.k(event, x, y, pointer, button);
            }
        });


        c.b.a.w.a.b_2 sfx = new c.b.a.w.a.j.h("SFX: ",game.labelFont);
        c.b.a.w.a.b_2 sfxOn = new c.b.a.w.a.j.h("on",game.labelFont);
        c.b.a.w.a.b_2 sfxOff = new c.b.a.w.a.j.h("off",game.labelFont);
        popupGroup.N(sfx);
        popupGroup.N(sfxOn);
        popupGroup.N(sfxOff);
        sfxOn.E(sfxSwitchBg.i-sfxOn.k-15,sfxSwitchBg.j_2);
        sfxOff.E(sfxSwitchBg.i+sfxSwitchBg.k+15,sfxSwitchBg.j_2);
        sfx.E(sfxOn.i-sfx.k-15,sfxOn.j_2);
        sfx.f_3 = 2;
        sfxOn.f_3 = 2;
        sfxOff.f_3 = 2;

        vibrationSwitchBg = new c.b.a.w.a.j.e(game.assets.n("ui/SwitchBG"));
        vibrationSwitchKnob = new c.b.a.w.a.j.e(game.assets.n("ui/Switch"));
        vibrationHitArea = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_full"));
        vibrationSwitchBg.H(75,40);
        vibrationSwitchKnob.H(55,55);
        vibrationHitArea.H(220,80);
        popupGroup.N(vibrationSwitchBg);
        popupGroup.N(vibrationSwitchKnob);
        popupGroup.N(vibrationHitArea);

        vibrationSwitchBg.E(sfxSwitchBg.i+550,switchY);
        vibrationHitArea.E(vibrationSwitchBg.i-vibrationHitArea.k/2f+vibrationSwitchBg.k/2f+8,vibrationSwitchBg.j_2-vibrationHitArea.l_2/2f+vibrationSwitchBg.l_2/2f);

        // Same handling on the vibration flag, except that game.sounds.applySettings is never
        // called; only the saved flag and the knobs change.
        vibrationHitArea.l(new c.b.a.w.a.k.d_2() {

            public float lastX;
            public boolean dragging = false;

            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                dragging = false;
                if (!game.saveManager.saveState.isVibration_on()) {
                    lastX = 0f;
                } else {
                    lastX = Float.MAX_VALUE;
                }
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                boolean toggle = false;

                if (y > -10f && y < 90f) {
                    if (!game.saveManager.saveState.isVibration_on() && x < 75f && lastX >= 75f) {
                        game.saveManager.saveState.setVibration_on(true);
                        dragging = true;
                        toggle = true;
                    } else if (game.saveManager.saveState.isVibration_on() && x > 133f && lastX <= 133f) {
                        game.saveManager.saveState.setVibration_on(false);
                        dragging = true;
                        toggle = true;
                    }
                }

                lastX = x;

                if(toggle) {
                    refreshToggles();
                    ((AndroidLauncher) game.launcher).vibrate2(0);
                    if (game.saveManager.saveState.isVibration_on()) game.sounds.play("toggle_on", true, 1f, 1f);
                    else game.sounds.play("toggle_off", true, 1f, 1f);
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                if (dragging) {
                    dragging = false;
                    super.k(event, x, y, pointer, button);
                    return;
                }

                if(!n(vibrationHitArea, x, y)) {
                    super.k(event, x, y, pointer, button);
                    return;
                }

                if (!game.saveManager.saveState.isVibration_on()) {
                    game.saveManager.saveState.setVibration_on(true);
                } else if (game.saveManager.saveState.isVibration_on()) {
                    game.saveManager.saveState.setVibration_on(false);
                }
                refreshToggles();
                ((AndroidLauncher) game.launcher).vibrate2(0);
                if (game.saveManager.saveState.isVibration_on()) game.sounds.play("toggle_on", true, 1f, 1f);
                else game.sounds.play("toggle_off", true, 1f, 1f);
                dragging = false;
                super.k(event, x, y, pointer, button);
            }
        });


        c.b.a.w.a.b_2 vibration = new c.b.a.w.a.j.h("Vibration: ",game.labelFont);
        c.b.a.w.a.b_2 vibrationOn = new c.b.a.w.a.j.h("on",game.labelFont);
        c.b.a.w.a.b_2 vibrationOff = new c.b.a.w.a.j.h("off",game.labelFont);
        popupGroup.N(vibration);
        popupGroup.N(vibrationOn);
        popupGroup.N(vibrationOff);
        vibrationOn.E(vibrationSwitchBg.i-vibrationOn.k-15,vibrationSwitchBg.j_2);
        vibrationOff.E(vibrationSwitchBg.i+vibrationSwitchBg.k+15,vibrationSwitchBg.j_2);
        vibration.E(vibrationOn.i-vibration.k-15,vibrationOn.j_2);
        vibration.f_3 = 2;
        vibrationOn.f_3 = 2;
        vibrationOff.f_3 = 2;

        // Places all three knobs from the saved flags. It must come after every switch is created,
        // since it dereferences all six background and knob fields.
        refreshToggles();

        c.b.a.w.a.b_2 creditsLine = new c.b.a.w.a.j.e(game.assets.n("credits/line"));
        creditsLine.H(1400f,14f);
        creditsLine.E(1195,660);
        popupGroup.N(creditsLine);

        // creditsLineRotated is the anchor both recovery columns are positioned from.
        c.b.a.w.a.b_2 creditsLineRotated = new c.b.a.w.a.j.e(game.assets.n("credits/line_rotated"));
        creditsLineRotated.H(14f,400f);
        creditsLineRotated.E(1882,225);
        popupGroup.N(creditsLineRotated);

        // === Recovery UI ===

        final u.f inputStyle = new u.f();
        // One style object is shared by recoverInput and codeDisplay, so a change here affects
        // both fields.
        inputStyle.a = game.recoveryCodeFont;
        inputStyle.c = game.textFieldBackground;
        inputStyle.b = c.b.a.s.a_2.a;
        inputStyle.e = game.assets.n("skin/default/selection");
        inputStyle.d = game.assets.n("skin/default/cursor");

        recoverInput = new u("", inputStyle);
        recoverInput.K = 1;
        recoverInput.W = 12;
        recoverInput.H(450, 80);
        popupGroup.N(recoverInput);
        // recoverInput starts 165 (150 + 15) past the middle of creditsLineRotated, and
        // codeDisplay later mirrors it 165 before that middle minus its own k. With
        // creditsLineRotated.i = 1882, k = 14 and codeDisplay.k = 450, the middle is 1889,
        // recoverInput starts at 2054 and codeDisplay at 1274.
        recoverInput.E(creditsLineRotated.i+creditsLineRotated.k/2f+150+15,445);
        // Pressing the field swaps the overlay processor in for the stage one and moves popupGroup
        // to y = 400 over 0.2. popup_half_up plays only when not already halfOpen, and hide
        // reverses all of this.
        recoverInput.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                game.inputStack.setProcessors(game.inputStack.overlayProcessor, game.inputStack.hudProcessor);
                ((AndroidLauncher) game.launcher).vibrate2(0);
                game.sounds.play("tap1", true, 1f, 1f);
                if (!halfOpen) game.sounds.play("popup_half_up", true, 1f, 1f);
                halfOpen = true;
                popupGroup.k(Engine.sequence(Engine.delay(0), Engine.moveTo(game.screenWidth / 2f - 1875 - 4 + game.cameraX, 400, 0.2f, c.b.a.u.e.g_2)));
                return super.i(event, x, y, pointer, button);
            }
        });
        // A second listener on the same field plays the typing sound from its b callback.
        recoverInput.l(new c.b.a.w.a.k.c_2() {
            @Override
            public void b(c.b.a.w.a.k.c_2.a_2 event, c.b.a.w.a.b_2 actor) {
                game.sounds.play("typing", true, 1f, 1f);
            }
        });

        c.b.a.w.a.b_2 recoverTitle = new c.b.a.w.a.j.h("Recover Account", game.labelFont);
        // The title is centred on the field, 40 above j_2 + l_2.
        recoverTitle.E(recoverInput.i + recoverInput.k / 2f - recoverTitle.k / 2f, recoverInput.j_2 + recoverInput.l_2 + 40);
        popupGroup.N(recoverTitle);

        c.b.a.w.a.j.t.a_2 recoverStyle = new c.b.a.w.a.j.t.a_2();
        recoverStyle.d = game.buttonFont;
        recoverStyle.b = game.assets.n("ui_new/versus_box_right_button_down");
        recoverStyle.a = game.assets.n("ui_new/versus_box_right_button");
        recoverButton = new c.b.a.w.a.j.t("Recover", recoverStyle);
        recoverButton.H(300, 90);
        // The button is centred under the field with a 20 + 8 gap.
        recoverButton.E(recoverInput.i + recoverInput.k / 2f - recoverButton.k / 2f, recoverInput.j_2 - recoverButton.l_2 - 20 - 8);
        recoverButton.q0().d(5);
        // Does nothing unless recoverEnabled is set. Otherwise hide runs and the field is read and
        // emptied before validation, so an empty entry still drops the raised popup and then shows
        // the Failed toast.
        recoverButton.l(new c.b.a.w.a.k.d_2() {
            @Override
            public void l(c.b.a.w.a.f event, float touchX, float touchY) {
                if(recoverEnabled) {
                    hide();
                    // Read before b0("") below, which empties the field.
                    String s = recoverInput.x;
                    recoverInput.b0("");
                    if(s != null && s.length() > 0) {
                        ApiClient api = game.apiClient;
                        // Request body: the save's pk, the entered code and version 4, serialized
                        // by saveManager.json as JRecoverSaveRequest.
                        JRecoverSaveRequest request = new JRecoverSaveRequest();
                        request.setPk(api.game.saveManager.saveState.getPk());
                        request.setRecovery_code(s);
                        request.setVersion(4);
                        // The shared api.requestBuilder is filled step by step: POST, the
                        // /recoversave URL, the JSON body and three headers, with f() before each
                        // header put. d(3000) comes last, before a() produces what api.send
                        // receives under the tag recover_save.
                        c.b.a.v.a_2 builder = api.requestBuilder;
                        builder.c();
                        builder.f();
                        builder.a.a = "POST";
                        builder.e(new StringBuilder().append("https://service.example/backend/app")
                                .append("/recoversave").toString());
                        builder.b(api.game.saveManager.json.m(request, JRecoverSaveRequest.class));
                        builder.f();
                        builder.a.c.put("accept", "application/json");
                        builder.f();
                        builder.a.c.put("content-type", "application/json");
                        builder.f();
                        builder.a.c.put("content-encoding", "gzip");
                        builder.d(3000);
                        api.send(builder.a(), "recover_save", 0, 0);
                    } else {
                        Engine.showToast("Failed...", game.labelFont, game.stage.d, game.screenWidth/2f, 50, c.b.a.s.a_2.A);
                    }
                }
            }
        });
        popupGroup.N(recoverButton);

        c.b.a.w.a.b_2 recoverTextLeft = new c.b.a.w.a.j.h("Enter your recovery code to recover your account on this device. Warning! Your current data will be overwritten.",game.smallFont);
        ((c.b.a.w.a.j.h)(recoverTextLeft)).R(1);
        ((c.b.a.w.a.j.h)(recoverTextLeft)).E = true;
        ((c.b.a.w.a.j.h)(recoverTextLeft)).f();
        ((c.b.a.w.a.j.h)(recoverTextLeft)).P();
        ((c.b.a.w.a.j.h)(recoverTextLeft)).J(700);
        ((c.b.a.w.a.j.h)(recoverTextLeft)).r.f(c.b.a.s.a_2.e);
        popupGroup.N(recoverTextLeft);
        // Centred under recoverInput and placed 80 - 8 = 72 below the Recover button's j_2.
        recoverTextLeft.E(recoverInput.i+recoverInput.k/2f-recoverTextLeft.k/2f, recoverButton.j_2-80+8);

        // Created with empty text. No code in this class sets its text afterwards.
        codeDisplay = new u("", inputStyle);
        codeDisplay.K = 1;
        codeDisplay.H(450, 80);
        popupGroup.N(codeDisplay);
        codeDisplay.E(creditsLineRotated.i+creditsLineRotated.k/2f-codeDisplay.k-150-15, recoverInput.j_2);

        codeDisplay.c_4.clear();
        codeDisplay.d.clear();
        // long press copies the recovery code to the clipboard
        codeDisplay.l(new c.b.a.w.a.k.a_2(20, 0.4f, 0.5f,Integer.MAX_VALUE) {
            // Calls setPrimaryClip on the a field of the cast clipboard, with
            // ClipData.newPlainText using the code as both label and text. When Engine.app.h()
            // returns null, nothing is copied and no toast, vibration or sound happens. The
            // callback always returns false.
            @Override
            public boolean c(c.b.a.w.a.b_2 actor, float x, float y) {
                c.b.a.x.f clipboard = Engine.app.h();
                if (clipboard != null) {
                    String s = codeDisplay.x;
                    ((c.b.a.q.a.g) clipboard).a.setPrimaryClip(ClipData.newPlainText(s, s));

                    Engine.showToast("Copied to clipboard...", game.labelFont, game.stage.d, game.screenWidth/2f, 50, c.b.a.s.a_2.a);
                    ((AndroidLauncher) game.launcher).vibrate2(0);
                    game.sounds.play("tap1", true, 1f, 1f);
                }
                return false;
            }
        });

        c.b.a.w.a.b_2 codeTitle = new c.b.a.w.a.j.h("Your Recovery Code",game.labelFont);
        codeTitle.E(codeDisplay.i + codeDisplay.k / 2f-codeTitle.k/2f, codeDisplay.j_2+codeDisplay.l_2+40);
        popupGroup.N(codeTitle);

        c.b.a.w.a.b_2 codeTextRight = new c.b.a.w.a.j.h("WRITE DOWN this code to recover / transfer your account to another device. Keep it secret and don't share it! It can only be used once. After recovery, a new code will be generated and displayed on the new device.",game.smallFont);
        ((c.b.a.w.a.j.h)(codeTextRight)).R(1);
        ((c.b.a.w.a.j.h)(codeTextRight)).E = true;
        ((c.b.a.w.a.j.h)(codeTextRight)).f();
        ((c.b.a.w.a.j.h)(codeTextRight)).P();
        ((c.b.a.w.a.j.h)(codeTextRight)).J(700);
        ((c.b.a.w.a.j.h)(codeTextRight)).r.f(c.b.a.s.a_2.e);
        popupGroup.N(codeTextRight);
        // Unlike the left text, the y adds this label's own l_2: codeDisplay.j_2 - 100 + l_2.
        codeTextRight.E(codeDisplay.i+codeDisplay.k/2f-codeTextRight.k/2f, codeDisplay.j_2-100+codeTextRight.l_2);

        // popupGroup is added to root after dimBackground.
        root.N(popupGroup);
        dimBackground.B(1, 1, 1, 0);
        // Start position uses the same x formula as hide and dismiss but without game.cameraX, and
        // y = game.screenHeight, the height dismiss returns to.
        popupGroup.E(game.screenWidth/2f-1875-4,game.screenHeight);
    }

    /**
     * Moves each knob to its background's midpoint, shifted 20 toward lower x when the flag is on
     * and 20 toward higher x when off; only the first coordinate depends on the flag. With
     * audioSwitchBg.i = 1420, audioSwitchBg.k = 75 and audioSwitchKnob.k = 55 the midpoint is
     * 1430, so on gives 1410 and off 1450. Called from buildUi and after every toggle.
     */
    public final void refreshToggles() {
        if(game.saveManager.saveState.isAudio_on()) {
            audioSwitchKnob.E(audioSwitchBg.i+audioSwitchBg.k/2f-audioSwitchKnob.k/2f-20,audioSwitchBg.j_2+audioSwitchBg.l_2/2f-audioSwitchKnob.l_2/2f);
        } else {
            audioSwitchKnob.E(audioSwitchBg.i+audioSwitchBg.k/2f-audioSwitchKnob.k/2f+20,audioSwitchBg.j_2+audioSwitchBg.l_2/2f-audioSwitchKnob.l_2/2f);
        }
        if(game.saveManager.saveState.isSfx_on()) {
            sfxSwitchKnob.E(sfxSwitchBg.i+sfxSwitchBg.k/2f-sfxSwitchKnob.k/2f-20,sfxSwitchBg.j_2+sfxSwitchBg.l_2/2f-sfxSwitchKnob.l_2/2f);
        } else {
            sfxSwitchKnob.E(sfxSwitchBg.i+sfxSwitchBg.k/2f-sfxSwitchKnob.k/2f+20,sfxSwitchBg.j_2+sfxSwitchBg.l_2/2f-sfxSwitchKnob.l_2/2f);
        }
        if(game.saveManager.saveState.isVibration_on()) {
            vibrationSwitchKnob.E(vibrationSwitchBg.i+vibrationSwitchBg.k/2f-vibrationSwitchKnob.k/2f-20,vibrationSwitchBg.j_2+vibrationSwitchBg.l_2/2f-vibrationSwitchKnob.l_2/2f);
        } else {
            vibrationSwitchKnob.E(vibrationSwitchBg.i+vibrationSwitchBg.k/2f-vibrationSwitchKnob.k/2f+20,vibrationSwitchBg.j_2+vibrationSwitchBg.l_2/2f-vibrationSwitchKnob.l_2/2f);
        }
    }
}
