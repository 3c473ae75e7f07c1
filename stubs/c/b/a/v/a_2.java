// Stand-in for the 2D framework's HTTP request builder, written from the game's calls: c() starts a request in `a`,
// e/b/d set its url, body and timeout, f() checks one was started, a() hands the request over.
package c.b.a.v;

public class a_2 {
    /** The request being built (null between requests). */
    public c.b.a.l.a_2 a;

    /** Starts a new request (shrunk name of newRequest). */
    public a_2 c() {
        a = new c.b.a.l.a_2();
        return this;
    }

    /** Throws if no request was started (shrunk name of validate). */
    public void f() {
        if (a == null) {
            throw new IllegalStateException("A new request has not been started. Call c() first.");
        }
    }

    /** Sets the URL. */
    public a_2 e(String url) {
        f();
        a.url = url;
        return this;
    }

    /** Sets the body. */
    public a_2 b(String content) {
        f();
        a.content = content;
        return this;
    }

    /** Sets the timeout in milliseconds. */
    public a_2 d(int timeout) {
        f();
        a.timeout = timeout;
        return this;
    }

    /** Returns the request built and forgets it (shrunk name of build). */
    public c.b.a.l.a_2 a() {
        f();
        c.b.a.l.a_2 request = a;
        a = null;
        return request;
    }
}
