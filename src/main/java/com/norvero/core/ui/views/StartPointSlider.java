package com.norvero.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider whose value runs both ways from its middle, the start point.
 */
public class StartPointSlider extends SeekBar {
    public StartPointSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
