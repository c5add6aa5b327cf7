package textedit;

import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Binds EditTextFragment's presenter, as Moxy's annotation processor would: Moxy looks it up by
 * this name and makes the presenter when the fragment is created.
 */
public class EditTextFragment$$PresentersBinder extends PresenterBinder<EditTextFragment> {
    @Override
    public List<PresenterField<? super EditTextFragment>> getPresenterFields() {
        return List.of(new PresenterField<EditTextFragment>("presenter", null, EditTextPresenter.class) {
            @Override
            public void bind(EditTextFragment fragment, MvpPresenter presenter) {
                fragment.presenter = (EditTextPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(EditTextFragment fragment) {
                return new EditTextPresenter();
            }
        });
    }
}
