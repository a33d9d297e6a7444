package app.identity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils {

    private static short[] CHAR_KEYS = {
            4848, 4863, 4853, 4835, 4862, 4856, 4853, 4799, 4833, 4852,
            4835, 4860, 4856, 4834, 4834, 4856, 4862, 4863, 4799, 4803,
            4820, 4816, 4821, 4814, 4801, 4825, 4830, 4831, 4820, 4814,
            4802, 4805, 4816, 4805, 4820, 6893, 6901, 6898, 6899, 6904,
            9401, 9400, 9386, 9409, 9428, 2573, 2582, 2587, 2580, 2634,
            801, 820, 822, 860, 830, 9054, 9042, 9043, 9043, 9048,
            9054, 9033, 9044, 9035, 9044, 9033, 9028, 2939, 2935, 2934,
            2934, 2941, 2939, 2924, 2929, 2926, 2929, 2924, 2913, 927,
            915, 914, 914, 921, 927, 904, 917, 906, 917,
            904, 901,
            };

    private static String decrypt(int start, int end, int k) {
        char[] res = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            res[i] = (char) (CHAR_KEYS[start + i] ^ k);
        }
        return new String(res);
    }

    /**
     * 获取实际网络类型
     */
    public static int getNetworkGeneration(int networkType) {
        switch (networkType) {
            // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;

            // 3G
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;

            // 4G
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;

            // 5G
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;

            default:
                return -1;
        }
    }

    public static String getLocalIpAddress() {
        String result = null;
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = enNetI.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        result = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (result == null)
            result = "";
        return result;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean permissionGiven = true;
        if (sdkVersion >= 29) return "";
        if (sdkVersion >= Build.VERSION_CODES.M) {
            Context appContext = context.getApplicationContext();
            int pid = android.os.Process.myPid();
            int uid = android.os.Process.myUid();
            if (appContext.checkPermission(
                    decrypt(0, 35, 4753), pid, uid) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionGiven = false;
            }
        }

        if (permissionGiven) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                        decrypt(35, 40, 6813));
                if (null != telephonyManager) {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (deviceId == null)
            deviceId = "";
        return deviceId;
    }

    public static String urlEncode(String source) {
        if (!TextUtils.isEmpty(source)) {
            try {
                source = URLEncoder.encode(source, decrypt(40, 45, 9452));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return source;
    }

    /**
     * 获取设备MAC地址
     */
    public static String getMacAddress(Context context) {
        String macSerial = "";
        String interfaceName = decrypt(45, 50, 2682);
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] buf = intf.getHardwareAddress();
                if (buf == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : buf) {

                    sb.append(String.format(decrypt(50, 55, 772),
                            b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString().toLowerCase();
            }
        } catch (Exception e) {
        }
        return macSerial;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                decrypt(55, 67, 9021));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 9;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getNetworkGeneration(info.getSubtype());
            }
        }
        return -1;
    }

    public static int getActiveNetworkType(Context context) {
        int netWorkState = 1;

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(decrypt(67, 79, 2840));
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        if (activeNetwork != null) {
            netWorkState = activeNetwork.getType();
        }

        return netWorkState;
    }

    public static String getPackageName(Context context) {
        String pkgName = "";
        if (context != null) {
            pkgName = context.getPackageName();
        }
        return pkgName;

    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        if (context != null) {
            try {
                final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        0);
                versionCode = pi.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        if (context != null) {
            try {
                final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (versionName == null) {
            versionName = "";
        }
        return versionName;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(decrypt(79, 91, 1020));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        int type = netInfo != null ? netInfo.getType() : -1;
        return netInfo != null && netInfo.isConnected();
    }

}
