/*
 * Drives an out-of-geese offer panel on the game screen. showOutOfGeese runs only while visible is
 * false: it pushes and replaces the input processors, hands itself to screen.popupManager, lays
 * out one of two variants and animates the icons and speech bubble in. It then shows a dimmed "-"
 * buy button, which refreshPrice replaces with the price only if the billing client is already
 * connected. dismiss clears visible, resets the processors and animates everything out, reading
 * noGeese to retrace the variant that was shown.
 */
package app.match.result;

import app.ads.billing.ConnectBillingTask;
import app.ads.billing.StoreManager;
import app.billing.BonusType;
import app.billing.Resettable;
import c.b.a.x.n0;
import com.renneno.goose.escape.action.tap.json.JEvent;
import game.core.GameScreen;

public class IapPopup implements Dismissible {

    /**
     * Set by showOutOfGeese and cleared by dismiss; while it is true, further showOutOfGeese calls
     * do nothing.
     */
    public boolean visible;
    /**
     * Copy of the last showAlt argument, read by dismiss.
     */
    public boolean noGeese;

    public c.b.a.w.a.e dimmer;
    public c.b.a.w.a.e lifeIcon;
    public c.b.a.w.a.e priceIcon;
    public c.b.a.w.a.e secondIcon;
    public c.b.a.w.a.j.e overlay;
    public c.b.a.w.a.j.e closeButton;
    public c.b.a.w.a.j.e buyOverlay;
    public c.b.a.w.a.j.e geeseButton;
    public c.b.a.w.a.e geeseIcon;

    public c.b.a.w.a.j.t lifeButton;
    public c.b.a.w.a.j.t freeButton;
    public c.b.a.w.a.j.t buyButton;

    public c.b.a.w.a.j.e twoFiftyLabel;
    public c.b.a.w.a.j.e fiveLabel;
    public c.b.a.w.a.j.e tenLabel;

    public c.b.a.w.a.j.e geese1Icon;
    public c.b.a.w.a.j.e adIcon;
    public c.b.a.w.a.j.e geese5Icon;
    public c.b.a.w.a.j.e geese250Icon;

    public c.b.a.w.a.j.h speechBubble;
    public c.b.a.w.a.j.e goldGlow;
    public c.b.a.w.a.j.e purpleGlow;

    public float timer;

    public GameScreen screen;

    /**
     * Only the screen is stored; the actor fields used by showOutOfGeese and dismiss stay null
     * here and must be assigned before either runs, or those calls throw NullPointerException.
     */
    public IapPopup(GameScreen screen) {
        timer = 0;
        this.screen = screen;

    }

