/*
 * Each page is created with its Tab's name in its arguments. Its view is a vertical list that load
 * fills by observing a list from the parent fragment's SnProfileViewModel: the view model's
 * content, or for COLLECTIONS the user's collections. Each emission rebuilds one row per item, and
 * tapping a row asks the parent to open the feed at that index.
 */
package app.social.core.ui.fragments.profile.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.social.core.ui.fragments.profile.ProfileActions;

import com.norvero.sixhandssocialnetwork.ui.fragments.profile.SnProfileViewModel;
import com.norvero.sixhandssocialnetwork.ui.fragments.profile.tabs.Tab;

import java.util.List;

import shared.modules.common.Resource;

/**
 * A profile page: the user's content or collections; tapping an item opens the profile feed there.
 */
public class TabFragment extends Fragment {
    /**
     * Null until onCreateView runs, so load does nothing before the page has a view.
     */
    public LinearLayout items;

    public static TabFragment newInstance(Tab tab) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        // The Tab is stored by name and read back with Tab.valueOf, so a name that no constant has
        // would throw there.
        args.putString("tab", tab.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        items = new LinearLayout(requireContext());
        items.setOrientation(LinearLayout.VERTICAL);
        return items;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        load();
    }

    /** Shows the page's list, asking for the collections when they have not come yet. */
    public void load() {
        if (items == null) return;
        // Scoped to the parent fragment, so every page shares the profile screen's view model.
        // Throws if the page is not hosted in a fragment.
        SnProfileViewModel viewModel = new ViewModelProvider(requireParentFragment()).get(SnProfileViewModel.class);
        LiveData<Resource<List<String>>> list = viewModel.contentLiveData;
        if (Tab.valueOf(requireArguments().getString("tab")) == Tab.COLLECTIONS) {
            list = viewModel.userData.collectionsLiveData;
            // Loads only when the value was never set. A loading, success or error value is never
            // null, so a failed load is not retried here.
            if (list.getValue() == null) viewModel.userData.loadCollections();
        }
        // Observed with the view's lifecycle, so updates stop when the page's view is destroyed.
        list.observe(getViewLifecycleOwner(), res -> {
            // Each emission replaces the rows. Loading with old data still shows the old items,
            // while an error, which has no data, leaves the page empty.
            items.removeAllViews();
            if (res.data == null) return;
            for (int i = 0; i < res.data.size(); i++) {
                // An effectively final copy of the index, for the click lambda.
                int position = i;
                TextView item = new TextView(requireContext());
                item.setText(res.data.get(i));
                item.setTextColor(0xFFFFFFFF);
                item.setPadding(16, 24, 16, 24);
                // The parent must implement ProfileActions. The cast happens at tap time.
                item.setOnClickListener(v -> ((ProfileActions) requireParentFragment()).openProfileFeed(position));
                items.addView(item);
            }
        });
    }
}
