package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.text.style.URLSpan;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.social.core.ComponentHolder;
import app.social.core.databinding.FragmentSnProfileBinding;
import app.social.core.ui.fragments.profile.tabs.TabFragment;

import com.norvero.filterly.ui.MainActivity;
import com.norvero.sixhandssocialnetwork.ui.fragments.profile.SnProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.server.SocialServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final SocialServer server = SocialServer.INSTANCE;
    private MainActivity activity;
    private SocialServer.User me;
    private SocialServer.User guest;

    @Before
    public void secondLaunch() {
        server.online = true;
        me = server.signIn("me@example.com");
        me.name = "Me";
        me.bio = "Photos at https://example.com";
        me.instagram = "@me";
        me.content.clear();
        me.content.add("First post");
        me.content.add("Second post");
        guest = server.signIn("guest@example.com");
        guest.name = "Guest";
        guest.content.clear();
        server.currentUser = me;
        App.appComponent.preferences().putBoolean("showOnboarding", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SnProfileFragment shown(int hostId) {
        return (SnProfileFragment) activity.getSupportFragmentManager().findFragmentById(hostId)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private SnProfileFragment openGuest() {
        Bundle args = new Bundle();
        args.putString("userId", guest.id);
        Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment).navigate(R.id.guestProfile, args);
        idle();
        return shown(R.id.appFullscreenNavHostFragment);
    }

    @Test
    public void ownProfileShowsItsDataAndItsEditAndSettingsButtons() {
        FragmentSnProfileBinding binding = shown(R.id.navHostFragment).binding;
        assertEquals("Me", binding.userName.getText().toString());
        assertEquals(1, ((android.text.Spanned) binding.bio.getText()).getSpans(0, binding.bio.length(), URLSpan.class).length);
        assertEquals(View.VISIBLE, binding.instagramLayout.getVisibility());
        assertEquals("@me", binding.instagram.getText().toString());
        assertEquals(View.GONE, binding.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.editBtn.getVisibility());
        assertEquals(View.VISIBLE, binding.settingsBtn.getVisibility());
        assertEquals(View.GONE, binding.backBtn.getVisibility());
    }

    @Test
    public void guestProfileShowsBackAndFollowStateInEitherOrderOrLogInToFollow() {
        me.following.add(guest.id);
        SnProfileFragment profile = openGuest();
        FragmentSnProfileBinding binding = profile.binding;
        assertEquals(View.VISIBLE, binding.backBtn.getVisibility());
        assertEquals(View.GONE, binding.editBtn.getVisibility());
        assertEquals("Unfollow", binding.followBtn.getText().toString());

        me.following.clear();
        profile.viewModel.appData.loadFollowing();
        idle();
        assertEquals("Follow", binding.followBtn.getText().toString());

        server.online = false;
        profile.viewModel.appData.loadFollowing();
        idle();
        assertEquals(View.VISIBLE, binding.loginToFollowBtn.getVisibility());
        assertEquals(View.GONE, binding.followBtn.getVisibility());
    }

    @Test
    public void tabsShowContentAndCollectionsAndAnItemOpensTheFeed() {
        SnProfileFragment profile = shown(R.id.navHostFragment);
        TabFragment content = (TabFragment) profile.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals(2, content.items.getChildCount());
        profile.binding.collectionsTab.performClick();
        idle();
        assertTrue(profile.viewModel.userData.collectionsLiveData.getValue().data.isEmpty());

        content.items.getChildAt(1).performClick();
        NavController fullscreen = Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment);
        assertEquals(R.id.profileFeed, fullscreen.getCurrentDestination().getId());
        assertEquals(1, fullscreen.getBackStackEntry(R.id.profileFeed).getArguments().getInt("contentPosition"));
    }

    @Test
    public void networkFailureShowsNoInternetAndSignOutPopsTheProfile() {
        SnProfileFragment profile = shown(R.id.navHostFragment);
        server.online = false;
        profile.viewModel.userData.loadProfile();
        idle();
        assertEquals(View.VISIBLE, profile.binding.noInternetConnection.getVisibility());

        server.online = true;
        server.signOut();
        profile.viewModel.userData.loadProfile();
        idle();
        assertEquals("device", shown(R.id.navHostFragment).binding.userName.getText().toString());
    }

    @Test
    public void backOnAGuestProfileLeavesItAndDropsTheUserComponent() {
        openGuest();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.empty, Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment).getCurrentDestination().getId());
        assertNull(ComponentHolder.userComponent);
    }
}
