/*
 * Measures storage in bytes. It walks the files of the app's data directory and of its
 * external-storage directory, reads the system root partition through StatFs, and queries external
 * storage through File space methods. toJson gathers all six figures into one JSONObject under
 * decoded keys. Each public getter catches its own failures and reports 0, so 0 can mean no space,
 * no external storage or an error.
 */
package sdk.core.internal.base.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import org.json.JSONObject;

/**
 * 存储空间信息
 */
public class StorageInfo {

    /**
     * Encoded JSON keys and the mounted-state constant, read back in slices by decode; each slice
     * pairs with the key passed at its call site.
     */
    private static short[] ENCODED = {8426, 8429, 8429, 8422, 8433, 8412, 8418, 8435, 8435, 8412, 8438, 8432, 8422, 8423,
            8667, 8668, 8668, 8663, 8640, 8685, 8660, 8640, 8663, 8663, 4624, 4631, 4631, 4636, 4619, 4646, 4621, 4630,
            4621, 4632, 4629, 2426, 2413, 2410, 2408, 2427, 2413, 2390, 2408, 2425, 2425, 2390, 2428, 2426, 2412, 2413,
            4015, 4024, 4031, 4029, 4014, 4024, 3971, 4026, 4014, 4025, 4025, 1912, 1903, 1896, 1898, 1913, 1903, 1876,
            1919, 1892, 1919, 1898, 1895, 2203, 2201, 2179, 2200, 2178, 2195, 2194};

    // 按区间取出编码数据并与密钥异或，还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 应用数据大小
     */
    public static long getAppDataSize(Context context) {
        try {
            long size = 0;
            // The parent of the files directory is the app's private data directory, so the
            // sibling directories of files are counted too.
            File dataDir = context.getFilesDir().getParentFile();
            size = getDirSize(dataDir);
            return size;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 剩余存储空间
     *
     * @return 字节数
     */
    public static long getRootFreeSpace() {
        try {
            // Environment.getRootDirectory is the system partition, not the user data partition.
            return getFreeBytes(Environment.getRootDirectory());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取文件夹大小
     */
    public static long getDirSize(File dir) {
        long size = 0;
        // listFiles returns null for a non-directory or unreadable path, which counts as 0.
        // Subdirectories are summed recursively, so a 10-byte file plus a folder holding a 5-byte
        // file totals 15.
        File[] files = dir.listFiles();

        if (files == null) {
            return 0L;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                size += getDirSize(file);
            } else {
                size += file.length();
            }
        }

        return size;
    }


    /**
     * 总存储空间
     *
     * @return 字节数
     */
    public static long getRootTotalSpace() {
        long space = 0;
        try {
            space = getTotalBytes(Environment.getRootDirectory());
            return space;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 外部存储app大小
     *
     * @param context
     * @return 0-无外部存储， 否则为外部存储中应用目录的大小（字节）
     */
    public static long getExternalAppSize(Context context) {
        try {
            if (isExternalStorageMounted()) {
                // getExternalFilesDir can return null when storage is unavailable. The size
                // measured is that of its parent, and a null parent fails inside getDirSize and
                // lands in the catch as 0.
                File externalFile = context.getExternalFilesDir(null);
                if (externalFile != null) {
                    return getDirSize(externalFile.getParentFile());
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0L;
    }

    /**
     * 外存空闲空间
     *
     * @return 字节数
     */
    public static long getExternalFreeSpace() {
        long space = 0L;
        try {
            if (isExternalStorageMounted()) {
                File file = Environment.getExternalStorageDirectory();
                // Unlike the root figures, external space is read through File.getFreeSpace rather
                // than StatFs.
                space = file.getFreeSpace();
                return space;
            }
        } catch (Exception e) {
            return 0L;
        }
        return 0L;
    }

    /**
     * 外存空间的大小
     *
     * @return 0 -无外存，否则为字节数
     */
    public static long getExternalTotalSpace() {
        long space = 0L;
        try {
            if (isExternalStorageMounted()) {
                File file = Environment.getExternalStorageDirectory();
                space = file.getTotalSpace();
                return space;
            }
        } catch (Exception e) {
            // space is still 0 here, so a failure and unmounted storage both give 0.
            return space;
        }
        return space;
    }

    // Return the free space of a storage path, in bytes.
    public static long getFreeBytes(File path) {
        try {
            StatFs statFs = new StatFs(path.getPath());
            // Releases before API 18 lack the long-valued getters, so the older branch multiplies
            // block size by block count. The long cast before multiplying avoids int overflow:
            // 4096 × 1,000,000 blocks is 4,096,000,000, above the int limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // getFreeBytes includes reserved blocks, while the older branch counts only blocks
                // available to apps, so results can differ across versions.
                return statFs.getFreeBytes();
            } else {
                //noinspection deprecation
                return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            }
        } catch (Throwable t) {
            return 0L;
        }
    }

    /**
     * Uses the same version split as getFreeBytes, returning the partition's total size, or 0 on
     * any failure.
     */
    public static long getTotalBytes(File path) {
        try {
            StatFs statFs = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return statFs.getTotalBytes();
            } else {
                //noinspection deprecation
                return (long) statFs.getBlockSize() * statFs.getBlockCount();
            }
        } catch (Throwable t) {
            return 0L;
        }
    }


    /**
     * 外存是否挂载
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // equals is called on the decoded constant, so a null state yields false.
        return decode(73, 80, 2294).equals(state);
    }

    public static JSONObject toJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            // Each getter catches its own errors, so these puts normally all succeed; if one
            // throws anyway, the object is returned with the keys written so far.
            json.put(decode(0, 14, 8323), getAppDataSize(context));
            json.put(decode(14, 24, 8626), getRootFreeSpace());
            json.put(decode(24, 35, 4729), getRootTotalSpace());
            json.put(decode(35, 50, 2313), getExternalAppSize(context));
            json.put(decode(50, 61, 4060), getExternalFreeSpace());
            json.put(decode(61, 73, 1803), getExternalTotalSpace());
        } catch (Exception e) {
        }
        return json;
    }

}
