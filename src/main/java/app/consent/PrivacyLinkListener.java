/*
 * Tap handler that passes a fixed privacy-policy URL to a on b.d.a.a_2.j_2, cast to q.
 */
package app.consent;

import c.b.a.q.a.q;

public class PrivacyLinkListener extends c.b.a.w.a.k.d_2 {

    public PrivacyLinkListener(TermsContext ctx)
    {

    }

    @Override
    public void l(c.b.a.w.a.f event, float x, float y) {
        ((q) b.d.a.a_2.j_2).a("https://studio.example/privacypolicy");
    }
}
