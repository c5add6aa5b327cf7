package com.norvero.sixhandssocialnetwork.ui.fragments.profile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.social.core.AppData;
import app.social.core.ComponentHolder;
import app.social.core.ContentLoader;
import app.social.core.Trigger;
import app.social.core.UserData;
import app.social.core.analytics.AnalyticsHelper;
import app.social.core.models.UserProfile;

import java.util.List;

import shared.modules.common.Resource;

/**
 * A profile screen's data: whose profile, their content, and whom the active user follows.
 */
public class SnProfileViewModel extends ViewModel {
    public final AnalyticsHelper analyticsHelper = ComponentHolder.appComponent().analytics();
    public final AppData appData = ComponentHolder.appComponent().appData();
    public final Trigger<ContentLoader> contentTrigger = new Trigger<>();
    public UserData userData;
    public LiveData<Resource<UserProfile>> profileLiveData;
    public LiveData<Resource<List<String>>> contentLiveData;
    public LiveData<Resource<List<String>>> activeUserFollowingLiveData;

    public LiveData<Resource<UserProfile>> userProfileLiveData() {
        return profileLiveData;
    }

    /** Shows the screen in the mode of whose profile it is, then loads the profile and its content. */
    public ContentLoader createContentLoader() {
        UserData user = userData;
        return actions -> {
            actions.setCurrentUserMode(!user.own);
            if (!user.own) user.loadProfile();
            user.loadContent();
        };
    }

    /** Whom the active user follows is asked for each time the screen resumes. */
    public LifecycleEventObserver lifecycleObserver() {
        return (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) appData.loadFollowing();
        };
    }

    /** Follows the shown user, or unfollows them when the active user follows them already. */
    public void follow() {
        appData.follow(userData.userId, !activeUserFollowingLiveData.getValue().data.contains(userData.userId));
    }

    /** Answers still on their way are dropped. */
    public void cancelRequests() {
        UserData.requests.removeCallbacksAndMessages(null);
    }
}
