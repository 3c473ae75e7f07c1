/*
 * Builds a c.d.b.d.a.e.f over the application context, falling back to the launcher when that is
 * null. It then registers a ReviewRequestListener on the result of its a() call. Any exception on
 * the way is printed and ignored.
 */
package app.ads.billing;

import android.content.Context;

import com.renneno.goose.escape.action.tap.AndroidLauncher;

public class ReviewRequestTask implements Runnable {
    public final AndroidLauncher launcher;

    public ReviewRequestTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            Context appContext = launcher.getApplicationContext();
            if (appContext == null) {
                appContext = launcher;
            }
            final c.d.b.d.a.e.f manager = new c.d.b.d.a.e.f(new c.d.b.d.a.e.j(appContext));
            manager.a().a(new ReviewRequestListener(this, manager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
