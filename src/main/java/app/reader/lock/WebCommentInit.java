package app.reader.lock;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The comic page image disk cache: AppBootstrap sets it up (when the server config turns the cache
 * on), ImageLoader deletes a page's file before a forced reload and ChapterCache checks that every
 * page of a chapter has its file. Each image url has one file, named by the MD5 of the url.
 */
public class WebCommentInit {

    private static final String DIR_NAME = "images";

    private static File cacheDir;

    public static synchronized void init(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    /** The cache file of the url (it exists only when the page is cached). */
    public static File getCacheFile(String url) {
        File dir = cacheDir;
        return dir == null ? new File(DIR_NAME, key(url)) : new File(dir, key(url));
    }

    public static File getImageFile(String url) {
        return getCacheFile(url);
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
