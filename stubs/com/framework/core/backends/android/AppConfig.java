// Stand-in for the 2D framework's Android application configuration, written from the launcher's calls.
package com.framework.core.backends.android;

import com.framework.core.backends.android.view.ViewConfig;

public class AppConfig {
    public boolean keepScreenOn;
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    public boolean immersiveMode;
    public int numSamples;
    /** The view settings; null means the defaults. */
    public ViewConfig viewConfig;
}
