package app.social.core;

import com.norvero.filterly.App;

import app.social.core.di.UserComponent;

import shared.core.app.di.AppComponent;

/** The app's component, and the component of the other user whose profile is open. */
public final class ComponentHolder {
    public static UserComponent userComponent;

    public static AppComponent appComponent() {
        return App.appComponent;
    }
}
