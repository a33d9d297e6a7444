package app.device.id;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device values sent with the app's requests: maker, model, system version, network and
 * carrier.
 */
public class SdkInfo {
    private final Context context;

    public SdkInfo(Context context) {
        this.context = context;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "wifi", "mobile", another network's type name in lower case, or "none".
     */
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "none";
        }
    }

    public String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }
}
