/*
 * Renders the editor's current frame to a JPEG in a folder named saved under the app's private
 * files, and shares the last saved file. Sharing saves first when nothing has been saved yet.
 * While writing, the progress bar shows and both buttons are disabled. The file's name or the
 * error message is then shown in savedPath.
 */
package com.norvero.sixhandssocialnetwork.ui.fragments.saveBase;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.filterly.ui.editScreen.EditScreenFragment;
import com.norvero.sixhandssocialnetwork.databinding.FragmentSnSaveBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shared.core.social.SocialNetwork;

/**
 * Saves the edited photo as an image file and shares it.
 */
public class SnSaveFragmentBase extends Fragment {
    public FragmentSnSaveBinding binding;
    /**
     * Null until a save succeeds; afterwards it holds the most recent file, and a later failed
     * save leaves it pointing at the earlier one.
     */
    public File savedFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSnSaveBinding.inflate(inflater, container);
        binding.saveBtn.setOnClickListener(v -> save());
        binding.shareBtn.setOnClickListener(v -> {
            // Short-circuits: once a file exists it is shared without saving again, so it may
            // predate the latest edits.
            if (savedFile != null || save()) {
                SocialNetwork.component.shareHelper().share(savedFile);
            }
        });
        return binding.getRoot();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no space.
     */
    public void updateVisibility(boolean visible) {
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateSaving(boolean saving) {
        binding.savingProgress.setVisibility(saving ? View.VISIBLE : View.GONE);
        binding.saveBtn.setEnabled(!saving);
        binding.shareBtn.setEnabled(!saving);
    }

    /** Writes the edited photo to files/saved as a JPEG; false when there is no photo or it fails. */
    public boolean save() {
        Bitmap photo = EditScreenFragment.editor().renderer.renderFrame();
        // With no frame nothing is written, and the progress state is not touched.
        if (photo == null) return false;
        updateSaving(true);
        File folder = new File(requireContext().getFilesDir(), "saved");
        // The result is not checked: it is false when the folder already exists, and a failure to
        // create it shows up as the IOException below.
        folder.mkdirs();
        // The name is photo_ followed by the current time in milliseconds, so each save gets a new
        // file.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 of 100.
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            savedFile = file;
            binding.savedPath.setText(getString(R.string.saved, file.getName()));
        } catch (IOException e) {
            // The error message replaces the path text; savedFile is left as it was.
            binding.savedPath.setText(e.getMessage());
        } finally {
            // Runs after success and failure alike, so the buttons are enabled again either way.
            updateSaving(false);
        }
        // True whenever savedFile is set, including by an earlier call.
        return savedFile != null;
    }
}
