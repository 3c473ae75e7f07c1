// Stand-in for the 2D framework's click listener under its readable name: it extends the shrunk
// c.b.a.w.a.k.d_2 and bridges the names both ways: the stage calls the shrunk i/j/k/l, which land in the readable
// touchDown/touchDragged/touchUp/clicked a subclass overrides, and their super calls run the shrunk logic.
package com.badlogic.gdx.scenes.scene2d.utils;

import c.b.a.w.a.b_2;
import c.b.a.w.a.f;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends c.b.a.w.a.k.d_2 {
    @Override
    public final boolean i(f event, float x, float y, int pointer, int button) {
        return touchDown((InputEvent) event, x, y, pointer, button);
    }

    @Override
    public final void j(f event, float x, float y, int pointer) {
        touchDragged((InputEvent) event, x, y, pointer);
    }

    @Override
    public final void k(f event, float x, float y, int pointer, int button) {
        touchUp((InputEvent) event, x, y, pointer, button);
    }

    @Override
    public final void l(f event, float x, float y) {
        clicked((InputEvent) event, x, y);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.i(event, x, y, pointer, button);
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.j(event, x, y, pointer);
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.k(event, x, y, pointer, button);
    }

    public void clicked(InputEvent event, float x, float y) {
    }

    public boolean isOver(b_2 actor, float x, float y) {
        return n(actor, x, y);
    }
}
