/*
 * Resolves and creates the app's working directories under app-private storage, caching each path
 * in a shared singleton. Each lazy getter passes a fixed subdirectory name, decoded from mDict by
 * s, to ensureDir, which asks buildFile for a base location and creates the directory on disk. The
 * result is stored in a field, so later calls skip both the storage checks and mkdirs. buildFile
 * picks external app storage only when the storage state matches and the volume is not removable,
 * otherwise it falls back to internal storage. getCacheRoot works on its own and only builds a
 * path string.
 */
package app.net;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import com.nornenix.ebook.app.app.AppContext;

import java.io.File;

/*
 * @ FileName:   CacheDirs
 * @ Description: 目录创建
 */
public class CacheDirs {

    /**
     * Shared instance created by getInstance; the getters store their resolved paths on whichever
     * instance they are called on.
     */
    public static CacheDirs instance = null;
    /**
     * Each path field stays null until its getter first runs, then holds the absolute path that
     * ensureDir returned.
     */
    public String textDir;
    public String coverDir;
    public String logDir;
    public String dataDir;
    public String downloadDir;
    public String tempDir;
    public String fontDir;
    public String updateDir;

    /**
     * Builds a path string only and creates nothing: the external cache directory when the storage
     * check passes, else the internal one, with the six characters from s(0, 6, …) appended and no
     * separator added here.
     */
    public static String getCacheRoot() {
        String cacheDir;
        if (isExternalStorageMounted()) {
            cacheDir = AppContext.getInstance().getExternalCacheDir().getPath();
        } else {
            cacheDir = AppContext.getInstance().getCacheDir().getPath();
        }

        return cacheDir + s(0, 6, 5397);
    }

    public static CacheDirs getInstance() {
        if (instance == null) {
            // Double-checked creation: the second null test inside the lock stops two threads that
            // both passed the first test from each building an instance.
            synchronized (CacheDirs.class) {
                if (instance == null) {
                    instance = new CacheDirs();
                }
            }
        }
        return instance;
    }

    public static boolean isExternalStorageMounted() {
        // True only when the current external storage state equals the string decoded from mDict
        // entries 6 to 12.
        return s(6, 13, 9494).equals(Environment.getExternalStorageState());
    }

    public String getTextDir() {
        // Later calls return the cached string without checking that the directory still exists;
        // the other getters follow the same pattern.
        if (textDir == null) {
            textDir = ensureDir(s(13, 18, 5614));
        }
        return textDir;
    }

    public String getCoverDir() {
        if (coverDir == null) {
            coverDir = ensureDir(s(18, 22, 837));
        }
        return coverDir;
    }

    public String getLogDir() {
        if (logDir == null) {
            logDir = ensureDir(s(22, 27, 2574));
        }
        return logDir;
    }

    public String getFontDir() {
        if (fontDir == null) {
            fontDir = ensureDir(s(27, 30, 1256));
        }
        return fontDir;
    }

    public String getTempDir() {
        if (tempDir == null) {
            tempDir = ensureDir(s(30, 35, 409));
        }
        return tempDir;
    }

    @SuppressLint("NewApi")
    public final File buildFile(String dataDir) {
        boolean externalStorageUsable = true;
        String state = Environment.getExternalStorageState();

        // External storage counts as usable only when both hold: the state matches the decoded
        // string and the volume is not removable, so a matching state on removable storage still
        // takes the internal cache branch.
        if (!(s(35, 42, 7334).equals(state) && !Environment.isExternalStorageRemovable())) {
            externalStorageUsable = false;
        }

        String path = null;

        if (externalStorageUsable) {
            // Candidates are tried in order external files, internal files, external cache,
            // internal cache; each is in its own try, so an exception such as one from a null
            // directory leaves path empty and moves on to the next.
            try {
                path = AppContext.getInstance().getExternalFilesDir(null).getAbsolutePath();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(path)) {
                try {
                    path = AppContext.getInstance().getFilesDir().getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(path)) {
                try {
                    path = AppContext.getInstance().getExternalCacheDir().getAbsolutePath();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(path)) {
                try {
                    path = AppContext.getInstance().getCacheDir().getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                path = AppContext.getInstance().getCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The parameter is the relative name, not the dataDir field; if every attempt failed, path
        // is still null and concatenation yields the text null followed by the separator and that
        // name.
        return new File(path + File.separator + dataDir);
    }

    public String getDownloadDir() {
        if (downloadDir == null) {
            downloadDir = ensureDir(s(42, 50, 9481));
        }
        return downloadDir;
    }

    public String getDataDir() {
        if (dataDir == null) {
            dataDir = ensureDir(s(50, 62, 5460));
        }
        return dataDir;
    }

    public String ensureDir(String path) {
        File file = buildFile(path);
        // The result of mkdirs is not checked, so the absolute path is returned even when the
        // directory could not be created.
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }

    public String getUpdateDir() {
        if (updateDir == null) {
            updateDir = ensureDir(s(62, 68, 2546));
        }
        return updateDir;
    }

    // XOR-decodes the range [start, end) of mDict with the given key
    private static String s(int start, int end, int key) {
        // Each output char is one table entry XORed with key, so s(13, 18, k) yields a
        // five-character string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (mDict[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Read only through s; every call site depends on its fixed slice bounds and key, so changing
     * or reordering entries changes each affected string.
     */
    private static short[] mDict = new short[]{5434, 5494, 5492, 5494, 5501, 5488, 9595, 9593, 9571, 9592, 9570, 9587,
            9586, 5516, 5505, 5505, 5509, 5533, 803, 812, 809, 800, 2663, 2659, 2671, 2665, 2667, 1156, 1159, 1167,
            492, 503, 451, 496, 489, 7371, 7369, 7379, 7368, 7378, 7363, 7362, 9549, 9574, 9598, 9575, 9573, 9574,
            9576, 9581, 5427, 5432, 5437, 5424, 5425, 5387, 5437, 5433, 5429, 5427, 5425, 5415, 2434, 2462, 2439,
            2453, 2459, 2460};

}
