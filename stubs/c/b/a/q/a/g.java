// Stand-in for the 2D framework's Android clipboard, written from the game's calls:
// the game takes it from the app global and uses the Android ClipboardManager in field a.
package c.b.a.q.a;

import android.content.ClipboardManager;
import android.content.Context;

public class g implements c.b.a.x.f {
    public final ClipboardManager a;

    public g(Context context) {
        this.a = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
