/*
 * Runs the onboarding subscription shop screen: it shows monthly, yearly and lifetime offers,
 * starts purchases and leaves the screen once a purchase succeeds. onCreateView inflates the
 * binding, gets OnboardingShopViewModel, looks up two optional NavControllers and then observes
 * three view-model streams on the view lifecycle. skuDetails fills each offer row with a price and
 * badge, or a no-access label, and hides the spinners. billingFlowParams hands each flow to the
 * BillingHelper taken from Components, and purchaseResult calls navigateBack after a successful
 * true result. A back press also goes through navigateBack, which first tries to pop the
 * fullscreen graph and otherwise opens the social network graph on the main host.
 */
package com.norvero.filterly.ui.onboardingShop;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import b.b.a.a.n;

import com.norvero.filterly.R;
import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;
import com.norvero.sixhandssocialnetwork.enums.Status;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import shared.modules.app.databinding.FragmentOnboardingShopBinding;
import shared.modules.app.viewmodels.onboarding.OnboardingShopViewModel;
import shared.modules.common.Components;
import shared.modules.common.LiveEvent;
import shared.modules.common.Resource;
import shared.modules.common.Skus;
import shared.modules.common.billing.BillingProvider;
import shared.modules.common.utils.ViewUtils;

public final class OnboardingShopFragment extends Fragment {
    public FragmentOnboardingShopBinding binding;
    /**
     * Fetched once in the constructor by casting Components.component() to BillingProvider. That
     * component must be set up and implement BillingProvider before this fragment is instantiated,
     * or the cast throws.
     */
    public final BillingHelper billingHelper;
    /**
     * Both controllers stay null when the host activity has no matching nav host, so navigateBack
     * checks each one before use.
     */
    public NavController fullscreenNavController;
    public NavController navHostController;
    public OnboardingShopViewModel vm;


    public OnboardingShopFragment() {
        BillingHelper helper = ((BillingProvider) Components.component()).billingHelper();
        this.billingHelper = helper;
    }

