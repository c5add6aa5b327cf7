/*
 * Inflates the shop layout, unattached to its container, and holds its close button and the
 * product list, each found by id once.
 */
package com.norvero.sixhandssocialnetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class FragmentSnShopBinding extends ViewDataBinding {
    public final View closeBtn;
    /**
     * The container the shop fragment empties and refills with one row per product.
     */
    public final LinearLayout products;

    public FragmentSnShopBinding(View root) {
        super(root);
        closeBtn = root.findViewById(R.id.closeBtn);
        products = root.findViewById(R.id.products);
    }

    public static FragmentSnShopBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new FragmentSnShopBinding(inflater.inflate(R.layout.fragment_sn_shop, container, false));
    }
}
