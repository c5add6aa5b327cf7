/*
 * Looks up each view of fragment_sn_profile by id and wires its clicks. The tabs switch the
 * ViewPager between its first and second page. Back goes through the activity's back dispatcher.
 * Follow calls the view model. Login and settings navigate on the fullscreen host.
 */
package app.social.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import app.social.core.R;

import com.norvero.sixhandssocialnetwork.ui.fragments.profile.SnProfileViewModel;

public class FragmentSnProfileBinding extends ViewDataBinding {
    public final View backBtn, settingsBtn, editBtn, loginToFollowBtn;
    public final View progressLayout, instagramLayout, editFollowBtnsLayout, followBtnLayout;
    public final TextView userName, bio, instagram, noInternetConnection, contentTab, collectionsTab;
    public final Button followBtn;
    public final ProgressBar progress, avatarProgress, subscribeProgress;
    public final ImageView avatar;
    public final ViewPager2 tabVP;
    /**
     * Must be set before the follow button is tapped, since the listener reads it at click time.
     */
    public SnProfileViewModel viewModel;

    public FragmentSnProfileBinding(View root) {
        super(root);
        backBtn = root.findViewById(R.id.backBtn);
        settingsBtn = root.findViewById(R.id.settingsBtn);
        editBtn = root.findViewById(R.id.editBtn);
        loginToFollowBtn = root.findViewById(R.id.loginToFollowBtn);
        progressLayout = root.findViewById(R.id.progressLayout);
        instagramLayout = root.findViewById(R.id.instagramLayout);
        editFollowBtnsLayout = root.findViewById(R.id.editFollowBtnsLayout);
        followBtnLayout = root.findViewById(R.id.followBtnLayout);
        userName = root.findViewById(R.id.userName);
        bio = root.findViewById(R.id.bio);
        instagram = root.findViewById(R.id.instagram);
        noInternetConnection = root.findViewById(R.id.noInternetConnection);
        contentTab = root.findViewById(R.id.contentTab);
        collectionsTab = root.findViewById(R.id.collectionsTab);
        followBtn = root.findViewById(R.id.followBtn);
        progress = root.findViewById(R.id.progress);
        avatarProgress = root.findViewById(R.id.avatarProgress);
        subscribeProgress = root.findViewById(R.id.subscribeProgress);
        avatar = root.findViewById(R.id.avatar);
        tabVP = root.findViewById(R.id.tabVP);
        // Pages 0 and 1 are the ViewPager's first two pages, in the adapter's order.
        contentTab.setOnClickListener(v -> tabVP.setCurrentItem(0));
        collectionsTab.setOnClickListener(v -> tabVP.setCurrentItem(1));
        // The view's context is cast to ComponentActivity, so the binding must be inflated with
        // the activity's context. Going through the dispatcher lets registered back callbacks run
        // before the default back handling.
        backBtn.setOnClickListener(v -> ((ComponentActivity) v.getContext()).getOnBackPressedDispatcher().onBackPressed());
        followBtn.setOnClickListener(v -> viewModel.follow());
        loginToFollowBtn.setOnClickListener(v -> fullscreen(v).navigate(R.id.toLogin));
        settingsBtn.setOnClickListener(v -> fullscreen(v).navigate(R.id.settingsFragment));
    }

    /**
     * Looks up the activity's fullscreen host by id rather than the controller nearest the view,
     * so login and settings open on the fullscreen graph.
     */
    private static NavController fullscreen(View v) {
        return Navigation.findNavController((ComponentActivity) v.getContext(), R.id.appFullscreenNavHostFragment);
    }

    /**
     * Inflated without a parent, so the root gets no layout params from one and the caller
     * attaches it.
     */
    public static FragmentSnProfileBinding inflate(LayoutInflater inflater) {
        return new FragmentSnProfileBinding(inflater.inflate(R.layout.fragment_sn_profile, null, false));
    }
}
