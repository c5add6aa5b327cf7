/*
 * A fixed snapshot of the profile fields, copied from the server's user whenever
 * UserData.loadProfile runs.
 */
package app.social.core.models;

public class UserProfile {
    public final String userId;
    public final String name;
    public final String bio;
    public final String instagram;
    public final String avatar;

    public UserProfile(String userId, String name, String bio, String instagram, String avatar) {
        this.userId = userId;
        this.name = name;
        this.bio = bio;
        this.instagram = instagram;
        this.avatar = avatar;
    }
}
