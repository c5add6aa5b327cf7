/*
 * Binding for one subscription plan view: the root itself is the clickable container, and the
 * percent, price, no-access and sale price text views are found by id under it.
 */
package shared.modules.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class ItemSubscriptionBinding extends ViewDataBinding {
    public final View container;
    public final TextView percent;
    public final TextView price;
    public final TextView noAccess;
    public final TextView salePrice;

    public ItemSubscriptionBinding(View root) {
        super(root);
        container = root;
        percent = root.findViewById(R.id.percent);
        price = root.findViewById(R.id.price);
        noAccess = root.findViewById(R.id.noAccess);
        salePrice = root.findViewById(R.id.salePrice);
    }
}
