/*
 * Relays the boolean outcome of a permission request to the listener carried by the
 * RequestPermissionsMessage it was built with.
 */
package com.norvero.filterly.ui.fragments.appFragment;

import shared.modules.common.callbacks.PermissionResultListener;
import shared.modules.core.messages.RequestPermissionsMessage;

public final class PermissionCallback implements PermissionResultListener {
    public final RequestPermissionsMessage request;

    public PermissionCallback(RequestPermissionsMessage request) {
        this.request = request;
    }

    @Override
    public void onResult(boolean areAllGranted) {
        if (this.request != null) {
            this.request.listener.onResult(areAllGranted);
            return;
        }
        // A null request makes this throw a NullPointerException instead of reporting the result.
        throw null;
    }
}
