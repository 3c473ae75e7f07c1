/*
 * Builds a popup menu of four buttons (quit, settings, about, privacy choices) with grass, chains
 * and labels, plus a versus box that closes it. buildUi has to run first: it creates every widget
 * and listener once, and the constructor only stores the GameScreen. show does nothing while
 * game.busy is set; otherwise it attaches rootGroup to the stage, pushes the input processors,
 * registers with popupManager, rebuilds overlayGroup for the current mode, recomputes all
 * positions and issues the entrance calls. dismiss reverses those steps, and the settings and
 * about handlers repeat show's sequence on the other popups.
 */
package app.match.result;

import app.util.LayoutMath;
import b.d.a.a_2;
import com.renneno.goose.escape.action.tap.AndroidLauncher;
import game.core.GameScreen;

/**
 * Implements Dismissible so show can pass this object to popupManager.c and dismiss can pass it to
 * popupManager.q.
 */
public class MenuPopup implements Dismissible {
    /**
     * Owning screen: every asset lookup, sound, input change, screen size and cameraX value is
     * read through it at the moment of use.
     */
    public GameScreen game;

    /**
     * Sized to screenWidth by screenHeight and added to rootGroup first, so it lies beneath
     * menuGroup and overlayGroup.
     */
    public c.b.a.w.a.j.e backdrop;
    /**
     * Chains are placed in show from the grass coordinates, so the grass has to be placed before
     * them. The mid pair is positioned in both modes but added to overlayGroup only outside mode
     * six.
     */
    public c.b.a.w.a.j.e chainLeftTop;
    public c.b.a.w.a.j.e chainRightTop;
    public c.b.a.w.a.j.e chainLeftMid;
    public c.b.a.w.a.j.e chainRightMid;
    public c.b.a.w.a.j.e chainLeftLow;
    public c.b.a.w.a.j.e chainRightLow;

    /**
     * Grass images are the layout anchors: show places each one first, then copies its i and j_2
     * onto the matching menuButton.
     */
    public c.b.a.w.a.j.e menuGrass1;
    public c.b.a.w.a.j.e menuGrass2;
    public c.b.a.w.a.j.e menuGrass3;
    public c.b.a.w.a.j.e menuGrass4;

    /**
     * Their texture is swapped between the normal and _down assets by the hit-area listeners; the
     * buttons have no listener of their own.
     */
    public c.b.a.w.a.j.e menuButton1;
    public c.b.a.w.a.j.e menuButton2;
    public c.b.a.w.a.j.e menuButton3;
    public c.b.a.w.a.j.e menuButton4;

    /**
     * Touch targets for the four buttons, sized and offset on their own (520x125, 520x135,
     * 350x100, 350x125), so the touch region is not the button image's size.
     */
    public c.b.a.w.a.j.e hitArea1;
    public c.b.a.w.a.j.e hitArea2;
    public c.b.a.w.a.j.e hitArea3;
    public c.b.a.w.a.j.e hitArea4;

    /**
     * Fixed English texts built with game.labelStyle; show positions them from the grass anchors.
     */
    public c.b.a.w.a.j.h quitLabel;
    public c.b.a.w.a.j.h settingsLabel;
    public c.b.a.w.a.j.h aboutLabel;
    public c.b.a.w.a.j.h privacyLabel;

    /**
     * rootGroup is the only group show attaches to game.stage.d. privacyGroup wraps privacyLabel
     * alone, so the -7.5 applied to its q in buildUi leaves the other labels untouched.
     */
    public c.b.a.w.a.e rootGroup;
    public c.b.a.w.a.e menuGroup;
    public c.b.a.w.a.e overlayGroup;
    public c.b.a.w.a.e privacyGroup;

    public float transitioning = 0;


    /**
     * Only stores the screen; every widget field stays null until buildUi runs, so calling show or
     * dismiss first would throw a NullPointerException.
     */
    public MenuPopup(GameScreen game) {
        this.game = game;
    }

