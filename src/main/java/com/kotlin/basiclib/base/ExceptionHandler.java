package com.kotlin.basiclib.base;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows an exception that a background job hands back to the screen it ran for
 * (ExceptionDisplayTask posts it to the activity's thread).
 */
public final class ExceptionHandler {

    private ExceptionHandler() {
    }

    public static void handleException(Activity activity, Exception e) {
        Log.w("ExceptionHandler", e);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = e.getMessage();
        Toast.makeText(activity, message != null ? message : e.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
    }
}
