// Stand-in for the vendor ad SDK's entry class (com.fenrelia.gg TrAdSdk): keeps the application,
// says which spot types it serves (the spot types the app's own ad.controller.AdTypeChecker
// knows) and holds the SDK switches, all off. It has no ad network behind it, so no vendor app
// ids and no user or device ids; the host's settings object (app.ad.sdk's SettingsApi, not in the
// tree yet) is taken and not read.
package com.fenrelia.gg.sdk;

import android.app.Application;
import android.content.Context;

import ad.controller.AdTypeChecker;

public class TrAdSdk {
    private static Application app;
    private static boolean initAds;
    private static boolean dayTheme = true;

    public static void preInit(Context context) {
        app = (Application) context.getApplicationContext();
    }

    public static void init(Context context, Object settings) {
        preInit(context);
        initAds = true;
    }

    public static boolean isInitAds() {
        return initAds;
    }

    public static Application getApp() {
        return app;
    }

    public static void setDayNightTheme(boolean day) {
        dayTheme = day;
    }

    public static boolean isSplashAdType(String type) {
        return AdTypeChecker.isSplashType(type);
    }

    // Reward videos are the spot types the reward video loader (ad.controller.EndpointLookup) plays.
    public static boolean isRewardAdType(String type) {
        return AdTypeChecker.isDrawType(type);
    }

    public static boolean isFullAdType(String type) {
        return AdTypeChecker.isInterstitialType(type);
    }

    public static boolean isTheAd(String type) {
        return AdTypeChecker.isSplashType(type) || AdTypeChecker.isBannerType(type) || AdTypeChecker.isNativeType(type)
                || AdTypeChecker.isVideoType(type) || AdTypeChecker.isRewardType(type)
                || AdTypeChecker.isInterstitialType(type) || AdTypeChecker.isDrawType(type);
    }

    public static boolean isOpenAdClose() {
        return false;
    }

    public static boolean isOpenLog() {
        return false;
    }

    public static boolean isAdQuickDownload() {
        return false;
    }

    public static boolean isVideoCacheShow() {
        return false;
    }

    public static String getChannel() {
        return "";
    }

    public static String getUserId() {
        return "";
    }

    public static String getDevOaid() {
        return "";
    }

    public static String getCsjAppId() {
        return "";
    }

    public static String getGdtAppId() {
        return "";
    }

    public static String getGroMoreAppId() {
        return "";
    }
}
