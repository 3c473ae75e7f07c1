// Stand-in for the 2D framework's Android rendering view, written from the launcher's calls. Nothing is
// rendered into it; it gives the game its size and receives the touch and key events.
package com.framework.core.backends.android.view;

import android.content.Context;
import android.view.View;

public class GraphicsView extends View {
    public GraphicsView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }
}
