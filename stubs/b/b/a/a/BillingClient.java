package b.b.a.a;

import android.app.Activity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store's billing client, which is not served. Its products come from
 * catalogue.json beside it. Every purchase flow answers unpaid (the user's cancel); only a test's own
 * call to completePurchase makes one succeed.
 */
public class BillingClient {
    private final m listener;
    private final Set<String> acknowledged = new HashSet<>();
    private final Set<String> consumed = new HashSet<>();

    public BillingClient(m listener) {
        this.listener = listener;
    }

    public List<n> queryProductDetails() {
        List<n> products = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONArray array = new JSONArray(scanner.next());
            for (int k = 0; k < array.length(); k++) products.add(new n(array.getJSONObject(k)));
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json unreadable", e);
        }
        return products;
    }

    public g launchBillingFlow(Activity activity, f params) {
        g canceled = new g(1);
        listener.d(canceled, null);
        return canceled;
    }

    /** A test's own call: the purchase of the product succeeds, not yet acknowledged. */
    public void completePurchase(String productId) throws JSONException {
        JSONObject json = new JSONObject()
                .put("productId", productId)
                .put("purchaseToken", "token-" + productId)
                .put("purchaseState", 1)
                .put("acknowledged", false);
        listener.d(new g(0), Collections.singletonList(new j(json)));
    }

    public void acknowledgePurchase(String purchaseToken, b_2 ackListener) {
        acknowledged.add(purchaseToken);
        ackListener.g(new g(0));
    }

    public void consumeAsync(String purchaseToken, i consumeListener) {
        consumed.add(purchaseToken);
        consumeListener.l(new g(0), purchaseToken);
    }

    public boolean isAcknowledged(String purchaseToken) {
        return acknowledged.contains(purchaseToken);
    }

    public boolean isConsumed(String purchaseToken) {
        return consumed.contains(purchaseToken);
    }
}
