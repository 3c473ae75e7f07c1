// Stand-in for the 2D framework's short on-screen message (the game calls it as b.d.a.a_2.l, game.util.Engine.
// showToast and the two showMessage holders): a label centred on x with its bottom at y, added on top of the group,
// fading in, staying two seconds, fading out and removing itself (it runs on the group's act).
package c.b.a.w.a.j;

import c.b.a.w.a.i.Actions;
import com.badlogic.gdx.graphics.Color;

public final class Toast {
    private Toast() {
    }

    /** Shows the text in the style's font, coloured. */
    public static h show(String text, h.a_2 style, c.b.a.w.a.e parent, float x, float y, Color color) {
        return show(text, style.a, parent, x, y, color);
    }

    /** Shows the text in the font, coloured. */
    public static h show(String text, c.b.a.s.q.c_2 font, c.b.a.w.a.e parent, float x, float y, Color color) {
        h label = new h(text, new h.a_2(font, color));
        label.R(1);
        label.E(x - label.k / 2f, y);
        label.r.a = 0f;
        label.f_3 = 2;
        parent.N(label);
        label.k(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(2f), Actions.fadeOut(0.4f),
                Actions.removeActor()));
        return label;
    }
}
