package app.social.core;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import shared.modules.common.Resource;
import social.server.SocialServer;

/**
 * The social network's state of the app: the active user (the device's own account while nobody
 * else is signed in) and whom they follow.
 */
public class AppData {
    private UserData currentUser;
    public final MutableLiveData<UserData> activeUserLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<String>>> followingLiveData = new MutableLiveData<>();

    /**
     * The active user, changed to whoever the server has signed in now: then their profile, content,
     * collections and follows load anew.
     */
    public UserData getCurrentUser() {
        SocialServer server = SocialServer.INSTANCE;
        SocialServer.User user = server.currentUser != null ? server.currentUser : server.signIn("device");
        if (currentUser == null) {
            currentUser = new UserData(user.id, true);
            activeUserLiveData.setValue(currentUser);
        } else if (!currentUser.userId.equals(user.id)) {
            currentUser.userId = user.id;
            activeUserLiveData.setValue(currentUser);
            currentUser.loadContent();
            currentUser.loadCollections();
            followingLiveData.setValue(Resource.loading(null));
            loadFollowing();
        }
        return currentUser;
    }

    public void loadFollowing() {
        UserData.request(followingLiveData, () -> new ArrayList<>(getCurrentUser().user().following));
    }

    /** The active user follows the user, or unfollows them; whom they follow comes back. */
    public void follow(String userId, boolean follow) {
        UserData.request(followingLiveData, () -> SocialServer.INSTANCE.follow(getCurrentUser().user(), userId, follow));
    }
}
