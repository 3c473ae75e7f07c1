// Stand-in for the 2D framework's Android preferences under their readable name; the same type as
// c.b.a.q.a.r (the app global hands out these objects, so both casts work).
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

public class AndroidPreferences extends c.b.a.q.a.r {
    public AndroidPreferences(SharedPreferences preferences) {
        super(preferences);
    }
}
