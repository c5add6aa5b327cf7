/*
 * Fitting happens only when refitText is called, which should be after layout and after text
 * changes. Each call starts again from the largest size.
 */
package com.norvero.core.ui.views;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText whose text size shrinks, from the size it was given down to a third of it, until the
 * text fits its height.
 */
public class AutoFitEditText extends EditText {
    private final float maxTextSize;

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taken from the size set at construction, so later setTextSize calls from refitText never
        // raise the ceiling.
        maxTextSize = getTextSize();
    }

    public void refitText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the width and height are zero, so nothing changes.
        if (width <= 0 || height <= 0) return;
        // A copy, so measuring does not change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        CharSequence text = getText();
        float size = maxTextSize;
        // Steps down one pixel at a time. With 60px, it tries 60, 59 and so on down to 21; if none
        // fits, the loop ends at 20 and that size is used.
        while (size > maxTextSize / 3) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).build();
            // Stops at the first size whose laid-out height fits.
            if (layout.getHeight() <= height) break;
            size--;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
