/*
 * Holds the edit-text screen's state in a text model and pushes each change to the Moxy view
 * state. The constructor seeds four fonts and nine colour swatches. The first view attach sends
 * those lists and every model field to the view, then scrolls both lists to the model's font and
 * colour. Picks from the adapters and callbacks write the model first and then the view.
 */
package textedit;

import android.graphics.Color;
import android.graphics.Typeface;

import app.R;
import app.model.TextModel;
import app.style.text.EditTextStyle;
import editor.Editor;
import editor.ProStatus;
import textedit.colors.ColorItem;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

/**
 * The edit-text screen's state: the text model, its font, colour, alignment and spacings.
 */
public class EditTextPresenter extends MvpPresenter<EditTextView> {
    public enum SpacingMode { NONE, LETTER, LINE }

    public final EditTextView viewState;
    public final Editor editor = Editor.get();
    public TextModel textModel = new TextModel();
    public boolean editingLayer;
    public SpacingMode spacingMode = SpacingMode.NONE;
    public final List<FontItem> fonts = new ArrayList<>();
    public final List<ColorItem> colors = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public EditTextPresenter() {
        viewState = getViewState();
        fonts.add(new FontItem("Sans", Typeface.SANS_SERIF));
        fonts.add(new FontItem("Serif", Typeface.SERIF));
        fonts.add(new FontItem("Mono", Typeface.MONOSPACE));
        fonts.add(new FontItem("Bold", Typeface.DEFAULT_BOLD));
        for (int color : new int[]{Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA}) {
            colors.add(new ColorItem(color));
        }
    }

    @Override
    protected void onFirstViewAttach() {
        viewState.setFonts(fonts);
        viewState.setColors(colors);
        // Once laid out, the lists centre the model's font and colour (-1: a colour of no swatch).
        int color = -1;
        // Keeps the last swatch whose int equals the model colour: Color.RED gives 2, and a colour
        // off the list leaves -1.
        for (int i = 0; i < colors.size(); i++) if (colors.get(i).color == textModel.color) color = i;
        viewState.scrollColorsTo(color);
        // Typefaces match by identity, and each match scrolls; a typeface not in the list scrolls
        // nothing.
        for (int i = 0; i < fonts.size(); i++) if (fonts.get(i).typeface == textModel.typeface) viewState.scrollFontsTo(i);
        viewState.setText(textModel.text);
        viewState.setTypeface(textModel.typeface);
        viewState.setColor(textModel.color);
        viewState.setAlignment(textModel.alignment);
        viewState.setLetterSpacing(textModel.letterSpacing);
        viewState.setLineSpacing(textModel.lineSpacing);
        viewState.setLetterSpacingEnabled(false);
        viewState.setLineSpacingEnabled(false);
        viewState.selectEndOfText();
    }

    /** Maps value from -1..1 onto min..max, with 0 at mid. */
    public float mapSpacing(float min, float mid, float max, float value) {
        // E.g. with min 0.25, mid 1 and max 2, -0.5 gives 1 - 0.5 * 0.75 = 0.625 and 0.5 gives 1 +
        // 0.5 * 1 = 1.5, each half with its own scale.
        return value < 0 ? mid + value * (mid - min) : mid + value * (max - mid);
    }

    /** The inverse of mapSpacing. */
    public float unmapSpacing(float min, float mid, float max, float spacing) {
        // E.g. 0.625 with 0.25/1/2 gives (0.625 - 1) / 0.75 = -0.5; spacings outside min..max give
        // results outside -1..1.
        return spacing < mid ? (spacing - mid) / (mid - min) : (spacing - mid) / (max - mid);
    }

    /**
     * Updates only the model and the text; scrolling the list is left to callers such as
     * FontCallbacks and addFont.
     */
    public void selectFont(FontItem item, int position) {
        textModel.typeface = item.typeface;
        viewState.setTypeface(item.typeface);
    }

    /**
     * Leaves only the tapped swatch selected and notifies only rows whose flag changed. An index
     * off the list clears every flag and then throws at colors.get.
     */
    public void selectColor(int index) {
        for (int i = 0; i < colors.size(); i++) {
            boolean selected = i == index;
            if (colors.get(i).selected != selected) {
                colors.get(i).selected = selected;
                viewState.notifyColorChanged(i);
            }
        }
        setColor(colors.get(index).color);
    }

    public void setColor(int color) {
        textModel.color = color;
        viewState.setColor(color);
    }

    /**
     * Copies every style field but leaves the text and the swatches' selected flags untouched.
     */
    public void setTextStyle(EditTextStyle style) {
        textModel.typeface = style.typeface;
        textModel.color = style.color;
        textModel.alignment = style.alignment;
        textModel.letterSpacing = style.letterSpacing;
        textModel.lineSpacing = style.lineSpacing;
        viewState.setTypeface(style.typeface);
        viewState.setColor(style.color);
        viewState.setAlignment(style.alignment);
        viewState.setLetterSpacing(style.letterSpacing);
        viewState.setLineSpacing(style.lineSpacing);
    }

    /**
     * NONE disables both toggles, and any mode but LETTER, NONE included, shows line spacing. E.g.
     * a letter spacing of 0.25 over -0.15..0..0.5 gives progress 0.5.
     */
    public void selectSpacingMode(SpacingMode mode) {
        spacingMode = mode;
        viewState.setLetterSpacingEnabled(mode == SpacingMode.LETTER);
        viewState.setLineSpacingEnabled(mode == SpacingMode.LINE);
        viewState.showSpacingSlider();
        viewState.setSpacingProgress(mode == SpacingMode.LETTER
                ? unmapSpacing(-0.15f, 0.0f, 0.5f, textModel.letterSpacing)
                : unmapSpacing(0.25f, 1.0f, 2.0f, textModel.lineSpacing));
    }

    /** A new font joins the list and is selected. */
    public void addFont(FontItem font) {
        // Appended last, so fonts.size() - 1 is its index for both selecting and scrolling.
        fonts.add(font);
        viewState.addFont(font);
        selectFont(font, fonts.size() - 1);
        viewState.scrollFontsTo(fonts.size() - 1);
    }

    /** After the store closes, the banner's button says what opening it will do now. */
    public void onStoreClosed() {
        // Pro users get the browse label, and everyone else gets the go-to-store one.
        viewState.setOpenButtonText(((ProStatus) editor.getProStatus()).isPro() ? R.string.browse : R.string.goToStore);
    }
}
