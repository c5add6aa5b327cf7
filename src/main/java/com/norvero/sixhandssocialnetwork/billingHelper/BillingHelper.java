/*
 * Extends Billing with a store client created in the constructor. The client's product details are
 * loaded at once into the inherited skuDetails map, keyed by each entry's d(), and a copy is
 * published. Purchases start through launchBillingFlow. The callback d reports each outcome
 * through purchaseResult as a one-shot success or error.
 */
package com.norvero.sixhandssocialnetwork.billingHelper;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import b.b.a.a.BillingClient;
import b.b.a.a.f;
import b.b.a.a.g;
import b.b.a.a.j;
import b.b.a.a.n;

import com.norvero.filterly.Billing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.modules.common.LiveEvent;
import shared.modules.common.Resource;

/**
 * Billing joined to the store's client: loads the product details, starts purchase flows and
 * publishes each purchase's result.
 */
public class BillingHelper extends Billing {
    /**
     * Holds a copy, so later changes to skuDetails are not seen until setValue is called again.
     */
    public final MutableLiveData<Map<String, n>> skuDetailsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Boolean>> purchaseResult = new LiveEvent<>();

    public BillingHelper() {
        super(null);
        client = new BillingClient(this);
        for (n details : client.queryProductDetails()) {
            skuDetails.put(details.d(), details);
        }
        // MutableLiveData.setValue must run on the main thread, so the helper has to be built
        // there.
        skuDetailsLiveData.setValue(new HashMap<>(skuDetails));
    }

    public void launchBillingFlow(Activity activity, f params) {
        client.launchBillingFlow(activity, params);
    }

    @Override
    public void d(g billingResult, List<j> purchases) {
        // The base handling runs first, before the outcome is published.
        super.d(billingResult, purchases);
        // Counts as bought only when the result's a is 0 and at least one purchase came back; a
        // null or empty list is an error even with a of 0.
        boolean bought = billingResult.a == 0 && purchases != null && !purchases.isEmpty();
        purchaseResult.setValue(bought ? Resource.success(true)
                : Resource.error(new IllegalStateException("purchase not made: " + billingResult.a), false));
    }
}
