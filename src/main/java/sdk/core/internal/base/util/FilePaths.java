/*
 * Resolves the SDK's storage locations inside app-private storage and builds time-based names.
 * getBaseDirPath picks the directory, and getPrivateFile and getSecondaryFile join it with fixed
 * file names read from the table; the two name generators fill a fixed pattern with
 * System.nanoTime(). Every string comes from decode, each call reading its own slice of the shared
 * table with its own key.
 */
package sdk.core.internal.base.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

public class FilePaths {
    /**
     * The strings sit back to back; the decode calls use the half-open slices 0-13, 13-24, 24-36,
     * 36-47, 47-54, 54-62 and 62-76, which tile all 76 entries, so changing one string's length
     * shifts every later range.
     */
    private static short[] encoded = {9522, 9507, 9520, 9506, 9529, 9486, 9529, 9528, 9506, 9509, 9534, 9507, 9512, 315, 308,
            296, 261, 383, 297, 372, 308, 298, 302, 306, 8992, 9003, 9020, 9003, 8981, 9071, 9017, 9060, 8996, 9018,
            9022, 8994, 8687, 8612, 8609, 8628, 8609, 8687, 8612, 8609, 8628, 8609, 8687, 9133, 9188, 9195, 9198, 9191,
            9201, 9133, 6930, 6990, 7001, 7006, 7004, 6991, 7001, 6930, 1126, 1111, 1092, 1110, 1101, 1129, 1098, 1090,
            1135, 1092, 1107, 1092, 1122, 1128};

    // Decodes the XOR-encoded string stored in encoded[start, end).
    private static String decode(int start, int end, int key) {
        // The output length is end - start; an end below start throws NegativeArraySizeException,
        // and a range past the table throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each 16-bit entry is XORed with the same key and narrowed to a char, so decode(0,
            // 13, k) yields a 13-character string.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static File getPrivateFile(@NonNull Context context) {
        // The name is relative, so the file sits directly in the base directory; nothing is
        // created on disk here.
        return new File(getBaseDirPath(context), decode(0, 13, 9553));
    }

    public static String generateTimestampName() {
        // Only the decimal form of System.nanoTime() varies between calls, so names differ only as
        // far as that clock does.
        return String.format(decode(13, 24, 346), String.valueOf(System.nanoTime()));
    }

    public static String generateTimestampId() {
        return String.format(decode(24, 36, 9034), String.valueOf(System.nanoTime()));
    }

    @SuppressLint("SdCardPath")
    public static String getBaseDirPath(@NonNull Context context) {
        String filesDirPath = null;
        try {
            if (context.getFilesDir() != null) {
                filesDirPath = context.getFilesDir().getPath();
            } else {
                // Reached only when getFilesDir() is null: getDir asks for a private directory
                // whose name wraps the package name between two fixed pieces.
                File filesDir = context.getDir(decode(36, 47, 8640) + context.getPackageName() + decode(47, 54, 9090), Context.MODE_PRIVATE);
                if (filesDir != null) {
                    filesDirPath = filesDir.getPath();
                }
            }
            if (filesDirPath != null) {
                return filesDirPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the Context calls, or both lookups giving null, ends at this fixed
        // path, which does not depend on the package.
        return decode(54, 62, 6973);
    }

    public static File getSecondaryFile(@NonNull Context context) {
        return new File(getBaseDirPath(context), decode(62, 76, 1061));
    }
}
