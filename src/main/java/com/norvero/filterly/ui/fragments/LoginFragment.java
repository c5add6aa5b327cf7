/*
 * Connects the base login screen's hooks to the full-screen nav host's controller, which
 * onCreateView looks up after the base view exists. openEnterUserName navigates forward with
 * toEnterUserName, and closeLogin pops one entry. Both use navController, so they need
 * onCreateView to have run first.
 */
package com.norvero.filterly.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.ui.fragments.loginBase.SnLoginFragmentBase;

public final class LoginFragment extends SnLoginFragmentBase {
    public NavController navController;

    @Override
    public final void clearViewCache() {
    }

    @Override
    public void openEnterUserName() {
        navController.navigate(R.id.toEnterUserName, new Bundle());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void closeLogin() {
        navController.popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.navController = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment);
        return view;
    }
}