    @Override
    public void dismiss() {

        dimmer.m();

        geeseIcon.m();
        lifeIcon.m();
        priceIcon.m();
        secondIcon.m();
        speechBubble.m();

        overlay.m();

        dimmer.f_3 = 2;

        visible = false;
        screen.inputStack.resetProcessors();

        screen.popupManager.q(this, true);

        overlay.k(b.d.a.a_2.k(0.1f));

        // move everything back out of view
        if (noGeese) {
            c.b.a.w.a.b_2 geeseRollbackActor = geeseIcon;
            c.b.a.w.a.i.b_2 geeseFade = b.d.a.a_2.g(0.1f);
            c.b.a.w.a.i.b_2 geeseMove = b.d.a.a_2.D(screen.screenWidth / 2.0F + 400.0F + screen.cameraX, screen.screenHeight, 0.5f, c.b.a.u.e.g_2);
            geeseRollbackActor.k(b.d.a.a_2.I(geeseFade, geeseMove));
        } else {
            c.b.a.w.a.b_2 geeseRollbackActor = geeseIcon;
            c.b.a.w.a.i.b_2 geeseFade = b.d.a.a_2.g(0.1f);
            c.b.a.w.a.i.b_2 geeseMove = b.d.a.a_2.D(screen.screenWidth / 2.0F + 590.0F + screen.cameraX, screen.screenHeight, 0.5f, c.b.a.u.e.g_2);
            geeseRollbackActor.k(b.d.a.a_2.I(geeseFade, geeseMove));
        }

        // The exit target is fixed at (-643, 162) with no cameraX term, while the entry target is
        // screenWidth/2 - 853 + cameraX (107 for width 1920, cameraX 0).
        c.b.a.w.a.b_2 lifeRollbackActor = lifeIcon;
        lifeRollbackActor.k(b.d.a.a_2.D(-643f, 162f, 0.5f, c.b.a.u.e.g_2));

        // Same x as the entry target (692 for width 1920, cameraX 0), so only y changes, from 242
        // to screenHeight + 100.
        c.b.a.w.a.b_2 priceRollbackActor = priceIcon;
        priceRollbackActor.k(b.d.a.a_2.D(screen.screenWidth / 2.0F - 275f + 7f + screen.cameraX, screen.screenHeight + 100f, 0.5f, c.b.a.u.e.g_2));

        secondIcon.k(b.d.a.a_2.D(screen.screenWidth + 100f + 7f, 242f, 0.5f, c.b.a.u.e.g_2));

        c.b.a.w.a.b_2 speechRollbackActor = speechBubble;
        speechRollbackActor.k(b.d.a.a_2.D(screen.screenWidth / 2.0F - speechRollbackActor.k / 2f + screen.cameraX, screen.screenHeight + 100f, 0.5f, c.b.a.u.e.g_2));

        dimmer.k(b.d.a.a_2.h(0.5f, b.d.a.a_2.G()));

        screen.sounds.play("popup_up", true, 1.0f, 1.0f);
    }

    /**
     * Needs screen.store to be a non-null StoreManager; otherwise the cast or the lock access
     * throws. Builds the buy label from the LIVES_250 price, picks a font that can draw it, then
     * enables or dims the button.
     */
    public void refreshPrice() {
        System.out.println("GhoulIAP iap ready!");
        Resettable provider = this.screen.store;
        BonusType bonus = BonusType.LIVES_250;
        StoreManager storeManager = (StoreManager) provider;
        String price;
        // Only the lookup is held under storeManager.lock; the rest works on the local copy. A
        // null result becomes "-", which later both sets the label and marks the offer
        // unavailable.
        synchronized (storeManager.lock) {
            price = storeManager.descriptions.f(bonus);
            if (price == null) {
                price = "-";
            }
        }

        System.out.println("GhoulIAP setting " + bonus + " - " + price);
        // textBuilder is shared screen state, so the label is rebuilt here and copied out with
        // toString; a price of "$0.99" yields "Buy $0.99".
        n0 priceText = this.screen.textBuilder;
        priceText.c_4 = 0;
        if (price.equals("-")) {
            this.screen.textBuilder.f("-");
        } else {
            n0 buyText = this.screen.textBuilder;
            buyText.f("Buy ");
            buyText.f(price);
        }

        String label = this.screen.textBuilder.toString();

        // use the fallback font when the main font lacks a glyph of the label
        c.b.a.s.q.c_2 font = this.screen.mediumStyle.a;
        boolean hasAllGlyphs = true;
        // Stops at the first character for which font.a.b returns null, so one missing glyph
        // switches the whole label to fallbackFont.
        for (int index = 0; index < label.length(); index++) {
            if (font.a.b(label.charAt(index)) == null) {
                hasAllGlyphs = false;
                break;
            }
        }

        if (hasAllGlyphs) {
            this.buyButton.r0.S(this.screen.mediumStyle);
        } else {
            this.buyButton.r0.S(this.screen.fallbackFont);
        }

        this.buyButton.r0.T(label);
        this.buyButton.H(300.0F, 100.0F);
        this.buyButton.E(122.0F, 70.0F);

        // the offer is only available while no event of this product has been recorded
        boolean available = true;
        // Events with a null description never match; one description equal to
        // storeManager.skus.f(bonus) is enough.
        for (JEvent event : this.screen.saveManager.saveState.getEvents()) {
            if (event.getDescription() != null && event.getDescription().equals(storeManager.skus.f(bonus))) {
                available = false;
                break;
            }
        }

        if (price.equals("-")) {
            available = false;
        }

        // Unavailable gives buyOverlay f_3 = 2 and a fourth B argument of 0.6, the same state
        // showOutOfGeese sets as its placeholder; available gives 1 and 1.0.
        if (!available) {
            this.buyOverlay.f_3 = 2;
            this.buyButton.B(1.0F, 1.0F, 1.0F, 0.6F);
        } else {
            this.buyOverlay.f_3 = 1;
            this.buyButton.B(1.0F, 1.0F, 1.0F, 1.0F);
        }

    }

