/*
 * Produces a device identifier and caches it in KvStore so later calls return the same value.
 * getDeviceId returns the value cached under its own key. Otherwise it tries, in order, a second
 * stored entry, the IMEI, and getFullId, then writes the result back. buildIdFromParts turns Build
 * field lengths and the serial into UUID text. It then appends, as requested, the MAC from
 * getMacAddress, the secure-setting value and a random UUID, and can hash the whole through
 * DigestUtils. Keys, permissions, service names and format strings all come from decodeRange.
 */
package app.device.id;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.device.AppContextHolder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备标识符工具类
 * <p>
 * 提供设备唯一标识生成与获取功能，支持多种标识源（IMEI、MAC地址、系统设置项等），
 * 优先使用已缓存的标识，否则按优先级尝试各种方式获取，最终生成组合唯一标识。
 */
public class DeviceIdentifier {

    /**
     * Encoded characters for this class's string constants; each decodeRange call selects a slice
     * and its key.
     */
    private static short[] encodedChars = {4676, 4683, 4673, 4695, 4682, 4684, 4673, 4730, 4684, 4673
            , 1984, 1996, 1991, 1990, 2012, 2000, 2003, 2012, 1991, 1990,
            2005, 1994, 1984, 1990, 1994, 1991, 2012, 1992, 1990, 2010
            , 8780, 8768, 8779, 8778, 8784, 8796, 8799, 8784, 8768, 8782
            , 8774, 8779, 8784, 8772, 8778, 8790, 8354, 8365, 8359, 8369,
            8364, 8362, 8359, 8429, 8371, 8358, 8369, 8366, 8362, 8368
            , 8368, 8362, 8364, 8365, 8429, 8337, 8326, 8322, 8327, 8348,
            8339, 8331, 8332, 8333, 8326, 8348, 8336, 8343, 8322, 8343
            , 8326, 6533, 6557, 6554, 6555, 6544, 5656, 5635, 5646, 5633,
            5727, 7015, 7026, 7024, 6938, 7032, 6909, 6897, 6906, 6907,
            6881, 6893, 6894, 6881, 6897, 6911, 6903, 6906, 6881, 6901
            , 6907, 6887, 5772, 5770, 2258, 2269, 2263, 2241, 2268, 2266,
            2263, 2205, 2243, 2262, 2241, 2270, 2266, 2240, 2240, 2266,
            2268, 2269, 2205, 2273, 2294, 2290, 2295, 2284, 2275, 2299,
            2300, 2301, 2294, 2284, 2272, 2279, 2290, 2279, 2294, 5092,
            5106, 5093, 5118, 5110, 5115, 158};

