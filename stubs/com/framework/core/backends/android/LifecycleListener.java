// Stand-in for the lifecycle listener the 2D framework's Android backend registers with the activity,
// written from the launcher's calls. The real one pauses and resumes sound output, which is a no-op here.
package com.framework.core.backends.android;

public class LifecycleListener {
    public LifecycleListener(BaseActivity app) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
