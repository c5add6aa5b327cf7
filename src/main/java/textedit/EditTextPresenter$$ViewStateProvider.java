package textedit;

/**
 * The name under which Moxy looks up EditTextPresenter's view state provider.
 */
public class EditTextPresenter$$ViewStateProvider extends EditTextScreenFactory {
}