    /**
     * Unlike show, dismiss does not check game.busy. It calls m() on the same four widgets, sets
     * rootGroup.f_3 to 2 where show set 1, and hands this to popupManager.q with true before the
     * exit calls and the popup_up sound.
     */
    @Override
    public void dismiss() {
        this.rootGroup.m();
        this.menuGroup.m();
        this.overlayGroup.m();
        this.backdrop.m();
        this.rootGroup.f_3 = 2;
        // Counterpart of the pushProcessors call in show; settings and about push their own
        // processors and are not reset here.
        this.game.inputStack.resetProcessors();
        this.game.popupManager.q(this, true);

        // Animation
        this.backdrop.k(a_2.k(0.1f));
        // x stays the same as in show while y returns to screenHeight, the y that buildUi gave
        // menuGroup. At screenWidth 1280, screenHeight 720 and cameraX 0, show passes (1040, 610)
        // and this passes (1040, 720).
        this.menuGroup.k(a_2.I(
                a_2.g(0.1f),
                a_2.D(
                        (this.game.screenWidth / 2f) + 400 + this.game.cameraX,
                        this.game.screenHeight,
                        0.5f,
                        c.b.a.u.e.g_2
                )
        ));
        // x is unchanged and y goes back to screenHeight instead of show's 175. Both groups pass
        // c.b.a.u.e.g_2 here, where show passes c.b.a.u.e.l.
        this.overlayGroup.k(a_2.D(
                (this.game.screenWidth / 2f) + this.game.cameraX,
                this.game.screenHeight,
                0.5f, c.b.a.u.e.g_2
        ));
        // Uses the same 0.5f duration argument as the two a_2.D calls above.
        this.rootGroup.k(a_2.h(0.5f, a_2.G()));

        this.game.sounds.play("popup_up", true, 1f, 1f);
    }

