package social.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the social network's server and its sign-in service, which are not rebuilt: it keeps
 * the signed-in users and their user names in memory and answers the app's requests from them.
 */
public final class SocialServer {
    public static final SocialServer INSTANCE = new SocialServer();

    public static final class User {
        public final String id;
        public final String account;
        public String username;

        User(String id, String account) {
            this.id = id;
            this.account = account;
        }
    }

    private final Map<String, User> usersByAccount = new LinkedHashMap<>();
    public User currentUser;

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
