/*
 * The slider's progress maps to one component: hue is used as is on a range of 360, while
 * saturation and lightness are progress divided by 100. setColor keeps the caller's HslColor, so
 * user moves write into that same object before the listener gets it.
 */
package com.norvero.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.color.HslColor;

/**
 * A slider for one component of an HslColor, named by its tag: "hue" (0 to 360), "saturation" or
 * "lightness" (0 to 1). Moving it changes that component of the colour and tells the listener.
 */
public class HSLSlider extends SeekBar {
    public interface OnHSLValueChangeListener {
        void onHSLValueChanged(HslColor color);
    }

    /**
     * Starts as a fresh colour until setColor supplies the shared one.
     */
    private HslColor color = new HslColor();
    private OnHSLValueChangeListener listener;

    public HSLSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tag, set from the layout's attributes during construction, already counts here. Any
        // tag but "hue" gets 100 steps of 0.01.
        setMax(isHue() ? 360 : 100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes made in code, so setProgress from setColor does not call the
                // listener back.
                if (!fromUser) return;
                // A tag that is neither hue nor saturation falls through to lightness. Progress 37
                // there gives 0.37.
                if (isHue()) color.hue = progress;
                else if ("saturation".equals(getTag())) color.saturation = progress / 100f;
                else color.lightness = progress / 100f;
                if (listener != null) listener.onHSLValueChanged(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private boolean isHue() {
        return "hue".equals(getTag());
    }

    public void setOnHSLValueChangeListener(OnHSLValueChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(HslColor color) {
        this.color = color;
        // Rounded to a step: saturation 0.456 gives 45.6 and then progress 46.
        float value = isHue() ? color.hue : "saturation".equals(getTag()) ? color.saturation * 100 : color.lightness * 100;
        setProgress(Math.round(value));
    }
}
