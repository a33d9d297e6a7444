// Stand-in for the comment SDK (com.tr.pridatec TrCommentSdk): keeps the host the app registers
// and hands its application context to the comment code. The SDK's own comment screen is not
// here, so opening it does nothing.
package com.tr.pridatec.sdk;

import android.content.Context;

import com.tr.pridatec.sdk.bean.TrSourceType;

import app.bridge.AppHost;

public class TrCommentSdk {
    private static AppHost host;

    public static void init(AppHost appHost) {
        host = appHost;
    }

    public static Context getAppContext() {
        return host != null ? host.getApplication() : null;
    }

    public static void openCommentActivity(Context context, TrSourceType sourceType, String bookId, String chapterId) {
    }
}
