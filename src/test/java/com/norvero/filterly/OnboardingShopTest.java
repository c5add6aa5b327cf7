/*
 * Checks the onboarding paywall that a first launch shows in the main host. It covers the prices
 * and badges shown from the billing helper's product details, a plan missing from the store, and
 * the effect of purchases and back presses. Each test builds a new MainActivity and takes the
 * paywall as the main host's primary navigation fragment, then drives the billing helper's client
 * directly to complete purchases.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import androidx.navigation.Navigation;

import com.norvero.filterly.ui.MainActivity;
import com.norvero.filterly.ui.onboardingShop.OnboardingShopFragment;
import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;
import com.norvero.sixhandssocialnetwork.ui.fragments.profile.SnProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.modules.app.databinding.FragmentOnboardingShopBinding;
import social.server.SocialServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingShopTest {
    private MainActivity activity;
    private OnboardingShopFragment paywall;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No preference is set first, so this is a first launch and the paywall is the primary
        // fragment.
        paywall = (OnboardingShopFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int mainDestination() {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    @Test
    public void showsPricesBadgesAndSale() {
        FragmentOnboardingShopBinding binding = paywall.binding;
        // Only the monthly plan lacks a percent badge; the flags are compared exactly, so the
        // lifetime sale price has the strike-through flag and no other.
        assertEquals("$2.99", binding.monthlySub.price.getText().toString());
        assertEquals(View.GONE, binding.monthlySub.percent.getVisibility());
        assertEquals("-33%", binding.yearlySub.percent.getText().toString());
        assertEquals("-50%", binding.lifetime.percent.getText().toString());
        assertEquals("9.98 $", binding.lifetime.salePrice.getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, binding.lifetime.salePrice.getPaintFlags());
        assertEquals(View.GONE, binding.lifetimeProgress.getVisibility());
        assertEquals(View.GONE, binding.monthlySub.noAccess.getVisibility());
    }

    @Test
    public void planMissingFromTheStoreShowsNoAccess() {
        // Removing annual_sub and republishing the same map through the LiveData makes the yearly
        // plan show no access while the monthly price stays visible.
        paywall.billingHelper.skuDetails.remove("annual_sub");
        paywall.billingHelper.skuDetailsLiveData.setValue(paywall.billingHelper.skuDetails);
        assertEquals(View.VISIBLE, paywall.binding.yearlySub.noAccess.getVisibility());
        assertEquals(View.VISIBLE, paywall.binding.monthlySub.price.getVisibility());
    }

    @Test
    public void choosingAPlanAnswersUnpaidAndThePaywallStays() {
        // A plan click without a completed purchase records nothing and leaves the main host on
        // the paywall.
        paywall.binding.yearlySub.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.onboardingShopFragment, mainDestination());
        assertTrue(paywall.billingHelper.purchased.isEmpty());
    }

    @Test
    public void successfulPurchaseIsRecordedAcknowledgedAndGoesBack() throws Exception {
        BillingHelper billing = paywall.billingHelper;
        // Completing annual_sub marks both it and unlock_all as purchased, acknowledges its token,
        // token- plus the product id, and moves the main host into the social network graph.
        billing.client.completePurchase("annual_sub");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, billing.purchased.get("annual_sub"));
        assertEquals(Boolean.TRUE, billing.purchased.get("unlock_all"));
        assertTrue(billing.client.isAcknowledged("token-annual_sub"));
        assertEquals(R.id.social_network_graph,
                Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getParent().getId());
    }

    @Test
    public void inAppPurchaseIsConsumed() throws Exception {
        paywall.billingHelper.client.completePurchase("unlock_all");
        // The unlock_all purchase's token is consumed, checked here without idling the main
        // looper.
        assertTrue(paywall.billingHelper.client.isConsumed("token-unlock_all"));
    }

    @Test
    public void backPressGoesBackAndBackOnTheProfileLeavesTheApp() {
        // Back on the paywall leaves it for the social network graph.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.social_network_graph,
                Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getParent().getId());

        // signed out, the profile gives way to the paywall again, now beside a built fullscreen host
        SocialServer.INSTANCE.signOut();
        ((SnProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()).viewModel.userData.loadProfile();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.onboardingShopFragment, mainDestination());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.social_network_graph,
                Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getParent().getId());
        // The second time, back from the paywall again lands in the social network graph without
        // finishing the activity; only the next back, on the profile, finishes it.
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
