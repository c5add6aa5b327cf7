package app.social.core;

import app.social.core.ui.fragments.profile.ProfileActions;

/** Loads a profile's content into the screen that shows it. */
public interface ContentLoader {
    void load(ProfileActions actions);
}
