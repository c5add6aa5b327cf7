/*
 * Inflates the enter-username layout without attaching it to the container and keeps its back
 * button, name field, error text and done button, each looked up by id once in the constructor.
 */
package com.norvero.sixhandssocialnetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class FragmentSnEnterUsernameBinding extends ViewDataBinding {
    public final View backBtn;
    public final EditText username;
    public final TextView error;
    public final View doneBtn;

    public FragmentSnEnterUsernameBinding(View root) {
        super(root);
        backBtn = root.findViewById(R.id.backBtn);
        username = root.findViewById(R.id.username);
        error = root.findViewById(R.id.error);
        doneBtn = root.findViewById(R.id.doneBtn);
    }

    /**
     * Passing false leaves attaching to the caller, as a fragment does by returning the root from
     * onCreateView.
     */
    public static FragmentSnEnterUsernameBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragmentSnEnterUsernameBinding(inflater.inflate(R.layout.fragment_sn_enter_username, container, false));
    }
}
