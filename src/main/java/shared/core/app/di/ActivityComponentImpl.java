/*
 * Keeps objects that live as long as the activity. It builds the main handler around a new render
 * surface made from the module fragment's context, and creates the edit screen's editor on first
 * request, sharing that surface with it.
 */
package shared.core.app.di;

import android.opengl.GLSurfaceView;

import shared.core.app.EditScreenComponent;
import shared.modules.app.MainHandler;
import shared.modules.app.di.ActivityModule;

public class ActivityComponentImpl implements ActivityComponent {
    public final ActivityModule module;
    public final AppComponent appComponent;
    private final MainHandler mainHandler;
    private EditScreenComponent editScreenComponent;

    /**
     * requireContext throws when the fragment is not attached, so this component can only be built
     * after attachment.
     */
    public ActivityComponentImpl(ActivityModule module, AppComponent appComponent, Object unused) {
        this.module = module;
        this.appComponent = appComponent;
        this.mainHandler = new MainHandler(new GLSurfaceView(module.fragment.requireContext()));
    }

    @Override
    public MainHandler getMainHandler() {
        return mainHandler;
    }

    @Override
    public EditScreenComponent editScreenComponent() {
        if (editScreenComponent == null) {
            editScreenComponent = new EditScreenComponent(appComponent.context(), mainHandler.surfaceView);
        }
        return editScreenComponent;
    }
}
