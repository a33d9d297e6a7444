/*
 * Holds process-wide SDK configuration and device details as public static fields with thin static
 * accessors, so any class reads and writes the same values without an instance. Nothing is
 * synchronized or validated: a setter simply replaces the field, and the last writer wins.
 * appContext must be set through setAppContext before RecordDatabase is first built, because its
 * constructor and its recovery path both read getAppContext.
 */
package app.cache.config;

import android.content.Context;

import java.util.HashMap;

public class AppSettings {
    public static boolean debugMode;
    public static Context appContext;
    /**
     * Starts true and, in this code, changes only by direct assignment, since no setter is defined
     * here.
     */
    public static boolean sdkEnabled = true;
    public static String serverUrl;
    public static String userId;
    public static String channel;
    public static String region;
    public static String appVersion;
    public static String packageName;
    public static String buildId;
    public static String deviceId;
    public static String sdkVersion;
    public static String token;
    /**
     * getExtras returns this map object itself, not a copy, and it stays null until something
     * assigns it.
     */
    public static HashMap<String, String> extras;
    public static String brand;
    public static String deviceName;
    public static String model;
    public static String manufacturer;
    public static String osVersion;
    public static String language;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * userId, appVersion and deviceName are the only getters here that turn null into an empty
     * string; all the others can return null.
     */
    public static String getUserId() {
        return userId == null ? "" : userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String v) {
        channel = v;
    }

    public static String getRegion() {
        return region;
    }

    public static void setRegion(String v) {
        region = v;
    }

    /**
     * packageName, buildId, sdkVersion, model, osVersion, brand, manufacturer and language have
     * getters only, so they are filled by assigning the public fields directly.
     */
    public static String getPackageName() {
        return packageName;
    }

    public static String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String getBuildId() {
        return buildId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setToken(String t) {
        token = t;
    }

    public static String getToken() {
        return token;
    }

    public static HashMap<String, String> getExtras() {
        return extras;
    }

    public static String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public static void setDeviceName(String name) {
        deviceName = name;
    }

    public static String getModel() {
        return model;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getBrand() {
        return brand;
    }

    public static String getManufacturer() {
        return manufacturer;
    }

    public static String getLanguage() {
        return language;
    }

}
