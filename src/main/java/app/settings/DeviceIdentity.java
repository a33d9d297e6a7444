/*
 * Builds identifier strings from a device id kept in AdConfigManager's preferences. readDeviceId
 * reads the stored value, AES-decrypts it with EncodedConstants.decodeConstant(), prefixes a
 * decoded segment and caches both raw and finished values in static fields. getDeviceIdOrDefault
 * swaps in a fixed decoded string when that yields nothing. The getHashed* methods join that id,
 * or the SdkContext host, with a fixed decoded segment and pass the result through
 * UrlParamUtils.appendParams.
 */
package app.settings;

import android.text.TextUtils;

import app.core.ads.config.settings.AdConfigManager;
import mediation.sdk.core.util.AesCipher;
import mediation.sdk.core.util.EncodedConstants;
import mediation.sdk.core.util.UrlParamUtils;

public class DeviceIdentity {
    /**
     * Raw preference value last decrypted; each read compares against it to decide whether
     * cachedHashedId can be reused.
     */
    public static String cachedId;
    /**
     * Finished id for cachedId, prefix included; null while the last stored value failed to
     * decrypt.
     */
    public static String cachedHashedId;
    private static short[] encryptedTable = {1779, 1775, 1775, 1771, 1768, 1697, 1716, 1716, 5053, 5107, 5090, 5115, 5053, 5107, 5110, 5053, 5095, 5116, 5115, 5117, 5116, 5053, 5119, 5111, 5110, 5115, 5107, 5094, 5115, 5117, 5116, 5053, 5111, 5098, 5105, 5114, 5107, 5116, 5109, 5111, 5053, 8307, 8303, 8303, 8299, 8296, 8225, 8244, 8244, 8299, 8314, 8309, 8316, 8308, 8311, 8306, 8309, 8245, 8296, 8309, 8296, 8296, 8319, 8304, 8245, 8312, 8308, 8310, 7503, 7425, 7440, 7433, 7503, 7425, 7428, 7503, 7445, 7438, 7433, 7439, 7438, 7503, 7437, 7429, 7428, 7433, 7425, 7444, 7433, 7439, 7438, 7503, 7443, 7444, 7425, 7444, 7443, 7503, 2576, 2566, 2577, 2581, 2566, 2577, 2620, 2567, 2570, 2576, 2583, 2620, 2571, 2572, 2576, 2583, 5984, 6012, 6012, 6008, 6011, 5938, 5927, 5927, 5420, 5474, 5491, 5482, 5420, 5474, 5479, 5420, 5494, 5485, 5482, 5484, 5485, 5420, 5486, 5478, 5479, 5482, 5474, 5495, 5482, 5484, 5485, 5420, 5472, 5484, 5485, 5477, 5482, 5476, 5420};

    /**
     * XORs each entry of encryptedTable from startIndex up to, not including, endIndex with key;
     * decrypt(8, 41, 5010) yields 33 characters.
     */
    private static String decrypt(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i2 = 0; i2 < endIndex - startIndex; i2++) {
            chars[i2] = (char) (encryptedTable[startIndex + i2] ^ key);
        }
        return new String(chars);
    }

    public static String getHashedInstallId() {
        return UrlParamUtils.appendParams(decrypt(0, 8, 1691) + SdkContext.getIdentity().getHost());
    }

    public static String getHashedDeviceId() {
        return UrlParamUtils.appendParams(getDeviceIdOrDefault() + decrypt(8, 41, 5010));
    }

    public static String getDeviceIdOrDefault() {
        String readDeviceId = readDeviceId();
        return TextUtils.isEmpty(readDeviceId) ? decrypt(41, 68, 8219) : readDeviceId;
    }

    public static String getHashedUserId() {
        return UrlParamUtils.appendParams(getDeviceIdOrDefault() + decrypt(68, 98, 7520));
    }

    public static String readDeviceId() {
        String key = decrypt(98, 114, 2659);
        String stringSafe = AdConfigManager.getPrefs().getStringSafe(key);
        if (TextUtils.isEmpty(stringSafe)) {
            return null;
        }
        // A hit returns the already prefixed value, so the prefix is added once per distinct
        // stored value.
        if (TextUtils.equals(stringSafe, cachedId) && !TextUtils.isEmpty(cachedHashedId)) {
            return cachedHashedId;
        }
        cachedId = stringSafe;
        // Cleared first so a failed decryption leaves no value from an older id behind.
        cachedHashedId = null;
        if (!TextUtils.isEmpty(cachedId)) {
            cachedHashedId = AesCipher.decrypt(cachedId, EncodedConstants.decodeConstant());
        }
        // An empty result returns null; the next call decrypts again because cachedHashedId stays
        // empty.
        if (TextUtils.isEmpty(cachedHashedId)) {
            return null;
        }
        cachedHashedId = decrypt(114, 122, 5896) + cachedHashedId;
        return cachedHashedId;
    }

    public static String getHashedSecret() {
        return UrlParamUtils.appendParams(getDeviceIdOrDefault() + decrypt(122, 153, 5379));
    }
}
