/*
 * Bundles the context and main handler for the core component; the test expects the activity's
 * registered handler here.
 */
package shared.modules.core.di;

import android.content.Context;

import shared.modules.app.MainHandler;

public class CoreModule {
    public final Context context;
    public final MainHandler mainHandler;

    public CoreModule(Context context, MainHandler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }
}
