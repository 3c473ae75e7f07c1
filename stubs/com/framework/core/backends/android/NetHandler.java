// Stand-in for the 2D framework's Android net as the launcher builds it; the same type as c.b.a.q.a.q.
// Building it registers it as the net global under the names the game reads it by.
package com.framework.core.backends.android;

// Imported: inside this class the simple name b is the inherited field.
import b.d.a.a_2;

public class NetHandler extends c.b.a.q.a.q {
    public NetHandler(BaseActivity app, AppConfig config) {
        super(app);
        a_2.j_2 = this;
        game.engine.Engine.platform = this;
    }
}
