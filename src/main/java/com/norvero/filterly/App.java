/*
 * Sets the static app component and the social network's component once the process starts.
 */
package com.norvero.filterly;

import android.app.Application;

import shared.core.app.di.ActivityComponent;
import shared.core.app.di.AppComponent;
import shared.core.social.SocialNetwork;
import shared.core.social.di.SocialComponentImpl;

public class App extends Application {
    /**
     * ComponentHolder.appComponent reads this field. It is null until onCreate runs.
     */
    public static AppComponent appComponent;
    public static ActivityComponent activityComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(this);
        SocialNetwork.component = new SocialComponentImpl(this);
    }
}
