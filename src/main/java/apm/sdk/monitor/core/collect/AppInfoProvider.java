/*
 * Supplies application details to the monitor from an Android Context and a ConfigSource.
 * getAppInfo starts from the map the config source returns. Only when isInfoMissing judges that
 * map incomplete does it fill in version name, version code and a meta value from the package
 * manager, falling back to SystemInfoCollector if that lookup throws. getCachedInfo loads the
 * config source's info map on first use and keeps it in the cache field, while config and channel
 * are passed straight through.
 */
package apm.sdk.monitor.core.collect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import sdk.monitor.crash.core.ConfigSource;
import sdk.core.internal.base.util.SystemInfoCollector;

/**
 * 应用信息获取
 */
public class AppInfoProvider {
    /**
     * Character table read by decode; each key used below is a slice of it.
     */
    private static short[] encodedChars = {6797, 6812, 6812, 6835, 6810, 6793, 6814, 6815, 6789, 6787, 6786, 3480, 3467, 3484, 3485, 3463, 3457, 3456, 3505, 3456, 3471, 3459, 3467, 5376, 5395, 5380, 5381, 5407, 5401, 5400, 5417, 5397, 5401, 5394, 5395, 4998, 4995, 5015, 5010, 4999, 5014, 5036, 4997, 5014, 4993, 4992, 5018, 5020, 5021, 5036, 5008, 5020, 5015, 5014, 7458, 7473, 7462, 7463, 7485, 7483, 7482, 7435, 7482, 7477, 7481, 7473, 7032, 7037, 7017, 7020, 7033, 7016, 6994, 7035, 7016, 7039, 7038, 7012, 7010, 7011, 6994, 7022, 7010, 7017, 7016, 6085, 6102, 6081, 6080, 6106, 6108, 6109, 6124, 6096, 6108, 6103, 6102, 6045, 6040, 6028, 6025, 6044, 6029, 6039, 6046, 6029, 6042, 6043, 6017, 6023, 6022, 6039, 6027, 6023, 6028, 6029};

    /**
     * Builds a string from encodedChars[n] up to but not including encodedChars[n2], XOR-ing each
     * entry with n3, so the result has n2 - n characters; decode(0, 11, k) yields 11.
     */
    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(AppInfoProvider.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }
    @NonNull
    public Context context;

    @NonNull
    public ConfigSource config;

    /**
     * Filled on the first getCachedInfo call and null until then.
     */
    @Nullable
    public Map<String, Object> cache;

    public AppInfoProvider(@NonNull Context context, @NonNull ConfigSource config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Returns true if the map is null, empty or lacks one of the required keys.
     */
    public static boolean isInfoMissing(Map<String, Object> map) {
        // Either of the first two keys is enough, but the third and fourth must both be present.
        return map == null || map.isEmpty()
                || !(map.containsKey(AppInfoProvider.decode(0, 11, 6892)) || map.containsKey(AppInfoProvider.decode(11, 23, 3566)))
                || !map.containsKey(AppInfoProvider.decode(23, 35, 5494))
                || !map.containsKey(AppInfoProvider.decode(35, 54, 5107));
    }

    @NonNull
    public ConfigSource getConfig() {
        return config;
    }

    @Nullable
    public Map<String, Object> getCachedInfo() {
        // Loads once; if config.getInfo returns null, cache stays null and the next call asks the
        // config source again.
        if ( cache == null) {
            cache = config.getInfo();
        }
        return cache;
    }
    
    public String getChannel() {
        return config.getChannel();
    }

    @Nullable
    public Map<String, Object> getAppInfo() {
        String key_version = AppInfoProvider.decode(54, 66, 7508);
        String key_meta_value = AppInfoProvider.decode(66, 85, 6925);
        String key_version_code = AppInfoProvider.decode(85, 97, 6067);

        // A non-null map from the config source is used as is, so the puts below change that map
        // in place.
        Map<String, Object> info = config.getAppInfo();
        if (info == null) {
            // Initial capacity 4 covers the few entries this method may add.
            info = new HashMap<>(4);
        }

        // A map that already passes the check is returned untouched, so the package lookup only
        // runs for incomplete data.
        if (isInfoMissing(info)) {
            try {
                PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Version name and code are overwritten even if the map already held them.
                info.put(key_version, packageinfo.versionName);
                info.put(key_version_code, packageinfo.versionCode);
                // An existing meta value is kept. Otherwise the manifest meta-data entry is used,
                // and if that is absent the version code is copied in.
                if (info.get(key_meta_value) == null) {
                    Object metaValue = null;
                    if (packageinfo.applicationInfo.metaData != null) {
                        metaValue = packageinfo.applicationInfo.metaData.get(AppInfoProvider.decode(97, 116, 6088));
                    }
                    if (metaValue == null) {
                        metaValue = info.get(key_version_code);
                    }
                    info.put(key_meta_value, metaValue);
                }
            } catch (Throwable e) {
                // Any Throwable from the package lookup ends up here, and SystemInfoCollector
                // supplies the two version values instead.
                info.put(key_version, SystemInfoCollector.getStaticStringField(context));
                info.put(key_version_code, SystemInfoCollector.getStaticIntField(context));
                if (info.get(key_meta_value) == null) {
                    // Same rule as above: without a meta value, the version code is reused.
                    info.put(key_meta_value, info.get(key_version_code));
                }
            }
        }
        return info;
    }

    /**
     * Returns the process name, not the context's package name.
     */
    public String getPackageKey() {
        return SystemInfoCollector.getProcessName(context);
    }
}