    /**
     * XORs each short in encodedChars[start, end) with key and narrows it to a char, giving end −
     * start characters; (0, 10, …) yields ten. end must not be below start and must stay within
     * the array, or this throws.
     */
    private static String decodeRange(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) buf[i] = (char) (encodedChars[start + i] ^ key);
        return new String(buf);
    }

    /**
     * 读取系统安全设置中的标识项
     *
     * @return 设置项的值或空字符串
     */
    public static String getSecureSettingValue() {
        // Any exception from the lookup becomes an empty string instead of propagating.
        try {
            return Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
                    decodeRange(0, 10, 4645));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备唯一标识
     *
     * @return 设备标识字符串
     */
    public static String getDeviceId() {
        // An empty cached value counts as absent, so the fallbacks below run again.
        String key = decodeRange(10, 30, 1923);
        String deviceId = KvStore.getString(key, "");
        if (!TextUtils.isEmpty(deviceId)) return deviceId;
        // Each fallback has its own try, so one failing still lets the next run, and each runs
        // only while deviceId is empty.
        try {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = KvStore.getString(decodeRange(30, 46, 8719), "");
            }
        } catch (Exception ignored) {
        }
        try {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getImei();
            }
        } catch (Exception ignored) {

        }
        try {
            if (TextUtils.isEmpty(deviceId)) {
                // getFullId includes a random UUID, so its value changes per call; the write below
                // is what keeps the identifier stable afterwards.
                deviceId = getFullId();
            }
        } catch (Exception ignored) {
        }
        // Written even when every source came back empty, in which case the next call repeats the
        // search.
        KvStore.putString(key, deviceId);
        return deviceId;
    }

    /**
     * 获取 IMEI
     *
     * @return IMEI 或空字符串
     */
    public static String getImei() {
        try {
            // The IMEI is read only below Android 10 (Q); on later versions this returns an empty
            // string without querying.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                boolean hasPermission = false;
                // Runtime permission checks exist from Android 6 (M); below that permissions are
                // granted at install, so the check counts as passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hasPermission = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), decodeRange(46, 81, 8387)) == PackageManager.PERMISSION_GRANTED;
                } else hasPermission = true;
                if (hasPermission) {
                    TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(decodeRange(81, 86, 6645));
                    if (tm != null && !TextUtils.isEmpty(tm.getImei())) {
                        return tm.getImei();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取 MAC 地址
     *
     * @return 小写 MAC 地址或空字符串
     */
    public static String getMacAddress() {
        String macAddress = "";
        try {
            String interfaceName = decodeRange(86, 91, 5743);
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Names are compared case-insensitively; only the first matching interface is
                // used, and with no match the result stays empty.
                if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                byte[] mac = intf.getHardwareAddress();
                // A matching interface without a hardware address ends the search with an empty
                // string.
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Every byte goes through the same decoded pattern; the last character
                    // appended is then removed below.
                    buf.append(String.format(decodeRange(91, 96, 6978), aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
                break;
            }
        } catch (Exception ignored) {
        }

        return macAddress.toLowerCase();
    }

    /**
     * 读取缓存中的字符串值
     *
     * @return 缓存的值，不存在时返回空字符串
     */
    public static String getStoredId() {
        // Uses the same key slice as saveStoredId, so this returns what that method last wrote, or
        // an empty string.
        return KvStore.getString(decodeRange(96, 112, 6846), "");
    }

    /**
     * 保存 OAID 回调给出的标识，getStoredId 读取
     */
    public static void saveStoredId(String value) {
        KvStore.putString(decodeRange(96, 112, 6846), value);
    }

    /**
     * 获取完整设备标识
     *
     * @return 组合 MAC、系统设置项与随机串后做摘要的标识
     */
    public static String getFullId() {
        // buildId adds a random UUID, so two calls give different results in practice.
        return buildId(true, true, true);
    }

    //build id with macaddress
    public static String buildId(boolean withMac, boolean withSecureSetting, boolean hashed) {
        // withRandom is always true here; call buildIdFromParts directly to leave the random part
        // out.
        return buildIdFromParts(withMac, withSecureSetting, true, hashed);
    }

    /**
     * 按需组合生成设备唯一标识（可选 MAC、系统设置项、随机串与摘要）
     *
     * @param withMac           是否拼接 MAC
     * @param withSecureSetting 是否拼接系统设置项
     * @param withRandom        是否拼接随机 UUID
     * @param hashed            是否对最终字符串做摘要
     * @return 生成的标识（若 hashed 为 true 则为摘要字符串）
     */
    public static String buildIdFromParts(boolean withMac, boolean withSecureSetting, boolean withRandom, boolean hashed) {
        // A two-character prefix followed by one digit per Build field: the field's length modulo
        // 10. A BRAND of "google" (6 characters) adds 6, a MODEL of "Pixel 7" adds 7, giving
        // thirteen digits in all.
        String systemInfo = decodeRange(112, 114, 5823) + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String serial;
        try {
            // From Android 8 (O), Build.getSerial is used only when the decoded permission is
            // granted; otherwise, and on older versions, the Build.SERIAL field is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(AppContextHolder.getContext(), decodeRange(114, 149, 2227)) == PackageManager.PERMISSION_GRANTED) {
                    serial = Build.getSerial();
                } else serial = Build.SERIAL;
            } else serial = Build.SERIAL;
        } catch (Exception e) {
            // If reading the serial throws, a fixed six-character value is used so the UUID below
            // can still be built.
            serial = decodeRange(149, 155, 5015);
        }
        // The two hash codes become the UUID's high and low 64 bits, so this part depends only on
        // Build data and the serial; a decoded one-character string is then removed from its text.
        String ret = new UUID(systemInfo.hashCode(), serial.hashCode()).toString().replace(decodeRange(155, 156, 179), "");
        if (withMac) ret += getMacAddress();
        if (withSecureSetting) ret += getSecureSettingValue();
        if (withRandom) ret += UUID.randomUUID().toString();
        if (hashed) {
            // The hex digest has a fixed length whichever parts were appended.
            ret = DigestUtils.digestString(ret);
        }
        return ret;
    }

}
