/*
 * Getters read the stored JSON; a missing key gives empty text or zero.
 */
package b.b.a.a;

import org.json.JSONObject;

/**
 * Store stand-in: a product's details, kept as its JSON.
 */
public class n {
    public final JSONObject json;

    public n(JSONObject json) {
        this.json = json;
    }

    public String a() {
        return json.optString("price");
    }

    public long b() {
        return json.optLong("price_amount_micros");
    }

    public String c() {
        return json.optString("price_currency_code");
    }

    public String d() {
        return json.optString("productId");
    }

    public String e() {
        return json.optString("type");
    }
}