    /**
     * Static accessor the anonymous observers use to read binding. It throws
     * UninitializedPropertyAccessException instead of returning null if onCreateView has not set
     * binding yet.
     */
    public static final FragmentOnboardingShopBinding access$getBinding$p(OnboardingShopFragment onboardingShopFragment) {
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding = onboardingShopFragment.binding;
        if (fragmentOnboardingShopBinding != null) {
            return fragmentOnboardingShopBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Tries the fullscreen controller first. navigateUp returns false when it has nothing to pop,
     * and only then is the main host sent to the social network graph. With both controllers null
     * the call does nothing.
     */
    public final void navigateBack() {
        NavController navController = this.fullscreenNavController;
        if (navController != null && navController.navigateUp()) {
            return;
        }
        NavController navController2 = this.navHostController;
        if (navController2 != null) {
            navController2.navigate(R.id.social_network_graph, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentOnboardingShopBinding inflate = FragmentOnboardingShopBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentOnboardingShopBinding.inflate(inflater)");
        this.binding = inflate;
        // ViewModelProvider(this) scopes the view model to the fragment, so a recreated view gets
        // the same instance and the data it already holds.
        this.vm = new ViewModelProvider(this).get(OnboardingShopViewModel.class);
        // findNavController throws when the id is missing or has no NavController. The exception
        // is swallowed and the field keeps its previous value, which is null for the first view.
        try {
            this.navHostController = Navigation.findNavController(requireActivity(), R.id.navHostFragment);
        } catch (Exception ignored) {
        }
        try {
            this.fullscreenNavController = Navigation.findNavController(requireActivity(), R.id.appFullscreenNavHostFragment);
        } catch (Exception ignored) {
        }
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding = this.binding;
        if (fragmentOnboardingShopBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        fragmentOnboardingShopBinding.setLifecycleOwner(this);
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding2 = this.binding;
        if (fragmentOnboardingShopBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        OnboardingShopViewModel boundVm = this.vm;
        if (boundVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        fragmentOnboardingShopBinding2.setViewModel(boundVm);
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding3 = this.binding;
        if (fragmentOnboardingShopBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = fragmentOnboardingShopBinding3.monthlySubProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.monthlySubProgress");
        // All three spinners are white.
        ViewUtils.setProgressColor(progressBar, Color.WHITE);
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding4 = this.binding;
        if (fragmentOnboardingShopBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar2 = fragmentOnboardingShopBinding4.yearlySubProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.yearlySubProgress");
        ViewUtils.setProgressColor(progressBar2, Color.WHITE);
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding5 = this.binding;
        if (fragmentOnboardingShopBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar3 = fragmentOnboardingShopBinding5.lifetimeProgress;
        Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.lifetimeProgress");
        ViewUtils.setProgressColor(progressBar3, Color.WHITE);
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding6 = this.binding;
        if (fragmentOnboardingShopBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = fragmentOnboardingShopBinding6.monthlySub.percent;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.monthlySub.percent");
        // The monthly plan never shows a discount badge.
        textView.setVisibility(View.GONE);
        OnboardingShopViewModel skuVm = this.vm;
        if (skuVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        // Each emitted map is keyed by the ids from Skus. An id with no entry shows that row's
        // noAccess label instead of a price. A null map would throw at the first map.get.
        skuVm.skuDetails.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o1) {
                Map map = (Map) o1;
                n monthlySkuDetails = (n) map.get(Skus.monthlySubId());
                if (monthlySkuDetails != null) {
                    TextView textView2 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).monthlySub.price;
                    Intrinsics.checkNotNullExpressionValue(textView2, "binding.monthlySub.price");
                    // The text from a() is written as is; b() values are used only in the
                    // arithmetic below.
                    textView2.setText(monthlySkuDetails.a());
                } else {
                    TextView textView3 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).monthlySub.noAccess;
                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.monthlySub.noAccess");
                    textView3.setVisibility(View.VISIBLE);
                }
                n yearlySkuDetails = (n) map.get(Skus.annualSubId());
                if (yearlySkuDetails != null) {
                    // The yearly badge is written only when a monthly entry also exists; otherwise
                    // it keeps whatever text the layout gave it.
                    n monthlySkuDetails2 = (n) map.get(Skus.monthlySubId());
                    if (monthlySkuDetails2 != null) {
                        // Saving of the yearly plan against twelve monthly payments, in percent
                        int discount = (int) ((1.0f - (((float) yearlySkuDetails.b()) / ((float) (monthlySkuDetails2.b() * 12)))) * 100);
                        TextView textView4 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).yearlySub.percent;
                        Intrinsics.checkNotNullExpressionValue(textView4, "binding.yearlySub.percent");
                        // With the example above, the badge reads -49%.
                        textView4.setText("-" + discount + "%");
                    }
                    TextView textView5 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).yearlySub.price;
                    Intrinsics.checkNotNullExpressionValue(textView5, "binding.yearlySub.price");
                    textView5.setText(yearlySkuDetails.a());
                } else {
                    TextView textView6 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).yearlySub.noAccess;
                    Intrinsics.checkNotNullExpressionValue(textView6, "binding.yearlySub.noAccess");
                    textView6.setVisibility(View.VISIBLE);
                }
                n lifetimeSkuDetails = (n) map.get(Skus.unlockAllId());
                if (lifetimeSkuDetails != null) {
                    TextView textView7 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.percent;
                    Intrinsics.checkNotNullExpressionValue(textView7, "binding.lifetime.percent");
                    // The -50% badge is fixed text and is not computed from any price.
                    textView7.setText("-50%");
                    // The sale background is set only when the lifetime entry exists; without it,
                    // the row keeps its layout background.
                    OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.container.setBackgroundResource(R.drawable.subscription_item_sale_bg);
                    TextView textView8 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.price;
                    Intrinsics.checkNotNullExpressionValue(textView8, "binding.lifetime.price");
                    textView8.setText(lifetimeSkuDetails.a());
                    // Crossed-out price shown as twice the current one
                    String doubledPrice = String.valueOf(((((float) lifetimeSkuDetails.b()) * 2.0f) / 1000000.0f));
                    String currencyCode = lifetimeSkuDetails.c();
                    Intrinsics.checkNotNullExpressionValue(currencyCode, "skuDetails.priceCurrencyCode");
                    // ViewUtils.currencySymbol is applied to c(), and its result follows the
                    // amount after a space, for example 9.98 followed by the symbol.
                    String str = doubledPrice + " " + ViewUtils.currencySymbol(currencyCode);
                    TextView textView9 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.salePrice;
                    Intrinsics.checkNotNullExpressionValue(textView9, "binding.lifetime.salePrice");
                    textView9.setVisibility(View.VISIBLE);
                    TextView textView10 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.salePrice;
                    Intrinsics.checkNotNullExpressionValue(textView10, "binding.lifetime.salePrice");
                    textView10.setText(str);
                    TextView textView11 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.salePrice;
                    Intrinsics.checkNotNullExpressionValue(textView11, "binding.lifetime.salePrice");
                    // Setting the strike-through flag this way replaces any other
                    // paint flags on the view.
                    textView11.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    TextView textView12 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetime.noAccess;
                    Intrinsics.checkNotNullExpressionValue(textView12, "binding.lifetime.noAccess");
                    textView12.setVisibility(View.VISIBLE);
                }
                // All three spinners are hidden after every emission, whether or not any row got a
                // price.
                ProgressBar progressBar4 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).monthlySubProgress;
                Intrinsics.checkNotNullExpressionValue(progressBar4, "binding.monthlySubProgress");
                progressBar4.setVisibility(View.GONE);
                ProgressBar progressBar5 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).yearlySubProgress;
                Intrinsics.checkNotNullExpressionValue(progressBar5, "binding.yearlySubProgress");
                progressBar5.setVisibility(View.GONE);
                ProgressBar progressBar6 = OnboardingShopFragment.access$getBinding$p(OnboardingShopFragment.this).lifetimeProgress;
                Intrinsics.checkNotNullExpressionValue(progressBar6, "binding.lifetimeProgress");
                progressBar6.setVisibility(View.GONE);
            }
        });
        OnboardingShopViewModel flowVm = this.vm;
        if (flowVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        LiveEvent flowEvent = flowVm.billingFlowParams;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Like the other observers, this one is bound to the view lifecycle, so a recreated view
        // registers a fresh observer instead of keeping one on a destroyed view.
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        flowEvent.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(Object o1) {
                // The value is cast to f and passed on. Nothing happens when it is null, or when
                // the fragment is detached and getActivity returns null.
                b.b.a.a.f params = (b.b.a.a.f) o1;
                BillingHelper billingHelper;
                FragmentActivity activity = OnboardingShopFragment.this.getActivity();
                if (activity != null && params != null) {
                    billingHelper = OnboardingShopFragment.this.billingHelper;
                    Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    // The host activity is passed along with the params, which is why a detached
                    // fragment skips the call.
                    billingHelper.launchBillingFlow(activity, params);
                }
            }
        });
        OnboardingShopViewModel purchaseVm = this.vm;
        if (purchaseVm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        purchaseVm.purchaseResult.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o1) {
                Resource resource = (Resource) o1;
                // Only a SUCCESS resource whose data is true leaves the screen. False and any
                // other status are ignored, and SUCCESS with null data throws a
                // NullPointerException through throwNpe.
                if (resource.status == Status.SUCCESS) {
                    Boolean bool = (Boolean) resource.data;
                    if (bool == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (bool.booleanValue()) {
                        // Uses the same fallback order as a back press.
                        OnboardingShopFragment.this.navigateBack();
                    }
                }
            }
        });
        ComponentActivity hostActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
        OnBackPressedDispatcher onBackPressedDispatcher = hostActivity.getOnBackPressedDispatcher();
        // Created enabled, so while its view lifecycle owner is active it takes every back press
        // away from the activity's default handling and sends it to navigateBack.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                OnboardingShopFragment.this.navigateBack();
            }
        };
        // Register the back-press callback with the activity's dispatcher for as long as the view lives
        onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        // Returns the same root that the observers above update through access$getBinding$p.
        FragmentOnboardingShopBinding fragmentOnboardingShopBinding7 = this.binding;
        if (fragmentOnboardingShopBinding7 != null) {
            return fragmentOnboardingShopBinding7.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Only calls super; binding, vm and the nav controllers stay set after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
