/*
 * Tap handler for the ad-provider rows built in ConsentScreen: on each l callback it passes
 * urls.get(index) to a on b.d.a.a_2.j_2, cast to q.
 */
package app.consent;

import c.b.a.q.a.q;

import java.util.ArrayList;

public class AdLinkListener extends c.b.a.w.a.k.d_2 {
    public final ArrayList<String> urls;
    public final int index;

    public AdLinkListener(ConsentScreen ctx, ArrayList<String> urls, int index)
    {
        this.urls = urls;
        this.index = index;
    }

    @Override
    public void l(c.b.a.w.a.f event, float x, float y) {
        ((q) b.d.a.a_2.j_2).a(urls.get(index));
    }
}
