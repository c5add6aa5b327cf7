/*
 * Shows the billing helper's products as tappable rows and hands each tap to a purchase flow. The
 * rows are rebuilt each time the product map is published, and onShopLoaded follows every rebuild.
 * The helper is fetched from the shared component when the fragment is constructed.
 */
package com.norvero.sixhandssocialnetwork.ui.fragments.shopBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.b.a.a.f;
import b.b.a.a.n;

import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;
import com.norvero.sixhandssocialnetwork.databinding.FragmentSnShopBinding;

import shared.modules.common.Components;
import shared.modules.common.billing.BillingProvider;

/**
 * Lists the store's products; tapping one starts its purchase flow.
 */
public abstract class SnShopFragmentBase extends Fragment {
    public FragmentSnShopBinding binding;
    /**
     * Cast from Components.component(), which must implement BillingProvider or construction fails
     * with a ClassCastException.
     */
    public final BillingHelper billingHelper = ((BillingProvider) Components.component()).billingHelper();

    public abstract void clearViewCache();

    public abstract void closeShop();

    public abstract void onShopLoaded();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSnShopBinding.inflate(inflater, container);
        binding.closeBtn.setOnClickListener(v -> closeShop());
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; a value
        // already set is delivered as soon as the view starts.
        billingHelper.skuDetailsLiveData.observe(getViewLifecycleOwner(), details -> {
            // Cleared first so a republished map replaces the rows instead of adding to them.
            binding.products.removeAllViews();
            // Row order follows the map's iteration, which for the HashMap the helper publishes
            // has no set order.
            for (n product : details.values()) {
                TextView item = new TextView(requireContext());
                item.setText(product.d() + "  " + product.a());
                item.setPadding(16, 24, 16, 24);
                item.setTextColor(0xFFFFFFFF);
                // Each click captures its own row's product and builds the flow parameters at tap
                // time.
                item.setOnClickListener(v -> billingHelper.launchBillingFlow(requireActivity(), new f(product)));
                binding.products.addView(item);
            }
            // Called after every publish, even for an empty map.
            onShopLoaded();
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
