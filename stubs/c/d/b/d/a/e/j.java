// Stand-in for Play Core's in-app review service binding (shrunk name), written from the game's calls:
// the game builds one from a context and hands it to the review manager c.d.b.d.a.e.f.
package c.d.b.d.a.e;

import android.content.Context;

public class j {
    final Context context;

    public j(Context context) {
        this.context = context;
    }
}
