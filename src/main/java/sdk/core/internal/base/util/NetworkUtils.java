/*
 * Reports whether a network is up and sorts the active connection into a NetworkType.
 * isNetworkAvailable and getNetworkType2 each get the connectivity service by a decoded name and
 * read the active NetworkInfo. getNetworkType2 also asks the telephony service about mobile links,
 * and getNetworkTypeName passes its result to typeToString for a label. Failures inside the public
 * methods become default values instead of exceptions.
 */
package sdk.core.internal.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import sdk.core.internal.base.network.type.NetworkType;

public final class NetworkUtils {
    private static short[] encoded = {3001, 3003, 2998, 3005, 3000, 2993, 9653, 9702, 9524, 9568, 6410, 6495, 2691, 2717,
            2706, 2717, 6706, 6718, 6719, 6719, 6708, 6706, 6693, 6712, 6695, 6712, 6693, 6696, 7833, 7809, 7814, 7815,
            7820, 8116, 8120, 8121, 8121, 8114, 8116, 8099, 8126, 8097, 8126, 8099, 8110};

    // Decodes the XOR-encoded string stored in encoded[start, end).
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(decode(33, 45, 8151));
            if (mgr == null) {
                return false;
            }
            NetworkInfo info = mgr.getActiveNetworkInfo();
            // Needs both a non-null info and isAvailable(); a network that is present but
            // unavailable counts as none.
            if (info != null && info.isAvailable()) {
                return true;
            }

        } catch (Exception e) {
            // Any exception, such as a SecurityException when the network-state permission is
            // missing, reports false.
            return false;
        }

        return false;
    }

    public static NetworkType getNetworkType2(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(decode(16, 28, 6737));
            if (cm == null) {
                return NetworkType.NONE;
            }
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if ((netInfo == null) || (!netInfo.isAvailable())) {
                return NetworkType.NONE;
            }
            int nType = netInfo.getType();
            // 1 is the value of ConnectivityManager.TYPE_WIFI.
            if (1 == nType) {
                return NetworkType.WIFI;
            } else if (ConnectivityManager.TYPE_MOBILE == nType) {
                // telephone may be null
                TelephonyManager tele = (TelephonyManager) ctx.getSystemService(decode(28, 33, 7913));
                // The listed 3G-family subtypes map to CELL and LTE maps to _4G; 1xRTT, EDGE, GPRS
                // and any subtype not listed, newer ones included, reach the default and give
                // CELL_2G, so this method never returns _5G.
                switch (tele.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_UMTS: {
                        return NetworkType.CELL;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        return NetworkType._4G;
                    }
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    default: {
                        return NetworkType.CELL_2G;
                    }
                }
            } else {
                // Any other transport type, such as Ethernet or Bluetooth, is also reported as
                // CELL_2G.
                return NetworkType.CELL_2G;
            }
        } catch (Throwable t) {
            // Any failure here, such as a null telephony lookup, is reported as CELL_2G rather
            // than NONE.
            return NetworkType.CELL_2G;
        }
    }


    public static String getNetworkTypeName(Context ctx) {
        return typeToString(getNetworkType2(ctx));
    }

    public static String typeToString(NetworkType type) {
        try {
            // A null type makes the switch throw NullPointerException, which the catch turns into
            // an empty string.
            switch (type) {
                case WIFI:
                    return decode(12, 16, 2804);
                case CELL:
                    return decode(8, 10, 9479);
                case CELL_2G:
                    return decode(0, 6, 3028);
                case _4G:
                    return decode(6, 8, 9601);
                case _5G:
                    return decode(10, 12, 6456);
                // NONE has no case, so it shares the empty label with unknown values and failures.
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }
}
