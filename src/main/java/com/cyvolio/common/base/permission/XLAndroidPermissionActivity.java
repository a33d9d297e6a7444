/*
 * Hosts permission requests for the requester from PermissionHelper, and passes it both permission
 * results and activity results.
 */
package com.cyvolio.common.base.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionHelper;

public class XLAndroidPermissionActivity extends FragmentActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionHelper.getInstance(this).getRequester().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches pass through this window to whatever lies beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Skipped on recreation, such as after a rotation, so a restored activity does not request
        // again.
        if (savedInstanceState == null) {
            PermissionHelper.getInstance(this).getRequester().requestPermissions(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance that receives a new intent requests the permissions again.
        PermissionHelper.getInstance(this).getRequester().requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance(this).getRequester().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
