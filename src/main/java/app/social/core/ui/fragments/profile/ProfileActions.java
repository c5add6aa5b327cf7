/*
 * Actions of the profile screen, called by its tab pages and loaders.
 */
package app.social.core.ui.fragments.profile;

public interface ProfileActions {
    void setCurrentUserMode(boolean isGuestProfile);

    void openProfileFeed(int contentPosition);

    void showFollowButton();

    void showUnfollowButton();
}
