// Stand-in for Play Billing's SkuDetailsParams (shrunk name), written from the game's calls.
package c.a.a.a;

import java.util.List;

public class j {
    /** SKU type ("inapp"). */
    public String a;
    /** The SKUs to query. */
    public List<String> b;
}
