// Stand-in for the ad SDK's native security library (device ids it keeps, and the cipher it
// applies to a report body): no native library here, so it holds no ids and passes bodies on as
// they are.
package mediation.sdk.core.util;

import android.content.Context;

public class Cipher2 {
    private static volatile Context context;

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    /** The library's device id: none without it, so callers use their stored one. */
    public static String readId() {
        return null;
    }

    /** The library's second id: none without it. */
    public static String readAltId() {
        return null;
    }

    /** The first length bytes of the body, unchanged. */
    public static byte[] transform(byte[] bytes, int length) {
        byte[] out = new byte[length];
        System.arraycopy(bytes, 0, out, 0, length);
        return out;
    }
}
