/*
 * Robolectric tests that drive MainActivity against the in-memory SocialServer singleton and check
 * the profile screen: own and guest profiles, following, sign-in from settings, avatar loading,
 * tabs, offline failure and back navigation. The @Before method seeds two users, makes one of them
 * current and builds the activity. Each test then reaches fragments through the nav hosts' primary
 * navigation fragments and reads their bindings. Changes made on the server or a view model only
 * show after idle() drains the main looper, so most actions are followed by it.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.social.core.ComponentHolder;
import app.social.core.databinding.FragmentSnProfileBinding;
import app.social.core.ui.fragments.profile.tabs.TabFragment;

import com.norvero.filterly.ui.MainActivity;
import com.norvero.filterly.ui.fragments.EnterUserNameFragment;
import com.norvero.filterly.ui.fragments.LoginFragment;
import com.norvero.filterly.ui.fragments.SettingsFragment;
import com.norvero.sixhandssocialnetwork.ui.fragments.profile.SnProfileFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import social.server.SocialServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * One process-wide instance; the tests set its users and online flag directly instead of going
     * through the UI.
     */
    private final SocialServer server = SocialServer.INSTANCE;
    /**
     * Kept for the avatar test, which pauses, stops and destroys this first activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SocialServer.User me;
    private SocialServer.User guest;

    @Before
    public void secondLaunch() {
        // Other tests leave the server offline or another user current, so both are reset here.
        server.online = true;
        // signIn reuses the User already registered for an account and makes it current, so the
        // lists are cleared to give the same fixture whatever ran earlier.
        me = server.signIn("me@example.com");
        me.name = "Me";
        me.bio = "Photos at https://example.com";
        me.instagram = "@me";
        me.content.clear();
        me.content.add("First post");
        me.content.add("Second post");
        // Signing in the guest makes the guest current, which is why currentUser is set back to me
        // afterwards.
        guest = server.signIn("guest@example.com");
        guest.name = "Guest";
        guest.content.clear();
        server.currentUser = me;
        // Stored before the activity is built, so its very first start already reads it.
        App.appComponent.preferences().putBoolean("showOnboarding", false);
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // the work those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs every task already due on the main looper, so posted LiveData values, navigation and
     * fragment transactions land before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host fragment found by container id owns a child NavController, and its primary
     * navigation fragment is the destination on top; the cast throws ClassCastException if that is
     * not a profile.
     */
    private SnProfileFragment shown(int hostId) {
        return (SnProfileFragment) activity.getSupportFragmentManager().findFragmentById(hostId)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Same lookup for the full-screen host, left untyped because settings, login and other screens
     * open there.
     */
    private Fragment fullscreenShown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.appFullscreenNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Passes the user's id as the userId argument, then idles so the fragment exists before it is
     * returned.
     */
    private SnProfileFragment openGuest(SocialServer.User user) {
        Bundle args = new Bundle();
        args.putString("userId", user.id);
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

        // After back, a second activity is built to check the own-profile controls come back; it
        // replaces the activity field but not the controller.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, shown(R.id.navHostFragment).binding.editBtn.getVisibility());
    }

    @Test
    public void guestProfileShowsBackAndFollowStateInEitherOrderOrLogInToFollow() {
        // Following the guest first makes the button start as Unfollow, so the two clicks test
        // unfollow and then follow.
        me.following.add(guest.id);
        SnProfileFragment profile = openGuest(guest);
        FragmentSnProfileBinding binding = profile.binding;
        assertEquals(View.VISIBLE, binding.backBtn.getVisibility());
        assertEquals(View.GONE, binding.editBtn.getVisibility());
        assertEquals("Unfollow", binding.followBtn.getText().toString());

        binding.followBtn.performClick();
        idle();
        assertEquals("Follow", binding.followBtn.getText().toString());
        assertTrue(me.following.isEmpty());
        binding.followBtn.performClick();
        idle();
        assertEquals("Unfollow", binding.followBtn.getText().toString());
        assertTrue(me.following.contains(guest.id));

        // While offline every SocialServer request throws IOException, so reloading following
        // swaps the follow button for log-in-to-follow.
        server.online = false;
        profile.viewModel.appData.loadFollowing();
        idle();
        assertEquals(View.VISIBLE, binding.loginToFollowBtn.getVisibility());
        assertEquals(View.GONE, binding.followBtn.getVisibility());
        binding.loginToFollowBtn.performClick();
        assertEquals(R.id.loginFragment, Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment).getCurrentDestination().getId());

        // Back online before the queued work runs and before the sign-in below.
        server.online = true;
        idle();
        LoginFragment login = (LoginFragment) fullscreenShown();
        login.binding.account.setText("newcomer@example.com");
        login.binding.signInBtn.performClick();
        idle();
        EnterUserNameFragment enter = (EnterUserNameFragment) fullscreenShown();
        enter.binding.username.setText("newcomer");
        enter.binding.doneBtn.performClick();
        idle();
        // After sign-in the newcomer is current, so me's profile now opens as a guest one and must
        // still show me's name.
        assertEquals("Me", openGuest(me).binding.userName.getText().toString());
    }

    @Test
    public void settingsOpensAboveTheProfileWhereASignInShowsTheNewUserAndBackClosesIt() {
        // Other gets a username, so signing in as other later counts as known; signIn also makes
        // other current, so me is set back.
        SocialServer.User other = server.signIn("other@example.com");
        other.name = "Other";
        other.username = "other";
        other.content.clear();
        other.content.add("Other's post");
        server.currentUser = me;
        // Me follows the guest while other follows no one, so an empty following list after the
        // switch proves the list was reloaded for the new user.
        me.following.add(guest.id);
        SnProfileFragment profile = shown(R.id.navHostFragment);
        profile.binding.settingsBtn.performClick();
        idle();
        NavController fullscreen = Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment);
        assertEquals(R.id.settingsFragment, fullscreen.getCurrentDestination().getId());

        ((SettingsFragment) fullscreenShown()).getBinding().loginBtn.performClick();
        idle();
        LoginFragment login = (LoginFragment) fullscreenShown();
        login.binding.account.setText("other@example.com");
        login.binding.signInBtn.performClick();
        idle();
        // A known account's sign-in returns to settings, while the profile underneath already
        // shows the new user.
        assertEquals(R.id.settingsFragment, fullscreen.getCurrentDestination().getId());
        assertEquals("Other", profile.binding.userName.getText().toString());
        assertEquals(View.VISIBLE, profile.binding.editBtn.getVisibility());
        // The first tab's page, found by its tag in the profile's child manager; its items hold
        // one view per post.
        TabFragment content = (TabFragment) profile.getChildFragmentManager().findFragmentByTag("f0");
        assertEquals("Other's post", ((TextView) content.items.getChildAt(0)).getText().toString());
        assertTrue(profile.viewModel.appData.followingLiveData.getValue().data.isEmpty());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The first back pops settings to the empty destination without finishing; the second,
        // with nothing left to pop, finishes the activity.
        assertEquals(R.id.empty, fullscreen.getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarLoadsAndLeavingTheAppWorks() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        me.avatar = file.getPath();
        SnProfileFragment profile = shown(R.id.navHostFragment);
        profile.viewModel.userData.loadProfile();
        idle();
        // Loading can finish off the main looper, so the test sleeps 20 ms and idles up to 100
        // times, about two seconds, until the progress view leaves.
        for (int i = 0; i < 100 && profile.binding.avatarProgress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        Bitmap shown = ((BitmapDrawable) profile.binding.avatar.getDrawable()).getBitmap();
        // The centre pixel is read so that edges softened by any scaling do not matter.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // Ends the first activity's lifecycle; the test fails if that throws.
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsShowContentAndCollectionsAndAnItemOpensTheFeed() {
        SnProfileFragment profile = shown(R.id.navHostFragment);
        TabFragment content = (TabFragment) profile.getChildFragmentManager().findFragmentByTag("f0");
        // Two children for the two posts seeded in setup.
        assertEquals(2, content.items.getChildCount());
        profile.binding.collectionsTab.performClick();
        idle();
        // me.collections is never filled, so the collections data is an empty list.
        assertTrue(profile.viewModel.userData.collectionsLiveData.getValue().data.isEmpty());

        // Clicking the second item opens the feed at that item, so contentPosition is 1.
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
        // With no current user the reload shows a profile named "device"; it is read through
        // shown() because the fragment on top may no longer be the earlier one.
        server.signOut();
        profile.viewModel.userData.loadProfile();
        idle();
        assertEquals("device", shown(R.id.navHostFragment).binding.userName.getText().toString());
    }

    @Test
    public void backOnAGuestProfileLeavesItAndDropsTheUserComponent() {
        openGuest(guest);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.empty, Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment).getCurrentDestination().getId());
        // Leaving the guest profile also sets the shared user component back to null.
        assertNull(ComponentHolder.userComponent);
    }
}
