/*
 * Builds the curves panel in code. A row of buttons, one per CurveType, picks which curve of the
 * shared adjust params is active, and a grey square turns each finished touch into a new point on
 * that curve. Points are kept in 0 to 1 coordinates sorted by x, and each new point switches
 * curves on and then calls update on the params.
 */
package com.norvero.filterly.ui.editScreen.curvesCenterPanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.effects.adjust.CurveType;
import com.norvero.filterly.ui.editScreen.EditScreenFragment;

import common.editor.filters.adjust.model.Curve;

/**
 * Edits the active curve: a button per curve type picks it, a touch on the square adds a point.
 */
public class CurvesCenterFragment extends Fragment {
    /**
     * Taken from the edit screen in onCreateView; addPoint reads the active curve through it.
     */
    public AdjustParams params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = (LinearLayout) inflater.inflate(R.layout.panel, container, false);
        params = EditScreenFragment.adjustParams();
        LinearLayout types = new LinearLayout(requireContext());
        for (CurveType type : CurveType.values()) {
            TextView button = new TextView(requireContext());
            button.setText(type.name());
            button.setTextColor(type.color);
            button.setPadding(16, 16, 16, 16);
            // Choosing a type only changes which curve is active; no point is added until the
            // square is touched.
            button.setOnClickListener(v -> params.setActiveCurveType(type));
            types.addView(button);
        }
        View square = new View(requireContext());
        square.setBackgroundColor(0xFF303030);
        square.setOnTouchListener((v, event) -> {
            // Only the lift of the finger adds a point; down and move events are consumed without
            // effect.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Scales the touch by the square's size and flips y so the bottom is 0: a lift at
                // (150, 75) on a 300 by 300 square gives the point (0.5, 0.75).
                addPoint(event.getX() / v.getWidth(), 1 - event.getY() / v.getHeight());
            }
            // Returning true claims the whole gesture, which is what lets the later ACTION_UP
            // reach this listener.
            return true;
        });
        panel.addView(types);
        panel.addView(square, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return panel;
    }

    public void addPoint(float x, float y) {
        Curve curve = params.getCurve(params.getActiveCurveType());
        curve.points.add(new float[]{x, y});
        // Keeps the points ordered by x, so a point added to the left of existing ones lands in
        // its place rather than at the end.
        curve.points.sort((p, q) -> Float.compare(p[0], q[0]));
        // Turns curve application on, so the new point takes effect even if curves were off.
        params.setApplyCurves(true);
        params.update();
    }
}
