/*
 * Implemented by the app component so modules can reach the billing helper.
 */
package shared.modules.common.billing;

import com.norvero.sixhandssocialnetwork.billingHelper.BillingHelper;

public interface BillingProvider {
    BillingHelper billingHelper();
}
