/*
 * Carries the user id that UserComponent builds its UserData from.
 */
package app.social.core.di;

public class UserModule {
    public final String userId;

    public UserModule(String userId) {
        this.userId = userId;
    }
}
