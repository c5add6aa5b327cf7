package app.social.core.ui.fragments.profile;

public interface ProfileActions {
    void setCurrentUserMode(boolean isOwnProfile);

    void openProfileFeed(int contentPosition);

    void showFollowButton();

    void showUnfollowButton();
}
