/*
 * Declares every command the edit-text presenter sends to its screen, which
 * EditTextScreenController forwards to each attached view. Index and position arguments refer to
 * the presenter's colour and font lists, and scrollColorsTo may get -1 for a colour with no
 * swatch.
 */
package textedit;

import android.graphics.Typeface;
import android.text.Layout;

import app.style.text.EditTextStyle;
import textedit.colors.ColorItem;

import java.util.List;

import moxy.MvpView;

/**
 * What the edit-text presenter shows.
 */
public interface EditTextView extends MvpView {
    void notifyColorChanged(int index);

    void scrollColorsTo(int index);

    void setColors(List<ColorItem> list);

    void hideKeyboard();

    void setToolsVisible(boolean visible);

    /**
     * Takes a string resource id, not text.
     */
    void setOpenButtonText(int resId);

    void setAddFontBannerVisible(boolean visible);

    void openFontStore();

    void notifyFontItemChanged(int position);

    void addFont(FontItem fontItem);

    void setFonts(List<FontItem> fontItems);

    void hideFontList();

    void scrollFontsTo(int position);

    void setColor(int color);

    void setText(String text);

    void setTypeface(Typeface typeface);

    void setTextStyle(EditTextStyle style);

    void setAlignment(Layout.Alignment alignment);

    void setLineSpacing(float lineSpacing);

    void setLetterSpacing(float letterSpacing);

    void setLineSpacingEnabled(boolean enabled);

    void setLetterSpacingEnabled(boolean enabled);

    /**
     * Progress mapped into -1..1, with 0 as the middle spacing.
     */
    void setSpacingProgress(float progress);

    void showSpacingSlider();

    void selectEndOfText();
}
