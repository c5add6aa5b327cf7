/*
 * Inflates the login layout, unattached to its container, and holds its close button, account
 * field and sign-in button, each found by id once when constructed.
 */
package com.norvero.sixhandssocialnetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class FragmentSnLoginBinding extends ViewDataBinding {
    public final View closeBtn;
    public final EditText account;
    public final View signInBtn;

    /**
     * A field is null if the given root has no view with that id.
     */
    public FragmentSnLoginBinding(View root) {
        super(root);
        closeBtn = root.findViewById(R.id.closeBtn);
        account = root.findViewById(R.id.account);
        signInBtn = root.findViewById(R.id.signInBtn);
    }

    public static FragmentSnLoginBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragmentSnLoginBinding(inflater.inflate(R.layout.fragment_sn_login, container, false));
    }
}
