// Stand-in for the 2D framework's Android system UI listener: when the system bars come back, immersive
// mode is applied again. Written from the launcher's calls.
package com.framework.core.backends.android;

import android.view.View;

public class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    private final SystemUiState state;
    private final BaseActivity app;

    public SystemUiListener(SystemUiState state, BaseActivity app) {
        this.state = state;
        this.app = app;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        state.visibility = visibility;
        if (app.immersiveMode && (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            app.applyImmersiveMode(true);
        }
    }
}
