/*
 * Holds one process-wide PermissionRequester built on the application context, created lazily with
 * double-checked locking in getInstance.
 */
package app.permission;

import android.content.Context;

public class PermissionHelper {
    public PermissionRequester requester;

    public static PermissionHelper instance;

    public PermissionHelper(Context context) {
        // Only the application context is kept, so the first caller's activity is not held; later
        // getInstance calls ignore their context.
        requester = new PermissionRequester(context.getApplicationContext());
    }

    public static PermissionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper(context);
                }
            }
        }
        return instance;
    }

    public PermissionRequester getRequester() {
        return requester;
    }

}
