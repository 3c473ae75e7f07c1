// Stand-in for Play Billing's BillingFlowParams (shrunk name and fields), written from the game's calls.
package c.a.a.a;

import java.util.ArrayList;

import com.android.billingclient.api.SkuDetails;

public class d_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    /** The SKUs to buy (the game passes one). */
    public ArrayList<SkuDetails> g;
    public boolean h;
}
