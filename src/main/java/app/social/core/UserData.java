/*
 * Every request follows one path: the target LiveData turns to loading at once, still holding the
 * data it last had, then a runnable posted to the main-thread handler runs the call and sets
 * success with the result or error with no data. The same UserData object backs the active user
 * for the whole app, so screens observing its LiveData keep working across user switches.
 */
package app.social.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.social.core.models.UserProfile;

import com.norvero.sixhandssocialnetwork.exceptions.UserSignOutException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shared.modules.common.Resource;
import social.server.SocialServer;

/**
 * One user's data as the social network's server answers it: the profile, posted content and
 * collections. Each request answers on the main thread after it was made; the active user's own
 * requests fail with UserSignOutException once they signed out.
 */
public class UserData {
    /**
     * Not final: AppData rewrites it when the server signs in someone else, so observers of this
     * object's LiveData stay attached.
     */
    public String userId;
    public final boolean own;
    public final MutableLiveData<Resource<UserProfile>> profileLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<String>>> contentLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<String>>> collectionsLiveData = new MutableLiveData<>();
    /**
     * Posts to the main looper, so each call runs later on the main thread, never in the caller's
     * stack.
     */
    public static final Handler requests = new Handler(Looper.getMainLooper());

    public UserData(String userId, boolean own) {
        this.userId = userId;
        this.own = own;
    }

    public SocialServer.User user() throws Exception {
        SocialServer server = SocialServer.INSTANCE;
        // The check applies only to own data; another user's data is fetched whether or not anyone
        // is signed in.
        if (own && (server.currentUser == null || !server.currentUser.id.equals(userId))) throw new UserSignOutException();
        return server.user(userId);
    }

    public static <T> void request(MutableLiveData<Resource<T>> target, Callable<T> call) {
        // setValue must run on the main thread. Loading keeps the old data: a success holding [a,
        // b] becomes loading with [a, b], so lists stay shown while refreshing.
        target.setValue(Resource.loading(target.getValue() == null ? null : target.getValue().data));
        requests.post(() -> {
            try {
                target.setValue(Resource.success(call.call()));
            } catch (Exception e) {
                // An error carries no data, so the [a, b] shown during loading is cleared on
                // failure.
                target.setValue(Resource.error(e, null));
            }
        });
    }

    public void loadProfile() {
        request(profileLiveData, () -> {
            SocialServer.User user = user();
            return new UserProfile(user.id, user.name, user.bio, user.instagram, user.avatar);
        });
    }

    public void loadContent() {
        request(contentLiveData, () -> new ArrayList<>(user().content));
    }

    public void loadCollections() {
        request(collectionsLiveData, () -> new ArrayList<>(user().collections));
    }
}
