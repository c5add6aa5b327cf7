/*
 * Records the purchases reported to d and finishes pending ones through the BillingClient held in
 * client. A reported purchase is acknowledged or consumed when all of these hold: a() equals 1, it
 * is not yet acknowledged, and skuDetails has an entry for its id. The purchase is acknowledged
 * when that entry's type is "subs" and consumed otherwise. Every reported id is then marked in
 * purchased, and owning any id in productIds also marks "unlock_all".
 */
package com.norvero.filterly;

import android.app.Activity;

import b.b.a.a.BillingClient;
import b.b.a.a.b_2;
import b.b.a.a.g;
import b.b.a.a.i;
import b.b.a.a.j;
import b.b.a.a.m;
import b.b.a.a.n;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Billing implements m, b_2, i {
    public HashMap<String, Boolean> purchased = new HashMap<>();
    public HashMap<String, n> skuDetails = new HashMap<>();
    public BillingClient client;
    public static final Set<String> productIds = new HashSet<String>() {
        {
            add("unlock_all");
            add("unlock_all_sale");
            add("annual_sub");
            add("monthly_sub");
        }
    };

    public Billing(Activity activity) {
    }

    @Override
    public void d(g billingResult, List<j> purchases) {
        // A nonzero code in a, a null list or an empty list leaves purchased unchanged.
        if (billingResult.a != 0 || purchases == null || purchases.isEmpty()) return;
        for (j p : purchases) {
            if (p.a() == 1) {
                // optBoolean defaults to true, so a purchase whose JSON has no "acknowledged" flag
                // counts as already acknowledged and is left alone.
                if (!p.c.optBoolean("acknowledged", true) && skuDetails.containsKey(p.c())) {
                    // a subscription is acknowledged, an in-app product consumed
                    if (skuDetails.get(p.c()).e().equals("subs")) {
                        if (p.b() == null) throw new IllegalArgumentException("Purchase token must be set");
                        client.acknowledgePurchase(p.b(), this);
                    } else {
                        if (p.b() == null) throw new IllegalArgumentException("Purchase token must be set");
                        client.consumeAsync(p.b(), this);
                    }
                }
            }
            // Runs for every purchase in the list, whatever a() returns.
            purchased.put(p.c(), true);
        }

        boolean unlockAll = false;
        // productIds contains "unlock_all" itself. So if, for example, "monthly_sub" was recorded,
        // "unlock_all" is put as well.
        for (String productId : productIds) {
            if (purchased.containsKey(productId) && purchased.get(productId)) {
                unlockAll = true;
                break;
            }
        }
        if (unlockAll) {
            purchased.put("unlock_all", true);
        }
    }

    @Override
    public void g(g billingResult) {
    }

    @Override
    public void l(g billingResult, String purchaseToken) {
    }
}
