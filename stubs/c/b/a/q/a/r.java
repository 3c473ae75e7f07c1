// Stand-in for the 2D framework's Android preferences (over SharedPreferences), written from the game's calls:
// the game reads the SharedPreferences field directly, writes with b(key, value) and flushes with a().
package c.b.a.q.a;

import android.content.SharedPreferences;

public class r implements c.b.a.Preferences {
    public final SharedPreferences a;
    private SharedPreferences.Editor editor;

    public r(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** Puts a string; it is stored when a() flushes. */
    public void b(String key, String value) {
        if (editor == null) editor = a.edit();
        editor.putString(key, value);
    }

    /** Flushes the pending writes to storage. */
    public void a() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
