// Stand-in for the 2D framework's interpolation under its readable name, written from the game's calls. It extends
// the shrunk c.b.a.u.e, so its instances go wherever the shrunk type is expected; its statics apply the same curves
// as the shrunk statics of the same name.
package com.badlogic.gdx.math;

public abstract class Interpolation extends c.b.a.u.e {
    public static Interpolation g_2 = of(c.b.a.u.e.g_2);

    private static Interpolation of(c.b.a.u.e curve) {
        return new Interpolation() {
            @Override
            public float a(float t) {
                return curve.a(t);
            }
        };
    }
}
