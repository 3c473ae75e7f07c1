// Stand-in for the 2D framework's Android clipboard as the launcher builds it; the same type as c.b.a.q.a.g.
package com.framework.core.backends.android;

import android.content.Context;

public class ClipboardHandler extends c.b.a.q.a.g {
    public ClipboardHandler(Context context) {
        super(context);
    }
}
