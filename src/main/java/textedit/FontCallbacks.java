package textedit;

/** The font list's taps: the tapped font is selected and scrolled to the centre. */
public class FontCallbacks {
    public final EditTextPresenter presenter;

    public FontCallbacks(EditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public void onFontClick(FontItem item, int position) {
        presenter.selectFont(item, position);
        presenter.viewState.scrollFontsTo(position);
    }
}
