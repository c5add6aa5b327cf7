/*
 * Robolectric tests of the app shell. Building MainActivity wires its main handler onto the event
 * bus and into the core module, with AppFragment as the handler's listener. The tests check that
 * only a closeApp message finishes the activity and that a permission request reaches
 * MainActivity, with each result reported back as an all-granted flag. They also check that the
 * request is dropped when AppFragment sits in another host activity. Messages go straight to the
 * handler, and the main looper is then idled so posted work runs.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norvero.filterly.ui.MainActivity;
import com.norvero.filterly.ui.fragments.appFragment.AppFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import shared.modules.app.MainHandler;
import shared.modules.core.Core;
import shared.modules.core.messages.RequestPermissionsMessage;
import shared.modules.core.messages.base.Message;

@RunWith(RobolectricTestRunner.class)
public class AppFragmentTest {
    /**
     * Calls the handler directly rather than going through the bus, then drains the main looper so
     * anything the handler posted has run before the next assertion.
     */
    private static void send(Message message) {
        App.activityComponent.getMainHandler().onMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shellBuildsItsComponentsAndTearsDown() {
        // setup() drives the activity through create, start and resume, so its components exist
        // before the assertions.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainHandler handler = App.activityComponent.getMainHandler();
        assertTrue(EventBus.getDefault().isRegistered(handler));
        assertEquals(handler, Core.component.module.mainHandler);
        assertTrue(handler.listener instanceof AppFragment);
        // This message goes through the bus instead, checking that the registered handler receives
        // what the core sends.
        Core.component.send(new Message("closeApp"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        assertNull(App.activityComponent);
        assertFalse(EventBus.getDefault().isRegistered(handler));
    }

    @Test
    public void closeAppFinishesOnlyForItsName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        send(new Message("other"));
        // A null name must neither crash nor finish the activity.
        send(new Message(null));
        assertFalse(activity.isFinishing());
        send(new Message("closeApp"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionRequestReachesMainActivityAndItsAnswerComesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<Boolean> answers = new ArrayList<>();
        send(new RequestPermissionsMessage(permissions, answers::add));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        // Two results for one request, one with a denial and one with all grants, must yield false
        // and then true, so each result is reported, not just the first.
        activity.onRequestPermissionsResult(request.requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(request.requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void permissionRequestIsDroppedWithAnotherHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosts AppFragment in a plain FragmentActivity, so there is no MainActivity for the
        // request to reach.
        activity.getSupportFragmentManager().beginTransaction().add(new AppFragment(), "shell").commitNow();
        List<Boolean> answers = new ArrayList<>();
        send(new RequestPermissionsMessage(new String[]{Manifest.permission.CAMERA}, answers::add));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNotNull(App.activityComponent);
        assertTrue(answers.isEmpty());
    }
}
