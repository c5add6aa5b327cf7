/*
 * Fragment with no content of its own; its override only calls the superclass.
 */
package com.norvero.filterly.ui;

import androidx.fragment.app.Fragment;

public final class EmptyFragment extends Fragment {

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
