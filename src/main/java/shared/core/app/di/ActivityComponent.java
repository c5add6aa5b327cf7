package shared.core.app.di;

import shared.modules.app.MainHandler;

/**
 * What lives as long as the app's shell in the activity.
 */
public interface ActivityComponent {
    MainHandler getMainHandler();
}
