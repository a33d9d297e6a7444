/*
 * Keeps one id in cachedValue. The static initializer seeds it from preferences; if it is still
 * empty, the first getCachedId call reads Cipher2.readAltId and writes that value back to
 * preferences. Every failure is swallowed, so getCachedId returns "" rather than null.
 */
package mediation.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import app.settings.SdkContext;

public class IdCache {
    public static volatile String cachedValue = "";
    private static short[] meta = {1110, 1110, 1149, 1094, 1095, 1108, 1099, 1089, 1095, 1149, 1099, 1100, 1092, 1101, 4832, 4846, 4838, 4843, 7053, 7053, 7078, 7069, 7068, 7055, 7056, 7066, 7068, 7078, 7056, 7063, 7071, 7062, 9766, 9768, 9760, 9773};

    private static String meta(int i, int j, int i2) {
        char[] sb = new char[(j - i)];
        for (int i3 = 0; i3 < j - i; i3++) {
            sb[i3] = (char) (meta[i + i3] ^ i2);
        }
        return new String(sb);
    }

    public static String getCachedId() {
        try {
            if (TextUtils.isEmpty(cachedValue)) {
                // If readAltId yields null or empty, nothing is saved, and the next call tries
                // again.
                cachedValue = Cipher2.readAltId();
                saveValue(cachedValue);
            }
        } catch (Throwable unused) {
        }
        return cachedValue == null ? "" : cachedValue;
    }

    public static void saveValue(String str) {
        // Empty values are not written, so an earlier stored entry is never overwritten with
        // nothing.
        if (!TextUtils.isEmpty(str)) {
            Context context = SdkContext.getContext();
            PrefStore.getInstance(meta(18, 32, 7161), context).putString2(meta(32, 36, 9801), str);
        }
    }

    static {
        try {
            if (TextUtils.isEmpty(cachedValue)) {
                // Runs once when the class loads. A missing entry leaves the empty-string default
                // in place.
                cachedValue = PrefStore.getInstance(meta(0, 14, 1058), SdkContext.getContext()).getString(meta(14, 18, 4751), "");
            }
        } catch (Throwable unused) {
        }
    }

}
