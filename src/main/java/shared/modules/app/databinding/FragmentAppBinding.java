/*
 * Binding for the app's shell layout, inflated without a parent, so the caller attaches the root
 * itself.
 */
package shared.modules.app.databinding;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.norvero.filterly.R;

public class FragmentAppBinding extends ViewDataBinding {
    public FragmentAppBinding(android.view.View root) {
        super(root);
    }

    public static FragmentAppBinding inflate(LayoutInflater inflater) {
        return new FragmentAppBinding(inflater.inflate(R.layout.fragment_app, null, false));
    }
}
