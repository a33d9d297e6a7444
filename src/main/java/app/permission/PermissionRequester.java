/*
 * Drives one runtime permission request. requestPermissions(Activity) stores the activity and runs
 * onResumeCheck, which collects the source's permissions that the package declares but has not
 * been granted. If none remain, or the platform is below SDK 23, the callback gets onGranted;
 * otherwise start saves per-permission states to SharedPreferences and either reports onDenied at
 * once or asks the system. The system's answer arrives in onRequestPermissionsResult. Each outcome
 * that reaches the callback then calls finishRequest, which clears the callback, so callback and
 * source must be set before every request.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.filelog.FileLog;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PermissionRequester {

    /**
     * Passed with every system request; onRequestPermissionsResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_PERMISSION = 56;

    private static short[] encoded = {588, 607, 586, 599, 593, 592, 607, 594, 603, 542, 515, 542, 5716, 5750, 5733, 5720,
            5748, 5755, 5748, 5746, 5744, 5735, 8560, 8530, 8513, 8572, 8528, 8543, 8528, 8534, 8532, 8515, 8344, 8367,
            8371, 8374, 8382, 8436, 8332, 8351, 8328, 8329, 8339, 8341, 8340, 8436, 8329, 8350, 8337, 8325, 8339, 8340,
            8334, 8442, 8422, 8442, 8344, 8367, 8371, 8374, 8382, 8436, 8332, 8351, 8328, 8329, 8339, 8341, 8340, 8325,
            8345, 8341, 8350, 8351, 8329, 8436, 8343, 7573, 7553, 7616, 7564, 7566, 7566, 7616, 7581, 7583, 7616, 7561,
            7564, 7577, 7564, 6272, 6292, 6357, 6297, 6299, 6299, 6357, 6280, 6282, 6357, 6300, 6297, 6284, 6297, 7549,
            7534, 7545, 7544, 7522, 7524, 7525};

    /**
     * Cleared by finishRequest, so it must be set again before each new request.
     */
    public PermissionCallback callback;
    /**
     * finishRequest finishes this activity and clears the field.
     */
    public Activity activity;
    public PermissionSource source;
    public ActivityPermissions helper;
    public Context context;

    /**
     * Filled once in the constructor from the package's requested permissions; a permission
     * missing from this set is never asked for.
     */
    public final Set<String> declaredPermissions = new HashSet<>(1);
    /**
     * Rebuilt by each onResumeCheck with the source permissions that are declared but not granted.
     */
    public final List<String> pendingPermissions = new LinkedList<>();

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public PermissionRequester(Context context) {
        this.context = context;
        helper = new ActivityPermissions();
        loadDeclaredPermissions();
    }

    private void requestPermissions(String[] permissions) {
        synchronized (this) {
            helper.requestPermissions(activity, permissions, REQUEST_PERMISSION);
        }
    }

    public void start(Activity activity) {
        synchronized (this) {
            this.activity = activity;

            boolean showRationale = false;
            boolean needRender = false;
            int i = 0;
            String[] permissionArray;
            // Holds one state per pending permission, filled in list iteration order so that it
            // lines up with permissionArray below.
            int[] savedStats = new int[this.pendingPermissions.size()];
            for (String permission : this.pendingPermissions) {
                boolean show = helper.shouldShowRationale(this.activity, permission);
                showRationale = showRationale || show;
                // wasRequested reads preferences through the activity, so the activity must be set
                // before this loop runs.
                boolean permitted = wasRequested(permission);
                needRender = needRender || permitted;
                // 2: asked before and no rationale to show, 1: otherwise
                if (permitted && !show) {
                    savedStats[i++] = 2;
                } else {
                    savedStats[i++] = 1;
                }
            }

            FileLog.log(decode(12, 22, 5653), decode(0, 12, 574) + showRationale);

            permissionArray = pendingPermissions.toArray(new String[pendingPermissions.size()]);
            // States are saved before the system is asked, so the next start sees these
            // permissions as asked before.
            savePermissionStates(permissionArray, savedStats);

            // Example: a single permission with a saved nonzero state and no rationale gives
            // needRender true and showRationale false, so onDenied fires without asking; if any
            // permission needs a rationale, the system request goes ahead.
            if (needRender && !showRationale) {
                if (callback != null)
                    callback.onDenied(pendingPermissions);
                finishRequest();
                return;
            }

            requestPermissions(permissionArray);
        }
    }

    /**
     * Called by the permission activity: checks the source's permissions and asks for those
     * still missing.
     */
    public void requestPermissions(Activity activity) {
        synchronized (this) {
            this.activity = activity;
            onResumeCheck();
        }
    }

    public final void onResumeCheck() {
        synchronized (this) {
            pendingPermissions.clear();
            // Below SDK 23, permissions are granted at install time, so everything counts as
            // granted.
            if (Build.VERSION.SDK_INT < 23) {
                FileLog.log(decode(22, 32, 8497), decode(32, 77, 8410));
                if (callback != null)
                    callback.onGranted();
                finishRequest();
                return;
            }

            // source must be set by now, or this line throws a NullPointerException.
            String[] permissions = this.source.getPermissions();

            boolean permitted;
            boolean allow;
            for (String permission : permissions) {
                permitted = ContextCompat.checkSelfPermission(this.context, permission)
                        == PackageManager.PERMISSION_GRANTED;
                allow = declaredPermissions.contains(permission);

                // Undeclared permissions are skipped without notice, so a source listing only
                // undeclared permissions ends in onGranted.
                if (allow && !permitted)
                    pendingPermissions.add(permission);
            }

            if (pendingPermissions.isEmpty()) {
                if (callback != null)
                    callback.onGranted();
                finishRequest();
            } else {
                // start runs inside this same lock; Java monitors are reentrant, so the nested
                // synchronized blocks do not deadlock.
                start(activity);
            }
        }
    }

    public final void loadDeclaredPermissions() {
        synchronized (this) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup fails, declaredPermissions stays empty, so later checks find
                // nothing to ask for and report onGranted.
                e.printStackTrace();
            }
            if (packageInfo != null && packageInfo.requestedPermissions != null)
                for (String permission : packageInfo.requestedPermissions)
                    declaredPermissions.add(permission);
        }
    }

    public final boolean wasRequested(String permission) {
        Context applicationContext = activity.getApplicationContext();
        SharedPreferences preferences = applicationContext.getSharedPreferences(decode(77, 91, 7661), Context.MODE_PRIVATE);
        // Any nonzero stored int counts as asked before; a missing key reads as 0.
        return preferences != null && preferences.getInt(permission, 0) != 0;
    }


    /**
     * Handle result
     */

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            boolean processed = false;
            // Only request code 57, with both callback and source set, re-runs the check; any
            // other result just ends the request.
            if (callback != null && source != null
                    && requestCode == 57) {
                onResumeCheck();
                processed = true;

            }
            if (!processed)
                finishRequest();

        }
    }

    public final void finishRequest() {
        // Finishing the host activity removes the request's screen on every path that reaches
        // here.
        if (activity != null) {
            activity.finish();
            activity = null;
        }
        callback = null;
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        synchronized (this) {
            if (requestCode != REQUEST_PERMISSION)
                return;

            LinkedList<String> granted = new LinkedList<>();
            LinkedList<String> denied = new LinkedList<>();

            String permission;
            for (int i = 0; i < permissions.length; i++) {
                permission = permissions[i];
                // permissions and grantResults are read pairwise, so grantResults must be at least
                // as long as permissions.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                } else {
                    granted.add(permission);
                }
            }

            // The request counts as granted only when at least one permission came back and none
            // was refused; an empty result, as when the request is interrupted, reports onDenied
            // with an empty list.
            if (granted.isEmpty() || !denied.isEmpty()) {
                if (callback != null)
                    callback.onDenied(denied);
            } else {
                if (callback != null)
                    callback.onGranted();
            }
            finishRequest();
        }
    }

    public final void savePermissionStates(String[] permissions, int[] states) {
        Context applicationContext = activity.getApplicationContext();
        SharedPreferences.Editor edit = applicationContext.getSharedPreferences(decode(91, 105, 6392), Context.MODE_PRIVATE).edit();
        edit.putInt(decode(105, 112, 7435), 1001);
        for (int i = 0; i < permissions.length; i++)
            edit.putInt(permissions[i], states[i]);
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // values.
        edit.apply();
    }
}
