/*
 * Collects device and network identifiers and caches them in static volatile fields. Each getter
 * fills its field lazily: it checks the field without a lock, then checks again inside a lock on
 * the class before calling a synchronized loader. Getters for phone-state values and location
 * values return null when the SdkConfig privacy config forbids that category, and those loaders
 * also require the matching permission. refreshAll reloads every value in one synchronized pass.
 * Constant strings are decoded at runtime from the meta table by meta(start, end, key), and a
 * random fallback id is kept in preferences and can be shared through a file on external storage.
 */
package mediation.sdk.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import app.settings.SdkConfig;
import app.settings.SdkContext;
import mediation.core.base.config.permission.PermissionChecker;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint({"MissingPermission"})
public class DeviceIds {
    // These fields are volatile so that a getter's unlocked emptiness check sees values written by
    // loaders under the class lock. Null or empty means not loaded yet, so a getter calls its
    // loader again on every call for as long as the value stays empty.
    public static volatile String cachedId;

    public static volatile String secureId;

    public static volatile String deviceId;

    public static volatile String wifiSsid;

    public static volatile String wifiBssid;

    public static volatile String subscriberId;

    public static volatile String buildTime;

    public static volatile String storedId;

    public static volatile String serial;

    // Character codes for every constant string. Each string is one slice, decoded by XOR with its
    // own key, so the offsets in the meta(...) calls must match the slices exactly; changing the
    // table's length shifts every later slice.
    private static short[] meta = {7035, 7039, 7011, 7039, 6939, 2818, 2824, 2845, 2825, 2817, 2921, 1798, 1806, 1814, 1802, 1902, 2641, 7031, 7016, 7037, 7030, 7021, 7036, 7025, 7036, 299, 292, 302, 312, 293, 291, 302, 277, 291, 302, 5547, 5541, 5541, 5542, 5622, 5543, 5540, 5622, 5540, 5546, 5536, 5623, 5543, 5542, 5547, 5617, 9893, 9893, 9870, 9909, 9908, 9895, 9912, 9906, 9908, 9870, 9912, 9919, 9911, 9918, 4552, 4567, 4546, 4553, 4562, 4547, 4558, 4547, 4489, 4547, 4550, 4563, 3646, 3644, 3636, 3646, 3646, 3636, 3646, 3646, 3636, 3646, 3646, 3636, 3646, 3646, 3636, 3646, 3646, 2698, 2696, 2706, 2697, 2707, 2690, 2691, 8493, 8515, 8556, 8550, 8560, 8557, 8555, 8550, 8493, 8550, 8547, 8566, 8547, 8493, 8545, 8557, 8559, 8492, 8561, 8556, 8561, 8561, 8550, 8553, 8492, 8547, 8562, 8555, 8493, 8545, 8547, 8545, 8554, 8551, 4485, 9973, 9968, 9955, 5244, 5245, 5231, 5124, 5137, 380, 380, 343, 364, 365, 382, 353, 363, 365, 343, 353, 358, 366, 359, 1684, 1689, 1684, 4050, 4061, 4055, 4033, 4060, 4058, 4055, 3997, 4035, 4054, 4033, 4062, 4058, 4032, 4032, 4058, 4060, 4061, 3997, 4082, 4080, 4080, 4086, 4064, 4064, 4076, 4085, 4090, 4093, 4086, 4076, 4095, 4092, 4080, 4082, 4071, 4090, 4092, 4093, 8749, 8738, 8744, 8766, 8739, 8741, 8744, 8802, 8764, 8745, 8766, 8737, 8741, 8767, 8767, 8741, 8739, 8738, 8802, 8717, 8719, 8719, 8713, 8735, 8735, 8723, 8719, 8707, 8717, 8734, 8735, 8713, 8723, 8704, 8707, 8719, 8717, 8728, 8709, 8707, 8706, 6977, 6990, 6980, 6994, 6991, 6985, 6980, 6926, 6992, 6981, 6994, 6989, 6985, 6995, 6995, 6985, 6991, 6990, 6926, 7026, 7013, 7009, 7012, 7039, 7024, 7016, 7023, 7022, 7013, 7039, 7027, 7028, 7009, 7028, 7013, 4060, 4060, 4087, 4044, 4045, 4062, 4033, 4043, 4045, 4087, 4033, 4038, 4046, 4039, 4188, 4177, 4188, 1932, 1932, 1959, 1948, 1949, 1934, 1937, 1947, 1949, 1959, 1937, 1942, 1950, 1943, 8614, 8614, 8634, 8631, 4047, 4049, 4062, 4049, 7377, 7369, 7374, 7375, 7364};

