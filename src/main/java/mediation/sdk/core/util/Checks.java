/*
 * Validation helpers that throw IllegalArgumentException with the given message when a string is
 * null or empty.
 */
package mediation.sdk.core.util;

import android.text.TextUtils;

public class Checks {
    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void checkNotEmpty(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            throwIllegalArgument(str2);
            throw null;
        }
    }
}
