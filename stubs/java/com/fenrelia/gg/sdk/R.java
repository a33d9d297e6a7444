// Stand-in for the vendor ad SDK's resource class (com.fenrelia.gg.sdk.R): as in a library's R,
// each id points at the app's resource of the same name (res/layout/tr_ad_sdk_splash_skip_view.xml).
package com.fenrelia.gg.sdk;

public final class R {
    public static final class id {
        public static final int time = muguayuedu.xsapps.co.R.id.time;
    }

    public static final class layout {
        public static final int tr_ad_sdk_splash_skip_view = muguayuedu.xsapps.co.R.layout.tr_ad_sdk_splash_skip_view;
    }
}
