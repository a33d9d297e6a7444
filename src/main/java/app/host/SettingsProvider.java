/*
 * Implements SettingsApi as a lazily created singleton that supplies device identifiers, the
 * current process name, image loading and several saved strings. Each saved-value getter reads
 * PrefsHelper under a key decoded from its own slice of encodedChars, with an empty string as the
 * default. The remaining methods pass calls straight to DeviceIdentifier, AppUtils or ImageLoader.
 */
package app.host;

import android.content.Context;
import android.widget.ImageView;

import app.ad.sdk.settings.api.SettingsApi;
import app.device.id.DeviceIdentifier;
import app.image.ImageLoader;
import app.util.AppUtils;
import app.util.PrefsHelper;

public class SettingsProvider implements SettingsApi {
    /**
     * Public and static, so it can be set outside getInstance; getInstance creates an instance
     * only while this is null.
     */
    public static SettingsProvider instance;
    /**
     * Holds five slices back to back, [0,18), [18,39), [39,57), [57,84) and [84,111), each with
     * its own XOR key and one per preference getter.
     */
    private static short[] encodedChars = {1255, 1252, 1259, 1269, 1264, 1259, 1276, 1275, 1255, 1248, 1259, 1271, 1255, 1278, 1259, 1279, 1265, 1261, 7068, 7071, 7056, 7054, 7051, 7056, 7067, 7067, 7056, 7048, 7042, 7056, 7054, 7071, 7071, 7046, 7051, 7056, 7044, 7050, 7062, 6973, 6974, 6961, 6959, 6954, 6961, 6950, 6945, 6973, 6970, 6961, 6953, 6954, 6970, 6961, 6949, 6955, 6967, 3309, 3310, 3297, 3327, 3322, 3297, 3321, 3315, 3297, 3322, 3322, 3297, 3313, 3310, 3323, 3312, 3297, 3321, 3322, 3306, 3297, 3319, 3322, 3297, 3317, 3323, 3303, 1752, 1755, 1748, 1738, 1743, 1748, 1740, 1734, 1748, 1743, 1743, 1748, 1732, 1755, 1742, 1733, 1748, 1736, 1752, 1729, 1748, 1730, 1743, 1748, 1728, 1742, 1746};

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    public static SettingsProvider getInstance() {
        // The outer check skips locking once an instance exists, and the inner check keeps two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SettingsProvider.class) {
                if (instance == null) {
                    instance = new SettingsProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public String getDeviceId() {
        return DeviceIdentifier.getDeviceId();
    }


    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImageDefaultCallback(url, imageView);
    }

    @Override
    public String getSavedSetting() {
        return PrefsHelper.getString(decode(0, 18, 1204), "");
    }

    @Override
    public String getProcessName() {
        return AppUtils.getCurrentProcessName();
    }

    @Override
    public String getSavedOption() {
        // The slice range and key must match the table; this getter reads 21 entries, indexes 18
        // through 38.
        return PrefsHelper.getString(decode(18, 39, 7119), "");
    }



    @Override
    public String getStoredId() {
        return DeviceIdentifier.getStoredId();
    }

    @Override
    public String getSavedParameter() {
        // Reads the 18-entry slice at indexes 39 through 56.
        return PrefsHelper.getString(decode(39, 57, 7022), "");
    }

    @Override
    public String getSavedPreference() {
        // Reads the 27-entry slice at indexes 57 through 83.
        return PrefsHelper.getString(decode(57, 84, 3262), "");
    }

    @Override
    public String getSavedRecord() {
        // Reads the final 27-entry slice at indexes 84 through 110.
        return PrefsHelper.getString(decode(84, 111, 1675), "");
    }
}
