/*
 * Checks that the start screen depends on a stored flag: the first launch of MainActivity opens
 * the onboarding paywall and clears showOnboarding in the app's preferences, and a second activity
 * built in the same test, after the first is torn down, opens inside the social network graph
 * instead.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.navigation.Navigation;

import com.norvero.filterly.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static int mainDestination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    @Test
    public void firstLaunchOpensOnboardingThenLaterLaunchesTheSocialNetwork() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(R.id.onboardingShopFragment, mainDestination(first.get()));
        assertFalse(App.appComponent.preferences().getBoolean("showOnboarding"));
        first.pause().stop().destroy();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the parent graph is compared, so any start destination inside the social network
        // graph passes.
        assertEquals(R.id.social_network_graph,
                Navigation.findNavController(second, R.id.navHostFragment).getCurrentDestination().getParent().getId());
    }
}
