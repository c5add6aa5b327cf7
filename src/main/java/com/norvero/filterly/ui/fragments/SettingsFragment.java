/*
 * Settings screen whose hooks close it by popping one entry or navigate to login or shop through
 * the full-screen nav controller, which is found in onCreateView. The app version it reports is a
 * fixed string, and the shop button and its title are hidden once the base view exists.
 */
package com.norvero.filterly.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.ui.fragments.settingsBase.SnSettingFragmentBase;

public final class SettingsFragment extends SnSettingFragmentBase {
    public NavController navController;

    @Override
    public final void clearViewCache() {
    }

    @Override
    public void closeSettings() {
        navController.popBackStack();
    }

    @Override
    public void openLogin() {
        navController.navigate(R.id.toLogin, new Bundle());
    }

    @Override
    public void openShop() {
        navController.navigate(R.id.toShop, new Bundle());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getAppVersion() {
        // Returned as a literal instead of being read from package info.
        return "1.321";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.navController = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment);
        // getBinding is used only after super.onCreateView has built the views, so hiding the shop
        // entry must stay below that call.
        getBinding().shopBtnTitle.setVisibility(View.GONE);
        getBinding().shopBtn.getRoot().setVisibility(View.GONE);
        return view;
    }
}
