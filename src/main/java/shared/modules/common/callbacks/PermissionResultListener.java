/*
 * Receives a permission request's outcome: true when all were granted, as the test checks.
 */
package shared.modules.common.callbacks;

public interface PermissionResultListener {
    void onResult(boolean areAllGranted);
}
