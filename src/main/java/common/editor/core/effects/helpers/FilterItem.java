package common.editor.core.effects.helpers;

import android.graphics.Bitmap;

/**
 * A filter as the filter lists show it: its preview, once prepared and rendered.
 */
public class FilterItem {
    public boolean prepared;
    public Bitmap preview;
}
