/*
 * Shop screen that pops one back stack entry on close using the full-screen nav controller, which
 * onCreateView finds after the base view is built. Its cache-clearing and shop-loaded hooks do
 * nothing here.
 */
package com.norvero.filterly.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.ui.fragments.shopBase.SnShopFragmentBase;

public final class ShopFragment extends SnShopFragmentBase {
    public NavController navController;

    @Override
    public final void clearViewCache() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void closeShop() {
        navController.popBackStack();
    }

    @Override
    public void onShopLoaded() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built before the controller lookup, and closeShop depends on that lookup
        // having happened.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.navController = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment);
        return view;
    }
}
