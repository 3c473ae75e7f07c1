/*
 * Builds and closes the update notice. build creates the whole widget tree: a full-screen
 * background and a 1920 by 1080 modalLayer holding a box, two chains, two centred labels and an
 * Okay button. The button's listener calls dismiss, then vibrates and plays the tap sound. dismiss
 * restores the default input processors, hands the popup to popupManager and queues closing
 * actions on all three widgets. build must run before dismiss, because dismiss uses the fields
 * that build sets.
 */
package app.match.result;

import game.core.GameScreen;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

// Tells the player that a newer version of the game is available.
public class UpdatePopup implements Dismissible {
    public GameScreen game;
    public c.b.a.w.a.e rootGroup;
    public c.b.a.w.a.e modalLayer;
    public c.b.a.w.a.j.e background;
    public UpdatePopup(GameScreen game) {
        this.game = game;
    }

    @Override
    public void dismiss() {
        rootGroup.m(); modalLayer.m(); background.m();
        rootGroup.f_3 = 2;
        game.inputStack.resetProcessors();
        game.popupManager.q(this, true);
        background.k(b.d.a.a_2.k(0.1f));
        modalLayer.k(
                b.d.a.a_2.I(
                        b.d.a.a_2.g(0.0f),
                        b.d.a.a_2.D(
                                game.screenWidth / 2.0f - modalLayer.k / 2.0f + game.cameraX,
                                game.screenHeight, 0.5f,
                                c.b.a.u.e.g_2)));
        rootGroup.k(b.d.a.a_2.h(0.5f, b.d.a.a_2.G()));
    }

    public float fadeTime = 0f;

    public void build() {
        rootGroup = new c.b.a.w.a.e();
        background = new c.b.a.w.a.j.e(game.assets.n("mixed/trans_pixel_180"));
        background.H(game.screenWidth, game.screenHeight);
        rootGroup.N(background);

        modalLayer = new c.b.a.w.a.e();
        modalLayer.H(1920f, 1080f);
        // build places modalLayer at y = screenHeight, the same height dismiss sends it to. build
        // centres it without cameraX, while dismiss adds game.cameraX.
        modalLayer.E(game.screenWidth / 2.0f - modalLayer.k / 2.0f, game.screenHeight);

        rootGroup.N(modalLayer);

        // Chains
        leftChain = new c.b.a.w.a.j.e(game.assets.n("ui_new/chain_large"));
        rightChain = new c.b.a.w.a.j.e(game.assets.n("ui_new/chain_large"));
        leftChain.H(30f, 441.0811f);
        rightChain.H(30f, 441.0811f);
        modalLayer.N(leftChain);
        modalLayer.N(rightChain);

        // Solid box
        c.b.a.w.a.j.e box = new c.b.a.w.a.j.e(game.assets.n("ui_new/general_box-2"));
        box.H(914, 641);
        modalLayer.N(box);
        // The box is placed before the chains, because both chain positions are offsets from its
        // final x, y, width and height.
        box.E(modalLayer.k / 2.0f - box.k / 2.0f + 42.0f - 80f + 30f + 6.0f, modalLayer.l_2 / 2.0f - box.l_2 / 2.0f + 53.0f - 50f - 15f - 2f + 5f + 10.0f);
        leftChain.E(box.i + 250f - 40f, box.j_2 + box.l_2 - 100f - 10f - 5f);
        rightChain.E(box.i + box.k - rightChain.k - 250f + 40f, box.j_2 + box.l_2 - 100f - 10f - 5f);

        c.b.a.w.a.j.h amount = new c.b.a.w.a.j.h("There is a new version\nof Goose Escape!", game.labelStyle);
        amount.r.f(c.b.a.s.a_2.e);
        amount.R(1);
        modalLayer.N(amount);
        amount.E(modalLayer.k / 2f - amount.k / 2f, modalLayer.l_2 / 2f - amount.l_2 / 2f + 90f);

        c.b.a.w.a.j.h premiumBelow = new c.b.a.w.a.j.h("Check your store to update.", game.labelStyle);
        premiumBelow.r.f(c.b.a.s.a_2.e);
        premiumBelow.R(1);
        modalLayer.N(premiumBelow);
        // The second label is placed 20 units below the first, and the button is placed 25 below
        // it. The three stay stacked when the first label moves.
        premiumBelow.E(modalLayer.k / 2f - premiumBelow.k / 2f, amount.j_2 - premiumBelow.l_2 - 20f);

        c.b.a.w.a.j.t.a_2 okButtonStyle = new c.b.a.w.a.j.t.a_2();
        okButtonStyle.d = game.buttonFont;
        okButtonStyle.b = game.assets.n("ui_new/versus_box_right_button_down");
        okButtonStyle.a = game.assets.n("ui_new/versus_box_right_button");

        c.b.a.w.a.j.t okButton = new c.b.a.w.a.j.t("Okay", okButtonStyle);

        modalLayer.N(okButton);
        okButton.q0().d(5.0f);
        okButton.H(300f, 100f);
        okButton.E(
                modalLayer.k / 2f - okButton.k / 2f,
                premiumBelow.j_2 - okButton.l_2 - 25f);
        okButton.l(
                new c.b.a.w.a.k.d_2() {
                    @Override
                    public void l(c.b.a.w.a.f event, float x, float y) {
                        dismiss();
                        ((AndroidLauncher) game.launcher).vibrate2(0);
                        game.sounds.play("tap1", true, 1.0F, 1.0F);
                    }
                });
    }

    public c.b.a.w.a.j.e leftChain;
    public c.b.a.w.a.j.e rightChain;
}
