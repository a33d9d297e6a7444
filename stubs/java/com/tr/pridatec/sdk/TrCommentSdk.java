// Stand-in for the comment SDK (com.tr.pridatec TrCommentSdk): keeps the host the app registers,
// hands it on to the SDK's facade (SdkFacade) and its application context to the comment code.
// Opening the SDK's comment screen sends the request for that screen (ACTION_COMMENTS with the
// work's type, id and name), which its stand-in TrCommentActivity answers.
package com.tr.pridatec.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tr.pridatec.sdk.bean.TrSourceType;

import app.ads.common.SdkFacade;
import app.bridge.AppHost;

public class TrCommentSdk {
    private static AppHost host;

    public static void init(AppHost appHost) {
        host = appHost;
        SdkFacade.setHostDelegate(appHost);
    }

    public static Context getAppContext() {
        return host != null ? host.getApplication() : null;
    }

    public static final String ACTION_COMMENTS = "com.tr.pridatec.sdk.COMMENTS";

    public static void openCommentActivity(Context context, TrSourceType sourceType, String sourceId, String sourceName) {
        Intent intent = new Intent(ACTION_COMMENTS).setPackage(context.getPackageName())
                .putExtra("sourceType", sourceType.name())
                .putExtra("sourceId", sourceId)
                .putExtra("sourceName", sourceName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
