package app.device;

import android.content.Context;
import android.os.Build;

import app.account.UserManager;
import app.device.id.AppIdentity;
import app.device.id.SdkInfo;

/**
 * The app context for the helpers that run outside the screens, with the app's identity and the
 * device's values. init(Context) is called once at the app's start.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();
    private static Context context;
    private static AppIdentity appIdentity;
    private static SdkInfo sdkInfo;

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        appIdentity = new AppIdentity(context);
        sdkInfo = new SdkInfo(context);
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static AppIdentity getAppInfo() {
        return appIdentity;
    }

    public static AppIdentity getAppConfig() {
        return appIdentity;
    }

    public static AppIdentity getAppIdentity() {
        return appIdentity;
    }

    public static SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The signed-in user's id; empty while no one is signed in. */
    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }
}
