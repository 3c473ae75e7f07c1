// Stand-in for the 2D framework's Android audio (the audio global), written from the launcher's calls.
// Sound output is a no-op here; music objects come from the asset manager stand-in.
package com.framework.core.backends.android;

import android.content.Context;

public class AudioHandler implements c.b.a.Audio {
    public AudioHandler(Context context, AppConfig config) {
    }
}
