package app.social.core.di;

import app.social.core.UserData;

/** Another user's data, for as long as their profile is open. */
public class UserComponent {
    private final UserData userData;

    public UserComponent(UserModule module) {
        userData = new UserData(module.userId, false);
    }

    public UserData userData() {
        return userData;
    }
}
