/*
 * Routes the app's first screen: when its view is requested it finds the navigation controller of
 * the activity's navHostFragment, reads the showOnboarding flag from the app component's
 * preferences, and navigates to onboarding or to the social network screen. It returns the base
 * Fragment view, which for a fragment built without a layout is null.
 */
package com.norvero.filterly.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import shared.core.app.Preferences;
import shared.core.app.di.AppComponent;

import com.norvero.filterly.App;
import com.norvero.filterly.R;

public final class StartFragment extends Fragment {
    public NavController navController;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so this lookup only works once
        // the fragment has a host activity.
        this.navController = Navigation.findNavController(requireActivity(), R.id.navHostFragment);

        AppComponent appComponent = App.appComponent;
        Preferences preferences = appComponent.preferences();

        if (preferences.getBoolean("showOnboarding")) {
            // The flag is cleared before navigating, so every later start goes straight to the
            // social network screen and onboarding shows at most once.
            preferences.putBoolean("showOnboarding", false);
            navController.navigate(R.id.toOnboarding, new Bundle());
        } else {
            navController.navigate(R.id.toSocialNetwork, new Bundle());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
