/*
 * Inflates the settings binding, shows the version string from getAppVersion, and routes the
 * close, login and shop buttons to abstract hooks. Subclasses reach the views through getBinding
 * and free their caches in clearViewCache once the view is destroyed.
 */
package com.norvero.sixhandssocialnetwork.ui.fragments.settingsBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.databinding.FragmentSnSettingsBinding;

/**
 * The social network's settings: the app version, log in, the shop and close.
 */
public abstract class SnSettingFragmentBase extends Fragment {
    /**
     * Private here, unlike the other bases, and null before onCreateView.
     */
    private FragmentSnSettingsBinding binding;

    public abstract void clearViewCache();

    public abstract void closeSettings();

    public abstract void openLogin();

    public abstract void openShop();

    public abstract String getAppVersion();

    public FragmentSnSettingsBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSnSettingsBinding.inflate(inflater, container);
        // getAppVersion is called during view creation, so subclasses must be able to answer it by
        // then.
        binding.version.setText(getString(R.string.version, getAppVersion()));
        binding.closeBtn.setOnClickListener(v -> closeSettings());
        binding.loginBtn.setOnClickListener(v -> openLogin());
        // The click is set on the root view of the wrapped shop binding.
        binding.shopBtn.getRoot().setOnClickListener(v -> openShop());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
