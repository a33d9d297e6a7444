// Stand-in for the vendor ad SDK's click helper (com.fenrelia.gg SwlAdHelper): opens an ad's or
// a message's landing address with the system's viewer. The SDK's own landing types (in-app
// pages, downloads) are not here, so every landing opens its target address.
package com.fenrelia.gg.ggs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class SwlAdHelper {

    public static void openBrowser(Context context, String url, boolean inApp) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setAdClick(Context context, String landingType, String target, String title) {
        openBrowser(context, target, true);
    }
}
