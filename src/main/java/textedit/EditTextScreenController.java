/*
 * Implements the view interface by passing each call, unchanged, to every view this Moxy view
 * state currently holds. These methods only loop over views and keep no queue of their own. A call
 * made while no view is attached reaches nothing.
 */
package textedit;

import android.graphics.Typeface;
import android.text.Layout;

import app.style.text.EditTextStyle;
import textedit.colors.ColorItem;

import java.util.List;

import moxy.viewstate.MvpViewState;

/**
 * The presenter's view state: hands each call to the views attached.
 */
public class EditTextScreenController extends MvpViewState<EditTextView> implements EditTextView {
    /**
     * Sent by selectColor once per swatch whose selected flag changed.
     */
    @Override
    public void notifyColorChanged(int index) {
        for (EditTextView view : views) view.notifyColorChanged(index);
    }

    /**
     * May carry -1 when the model colour has no swatch; views get it unchanged.
     */
    @Override
    public void scrollColorsTo(int index) {
        for (EditTextView view : views) view.scrollColorsTo(index);
    }

    /**
     * Passes the presenter's list reference on; any copy is up to each view.
     */
    @Override
    public void setColors(List<ColorItem> list) {
        for (EditTextView view : views) view.setColors(list);
    }

    @Override
    public void hideKeyboard() {
        for (EditTextView view : views) view.hideKeyboard();
    }

    @Override
    public void setToolsVisible(boolean visible) {
        for (EditTextView view : views) view.setToolsVisible(visible);
    }

    /**
     * A string resource id, picked by the presenter from the pro status.
     */
    @Override
    public void setOpenButtonText(int resId) {
        for (EditTextView view : views) view.setOpenButtonText(resId);
    }

    @Override
    public void setAddFontBannerVisible(boolean visible) {
        for (EditTextView view : views) view.setAddFontBannerVisible(visible);
    }

    @Override
    public void openFontStore() {
        for (EditTextView view : views) view.openFontStore();
    }

    @Override
    public void notifyFontItemChanged(int position) {
        for (EditTextView view : views) view.notifyFontItemChanged(position);
    }

    /**
     * Sent after the presenter has appended the font, so the font sits last in the presenter's
     * list.
     */
    @Override
    public void addFont(FontItem fontItem) {
        for (EditTextView view : views) view.addFont(fontItem);
    }

    @Override
    public void setFonts(List<FontItem> fontItems) {
        for (EditTextView view : views) view.setFonts(fontItems);
    }

    @Override
    public void hideFontList() {
        for (EditTextView view : views) view.hideFontList();
    }

    /**
     * An index into the presenter's fonts; during the first attach it may be sent once per
     * identity match.
     */
    @Override
    public void scrollFontsTo(int position) {
        for (EditTextView view : views) view.scrollFontsTo(position);
    }

    @Override
    public void setColor(int color) {
        for (EditTextView view : views) view.setColor(color);
    }

    @Override
    public void setText(String text) {
        for (EditTextView view : views) view.setText(text);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        for (EditTextView view : views) view.setTypeface(typeface);
    }

    @Override
    public void setTextStyle(EditTextStyle style) {
        for (EditTextView view : views) view.setTextStyle(style);
    }

    @Override
    public void setAlignment(Layout.Alignment alignment) {
        for (EditTextView view : views) view.setAlignment(alignment);
    }

    @Override
    public void setLineSpacing(float lineSpacing) {
        for (EditTextView view : views) view.setLineSpacing(lineSpacing);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        for (EditTextView view : views) view.setLetterSpacing(letterSpacing);
    }

    @Override
    public void setLineSpacingEnabled(boolean enabled) {
        for (EditTextView view : views) view.setLineSpacingEnabled(enabled);
    }

    @Override
    public void setLetterSpacingEnabled(boolean enabled) {
        for (EditTextView view : views) view.setLetterSpacingEnabled(enabled);
    }

    /**
     * Progress comes from unmapSpacing: 0 is the middle value, and -1 and 1 are the ends.
     */
    @Override
    public void setSpacingProgress(float progress) {
        for (EditTextView view : views) view.setSpacingProgress(progress);
    }

    @Override
    public void showSpacingSlider() {
        for (EditTextView view : views) view.showSpacingSlider();
    }

    /**
     * Sent last in the first attach, after the text is set.
     */
    @Override
    public void selectEndOfText() {
        for (EditTextView view : views) view.selectEndOfText();
    }
}
