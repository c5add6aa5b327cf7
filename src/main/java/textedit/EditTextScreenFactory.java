/*
 * Gives moxy an EditTextScreenController as this screen's view state.
 */
package textedit;

public class EditTextScreenFactory extends moxy.ViewStateProvider {
    @Override
    public moxy.viewstate.MvpViewState<? extends moxy.MvpView> getViewState() {
        return new EditTextScreenController();
    }
}
