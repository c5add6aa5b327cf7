/*
 * Inflates the login binding and signs in on SocialServer.INSTANCE with the text of the account
 * field. A blank account does nothing. After sign-in, a user whose username is null goes to
 * openEnterUserName and any other to closeLogin; both, like clearViewCache, are left to
 * subclasses.
 */
package com.norvero.sixhandssocialnetwork.ui.fragments.loginBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvero.sixhandssocialnetwork.databinding.FragmentSnLoginBinding;

import app.social.core.ComponentHolder;

import social.server.SocialServer;

/**
 * Signs a user in; a user without a user name goes on to enter one, any other closes the login.
 */
public abstract class SnLoginFragmentBase extends Fragment {
    public FragmentSnLoginBinding binding;

    public abstract void clearViewCache();

    public abstract void openEnterUserName();

    public abstract void closeLogin();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSnLoginBinding.inflate(inflater, container);
        binding.closeBtn.setOnClickListener(v -> closeLogin());
        binding.signInBtn.setOnClickListener(v -> signIn());
        return binding.getRoot();
    }

    public void signIn() {
        String account = binding.account.getText().toString();
        // Only blankness is checked; the account is passed untrimmed, so surrounding spaces reach
        // signIn.
        if (account.trim().isEmpty()) return;
        SocialServer.User user = SocialServer.INSTANCE.signIn(account);
        ComponentHolder.appComponent().appData().getCurrentUser();
        // A null username marks an account that still has to choose one.
        if (user.username == null) {
            openEnterUserName();
        } else {
            closeLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
