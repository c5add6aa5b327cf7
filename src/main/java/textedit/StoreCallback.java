/*
 * Forwards the store-closed event to the presenter, which relabels the banner's open button.
 */
package textedit;

/** Hears when the store closes. */
public class StoreCallback {
    public final EditTextPresenter presenter;

    public StoreCallback(EditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public void onStoreClosed() {
        presenter.onStoreClosed();
    }
}
