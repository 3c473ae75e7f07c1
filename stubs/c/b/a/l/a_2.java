// Stand-in for the 2D framework's HTTP request, written from the game's calls (method in `a`, headers in `c`).
package c.b.a.l;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    /** The HTTP method, e.g. "POST". */
    public String a;
    /** The request headers. */
    public Map<String, String> c = new LinkedHashMap<>();
    /** The URL as the game wrote it. */
    public String url;
    /** The body (sent as UTF-8), or null. */
    public String content;
    /** Connect and read timeout in milliseconds (0 = none). */
    public int timeout;

    public a_2() {
    }

    public a_2(String method) {
        this.a = method;
    }
}
