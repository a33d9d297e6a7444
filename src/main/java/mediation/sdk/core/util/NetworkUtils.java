package mediation.sdk.core.util;

import android.content.Context;

import sdk.core.internal.base.network.type.NetworkType;

/**
 * The network checks the mediation layer asks for. The work is done by
 * sdk.core.internal.base.util.NetworkUtils; a network type is reported as its NetworkType
 * ordinal (0 none, 1 wifi, 2 cell, 3 2g, 4 4g, 5 5g).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return context != null && sdk.core.internal.base.util.NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static NetworkType getType(Context context) {
        return context == null ? NetworkType.NONE : sdk.core.internal.base.util.NetworkUtils.getNetworkType2(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getType(context) == NetworkType.WIFI;
    }

    public static boolean is4GConnected(Context context) {
        return getType(context) == NetworkType._4G;
    }

    public static int getNetworkType(Context context) {
        return getType(context).ordinal();
    }

    public static int getNetworkTypeCode(Context context) {
        return getNetworkType(context);
    }

    public static int getConnectionType(Context context) {
        return getNetworkType(context);
    }

    public static String getNetworkTypeName(Context context) {
        return sdk.core.internal.base.util.NetworkUtils.typeToString(getType(context));
    }
}
