/*
 * Robolectric tests for the full-screen flows of MainActivity: settings, login, choosing a user
 * name, the shop and the save screen. Each test builds a fresh activity, moves through the
 * full-screen NavController and reads the fragment on top after idling the main looper. Sign-in
 * goes through the SocialServer singleton, which keeps accounts by address and reuses one on a
 * second sign-in.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvero.filterly.ui.MainActivity;
import com.norvero.filterly.ui.fragments.EnterUserNameFragment;
import com.norvero.filterly.ui.fragments.LoginFragment;
import com.norvero.filterly.ui.fragments.SaveFragment;
import com.norvero.filterly.ui.fragments.SettingsFragment;
import com.norvero.filterly.ui.fragments.ShopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.core.social.SocialNetwork;
import social.server.SocialServer;

@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {
    private MainActivity activity;
    private NavController fullscreen;

    @Before
    public void launch() throws ReflectiveOperationException {
        // Runs before the activity is built; a ReflectiveOperationException from it fails the
        // setup.
        FileProviders.clearCache();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fullscreen = Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(int destination) {
        if (destination != 0) fullscreen.navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.appFullscreenNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int current() {
        return fullscreen.getCurrentDestination().getId();
    }

    /**
     * Returns whatever screen follows sign-in: the name screen for an account without a username,
     * settings for a known one.
     */
    private <T extends Fragment> T signInFromSettings(String account) {
        SettingsFragment settings = open(R.id.settingsFragment);
        settings.getBinding().loginBtn.performClick();
        LoginFragment login = open(0);
        login.binding.account.setText(account);
        login.binding.signInBtn.performClick();
        return open(0);
    }

    @Test
    public void settingsShowsVersionHidesShopOpensLoginAndCloses() {
        SettingsFragment settings = open(R.id.settingsFragment);
        assertEquals("Version 1.321", settings.getBinding().version.getText().toString());
        assertEquals(View.GONE, settings.getBinding().shopBtnTitle.getVisibility());
        assertEquals(View.GONE, settings.getBinding().shopBtn.getRoot().getVisibility());
        settings.getBinding().loginBtn.performClick();
        assertEquals(R.id.loginFragment, current());
        // Popping login returns to settings, whose close button then clears the host to its empty
        // destination.
        fullscreen.popBackStack();
        open(0).getView().findViewById(R.id.closeBtn).performClick();
        assertEquals(R.id.empty, current());
    }

    @Test
    public void loginAsksANewUserForANameAndClosesForAKnownOne() {
        SocialServer.INSTANCE.setUsername(SocialServer.INSTANCE.signIn("known@example.com"), "known");
        signInFromSettings("new@example.com");
        assertEquals(R.id.enterUserNameFragment, current());

        // Popping inclusively to settings removes settings too, so the next helper call opens a
        // fresh settings screen.
        fullscreen.popBackStack(R.id.settingsFragment, true);
        signInFromSettings("known@example.com");
        assertEquals(R.id.settingsFragment, current());
    }

    @Test
    public void enterUserNameRefusesEmptyAndTakenThenKeepsAGoodOne() {
        // "Taken" differs from the registered "taken" only in case; isUsernameTaken uses
        // equalsIgnoreCase, so it is refused.
        SocialServer.INSTANCE.setUsername(SocialServer.INSTANCE.signIn("taken@example.com"), "taken");
        EnterUserNameFragment enter = signInFromSettings("fresh@example.com");
        enter.binding.doneBtn.performClick();
        assertEquals(activity.getString(R.string.enter_user_name), enter.binding.error.getText().toString());
        enter.binding.username.setText("Taken");
        enter.binding.doneBtn.performClick();
        assertEquals(activity.getString(R.string.user_name_taken), enter.binding.error.getText().toString());
        assertEquals(R.id.enterUserNameFragment, current());

        enter.binding.username.setText("fresh");
        enter.binding.doneBtn.performClick();
        assertEquals("fresh", SocialServer.INSTANCE.currentUser.username);
        assertEquals(R.id.empty, current());
    }

    @Test
    public void enterUserNameBackGoesBack() {
        EnterUserNameFragment enter = signInFromSettings("back@example.com");
        enter.binding.backBtn.performClick();
        assertEquals(R.id.loginFragment, current());
    }

    @Test
    public void shopListsProductsStartsAnUnpaidFlowAndCloses() {
        // Settings is opened first so closing the shop returns there; toShop is then taken from
        // it.
        fullscreen.navigate(R.id.settingsFragment);
        ShopFragment shop = open(R.id.toShop);
        // Four rows, one per product the billing stub reads from its catalogue.
        assertEquals(4, shop.binding.products.getChildCount());
        assertTrue(((android.widget.TextView) shop.binding.products.getChildAt(0)).getText().toString().contains("$"));
        // The billing stub answers every launched flow with code 1 and no purchases, so nothing is
        // recorded.
        shop.binding.products.getChildAt(0).performClick();
        assertTrue(shop.billingHelper.purchased.isEmpty());
        shop.binding.closeBtn.performClick();
        assertEquals(R.id.settingsFragment, current());
    }

    @Test
    public void saveReappliesItsFlagsWritesThePhotoAndShares() {
        SaveFragment save = open(R.id.saveFragment);
        // assertSame checks identity: the fragment must hold the very instances the components
        // hand out.
        assertSame(App.activityComponent.editScreenComponent(), save.editScreenComponent);
        assertSame(SocialNetwork.component.shareHelper(), save.shareHelper);

        // Flags set here are reapplied when detach and attach rebuild the view, so the root is
        // GONE and the progress shows; commitNow runs each transaction at once.
        save.isVisible = false;
        save.isSaving = true;
        save.getParentFragmentManager().beginTransaction().detach(save).commitNow();
        save.getParentFragmentManager().beginTransaction().attach(save).commitNow();
        assertEquals(View.GONE, save.getView().getVisibility());
        assertEquals(View.VISIBLE, save.binding.savingProgress.getVisibility());
        save.updateSaving(false);

        // An 8 by 8 bitmap gives the renderer a photo to write, so the saved file must be
        // non-empty.
        App.activityComponent.editScreenComponent().renderer.photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        save.binding.shareBtn.performClick();
        assertTrue(save.savedFile.length() > 0);
        // Sharing starts a chooser whose wrapped send intent carries a stream Uri ending in the
        // saved file's name.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(save.savedFile.getName()));
    }
}
