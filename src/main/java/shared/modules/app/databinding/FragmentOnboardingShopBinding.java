/*
 * Binding for the onboarding shop layout. It looks up three progress bars and wraps three plan
 * views, monthly, yearly and lifetime, in subscription bindings. setViewModel then ties a click on
 * each plan to the view model's choice with that plan's product id.
 */
package shared.modules.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

import shared.modules.app.viewmodels.onboarding.OnboardingShopViewModel;
import shared.modules.common.Skus;

public class FragmentOnboardingShopBinding extends ViewDataBinding {
    public final ProgressBar monthlySubProgress;
    public final ProgressBar yearlySubProgress;
    public final ProgressBar lifetimeProgress;
    public final ItemSubscriptionBinding monthlySub;
    public final ItemSubscriptionBinding yearlySub;
    public final ItemSubscriptionBinding lifetime;

    public FragmentOnboardingShopBinding(View root) {
        super(root);
        monthlySubProgress = root.findViewById(R.id.monthlySubProgress);
        yearlySubProgress = root.findViewById(R.id.yearlySubProgress);
        lifetimeProgress = root.findViewById(R.id.lifetimeProgress);
        // Each plan id has to exist in the layout, since a missing view gives the nested binding a
        // null root to call findViewById on.
        monthlySub = new ItemSubscriptionBinding(root.findViewById(R.id.monthlySub));
        yearlySub = new ItemSubscriptionBinding(root.findViewById(R.id.yearlySub));
        lifetime = new ItemSubscriptionBinding(root.findViewById(R.id.lifetime));
    }

    public static FragmentOnboardingShopBinding inflate(LayoutInflater inflater) {
        return new FragmentOnboardingShopBinding(inflater.inflate(R.layout.fragment_onboarding_shop, null, false));
    }

    /** Binds each plan to the view model's choice of its product. */
    public void setViewModel(OnboardingShopViewModel viewModel) {
        // Each product id is read from Skus at click time, not at binding time, and a later
        // setViewModel call replaces these listeners.
        monthlySub.container.setOnClickListener(v -> viewModel.choosePlan(Skus.monthlySubId()));
        yearlySub.container.setOnClickListener(v -> viewModel.choosePlan(Skus.annualSubId()));
        lifetime.container.setOnClickListener(v -> viewModel.choosePlan(Skus.unlockAllId()));
    }
}