    // Counts the loadTelephonyIds calls that passed the privacy and permission checks. It is
    // shared by all threads and is never reset.
    public static final AtomicInteger telephonyAttempts = new AtomicInteger(0);

    // Builds a string of length j - i from table entries i through j - 1, each XORed with i2. For
    // example, meta(0, 5, k) yields five characters from entries 0 to 4. A j smaller than i makes
    // the array size negative and throws.
    private static String meta(int i, int j, int i2) {
        char[] sb = new char[(j - i)];
        for (int i3 = 0; i3 < j - i; i3++) {
            sb[i3] = (char) (meta[i + i3] ^ i2);
        }
        return new String(sb);
    }

    // Takes one of three RomInfo branches to build a prefix: the first two append a decoded tag,
    // and the third appends an optional tag followed by the property value and a one-character
    // separator. Build.VERSION.INCREMENTAL is then appended in every branch. An exception returns
    // whatever was built so far, which may be empty.
    public static String getBuildInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            if (RomInfo.isClassPresent()) {
                sb.append(meta(0, 5, 6966));
            } else if (RomInfo.isSpecialBuild()) {
                sb.append(meta(5, 11, 2884));
            } else {
                String property = RomInfo.getPropertyValue();
                if (RomInfo.isKnownRom(property)) {
                    sb.append(meta(11, 16, 1859));
                }
                if (!TextUtils.isEmpty(property)) {
                    sb.append(property);
                    sb.append(meta(16, 17, 2684));
                }
            }
            sb.append(Build.VERSION.INCREMENTAL);
        } catch (Exception unused) {
        }
        return sb.toString();
    }

    // loadSecureId returns at once on a null context without resolving it, so a null context
    // leaves secureId unset and this getter returns null.
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(secureId)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(secureId)) {
                    loadSecureId(context);
                }
            }
        }
        return secureId;
    }

    /**
     * Reads the secure setting; when it is missing or too short, uses a random hex id
     * kept in preferences (optionally synced with a file on external storage).
     */
    @SuppressLint({"TrulyRandom", "HardwareIds"})
    public static String obtainSecureId(Context context, boolean z) {
        // The same preference key is used both to read back a previous fallback id and to store a
        // new one.
        String key = meta(17, 25, 6936);
        Context appContext = resolveContext(context);
        if (appContext == null) {
            return null;
        }
        String str = null;
        try {
            // If this read throws, str stays null, which sends execution into the fallback path
            // below.
            str = Settings.Secure.getString(appContext.getContentResolver(), meta(25, 35, 330));
        } catch (Exception unused) {
        }
        try {
            // Rejects a null setting, one equal to a single decoded constant, or one shorter than
            // 13 characters; 13 is also isValidId's minimum length.
            if (str == null || str.equals(meta(35, 51, 5522)) || str.length() < 13) {
                PrefStore prefs = PrefStore.getInstance(meta(51, 65, 9937), appContext);
                str = prefs.getString(key, (String) null);
                // Reusing a stored id that passes isValidId keeps the fallback stable across calls
                // and process restarts.
                if (!isValidId(str)) {
                    SecureRandom secureRandom = new SecureRandom();
                    // BigInteger(64, random) lies in 0 to 2^64 - 1, so its hex form has at most 16
                    // digits. Leading zeros are dropped, so it can be shorter than 13 characters.
                    String bigInteger = new BigInteger(64, secureRandom).toString(16);
                    if (bigInteger.charAt(0) == '-') {
                        bigInteger = bigInteger.substring(1);
                    }
                    // pad to at least 13 characters
                    int i = 13 - bigInteger.length();
                    // For example, the 5-digit hex "3fa9c" gets 8 'F' characters prepended, giving
                    // a 13-character id that passes isValidId.
                    if (i > 0) {
                        StringBuilder sb = new StringBuilder();
                        while (i > 0) {
                            sb.append('F');
                            i--;
                        }
                        sb.append(bigInteger);
                        bigInteger = sb.toString();
                    }
                    // When z is true, a valid id already in the external file wins over the new
                    // random one. Otherwise syncWithExternalFile writes the random id to that file
                    // and returns it.
                    if (z) {
                        String shared = syncWithExternalFile(meta(65, 77, 4519), bigInteger);
                        str = isValidId(shared) ? shared : bigInteger;
                    } else {
                        str = bigInteger;
                    }
                    // The chosen id is written to preferences even when it came from the file, so
                    // the next call finds it there first.
                    prefs.putString2(key, str);
                }
            }
        } catch (Exception unused2) {
        }
        return str;
    }

    // Every failure path returns the same decoded default slice: no WifiManager, location
    // disallowed by config or permission, missing data, or an exception. A real BSSID is returned
    // only when the connected BSSID also appears among the scan results.
    public static String findConnectedBssid(WifiManager wifiManager, Context context) {
        if (wifiManager == null) {
            return meta(77, 94, 3598);
        }
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUseLocation() || !hasLocationPermission(context)) {
            return meta(77, 94, 3598);
        }
        try {
            List<ScanResult> scanResults = wifiManager.getScanResults();
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (scanResults != null && connectionInfo != null && connectionInfo.getBSSID() != null) {
                for (int i = 0; i < scanResults.size(); i++) {
                    ScanResult scanResult = scanResults.get(i);
                    if (connectionInfo.getBSSID().equals(scanResult.BSSID)) {
                        return scanResult.BSSID;
                    }
                }
            }
            return meta(77, 94, 3598);
        } catch (Exception unused) {
            return meta(77, 94, 3598);
        }
    }

    /**
     * Returns a valid id already stored in the named file on external storage;
     * otherwise writes the fallback into that file and returns the fallback.
     */
    public static String syncWithExternalFile(String name, String fallback) {
        // If the storage state differs from the decoded expected state, the file is never touched
        // and the fallback is returned without being written anywhere.
        if (!meta(94, 101, 2791).equals(Environment.getExternalStorageState())) {
            return fallback;
        }
        String dirPath = Environment.getExternalStorageDirectory().getPath() + meta(101, 135, 8450);
        // The file path is the directory path, a decoded one-character separator, and the caller's
        // name.
        String filePath = dirPath + meta(135, 136, 4522) + name;
        FileLock lock = null;
        RandomAccessFile file = null;
        try {
            File dir = new File(dirPath);
            // If the directory is missing and cannot be created, the fallback is returned without
            // writing.
            if (!dir.exists() && !dir.mkdirs()) {
                return fallback;
            }
            File target = new File(filePath);
            file = new RandomAccessFile(target, meta(136, 139, 9863));
            // lock() blocks until this process holds an exclusive lock on the file channel. The
            // lock covers both the read and the write, so processes sharing the file do not
            // interleave them.
            lock = file.getChannel().lock();
            boolean isFile = target.isFile();
            String charset = meta(139, 144, 5161);
            if (isFile) {
                // Reading up to 129 bytes distinguishes content of at most 128 bytes, the
                // isValidId maximum, from longer content. A full 129-byte read, or a read
                // returning 0 or -1 for an empty file, falls through to overwriting.
                byte[] buffer = new byte[129];
                int read = file.read(buffer, 0, 129);
                if (read > 0 && read < 129) {
                    String stored = new String(buffer, 0, read, charset);
                    if (isValidId(stored)) {
                        return stored;
                    }
                }
            }
            byte[] bytes = fallback.getBytes(charset);
            // Truncates the file before writing, so bytes from longer earlier content cannot
            // remain after the new id.
            file.setLength(0L);
            file.write(bytes);
            return fallback;
        } catch (Exception unused) {
            return fallback;
        } finally {
            // The lock is released before the file is closed. Failures in either step are ignored
            // and do not change the value already being returned.
            if (lock != null) {
                try {
                    lock.release();
                } catch (Exception unused) {
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (Exception unused) {
                }
            }
        }
    }

    // Writes only non-empty values that differ from the current field, which skips repeated
    // preference writes. The field is updated only after the write call.
    public static synchronized void saveCachedId(Context context, String str) {
        if (!TextUtils.isEmpty(str) && !str.equals(cachedId)) {
            PrefStore.getInstance(meta(144, 158, 264), context).putString2(meta(158, 161, 1776), str);
            cachedId = str;
        }
    }

    /** Accepts 13 to 128 characters of hex digits and dashes. */
    public static boolean isValidId(String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length < 13 || length > 128) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // For example, "0123456789ABCDEF" passes; any 'g' or space fails, and so does a
            // 12-character string of valid characters.
            if ((charAt < '0' || charAt > '9') && ((charAt < 'a' || charAt > 'f') && ((charAt < 'A' || charAt > 'F') && charAt != '-'))) {
                return false;
            }
        }
        return true;
    }

    // The context argument is not used; the value is Build.TIME written as a decimal string.
    public static String getBuildTime(Context context) {
        if (TextUtils.isEmpty(buildTime)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(buildTime)) {
                    refreshBuildTime();
                }
            }
        }
        return buildTime;
    }

    public static synchronized void refreshBuildTime() {
        buildTime = String.valueOf(Build.TIME);
    }

    // A null context falls back to SdkContext's context, which may itself be null; callers check
    // for that.
    public static Context resolveContext(Context context) {
        return context == null ? SdkContext.getContext() : context;
    }

    public static synchronized void refreshBuildInfo() {
        getBuildInfo();
    }

    public static String getCachedId(Context context) {
        if (TextUtils.isEmpty(cachedId)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(cachedId)) {
                    loadCachedId(context);
                }
            }
        }
        return cachedId;
    }

    // The privacy check runs before the cache check, so even an already loaded value is hidden
    // while the flag is off.
    public static String getDeviceId(Context context) {
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUsePhoneState()) {
            return null;
        }
        if (TextUtils.isEmpty(deviceId)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(deviceId)) {
                    // loadTelephonyIds sets both deviceId and subscriberId, so one successful load
                    // serves both getters.
                    loadTelephonyIds(context);
                }
            }
        }
        return deviceId;
    }

    public static String getSubscriberId(Context context) {
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUsePhoneState()) {
            return null;
        }
        if (TextUtils.isEmpty(subscriberId)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(subscriberId)) {
                    loadTelephonyIds(context);
                }
            }
        }
        return subscriberId;
    }

    public static String getWifiSsid(Context context) {
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUseLocation()) {
            return null;
        }
        if (TextUtils.isEmpty(wifiSsid)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(wifiSsid)) {
                    // loadWifiInfo sets both wifiSsid and wifiBssid, so one load serves this
                    // getter and getWifiBssid.
                    loadWifiInfo(context);
                }
            }
        }
        return wifiSsid;
    }

    public static String getStoredId(Context context) {
        if (TextUtils.isEmpty(storedId)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(storedId)) {
                    // Unlike the phone and location getters, this one has no privacy-config check.
                    loadStoredId(context);
                }
            }
        }
        return storedId;
    }

    public static String getWifiBssid(Context context) {
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUseLocation()) {
            return null;
        }
        if (TextUtils.isEmpty(wifiBssid)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(wifiBssid)) {
                    loadWifiInfo(context);
                }
            }
        }
        return wifiBssid;
    }

    public static String getSerialId(Context context) {
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUsePhoneState()) {
            return null;
        }
        if (TextUtils.isEmpty(serial)) {
            synchronized (DeviceIds.class) {
                if (TextUtils.isEmpty(serial)) {
                    loadSerial(context);
                }
            }
        }
        return serial;
    }

    public static boolean hasLocationPermission(Context context) {
        // Checks two permissions and treats a result of 0 as granted; either one being granted is
        // enough.
        int fine = PermissionChecker.checkPermission(context, meta(161, 200, 4019));
        int coarse = PermissionChecker.checkPermission(context, meta(200, 241, 8780));
        return fine == 0 || coarse == 0;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return PermissionChecker.checkPermission(context, meta(241, 276, 6944)) == 0;
    }

    public static synchronized void refreshAll(Context context) {
        // Resolves the context once, then reloads every value unconditionally, replacing cached
        // values even when they are already non-empty. The telephony query is still subject to the
        // attempt limit.
        Context appContext = resolveContext(context);
        if (appContext == null) {
            return;
        }
        loadTelephonyIds(appContext);
        loadWifiInfo(appContext);
        loadSerial(appContext);
        loadSecureId(appContext);
        loadCachedId(appContext);
        refreshBuildInfo();
        refreshBuildTime();
        loadStoredId(appContext);
    }

    public static synchronized void loadSecureId(Context context) {
        if (context == null) {
            return;
        }
        // Passing true lets the random fallback id be shared through the external file.
        secureId = obtainSecureId(context, true);
    }

    @RequiresPermission("android.permission.READ_PHONE_STATE")
    public static synchronized void loadSerial(Context context) {
        if (SdkConfig.getInstance().getPrivacyConfig().isCanUsePhoneState() && hasPhoneStatePermission(context)) {
            try {
                // Build.getSerial is used from API level 28 and Build.SERIAL before it. An
                // exception leaves any previous serial unchanged.
                if (Build.VERSION.SDK_INT >= 28) {
                    serial = Build.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
            } catch (Exception unused) {
            }
        }
    }

    public static synchronized void loadCachedId(Context context) {
        if (context == null) {
            return;
        }
        // A non-empty Cipher2 value takes priority; preferences are read only when that value is
        // empty.
        cachedId = Cipher2.readId();
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = PrefStore.getInstance(meta(276, 290, 4008), context).getString(meta(290, 293, 4152), (String) null);
        } else {
            saveCachedId(SdkContext.getContext(), cachedId);
        }
    }

    public static synchronized void loadStoredId(Context context) {
        if (context == null) {
            return;
        }
        // The field becomes null when the preference entry is absent, so getStoredId will try
        // again on its next call.
        storedId = PrefStore.getInstance(meta(293, 307, 2040), context).getString(meta(307, 311, 8659), (String) null);
    }

    public static synchronized void loadWifiInfo(Context context) {
        if (context == null) {
            return;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(meta(311, 315, 4024));
            if (wifiManager != null) {
                // The SSID is read only when location use is allowed by config and permission.
                // wifiBssid is still assigned either way: findConnectedBssid returns its default
                // string in that case, so getWifiBssid sees a non-empty value and does not reload
                // it.
                if (SdkConfig.getInstance().getPrivacyConfig().isCanUseLocation() && hasLocationPermission(context)) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        wifiSsid = connectionInfo.getSSID();
                    }
                }
                wifiBssid = findConnectedBssid(wifiManager, context);
            }
        } catch (Exception unused) {
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static synchronized void loadTelephonyIds(Context context) {
        // stop querying after a few attempts
        if (telephonyAttempts.intValue() > 5) {
            return;
        }
        // The counter is incremented only after both checks pass and before the query. With the ">
        // 5" test, the query runs at most six times per process, while the count is 0 through 5.
        if (SdkConfig.getInstance().getPrivacyConfig().isCanUsePhoneState() && hasPhoneStatePermission(context)) {
            try {
                telephonyAttempts.incrementAndGet();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(meta(315, 320, 7329));
                if (telephonyManager != null) {
                    // If either call throws, the remaining assignments are skipped and those
                    // fields keep their previous values.
                    deviceId = telephonyManager.getDeviceId();
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Exception unused) {
            }
        }
    }

    public static synchronized void ensureTelephonyIds(Context context) {
        // Only an empty deviceId triggers a load; the state of subscriberId is not considered.
        if (!TextUtils.isEmpty(deviceId)) {
            return;
        }
        Context appContext = resolveContext(context);
        if (appContext == null) {
            return;
        }
        try {
            loadTelephonyIds(appContext);
        } catch (Exception unused) {
        }
    }
}
