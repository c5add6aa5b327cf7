/*
 * Save screen built on the base save fragment. The constructor reads the edit screen component and
 * the share helper, so both components must already exist when the fragment is created.
 * onCreateView finds the full-screen nav controller after the base builds the view, then pushes
 * the visibility and saving flags into the view.
 */
package com.norvero.filterly.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import shared.core.app.EditScreenComponent;
import shared.core.social.SocialNetwork;
import shared.core.social.share.ShareHelper;

import com.norvero.filterly.App;
import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.ui.fragments.saveBase.SnSaveFragmentBase;

public final class SaveFragment extends SnSaveFragmentBase {
    public final String analyticsId = "00000000-0000-0000-0000-000000000000";
    public NavController navController;
    public final EditScreenComponent editScreenComponent;
    public final ShareHelper shareHelper;

    /**
     * Defaults to visible and not saving; onCreateView applies whatever these fields hold each
     * time the view is created, so a rebuilt view shows their current values.
     */
    public boolean isVisible = true;
    public boolean isSaving = false;

    public SaveFragment() {
        this.editScreenComponent = App.activityComponent.editScreenComponent();
        this.shareHelper = SocialNetwork.component.shareHelper();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.navController = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment);

        updateVisibility(isVisible);
        updateSaving(isSaving);

        return view;
    }
}
