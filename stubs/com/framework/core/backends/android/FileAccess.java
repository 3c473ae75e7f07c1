// Stand-in for the 2D framework's Android file access (the files global), written from the game's calls:
// b(path) is a handle to a file packaged in the app's assets. Building it registers it as the files global.
package com.framework.core.backends.android;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

public class FileAccess implements c.b.a.Files {
    private final AssetManager assets;

    public FileAccess(AssetManager assets, ContextWrapper context, boolean useExternalFiles) {
        this.assets = assets;
        b.d.a.a_2.i_2 = this;
    }

    @Override
    public c.b.a.r.a_2 b(String path) {
        return new c.b.a.r.a_2(assets, path);
    }
}
