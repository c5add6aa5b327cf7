package shared.core.app.di;

import shared.core.app.EditScreenComponent;
import shared.modules.app.MainHandler;

/**
 * What lives as long as the app's shell in the activity.
 */
public interface ActivityComponent {
    MainHandler getMainHandler();

    /** The editor of the photo being edited, made on first use. */
    EditScreenComponent editScreenComponent();
}
