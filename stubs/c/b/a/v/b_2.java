// Stand-in for the 2D framework's HTTP implementation, written from the game's calls: send() runs each request on a
// worker thread through HttpURLConnection and tells its listener (kept in c_4 until the request ends or a(request)
// drops it). One setting: the system property "game.server" (e.g. http://127.0.0.1:8123); when set, every request
// URL's scheme, host and port are replaced by it and the path and query kept, as a hosts entry would; when unset,
// URLs go out as written.
package c.b.a.v;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    /** The name of the system property that points every request at another server. */
    public static final String SERVER_PROPERTY = "game.server";

    /** Listeners of the requests in flight (read by the game under synchronized(this)). */
    public final c.b.a.x.z<c.b.a.l.a_2, c.b.a.l.c_2> c_4 = new c.b.a.x.z<>();
    private final c.b.a.x.z<c.b.a.l.a_2, HttpURLConnection> connections = new c.b.a.x.z<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-request");
        t.setDaemon(true);
        return t;
    });

    /** The response handed to the listener; the game reads the open connection in `a`. */
    public static class b_3 implements c.b.a.l.b_2 {
        public final HttpURLConnection a;

        public b_3(HttpURLConnection connection) {
            this.a = connection;
        }
    }

    /** The URL the request really goes to: the game's URL, or its path on the server the setting names. */
    public static URL target(String url) throws java.io.IOException {
        URL original = new URL(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return original;
        }
        URL base = new URL(server.trim());
        return new URL(base.getProtocol(), base.getHost(), base.getPort(), original.getFile());
    }

    /** Sends the request on a worker thread; the listener gets a(response), b(failure), or nothing if dropped. */
    public void send(c.b.a.l.a_2 request, c.b.a.l.c_2 listener) {
        if (request.url == null) {
            throw new IllegalArgumentException("can't process a HTTP request without URL set");
        }
        synchronized (this) {
            c_4.k(request, listener);
        }
        executor.execute(() -> run(request));
    }

    private void run(c.b.a.l.a_2 request) {
        HttpURLConnection connection = null;
        try {
            String method = request.a == null ? "GET" : request.a.toUpperCase();
            connection = (HttpURLConnection) target(request.url).openConnection();
            boolean output = request.content != null
                    && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH"));
            connection.setDoOutput(output);
            connection.setDoInput(true);
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> header : request.c.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            synchronized (this) {
                connections.k(request, connection);
            }
            connection.connect();
            if (output) {
                byte[] body = request.content.getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            c.b.a.l.c_2 listener = listener(request);
            if (listener != null) {
                listener.a(new b_3(connection));
            }
        } catch (Exception e) {
            c.b.a.l.c_2 listener = listener(request);
            if (listener != null) {
                listener.b(e);
            }
        } finally {
            a(request);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private synchronized c.b.a.l.c_2 listener(c.b.a.l.a_2 request) {
        return c_4.f(request);
    }

    /** Forgets the request and its listener (shrunk name of removeFromConnectionsAndListeners). */
    public synchronized void a(c.b.a.l.a_2 request) {
        c_4.remove(request);
        connections.remove(request);
    }
}
