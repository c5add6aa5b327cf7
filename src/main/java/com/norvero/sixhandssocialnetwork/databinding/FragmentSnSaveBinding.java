/*
 * Inflates the save layout, unattached to its container, and holds its progress bar, saved-path
 * text, save button and share button, found by id once at construction.
 */
package com.norvero.sixhandssocialnetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class FragmentSnSaveBinding extends ViewDataBinding {
    public final ProgressBar savingProgress;
    public final TextView savedPath;
    public final View saveBtn;
    public final View shareBtn;

    /**
     * Any root holding views with these ids works; inflate passes one built from fragment_sn_save.
     */
    public FragmentSnSaveBinding(View root) {
        super(root);
        savingProgress = root.findViewById(R.id.savingProgress);
        savedPath = root.findViewById(R.id.savedPath);
        saveBtn = root.findViewById(R.id.saveBtn);
        shareBtn = root.findViewById(R.id.shareBtn);
    }

    public static FragmentSnSaveBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragmentSnSaveBinding(inflater.inflate(R.layout.fragment_sn_save, container, false));
    }
}
