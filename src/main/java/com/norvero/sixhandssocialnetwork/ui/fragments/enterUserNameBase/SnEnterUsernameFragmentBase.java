/*
 * Inflates the username binding and leaves navigation and cleanup to subclasses through four
 * abstract hooks. submit trims the entered name and refuses an empty or taken one by showing a
 * message. Otherwise it stores the name for the current user on SocialServer.INSTANCE and calls
 * onUsernameSet; openNextScreen is not called here.
 */
package com.norvero.sixhandssocialnetwork.ui.fragments.enterUserNameBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.databinding.FragmentSnEnterUsernameBinding;

import social.server.SocialServer;

/**
 * Asks the signed-in user for a user name: an empty or taken one is refused on screen.
 */
public abstract class SnEnterUsernameFragmentBase extends Fragment {
    /**
     * Replaced on each onCreateView; clearViewCache runs after the view is destroyed.
     */
    public FragmentSnEnterUsernameBinding binding;

    public abstract void clearViewCache();

    public abstract void goBack();

    public abstract void onUsernameSet();

    public abstract void openNextScreen();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSnEnterUsernameBinding.inflate(inflater, container);
        binding.backBtn.setOnClickListener(v -> goBack());
        binding.doneBtn.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    public void submit() {
        String username = binding.username.getText().toString().trim();
        SocialServer server = SocialServer.INSTANCE;
        // Emptiness is checked first, so the server is only asked about non-empty names, and zero
        // means no error. An entry of only spaces trims to empty and gets enter_user_name.
        int error = username.isEmpty() ? R.string.enter_user_name
                : server.isUsernameTaken(username) ? R.string.user_name_taken : 0;
        if (error != 0) {
            binding.error.setText(error);
            binding.error.setVisibility(View.VISIBLE);
            return;
        }
        // Hides a message left over from an earlier failed try.
        binding.error.setVisibility(View.GONE);
        // Stored for whoever is server.currentUser at the moment of the tap.
        server.setUsername(server.currentUser, username);
        onUsernameSet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
