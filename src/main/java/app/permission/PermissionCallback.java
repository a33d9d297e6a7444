/*
 * Receives the outcome of a request: onGranted when nothing is left to ask, or onDenied with the
 * refused or unresolved permission names.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> permissions);
}
