package textedit;

/** The font picker's answer: the chosen font joins the list. */
public class BrowseFontsCallback {
    public final EditTextPresenter presenter;

    public BrowseFontsCallback(EditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public void onFontPicked(FontItem font) {
        presenter.addFont(font);
    }
}
