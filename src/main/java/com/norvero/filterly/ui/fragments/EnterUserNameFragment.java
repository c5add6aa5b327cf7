/*
 * Connects the base username screen's navigation hooks to the full-screen nav host's controller,
 * which onCreateView looks up after the base class builds the view; navController stays null until
 * then. Back goes up one level. Once the username is set, the screen pops back to and including
 * the first of settings, shop or save found on the back stack, or otherwise the empty destination.
 */
package com.norvero.filterly.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.ui.fragments.enterUserNameBase.SnEnterUsernameFragmentBase;

public final class EnterUserNameFragment extends SnEnterUsernameFragmentBase {
    public NavController navController;

    @Override
    public final void clearViewCache() {
    }

    @Override
    public final void goBack() {
        navController.navigateUp();
    }

    @Override
    public void onUsernameSet() {
        // The checks run in a fixed order, so when both settings and save are on the stack,
        // settings wins and the pop removes it and everything above it.
        if (this.hasDestination(R.id.settingsFragment)) {
            navController.popBackStack(R.id.settingsFragment, true);
        } else if (this.hasDestination(R.id.shopFragment)) {
            navController.popBackStack(R.id.shopFragment, true);
        } else if (this.hasDestination(R.id.saveFragment)) {
            navController.popBackStack(R.id.saveFragment, true);
        } else {
            navController.popBackStack(R.id.empty, true);
        }

    }

    // The back stack lookup throws when the destination is not on it
    public final boolean hasDestination(int destId) {
        try {
            navController.getBackStackEntry(destId);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void openNextScreen() {
        // This screen has no next screen, so any call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.navController = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment);
        return view;
    }
}
