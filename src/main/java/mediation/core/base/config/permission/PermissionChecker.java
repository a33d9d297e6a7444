package mediation.core.base.config.permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Asks whether this app holds a permission: 0 (PackageManager.PERMISSION_GRANTED) when it does,
 * -1 when it does not or there is no context.
 */
public class PermissionChecker {

    public static int checkPermission(Context context, String permission) {
        if (context == null) {
            return -1;
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