    /**
     * Creates every widget once. It adds backdrop, menuGroup and overlayGroup to rootGroup, and
     * the chain and versus box to menuGroup. overlayGroup is left empty because show refills it on
     * each call.
     */
    public void buildUi() {
        this.rootGroup = new c.b.a.w.a.e();

        // trans_pixel_180 is stretched to the full screen size so the backdrop covers everything
        // behind the menu.
        this.backdrop = new c.b.a.w.a.j.e(this.game.assets.n("mixed/trans_pixel_180"));
        this.backdrop.H(this.game.screenWidth, this.game.screenHeight);
        this.rootGroup.N(this.backdrop);

        this.menuGroup = new c.b.a.w.a.e();

        // The background carries the listener and versusBoxX only follows it: i and k set
        // versusBoxX's G to 0.9f and 1f, and j chooses between them from this.m().
        final c.b.a.w.a.b_2 versusBoxBg = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/versus_box_right_x-bg"));
        versusBoxBg.H(188.57999f, 183.54f);

        final c.b.a.w.a.j.e versusBoxX = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/versus_box_right_x"));
        versusBoxX.f_3 = 2;
        versusBoxBg.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                versusBoxX.G(0.9f);
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (this.m()) {
                    versusBoxX.G(0.9f);
                } else {
                    versusBoxX.G(1f);
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                versusBoxX.G(1f);
                super.k(event, x, y, pointer, button);
            }

            // Plays tap1, dismisses, vibrates, then sets nextAction to 1, so nextAction is written
            // after the popup has already been handed to popupManager.q.
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                MenuPopup.this.game.sounds.play("tap1", true, 1f, 1f);
                MenuPopup.this.dismiss();
                ((AndroidLauncher) MenuPopup.this.game.launcher).vibrate2(0);
                MenuPopup.this.game.nextAction = 1;
            }
        });

        versusBoxX.H(99.75f, 99.75f);
        // origin at the center
        versusBoxX.D(1);
        versusBoxX.F(0);
        // Both coordinates are versusBoxBg's i and j_2 plus 35 - 3 + 10 + 3 = 45. versusBoxBg gets
        // no E call before this, so the result rests on the i and j_2 it holds after H.
        versusBoxX.E(versusBoxBg.i + 35 - 3 + 10 + 3, versusBoxBg.j_2 + 35 - 3 + 10 + 3);

        final c.b.a.w.a.b_2 chainLarge = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_large"));
        chainLarge.H(29.6f, 324.80002f);

        // Placed at fixed (75, 115) in menuGroup, not derived from the versus box.
        chainLarge.E(75, 115);

        // Adding order is draw order here: chain, then box background, then versusBoxX on top.
        this.menuGroup.N(chainLarge);
        this.menuGroup.N(versusBoxBg);
        this.menuGroup.N(versusBoxX);

        // The four hit areas share the trans_pixel_full asset, and each gets its own listener
        // below.
        this.hitArea1 = new c.b.a.w.a.j.e(this.game.assets.n("mixed/trans_pixel_full"));
        this.hitArea2 = new c.b.a.w.a.j.e(this.game.assets.n("mixed/trans_pixel_full"));
        this.hitArea3 = new c.b.a.w.a.j.e(this.game.assets.n("mixed/trans_pixel_full"));
        this.hitArea4 = new c.b.a.w.a.j.e(this.game.assets.n("mixed/trans_pixel_full"));

        this.overlayGroup = new c.b.a.w.a.e();

        this.menuButton1 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_button1"));
        this.menuGrass1 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_buttongrass1"));

        // The grass and button images get equal sizes, so copying the grass i and j_2 onto the
        // button lines the two up exactly.
        this.menuButton1.H(576.83f, 220.52f);
        this.menuGrass1.H(576.83f, 220.52f);

        // All four hit areas follow one pattern: i swaps in the _down texture, j keeps it while
        // this.m() is true and restores the normal one otherwise, and k restores it. Every
        // override calls super, and the textures are looked up by name on every call.
        this.hitArea1.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton1.Q(MenuPopup.this.game.assets.n("ui_new/menu_button1_down"));
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (this.m()) {
                    MenuPopup.this.menuButton1.Q(MenuPopup.this.game.assets.n("ui_new/menu_button1_down"));
                } else {
                    MenuPopup.this.menuButton1.Q(MenuPopup.this.game.assets.n("ui_new/menu_button1"));
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton1.Q(MenuPopup.this.game.assets.n("ui_new/menu_button1"));
                super.k(event, x, y, pointer, button);
            }

            // Vibrates before the tap sound, the reverse of the other handlers; nothing here
            // checks game.busy.
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                ((AndroidLauncher) MenuPopup.this.game.launcher).vibrate2(0);
                MenuPopup.this.game.sounds.play("tap1", true, 1f, 1f);
                // quit the game
                a_2.e.b();
            }
        });

        this.menuButton2 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_button2"));
        this.menuGrass2 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_buttongrass2"));

        this.menuButton2.H(557.96f, 218.3f);
        this.menuGrass2.H(557.96f, 218.3f);

        this.hitArea2.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton2.Q(MenuPopup.this.game.assets.n("ui_new/menu_button2_down"));
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (this.m()) {
                    MenuPopup.this.menuButton2.Q(MenuPopup.this.game.assets.n("ui_new/menu_button2_down"));
                } else {
                    MenuPopup.this.menuButton2.Q(MenuPopup.this.game.assets.n("ui_new/menu_button2"));
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton2.Q(MenuPopup.this.game.assets.n("ui_new/menu_button2"));
                super.k(event, x, y, pointer, button);
            }

            // Repeats show's open sequence on game.settingsPopup and also clears halfOpen. As in
            // show, game.busy blocks the whole open, but tap1 plays before the check and the
            // vibration runs after it either way.
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                MenuPopup.this.game.sounds.play("tap1", true, 1f, 1f);
                // open the settings popup
                SettingsPopup settings = MenuPopup.this.game.settingsPopup;
                if (!settings.game.busy) {
                    settings.halfOpen = false;
                    settings.root.m();
                    settings.popupGroup.m();
                    settings.dimBackground.m();
                    settings.game.stage.d.N(settings.root);
                    settings.root.f_3 = 1;
                    settings.game.inputStack.pushProcessors();
                    settings.game.inputStack.setProcessors(
                            settings.game.inputStack.stageProcessor,
                            settings.game.inputStack.hudProcessor
                    );
                    settings.game.popupManager.c(settings);
                    settings.dimBackground.k(a_2.j(0.1f));
                    // Target x is screenWidth / 2 - 1879 + cameraX and y is 22; at screenWidth
                    // 1280 and cameraX 0 the x is -1239.
                    settings.popupGroup.k(a_2.I(
                            a_2.g(0f),
                            a_2.D(
                                    (settings.game.screenWidth / 2f) - 1875 - 4 + settings.game.cameraX,
                                    22,
                                    0.5f,
                                    c.b.a.u.e.l
                            )
                    ));
                    // The recovery code is copied from saveState on every open, so the display
                    // follows the current save state; recoverEnabled is set only after that.
                    settings.codeDisplay.b0(settings.game.saveManager.saveState.getRecovery_code());
                    settings.recoverEnabled = true;
                    settings.game.sounds.play("popup_down", true, 1f, 1f);
                }
                ((AndroidLauncher) MenuPopup.this.game.launcher).vibrate2(0);
            }
        });

        this.menuButton3 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_button3"));
        this.menuGrass3 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_buttongrass3"));

        this.menuButton3.H(343.36002f, 126.2625f);
        this.menuGrass3.H(343.36002f, 126.2625f);

        this.hitArea3.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton3.Q(MenuPopup.this.game.assets.n("ui_new/menu_button3_down"));
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (this.m()) {
                    MenuPopup.this.menuButton3.Q(MenuPopup.this.game.assets.n("ui_new/menu_button3_down"));
                } else {
                    MenuPopup.this.menuButton3.Q(MenuPopup.this.game.assets.n("ui_new/menu_button3"));
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton3.Q(MenuPopup.this.game.assets.n("ui_new/menu_button3"));
                super.k(event, x, y, pointer, button);
            }

            // Same open sequence as settings, applied to game.aboutPopup, whose screen is reached
            // through context; there is no halfOpen step.
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                MenuPopup.this.game.sounds.play("tap1", true, 1f, 1f);
                // open the about popup
                AboutPopup about = MenuPopup.this.game.aboutPopup;
                if (!about.context.busy) {
                    about.root.m();
                    about.content.m();
                    about.background.m();
                    about.context.stage.d.N(about.root);
                    about.root.f_3 = 1;
                    about.context.inputStack.pushProcessors();
                    about.context.inputStack.setProcessors(
                            about.context.inputStack.stageProcessor,
                            about.context.inputStack.hudProcessor
                    );
                    about.context.popupManager.c(about);
                    about.background.k(a_2.j(0.1f));
                    // Target is screenWidth / 2 - 1344 + cameraX with y 0, which gives -704 at
                    // screenWidth 1280 and cameraX 0.
                    about.content.k(a_2.I(
                            a_2.g(0f),
                            a_2.D(
                                    (about.context.screenWidth / 2f) - 1344 + about.context.cameraX,
                                    0,
                                    0.5f,
                                    c.b.a.u.e.l
                            )
                    ));
                    // scrollPane gets j(999f), then k0(0f), then j(999f) again; keep the three
                    // calls in this order.
                    about.scrollPane.j(999f);
                    about.scrollPane.k0(0f);
                    about.scrollPane.j(999f);
                    about.context.sounds.play("popup_down", true, 1f, 1f);
                }
                ((AndroidLauncher) MenuPopup.this.game.launcher).vibrate2(0);
            }
        });

        this.menuButton4 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_button4"));
        this.menuGrass4 = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/menu_buttongrass4"));

        this.menuButton4.H(435.86002f, 174.825f);
        this.menuGrass4.H(435.86002f, 174.825f);

        this.hitArea4.l(new c.b.a.w.a.k.d_2() {
            @Override
            public boolean i(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton4.Q(MenuPopup.this.game.assets.n("ui_new/menu_button4_down"));
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void j(c.b.a.w.a.f event, float x, float y, int pointer) {
                if (this.m()) {
                    MenuPopup.this.menuButton4.Q(MenuPopup.this.game.assets.n("ui_new/menu_button4_down"));
                } else {
                    MenuPopup.this.menuButton4.Q(MenuPopup.this.game.assets.n("ui_new/menu_button4"));
                }
                super.j(event, x, y, pointer);
            }

            @Override
            public void k(c.b.a.w.a.f event, float x, float y, int pointer, int button) {
                MenuPopup.this.menuButton4.Q(MenuPopup.this.game.assets.n("ui_new/menu_button4"));
                super.k(event, x, y, pointer, button);
            }

            // Calls consentScreen.show() without a busy check and without dismissing this popup,
            // so the menu stays in place behind it.
            @Override
            public void l(c.b.a.w.a.f event, float x, float y) {
                MenuPopup.this.game.sounds.play("tap1", true, 1f, 1f);
                MenuPopup.this.game.consentScreen.show();
                ((AndroidLauncher) MenuPopup.this.game.launcher).vibrate2(0);
            }
        });

        this.chainLeftTop = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_large2"));
        // Both top chains start 29.6 wide, but show resizes them to 26 every time it runs.
        this.chainLeftTop.H(29.6f, 435.2f);

        this.chainRightTop = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_large2"));
        this.chainRightTop.H(29.6f, 435.2f);

        this.chainLeftMid = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_medium"));
        this.chainLeftMid.H(26f, 173.6f);

        this.chainRightMid = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_medium"));
        this.chainRightMid.H(26f, 173.6f);

        this.chainLeftLow = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_large"));
        this.chainLeftLow.H(26.4f, 258f);

        this.chainRightLow = new c.b.a.w.a.j.e(this.game.assets.n("ui_new/chain_large"));
        // Unlike chainLeftLow, which is 258 tall, this one is 347.2 tall although both use
        // chain_large.
        this.chainRightLow.H(26f, 347.2f);

        this.quitLabel = new c.b.a.w.a.j.h("Quit Game", this.game.labelStyle);
        this.settingsLabel = new c.b.a.w.a.j.h("Settings", this.game.labelStyle);
        this.aboutLabel = new c.b.a.w.a.j.h("About", this.game.labelStyle);
        this.privacyLabel = new c.b.a.w.a.j.h("Privacy Choices", this.game.labelStyle);

        // All four labels get f_3 = 2, the same value versusBoxX gets.
        this.quitLabel.f_3 = 2;
        this.settingsLabel.f_3 = 2;
        this.aboutLabel.f_3 = 2;
        this.privacyLabel.f_3 = 2;

        this.privacyGroup = new c.b.a.w.a.e();
        this.privacyGroup.N(this.privacyLabel);
        // tilt the privacy label
        this.privacyGroup.q = (this.privacyGroup.q + -7.5f) % 360f;

        // menuGroup is added before overlayGroup, so the buttons draw over the versus box and its
        // chain.
        this.rootGroup.N(this.menuGroup);
        this.rootGroup.N(this.overlayGroup);

        this.backdrop.B(1, 1, 1, 0);
        // Start coordinates without cameraX: at screenWidth 1280 and screenHeight 720, menuGroup
        // is at (1040, 720) and overlayGroup at (640, 720). These are the coordinates dismiss
        // passes, minus cameraX.
        this.menuGroup.E(
                (this.game.screenWidth / 2f) + 400,
                this.game.screenHeight
        );
        this.overlayGroup.E(
                (this.game.screenWidth / 2f),
                this.game.screenHeight
        );
    }

    /**
     * Returns at once while game.busy is true. Otherwise it reads isModeSix at the moment of the
     * call and recomputes the whole layout, so a mode change takes effect at the next show.
     */
    public void show() {
        if (this.game.busy) {
            return;
        }

        // Calls m() on the four widgets before rootGroup is added to game.stage.d, the same first
        // step dismiss takes.
        this.rootGroup.m();
        this.menuGroup.m();
        this.overlayGroup.m();
        this.backdrop.m();
        this.game.stage.d.N(this.rootGroup);

        this.rootGroup.f_3 = 1;

        // Push comes before set, the same order the settings and about handlers use; dismiss calls
        // resetProcessors as the counterpart.
        this.game.inputStack.pushProcessors();
        this.game.inputStack.setProcessors(
                this.game.inputStack.stageProcessor,
                this.game.inputStack.hudProcessor
        );
        this.game.popupManager.c(this);

        // overlayGroup gets no quit grass, button, label or hit area, and no mid chains. Each
        // grass y is the normal one plus 102: 622, 407, 292 and 107 instead of 520, 305, 190 and
        // 5. menuGrass1 and menuButton1 are still placed, because the top chains take their
        // coordinates from menuGrass1.
        if (this.game.isModeSix()) {
            // Layout without the quit button; the other items move up
            this.overlayGroup.R();
            this.overlayGroup.N(this.chainLeftTop);
            this.overlayGroup.N(this.chainRightTop);
            this.overlayGroup.N(this.chainLeftLow);
            this.overlayGroup.N(this.chainRightLow);
            this.overlayGroup.N(this.menuGrass2);
            this.overlayGroup.N(this.menuGrass3);
            this.overlayGroup.N(this.menuGrass4);
            this.overlayGroup.N(this.menuButton2);
            this.overlayGroup.N(this.menuButton3);
            this.overlayGroup.N(this.menuButton4);
            this.overlayGroup.N(this.settingsLabel);
            this.overlayGroup.N(this.aboutLabel);
            this.overlayGroup.N(this.privacyGroup);

            this.chainLeftTop.H(26, 435.2f);
            this.chainRightTop.H(26, 435.2f);

            // x is minus half of menuGrass1.k plus 15. The x formulas match the other branch
            // exactly; only the y values differ.
            this.menuGrass1.E(
                    (-this.menuGrass1.k / 2) + 15,
                    520 + 102
            );
            this.menuGrass2.E(
                    (-this.menuGrass2.k / 2) - 25 - 10 + 3,
                    305 + 102
            );
            this.menuGrass3.E(
                    (-this.menuGrass3.k / 2) - 2,
                    190 + 102
            );
            this.menuGrass4.E(
                    (-this.menuGrass4.k / 2) - 2,
                    5 + 102
            );

            // Buttons copy the i and j_2 of their grass image, so these lines must come after the
            // grass placement.
            this.menuButton1.E(
                    this.menuGrass1.i, this.menuGrass1.j_2
            );
            this.menuButton2.E(
                    this.menuGrass2.i, this.menuGrass2.j_2
            );
            this.menuButton3.E(
                    this.menuGrass3.i, this.menuGrass3.j_2
            );
            this.menuButton4.E(
                    this.menuGrass4.i, this.menuGrass4.j_2
            );

            // hitArea1 is not added in this branch, although it is still sized and placed below.
            this.overlayGroup.N(this.hitArea2);
            this.overlayGroup.N(this.hitArea3);
            this.overlayGroup.N(this.hitArea4);

            this.hitArea1.H(520, 125);
            this.hitArea2.H(520, 135);
            this.hitArea3.H(350, 100);
            this.hitArea4.H(350, 125);

            // Offsets from each button, the same in both branches: (+10, +30), (+50, +60), (-5,
            // -10) and (+40, +45).
            this.hitArea1.E(
                    this.menuButton1.i + 10,
                    this.menuButton1.j_2 + 30
            );
            this.hitArea2.E(
                    this.menuButton2.i + 30 + 20,
                    this.menuButton2.j_2 + 60
            );
            this.hitArea3.E(
                    this.menuButton3.i - 5,
                    this.menuButton3.j_2 - 10
            );
            this.hitArea4.E(
                    this.menuButton4.i + 40,
                    this.menuButton4.j_2 + 45
            );

            // Left x is menuGrass1.i + 60. The y is menuGrass1.j_2 + menuGrass2.l_2 - 275 (40 +
            // 240 - 5), against -80 in the normal layout.
            this.chainLeftTop.E(
                    this.menuGrass1.i + 40 + 20,
                    this.menuGrass1.j_2 + this.menuGrass2.l_2 - 40 - 240 + 5
            );
            // Right x is menuGrass1.i + menuGrass1.k - chainRightTop.k - 89, measured from the far
            // side of the grass, so it depends on the 26 width set just above.
            this.chainRightTop.E(
                    this.menuGrass1.i + this.menuGrass1.k - this.chainRightTop.k - 20 - 10 - 60 + 1,
                    this.menuGrass1.j_2 + this.menuGrass2.l_2 - 40 - 240 + 5
            );

            // Both mid chains take x from the top chains and y from menuGrass2.j_2 + 120, though
            // this branch never adds them to overlayGroup.
            this.chainLeftMid.E(
                    this.chainLeftTop.i,
                    this.menuGrass2.j_2 + 120
            );
            this.chainRightMid.E(
                    this.chainRightTop.i,
                    this.menuGrass2.j_2 + 120
            );

            // Low chains hang off menuGrass3: left at its i + k - 50 and j_2 - 35, right at i + 20
            // and j_2 - 50.
            this.chainLeftLow.E(
                    this.menuGrass3.i + this.menuGrass3.k - 150 + 80 + 20,
                    this.menuGrass3.j_2 - 35
            );
            this.chainRightLow.E(
                    this.menuGrass3.i + 20,
                    this.menuGrass3.j_2 - 30 - 20
            );
            // Centred through LayoutMath.centerOffsetX around the middle of menuGrass2 with
            // arguments 2 and 30; y is menuGrass2.j_2 + 90.
            this.settingsLabel.E(
                    LayoutMath.centerOffsetX(
                            this.settingsLabel.k, 2, this.menuGrass2.i + (this.menuGrass2.k / 2), 30
                    ), this.menuGrass2.j_2 + 25 + 60 + 5
            );
            // Centred by hand on menuGrass3 (its i plus half its k, minus half the label's k), at
            // j_2 + 17.
            this.aboutLabel.E(
                    this.menuGrass3.i + (this.menuGrass3.k / 2) - (this.aboutLabel.k / 2),
                    this.menuGrass3.j_2 + 15 + 9 - 8 + 1
            );
            // The x uses privacyLabel's k because the group wraps that label alone; the offsets
            // from menuGrass4 are +3 in x and +103 in y.
            this.privacyGroup.E(
                    this.menuGrass4.i + (this.menuGrass4.k / 2) - (this.privacyLabel.k / 2) - 5 + 8,
                    this.menuGrass4.j_2 + 40 + 3 + 10 + 3 + 25 + 8 + 5 + 9
            );
        } else {
            // R() empties overlayGroup before the rebuild, so repeated show calls do not stack
            // duplicate children. Chains go in first, then grass, buttons, labels and hit areas,
            // and each later child draws over the earlier ones.
            this.overlayGroup.R();
            this.overlayGroup.N(this.chainLeftTop);
            this.overlayGroup.N(this.chainRightTop);
            this.overlayGroup.N(this.chainLeftMid);
            this.overlayGroup.N(this.chainRightMid);
            this.overlayGroup.N(this.chainLeftLow);
            this.overlayGroup.N(this.chainRightLow);
            this.overlayGroup.N(this.menuGrass1);
            this.overlayGroup.N(this.menuGrass2);
            this.overlayGroup.N(this.menuGrass3);
            this.overlayGroup.N(this.menuGrass4);
            this.overlayGroup.N(this.menuButton1);
            this.overlayGroup.N(this.menuButton2);
            this.overlayGroup.N(this.menuButton3);
            this.overlayGroup.N(this.menuButton4);
            this.overlayGroup.N(this.quitLabel);
            this.overlayGroup.N(this.settingsLabel);
            this.overlayGroup.N(this.aboutLabel);
            this.overlayGroup.N(this.privacyGroup);

            // Resets both top chains to 26 wide, overriding the 29.6 from buildUi, before the x of
            // chainRightTop is computed from that width.
            this.chainLeftTop.H(26, 435.2f);
            this.chainRightTop.H(26, 435.2f);

            this.menuGrass1.E(
                    (-this.menuGrass1.k / 2) + 15,
                    520
            );
            this.menuGrass2.E(
                    (-this.menuGrass2.k / 2) - 25 - 10 + 3,
                    305
            );
            this.menuGrass3.E(
                    (-this.menuGrass3.k / 2) - 2,
                    190
            );
            this.menuGrass4.E(
                    (-this.menuGrass4.k / 2) - 2,
                    5
            );

            this.menuButton1.E(
                    this.menuGrass1.i, this.menuGrass1.j_2
            );
            this.menuButton2.E(
                    this.menuGrass2.i, this.menuGrass2.j_2
            );
            this.menuButton3.E(
                    this.menuGrass3.i, this.menuGrass3.j_2
            );
            this.menuButton4.E(
                    this.menuGrass4.i, this.menuGrass4.j_2
            );

            // Hit areas are added last, above the labels, so touches land on them rather than on
            // the art.
            this.overlayGroup.N(this.hitArea1);
            this.overlayGroup.N(this.hitArea2);
            this.overlayGroup.N(this.hitArea3);
            this.overlayGroup.N(this.hitArea4);

            this.hitArea1.H(520, 125);
            this.hitArea2.H(520, 135);
            this.hitArea3.H(350, 100);
            this.hitArea4.H(350, 125);

            this.hitArea1.E(
                    this.menuButton1.i + 10,
                    this.menuButton1.j_2 + 30
            );
            this.hitArea2.E(
                    this.menuButton2.i + 30 + 20,
                    this.menuButton2.j_2 + 60
            );
            this.hitArea3.E(
                    this.menuButton3.i - 5,
                    this.menuButton3.j_2 - 10
            );
            this.hitArea4.E(
                    this.menuButton4.i + 40,
                    this.menuButton4.j_2 + 45
            );

            // y is menuGrass1.j_2 + menuGrass2.l_2 - 80, a value that uses menuGrass2's l_2 rather
            // than menuGrass1's.
            this.chainLeftTop.E(
                    this.menuGrass1.i + 40 + 20,
                    this.menuGrass1.j_2 + this.menuGrass2.l_2 - 40 - 40
            );
            this.chainRightTop.E(
                    this.menuGrass1.i + this.menuGrass1.k - this.chainRightTop.k - 20 - 10 - 60 + 1,
                    this.menuGrass1.j_2 + this.menuGrass2.l_2 - 40 - 40
            );

            this.chainLeftMid.E(
                    this.chainLeftTop.i,
                    this.menuGrass2.j_2 + 120
            );
            this.chainRightMid.E(
                    this.chainRightTop.i,
                    this.menuGrass2.j_2 + 120
            );

            this.chainLeftLow.E(
                    this.menuGrass3.i + this.menuGrass3.k - 150 + 80 + 20,
                    this.menuGrass3.j_2 - 35
            );
            this.chainRightLow.E(
                    this.menuGrass3.i + 20,
                    this.menuGrass3.j_2 - 30 - 20
            );
            // Centred through LayoutMath.centerInsetX around the middle of menuGrass1 with
            // arguments 2 and 15, at j_2 + 56.
            this.quitLabel.E(
                    LayoutMath.centerInsetX(
                            this.quitLabel.k, 2,
                            this.menuGrass1.i + (this.menuGrass1.k / 2), 15
                    ), this.menuGrass1.j_2 + 33 + 2 + 20 + 1
            );
            this.settingsLabel.E(
                    LayoutMath.centerOffsetX(
                            this.settingsLabel.k, 2, this.menuGrass2.i + (this.menuGrass2.k / 2), 30
                    ), this.menuGrass2.j_2 + 25 + 60 + 5
            );
            this.aboutLabel.E(
                    this.menuGrass3.i + (this.menuGrass3.k / 2) - (this.aboutLabel.k / 2),
                    this.menuGrass3.j_2 + 15 + 9 - 8 + 1
            );
            this.privacyGroup.E(
                    this.menuGrass4.i + (this.menuGrass4.k / 2) - (this.privacyLabel.k / 2) - 5 + 8,
                    this.menuGrass4.j_2 + 40 + 3 + 10 + 3 + 25 + 8 + 5 + 9
            );
        }

        // The backdrop call uses a_2.j here, where dismiss uses a_2.k.
        this.backdrop.k(a_2.j(0.1f));
        // menuGroup's target is (screenWidth / 2 + 400 + cameraX, screenHeight / 2 + 250) and
        // overlayGroup's is (screenWidth / 2 + cameraX, 175), both with 0.5f and c.b.a.u.e.l. At
        // 1280x720 with cameraX 0 these are (1040, 610) and (640, 175).
        this.menuGroup.k(a_2.I(
                a_2.g(0.1f),
                a_2.D(
                        (this.game.screenWidth / 2f) + 400 + this.game.cameraX,
                        (this.game.screenHeight / 2f) + 250,
                        0.5f,
                        c.b.a.u.e.l
                )
        ));
        this.overlayGroup.k(a_2.D(
                (this.game.screenWidth / 2f) + this.game.cameraX,
                175,
                0.5f, c.b.a.u.e.l
        ));
        this.game.sounds.play("popup_down", true, 1f, 1f);
    }
}
