package app.device.id;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * The app's own identity: its name and version from the package, and its id, key and channel
 * from the manifest's meta-data (app_id, app_key, channel, channel_code; empty when absent).
 */
public class AppIdentity {
    private final Context context;

    public AppIdentity(Context context) {
        this.context = context;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private String metaData(String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAppId() {
        return metaData("app_id");
    }

    public String getAppKey() {
        return metaData("app_key");
    }

    public String getChannel() {
        return metaData("channel");
    }

    public String getChannelName() {
        return getChannel();
    }

    public String getChannelCode() {
        return metaData("channel_code");
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app's drawable of that name, or null when there is none.
     */
    public Drawable getDrawable(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
