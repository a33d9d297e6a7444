/*
 * Resolves an Android Uri to a file path string. getPathFromUri handles a null scheme and one
 * scheme directly, and for another scheme queries the content resolver, falling back to
 * getDocumentPath. getDocumentPath branches on API level and on which document authority the Uri
 * carries, then uses getDataColumn to read the first row of a single-column query. All literal
 * strings come from decrypt over one shared array.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {

    /**
     * Each string used by this class is a contiguous slice of this array, decoded by decrypt with
     * its own key.
     */
    private static short[] encryptedStrings = {6148, 6207, 6202, 6191, 6202, 7581, 4915, 4913, 4906, 4910, 4898, 4913, 4922, 9183, 1511, 1515, 1514, 1520, 1505, 1514, 1520, 1470, 1451, 1451, 1504, 1515, 1523, 1514, 1512, 1515, 1509, 1504, 1527, 1451, 1524, 1521, 1510, 1512, 1517, 1511, 1499, 1504, 1515, 1523, 1514, 1512, 1515, 1509, 1504, 1527, 6957, 6953, 6949, 6947, 6945, 8975, 8976, 8989, 8988, 8982, 7668, 7648, 7665, 7676, 7674, 8799, 8809, 8804, 8765, 8767, 4411, 4407, 4406, 4396, 4413, 4406, 4396, 5109, 5114, 5119, 5110, 765, 754, 759, 766, 789, 793, 792, 770, 787, 792, 770, 8394, 8433, 8436, 8417, 8436, 5173, 5177, 5179, 5240, 5175, 5176, 5170, 5156, 5177, 5183, 5170, 5240, 5158, 5156, 5177, 5152, 5183, 5170, 5171, 5156, 5157, 5240, 5170, 5177, 5153, 5176, 5178, 5177, 5175, 5170, 5157, 5240, 5170, 5177, 5173, 5155, 5179, 5171, 5176, 5154, 5157, 5887, 5875, 5873, 5810, 5885, 5874, 5880, 5870, 5875, 5877, 5880, 5810, 5881, 5860, 5864, 5881, 5870, 5874, 5885, 5872, 5871, 5864, 5875, 5870, 5885, 5883, 5881, 5810, 5880, 5875, 5887, 5865, 5873, 5881, 5874, 5864, 5871, 282, 278, 276, 343, 286, 278, 278, 286, 277, 284, 343, 280, 279, 285, 267, 278, 272, 285, 343, 280, 265, 265, 266, 343, 265, 273, 278, 269, 278, 266, 343, 282, 278, 279, 269, 284, 279, 269, 7033, 7029, 7031, 6964, 7035, 7028, 7038, 7016, 7029, 7027, 7038, 6964, 7018, 7016, 7029, 7020, 7027, 7038, 7039, 7016, 7017, 6964, 7031, 7039, 7038, 7027, 7035, 6964, 7038, 7029, 7033, 7023, 7031, 7039, 7028, 7022, 7017};

    /**
     * Builds a string of length i2 - i by XORing each element from index i up to but not including
     * i2 with the key i3, so decrypt(5, 6, k) yields one character; a range outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encryptedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Returns the first row's value of one column, or null when the cursor is null or empty; the
     * cursor is closed on every path, Exceptions are printed and give null, and other Throwables
     * are rethrown after closing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String name = null;
        int index = 0;
        // With index 0 this decodes the slice from 0 to 5, the only column requested and read.
        String name2 = decrypt(index, index + 5, 6235);
        // Passed to query as the sort order, so rows come back in the provider's default order.
        String path 
            = null;
        try {
            cursor = context
                    .getContentResolver()
                    .query( uri, new String[]{name2},
                            selection, selectionArgs,
                            path);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent;
                // the Exception handler turns that into null.
                name = cursor.getString(cursor.getColumnIndexOrThrow(name2));
                if (cursor != null) {
                    cursor.close();
                }
                return name;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * A null uri gives null, and a null scheme returns the raw path; a scheme matching neither
     * decoded string leaves path null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (decrypt(81, 85, 667).equals(scheme)) {
            path = uri.getPath();
        } else if (decrypt(85, 92, 886).equals(scheme)) {
            // The same decoded name is used for the projection here and the lookup below, so the
            // index found matches the requested column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{decrypt(92, 97, 8341)}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(decrypt(92, 97, 8341));
                    // getColumnIndex returns -1 when the column is missing, which leaves path
                    // null.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
            // Reached when the cursor was null, empty, lacked the column, or held a null value.
            if (path == null) {
                path = getDocumentPath(context, uri);
            }
        }
        return path;
    }

    /**
     * The annotation only affects lint; the SDK_INT check below is what keeps DocumentsContract
     * calls off older devices.
     */
    @TargetApi(19)
    public static String getDocumentPath(Context context, Uri uri) {

        Uri contentUri;

        if (context == null || uri == null) {
            return null;
        }

        // Below API 19, or for a Uri that is not a document, only the scheme decides: one scheme
        // goes to getDataColumn, or to the last path segment for the photos authority, another
        // returns the path, and anything else gives null.
        if (19 > Build.VERSION.SDK_INT || !DocumentsContract.isDocumentUri(context, uri)) {
            String uriStr = uri.getScheme();
            if (decrypt(70, 77, 4440).equalsIgnoreCase(uriStr)) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, null, null);
            } else if (decrypt(77, 81, 5011).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        } else if (isExternalStorageDocument(uri)) {
            // The document ID is split on a one-character separator; the first part must match one
            // type case-insensitively, otherwise null.
            String[] split = DocumentsContract.getDocumentId(uri).split(
                    decrypt(5, 6, 7591));
            String str2 = split[0];
            if (decrypt( 6, 13, 4931).equalsIgnoreCase(str2)) {
                return Environment.getExternalStorageDirectory() + decrypt(13, 14, 9200) + split[1];
            }
            return null;
        } else if (isDownloadsDocument(uri)) {
            // The document ID must parse as a long. A non-numeric ID gives null.
            try {
                // The document ID is parsed as a long and appended to a fixed base Uri before
                // querying.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse(decrypt(14, 50, 1412)), Long
                        .valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (!isMediaDocument(uri)) {
            return null;
        } else {
            String[] split2 = DocumentsContract.getDocumentId(uri).split(
                    decrypt( 5, 6, 7591));
            String str3 = split2[0];
            // The first part of the ID picks the images, video or audio external content Uri; the
            // second part is the sole selection argument.
            if (decrypt(50, 55, 6980).equals(str3)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (decrypt(55, 60, 9081).equals(str3)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (decrypt(60, 65, 7573).equals(str3)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = null;
            }
            return getDataColumn(context, contentUri, decrypt(65, 70, 8704), new String[]{split2[1]});
        }
    }

    /**
     * getAuthority may be null; equals then returns false, as in the three checks below.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return decrypt(138, 175, 5788).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return decrypt(97, 138, 5206).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return decrypt(213, 250, 6938).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return decrypt(175, 213, 377).equals(uri.getAuthority());
    }
}
