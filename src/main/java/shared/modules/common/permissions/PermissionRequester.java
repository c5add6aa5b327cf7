/*
 * Contract for asking for permissions, with the combined answer going to the listener.
 */
package shared.modules.common.permissions;

import shared.modules.common.callbacks.PermissionResultListener;

public interface PermissionRequester {
    void askPermissions(String[] permissions, PermissionResultListener listener);
}
