// Stand-in for the 2D framework's Android net class (the net global), written from the game's calls:
// b(request, listener) sends an HTTP request through the net implementation in field b; a(uri) opens a URI.
package c.b.a.q.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class q implements c.b.a.Net {
    /** The net implementation that sends the requests and keeps their listeners. */
    public final c.b.a.v.b_2 b = new c.b.a.v.b_2();
    private final Context context;

    public q(Context context) {
        this.context = context;
    }

    /** Opens the URI (a web page, a mail address) in the app that handles it. */
    public void a(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on this device handles the URI.
        }
    }

    /** Sends the request; the listener gets the response or the failure. */
    public void b(c.b.a.l.a_2 request, c.b.a.l.c_2 listener) {
        b.send(request, listener);
    }
}
