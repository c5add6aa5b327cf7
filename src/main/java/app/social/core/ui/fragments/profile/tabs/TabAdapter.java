/*
 * Builds one TabFragment per Tab in declaration order and serves those same instances by position,
 * so page i shows the i-th Tab.
 */
package app.social.core.ui.fragments.profile.tabs;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norvero.sixhandssocialnetwork.ui.fragments.profile.tabs.Tab;

import java.util.ArrayList;
import java.util.List;

/** The profile's pages: a TabFragment per Tab, in its order. */
public class TabAdapter extends FragmentStateAdapter {
    /**
     * Filled once in the constructor. Its size is the page count.
     */
    public final List<Fragment> tabFragments = new ArrayList<>();

    public TabAdapter(Fragment fragment) {
        super(fragment);
        for (Tab tab : Tab.values()) tabFragments.add(TabFragment.newInstance(tab));
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance rather than a new one. A position outside the list throws.
        return tabFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return tabFragments.size();
    }
}
