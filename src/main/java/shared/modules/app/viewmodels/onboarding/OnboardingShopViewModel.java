/*
 * Exposes the app's billing helper to the onboarding shop screen. Product details and the purchase
 * result are the helper's own live data. Picking a plan looks its details up by id and posts a
 * one-off event built from them.
 */
package shared.modules.app.viewmodels.onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import b.b.a.a.f;
import b.b.a.a.n;

import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;

import java.util.Map;

import shared.modules.common.Components;
import shared.modules.common.LiveEvent;
import shared.modules.common.Resource;
import shared.modules.common.billing.BillingProvider;

public class OnboardingShopViewModel extends ViewModel {
    /**
     * The app component must implement BillingProvider, or building this view model throws
     * ClassCastException.
     */
    private final BillingHelper billingHelper = ((BillingProvider) Components.component()).billingHelper();
    public final LiveData<Map<String, n>> skuDetails = billingHelper.skuDetailsLiveData;
    public final LiveEvent<f> billingFlowParams = new LiveEvent<>();
    public final LiveData<Resource<Boolean>> purchaseResult = billingHelper.purchaseResult;

    /** Bound to each plan: asks for the purchase flow of that product, when the store has it. */
    public void choosePlan(String productId) {
        n details = billingHelper.skuDetails.get(productId);
        if (details != null) {
            billingFlowParams.setValue(new f(details));
        }
    }
}
