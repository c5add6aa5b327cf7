package social.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the social network's server and its sign-in service, which are not rebuilt: it keeps
 * users, their profiles, follows and posted content in memory and answers the app's requests from
 * them. While offline, every request fails as a network failure would.
 */
public final class SocialServer {
    public static final SocialServer INSTANCE = new SocialServer();

    public static final class User {
        public final String id;
        public final String account;
        public String username;
        public String name;
        public String bio = "";
        public String instagram = "";
        public String avatar;
        public final Set<String> following = new LinkedHashSet<>();
        public final List<String> content = new ArrayList<>();
        public final List<String> collections = new ArrayList<>();

        User(String id, String account) {
            this.id = id;
            this.account = account;
            this.name = account;
        }
    }

    private final Map<String, User> usersByAccount = new LinkedHashMap<>();
    public User currentUser;
    public boolean online = true;

    /** A user by id, as a request would fetch it. */
    public User user(String id) throws IOException {
        if (!online) throw new IOException("no connection");
        for (User user : usersByAccount.values()) {
            if (user.id.equals(id)) return user;
        }
        throw new IllegalArgumentException("no user " + id);
    }

    /** The follower follows the user, or unfollows them; answers whom the follower follows now. */
    public List<String> follow(User follower, String userId, boolean follow) throws IOException {
        user(userId);
        if (follow) follower.following.add(userId);
        else follower.following.remove(userId);
        return new ArrayList<>(follower.following);
    }

    public void signOut() {
        currentUser = null;
    }

    /** Signs the account in, registering it on its first sign-in. */
    public User signIn(String account) {
        if (account == null || account.trim().isEmpty()) {
            throw new IllegalArgumentException("no account");
        }
        currentUser = usersByAccount.computeIfAbsent(account.trim(), a -> new User("u" + (usersByAccount.size() + 1), a));
        return currentUser;
    }

    public boolean isUsernameTaken(String username) {
        for (User user : usersByAccount.values()) {
            if (username.equalsIgnoreCase(user.username)) return true;
        }
        return false;
    }

    public void setUsername(User user, String username) {
        if (isUsernameTaken(username)) throw new IllegalStateException("taken: " + username);
        user.username = username;
    }
}
