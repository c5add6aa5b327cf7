package shared.modules.core.messages;

import shared.modules.common.callbacks.PermissionResultListener;
import shared.modules.core.messages.base.Message;

/**
 * Asks for the given permissions; the answer goes to the listener.
 */
public class RequestPermissionsMessage extends Message {
    public final String[] permissions;
    public final PermissionResultListener listener;

    public RequestPermissionsMessage(String[] permissions, PermissionResultListener listener) {
        super("requestPermissions");
        this.permissions = permissions;
        this.listener = listener;
    }
}
