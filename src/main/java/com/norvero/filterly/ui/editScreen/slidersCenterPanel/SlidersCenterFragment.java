/*
 * Builds a panel of name and slider pairs, one per Adjustment in the serialized list argument
 * adjustments. Each slider has STEPS positions mapped linearly onto its adjustment's minValue to
 * maxValue range. It starts at the shared params' current value and writes back, then calls
 * update, on every change.
 */
package com.norvero.filterly.ui.editScreen.slidersCenterPanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.effects.adjust.Adjustment;
import com.norvero.filterly.ui.editScreen.EditScreenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A slider for each adjustment of the argument "adjustments", from its min to its max.
 */
public class SlidersCenterFragment extends Fragment {
    /**
     * Slider resolution: 1000 positions across the range, so one step is a thousandth of it.
     */
    public static final int STEPS = 1000;
    /**
     * Filled in argument order, one slider per adjustment.
     */
    public final List<SeekBar> sliders = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = (LinearLayout) inflater.inflate(R.layout.panel, container, false);
        AdjustParams params = EditScreenFragment.adjustParams();
        // The argument must be a List of Adjustment; the unchecked cast is only checked as each
        // element is read.
        for (Adjustment a : (List<Adjustment>) requireArguments().getSerializable("adjustments")) {
            TextView name = new TextView(requireContext());
            name.setText(a.nameResId);
            name.setTextColor(0xFFFFFFFF);
            SeekBar slider = new SeekBar(requireContext());
            slider.setMax(STEPS);
            // Maps the value into 0 to STEPS: with min -100, max 100 and value 50, (50 + 100) /
            // 200 * 1000 gives 750. It is set before the listener exists, so this first position
            // does not write back.
            slider.setProgress(Math.round((params.getValue(a) - a.minValue) / (a.maxValue - a.minValue) * STEPS));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The inverse mapping: progress 750 on that range gives -100 + 200 * 750 /
                    // 1000 = 50. It also runs for changes made in code, since fromUser is not
                    // checked.
                    params.setValue(a, a.minValue + (a.maxValue - a.minValue) * progress / STEPS);
                    params.update();
                }

                // Touch start and stop need nothing, as values are applied on each progress
                // change.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            panel.addView(name);
            panel.addView(slider);
            sliders.add(slider);
        }
        return panel;
    }
}
