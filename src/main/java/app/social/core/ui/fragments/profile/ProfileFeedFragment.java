/*
 * Builds the feed once from the content value present at creation, without observing it. A content
 * reload after that does not change the shown feed.
 */
package app.social.core.ui.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.social.core.ComponentHolder;
import app.social.core.R;
import app.social.core.UserData;

import java.util.List;

import shared.modules.common.Resource;

/**
 * The profile's posts as a feed, opened at the post tapped (argument "contentPosition"): the open
 * guest profile's posts, else the active user's.
 */
public class ProfileFeedFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout feed = (LinearLayout) inflater.inflate(R.layout.panel, container, false);
        // A non-null userComponent means a guest profile is open, and it takes precedence over the
        // active user.
        UserData user = ComponentHolder.userComponent != null ? ComponentHolder.userComponent.userData()
                : ComponentHolder.appComponent().appData().getCurrentUser();
        Resource<List<String>> content = user.contentLiveData.getValue();
        // requireArguments throws when the fragment has no arguments. A missing key reads as 0,
        // which opens the feed at the first post.
        int position = requireArguments().getInt("contentPosition");
        if (content != null && content.data != null) {
            // Starts at the tapped post: with 5 posts and position 2, posts 2, 3 and 4 are shown.
            // A position at or past the size shows an empty feed.
            for (int i = position; i < content.data.size(); i++) {
                TextView post = new TextView(requireContext());
                post.setText(content.data.get(i));
                post.setTextColor(0xFFFFFFFF);
                post.setPadding(16, 48, 16, 48);
                feed.addView(post);
            }
        }
        return feed;
    }
}