    /**
     * showAlt picks the variant and is stored in noGeese so dismiss can retrace it.
     */
    public void showOutOfGeese(boolean showAlt) {
        if (!this.visible) {

            noGeese = showAlt;

            dimmer.m();

            geeseIcon.m();
            lifeIcon.m();
            priceIcon.m();
            secondIcon.m();
            speechBubble.m();

            overlay.m();

            screen.stage.d.N(dimmer);

            dimmer.f_3 = 1;  // activate dimmer
            visible = true;

            // The current processors are pushed before only the stage and HUD processors are set;
            // dismiss calls resetProcessors.
            screen.inputStack.pushProcessors();
            screen.inputStack.setProcessors(screen.inputStack.stageProcessor, screen.inputStack.hudProcessor);

            screen.popupManager.c(this);

            overlay.k(b.d.a.a_2.j(0.1f));


            // which is shown and which is not
            if (showAlt) {
                // The alt variant changes neither lifeIcon, freeButton nor secondIcon; only the
                // geese icon, price icon and speech bubble move in.
                this.closeButton.f_3 = 2;
                this.geeseButton.f_3 = 2;
                speechBubble.T("Not enough geese!");
                speechBubble.P();
                speechBubble.K(screen.screenWidth / 2.0f - speechBubble.k / 2f + screen.cameraX);

                // The icon is placed at its final x first, so the move changes only y, to
                // screenHeight/2 + 300 (840 for height 1080).
                geeseIcon.K(screen.screenWidth / 2.0F + 400.0F + screen.cameraX);

                float targetXRolling = screen.screenWidth / 2.0F + 400.0F + screen.cameraX;
                float targetYRolling = screen.screenHeight / 2.0F + 300.0F;

                c.b.a.w.a.b_2 geeseIconRef = geeseIcon;
                c.b.a.w.a.i.b_2 fadeAction = b.d.a.a_2.g(0.1f);
                c.b.a.w.a.i.b_2 moveAction = b.d.a.a_2.D(targetXRolling, targetYRolling, 0.5f, c.b.a.u.e.l);
                geeseIconRef.k(b.d.a.a_2.I(fadeAction, moveAction));

                c.b.a.w.a.b_2 priceIconRef = priceIcon;
                float priceRollingMidX = screen.screenWidth / 2.0F - 275f + 7f + screen.cameraX;
                float priceRollingMidY = 242f;
                moveAction = b.d.a.a_2.D(priceRollingMidX, priceRollingMidY, 0.5f, c.b.a.u.e.l);
                priceIconRef.k(moveAction);

                c.b.a.w.a.b_2 speechBubbleRef = speechBubble;
                float speechRollingMidX = screen.screenWidth / 2.0F - speechBubbleRef.k / 2f + screen.cameraX;
                float speechRollingMidY = screen.screenHeight - 155f - 6f;
                speechBubbleRef.k(b.d.a.a_2.D(speechRollingMidX, speechRollingMidY, 0.5f, c.b.a.u.e.l));

            } else {
                this.geeseButton.f_3 = 1;
                boolean buyLife = false;

                // Level 1 is the only case where closeButton gets f_3 = 2, freeButton reads "-"
                // and the life icon stays put; buyLife only controls that life icon move.
                if (this.screen.saveManager.saveState.getLvl() == 1) {
                    this.closeButton.f_3 = 2;
                    buyLife = false;

                    freeButton.B(1f, 1f, 1f, 0.6f);
                    freeButton.r0.T("-");
                } else {
                    closeButton.f_3 = 1;
                    buyLife = true;

                    freeButton.B(1f, 1f, 1f, 1f);
                    freeButton.r0.T("Free");
                }

                speechBubble.T("You are out of geese!");
                speechBubble.P();
                speechBubble.K(screen.screenWidth / 2.0f - speechBubble.k / 2f + screen.cameraX);

                geeseIcon.K(screen.screenWidth / 2.0F + 590.0F + screen.cameraX);

                float targetXRolling = screen.screenWidth / 2.0F + 590.0F + screen.cameraX;
                float targetYRolling = screen.screenHeight / 2.0F + 300.0F;

                c.b.a.w.a.b_2 geeseIconRef = geeseIcon;
                c.b.a.w.a.i.b_2 fadeAction = b.d.a.a_2.g(0.1f);
                c.b.a.w.a.i.b_2 moveAction = b.d.a.a_2.D(targetXRolling, targetYRolling, 0.5f, c.b.a.u.e.l);
                geeseIconRef.k(b.d.a.a_2.I(fadeAction, moveAction));

                if (buyLife) {

                    // With width 1920 and cameraX 0 the row lands at x 107 (life), 692 (price) and
                    // 1271 (second icon); price and second share y 242, the life icon uses 162.
                    targetXRolling = screen.screenWidth / 2f - 275f - 585f + 7f + screen.cameraX;
                    targetYRolling = 162f;

                    lifeIcon.k(b.d.a.a_2.D(targetXRolling, targetYRolling, 0.5f, c.b.a.u.e.l));
                }

                targetXRolling = screen.screenWidth / 2f - 275f + 7f + screen.cameraX;
                targetYRolling = 242f;

                priceIcon.k(b.d.a.a_2.D(targetXRolling, targetYRolling, 0.5f, c.b.a.u.e.l));

                targetXRolling = screen.screenWidth / 2f - 275f + 579f + 7f + screen.cameraX;
                targetYRolling = 242f;

                secondIcon.k(b.d.a.a_2.D(targetXRolling, targetYRolling, 0.5f, c.b.a.u.e.l));


                speechBubble
                        .k(b.d.a.a_2.D(screen.screenWidth / 2f - speechBubble.k / 2f + screen.cameraX,
                                screen.screenHeight - 155f - 6f, 0.5f, c.b.a.u.e.l));

            }

            System.out.println("GhoulIAP add connect please");

            // Until refreshPrice runs, the buy button shows "-" in the dimmed, unavailable state;
            // a null or unconnected store leaves it so for this call.
            n0 priceText = screen.textBuilder;
            priceText.c_4 = 0;
            priceText.f("-");
            String placeholder = screen.textBuilder.toString();
            buyButton.r0.T(placeholder);

            buyButton.H(300f, 100f);
            buyButton.E(122f, 70f);

            buyButton.B(1f, 1f, 1f, 0.6f);

            buyOverlay.f_3 = 2;

            Resettable provider = screen.store;
            if (provider != null) {
                StoreManager storeManager = (StoreManager) provider;
                boolean connected;
                // When the client is not connected, ConnectBillingTask is posted to the activity's
                // UI thread and refreshPrice is not called from here.
                if (storeManager.client.connected) {
                    connected = true;
                } else {
                    storeManager.activity.runOnUiThread(new ConnectBillingTask(storeManager));
                    connected = false;
                }

                if (connected) {
                    refreshPrice();
                }
            }

            // remember the level where the geese ran out for the first time
            if (screen.saveManager.saveState.getLevel_ool_first() == -1) {
                screen.saveManager.saveState.setLevel_ool_first(screen.saveManager.saveState.getLvl());
            }

            screen.sounds.play("popup_down", true, 1.0f, 1.0f);

        }
    }


}
