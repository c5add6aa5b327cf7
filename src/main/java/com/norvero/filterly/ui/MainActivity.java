/*
 * Registers on the event bus only while started, and routes permission requests and their results
 * through one stored listener.
 */
package com.norvero.filterly.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import app.events.store.ShowStoreEvent;

import com.norvero.filterly.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.modules.common.callbacks.PermissionResultListener;
import shared.modules.common.permissions.PermissionRequester;

/**
 * Shows the app's shell and its two navigation hosts: the main graph and the fullscreen graph.
 * Opens the store on the fullscreen host when a screen asks for it.
 */
public class MainActivity extends FragmentActivity implements PermissionRequester {
    /**
     * Marks this activity's requests, so results of other requests are ignored.
     */
    private static final int PERMISSIONS_REQUEST = 1;
    /**
     * Only one listener is held, so a new request replaces the one waiting for an earlier request.
     */
    private PermissionResultListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Store events posted while the activity is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where navigation has to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowStore(ShowStoreEvent event) {
        Navigation.findNavController(this, R.id.appFullscreenNavHostFragment).navigate(R.id.toShop);
    }

    @Override
    public void askPermissions(String[] permissions, PermissionResultListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, PERMISSIONS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST || permissionListener == null) return;
        // An empty result, as when the request is cancelled, counts as not granted. For [GRANTED,
        // DENIED], the loop turns the result false.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionListener.onResult(allGranted);
    }
}
