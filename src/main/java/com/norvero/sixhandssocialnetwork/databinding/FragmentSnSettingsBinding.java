/*
 * Inflates the settings layout, unattached to its container, and holds its close and login
 * buttons, shop title, shop button and version text, each found by id once.
 */
package com.norvero.sixhandssocialnetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class FragmentSnSettingsBinding extends ViewDataBinding {
    public final View closeBtn;
    public final View loginBtn;
    public final TextView shopBtnTitle;
    public final ViewDataBinding shopBtn;
    public final TextView version;

    public FragmentSnSettingsBinding(View root) {
        super(root);
        closeBtn = root.findViewById(R.id.closeBtn);
        loginBtn = root.findViewById(R.id.loginBtn);
        shopBtnTitle = root.findViewById(R.id.shopBtnTitle);
        // The shop button is wrapped in an anonymous ViewDataBinding, so callers reach its view
        // through getRoot, as the settings fragment does to set its click.
        shopBtn = new ViewDataBinding(root.findViewById(R.id.shopBtn)) { };
        version = root.findViewById(R.id.version);
    }

    public static FragmentSnSettingsBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragmentSnSettingsBinding(inflater.inflate(R.layout.fragment_sn_settings, container, false));
    }
}
