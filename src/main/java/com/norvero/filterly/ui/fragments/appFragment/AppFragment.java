/*
 * Sets up the per-screen dependency graph and passes messages from the main handler on to the host
 * activity. onCreate builds a new activity component from the static App.appComponent and builds
 * Core.component from it. It then keeps that component's MainHandler, makes this fragment the
 * handler's listener and registers the handler on the default EventBus. onPause and onResume
 * forward to the handler's surfaceView, and onDestroyView clears App.activityComponent and
 * unregisters the handler. onMessage, the MessageListener entry point, turns a permission request
 * into a call on MainActivity and a close request into finishing the activity.
 */
package com.norvero.filterly.ui.fragments.appFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvero.filterly.App;
import com.norvero.filterly.ui.MainActivity;

import dagger.internal.Preconditions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import shared.modules.app.MainHandler;
import shared.modules.app.databinding.FragmentAppBinding;
import shared.core.app.di.ActivityComponent;
import shared.core.app.di.ActivityComponentImpl;
import shared.modules.app.di.ActivityModule;
import shared.core.app.di.AppComponent;
import shared.modules.common.permissions.PermissionRequester;
import shared.modules.core.Core;
import shared.modules.core.di.CoreComponent;
import shared.modules.core.di.CoreModule;
import shared.modules.core.messages.RequestPermissionsMessage;
import shared.modules.core.messages.base.Message;
import shared.modules.core.messages.base.MessageListener;

public final class AppFragment extends Fragment implements MessageListener {
    public FragmentAppBinding binding;
    /**
     * Set only in onCreate. Every later lifecycle method reads it and throws
     * UninitializedPropertyAccessException if onCreate has not stored it.
     */
    public MainHandler mainHandler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppComponent appComponent = App.appComponent;
        // App.appComponent must be set before this fragment is created; when it is null, throw
        // null raises a NullPointerException.
        if (appComponent == null) {
            throw null;
        }
        ActivityModule activityModule = new ActivityModule(this);
        Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Replaces the static activity component every time onCreate runs, so code reading
        // App.activityComponent sees the one built for this fragment.
        App.activityComponent = new ActivityComponentImpl(activityModule, appComponent, null);
        // Must come after the assignment above, because the handler passed to CoreModule is taken
        // from the activity component just built.
        CoreModule coreModule = new CoreModule(App.appComponent.context(), App.activityComponent.getMainHandler());
        Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
        // Core.component is static too, so it is also rebuilt on each onCreate.
        Core.component = new CoreComponent(coreModule, null);
        ActivityComponent activityComponent = App.activityComponent;
        Intrinsics.checkNotNullExpressionValue(activityComponent, "App.getActivityComponent()");
        MainHandler handler = activityComponent.getMainHandler();
        Intrinsics.checkNotNullExpressionValue(handler, "App.getActivityComponent().mainHandler");
        this.mainHandler = handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
            throw null;
        }
        // Makes this fragment the handler's MessageListener, which is how onMessage is reached.
        handler.listener = this;
        MainHandler currentHandler = this.mainHandler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
            throw null;
        }
        Objects.requireNonNull(currentHandler);
        // onDestroyView unregisters the same handler, so these two calls must stay paired.
        EventBus.getDefault().register(currentHandler);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent; the fragment framework attaches the returned root to the
        // container.
        FragmentAppBinding inflate = FragmentAppBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentAppBinding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            return inflate.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared activity component. onCreate builds a fresh one the next time it runs.
        App.activityComponent = null;
        // Needs onCreate to have run first; otherwise mainHandler is null and this throws.
        MainHandler handler = this.mainHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
            throw null;
        }
        Objects.requireNonNull(handler);
        EventBus.getDefault().unregister(handler);
    }

    @Override
    public void onPause() {
        super.onPause();
        MainHandler handler = this.mainHandler;
        if (handler != null) {
            // Keeps the surface view paused in step with this fragment; onResume resumes it.
            handler.surfaceView.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainHandler handler = this.mainHandler;
        if (handler != null) {
            handler.surfaceView.onResume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
            throw null;
        }
    }

    @Override
    public void onMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        String str = msg.name;
        if (str != null) {
            int hashCode = str.hashCode();
            // The hashCode comparison narrows the name before equals confirms it. Only
            // requestPermissions and closeApp are acted on; any other name, or a null name, falls
            // through with no effect.
            if (hashCode != 1092796681) {
                if (hashCode == 1669188213 && str.equals("requestPermissions")) {
                    // The cast assumes every message named requestPermissions is a
                    // RequestPermissionsMessage; any other type throws ClassCastException.
                    RequestPermissionsMessage request = (RequestPermissionsMessage) msg;
                    FragmentActivity activity = getActivity();
                    // Only a MainActivity host is used as the PermissionRequester. With any other
                    // host, or none, the request is dropped and its listener never gets a result.
                    PermissionRequester requester = activity instanceof MainActivity ? (MainActivity) activity : null;
                    if (requester != null) {
                        Intrinsics.checkNotNullExpressionValue(request.permissions, "rpm.permissions");
                        requester.askPermissions(request.permissions, new PermissionCallback(request));
                    }
                }
            } else if (str.equals("closeApp")) {
                Activity currentActivity = getActivity();
                // getActivity returns null while the fragment is detached, and then closeApp does
                // nothing.
                if (currentActivity != null) {
                    currentActivity.finish();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
