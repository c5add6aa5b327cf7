package app.social.core;

import androidx.lifecycle.Observer;

import app.social.core.ui.fragments.profile.ProfileActions;

/** Runs each loader that a trigger is set to, for the fragment's screen. */
public class FragmentObserver implements Observer<ContentLoader> {
    private final ProfileActions actions;

    public FragmentObserver(ProfileActions actions) {
        this.actions = actions;
    }

    @Override
    public void onChanged(ContentLoader loader) {
        loader.load(actions);
    }
}
