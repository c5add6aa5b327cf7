package b.b.a.a;

import org.json.JSONObject;

/**
 * Store stand-in: a purchase, kept as its JSON.
 */
public class j {
    public final JSONObject c;

    public j(JSONObject json) {
        this.c = json;
    }

    /** Purchase state: 1 purchased, 2 pending. */
    public int a() {
        return c.optInt("purchaseState", 0);
    }

    public String b() {
        return c.optString("purchaseToken", null);
    }

    public String c() {
        return c.optString("productId");
    }
}
