/*
 * Reads text files, writes strings to disk, and stores and parses small JSON records. saveJson
 * wraps a payload in a four-field object and writes it through writeString. parseConfig reads a
 * file back through readFile and readLines and copies four fields into a CacheConfig.
 * writeTimestampedFile appends one line-style record to the file FilePaths.getPrivateFile names.
 * The saving, parsing and token-reading methods catch their own failures instead of throwing,
 * while readFile, readLines and writeString pass IOException to the caller.
 */
package sdk.core.internal.base.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import device.info.CacheConfig;

public class FileUtils {
    private static short[] encoded = {609, 614, 632, 5472, 5485, 5478, 5499, 444, 429, 437, 424, 391, 446, 433, 436, 445,
            3711, 3700, 3705, 3688, 3683, 3690, 3694, 6470, 267, 272, 265, 265, 7318, 2244, 2243, 2269, 2450, 2463,
            2452, 2441, 8108, 8125, 8101, 8120, 8087, 8110, 8097, 8100, 8109, 7138, 7145, 7140, 7157, 7166, 7159, 7155,
            4060, 5450};

    // Decodes the XOR-encoded string stored in encoded[start, end).
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String saveJson(File cacheDir, String name, String key, JSONObject orig, boolean isError) {
        return saveJson(cacheDir, name, key, orig, null, isError);
    }

    public static String readFile(String path) throws IOException {
        return readLines(path, null);
    }

    public static void writeTimestampedFile(Context context, String tag, String body) {

        try {

            // The record is millis, separator, tag, separator, body, terminator; a null tag or
            // body becomes the same fixed placeholder, so tag null and body "x" give millis,
            // separator, placeholder, separator, "x", terminator.
            String data = System.currentTimeMillis() + decode(23, 24, 6502) + (tag == null ? decode(24, 28, 357) : tag) + decode(23, 24, 6502) + (body == null ? decode(24, 28, 357) : body) + decode(28, 29, 7324);
            // Append mode adds each record after the earlier ones instead of replacing the file.
            writeString(FilePaths.getPrivateFile(context), data, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static String readLines(String path, String linePlaceHolder) throws IOException {
        // A null or empty path returns null instead of throwing, which parseConfig then turns into
        // a failed parse.
        if (TextUtils.isEmpty(path)) return null;

        File file = new File(path);
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            br = new BufferedReader(new FileReader(file));
            // readLine strips line terminators; the placeholder is added after every line, the
            // last included, so "a\nb" with "|" gives "a|b|" and with null gives "ab".
            for (String line; (line = br.readLine()) != null; ) {
                sb.append(line);
                if (linePlaceHolder != null) {
                    sb.append(linePlaceHolder);
                }
            }
        } finally {
            // The reader is closed even when reading fails; the IOException still reaches the
            // caller.
            sdk.core.internal.base.util.IoUtils.closeQuietly(br);
        }

        return sb.toString();
    }

    public static String saveJson(File cacheDir, String name, String key, JSONObject orig, String tag, boolean isError) {
        // The mkdirs result is ignored; if the directory cannot be made, the write below fails and
        // its exception is swallowed.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDir, name);
        JSONObject json = new JSONObject();
        try {
            json.put(decode(0, 3, 532), key);
            json.put(decode(3, 7, 5378), orig);
            json.put(decode(7, 16, 472), (tag == null ? "" : tag));
            json.put(decode(16, 23, 3610), isError);
            // Append is false, so an earlier file with the same name is overwritten.
            writeString(cacheFile, json.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even when the write failed, so callers cannot tell success from
        // this value.
        return cacheFile.getAbsolutePath();
    }

    public static void writeString(@NonNull File destination, @NonNull String content, boolean append) throws IOException {
        // Empty content returns before touching disk, so neither the file nor its parent
        // directories are created.
        if (TextUtils.isEmpty(content)) return;

        // The destination needs a parent path; for a bare name getParentFile() is null and this
        // line throws NullPointerException.
        destination.getParentFile().mkdirs();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destination, append);
            // getBytes() encodes with the platform default charset.
            out.write(content.getBytes());
            out.flush();
        } finally {
            sdk.core.internal.base.util.IoUtils.closeQuietly(out);
        }
    }

    public static boolean deleteFile(File file) {
        // Returns false when the file is missing or File.delete() fails; a directory is deleted
        // only when it is empty.
        return file.exists() && file.delete();
    }

    public static boolean deleteFile(String pathname) {
        if (TextUtils.isEmpty(pathname)) {
            return false;
        }
        File file = new File(pathname);
        return file.exists() && file.delete();
    }

    public static CacheConfig parseConfig(String path) {
        try {
            String content = readFile(path);
            // A null from readFile, for an empty path, makes this constructor throw, and the catch
            // below returns null.
            JSONObject config = new JSONObject(content);

            CacheConfig cache = new CacheConfig();
            // Missing keys fall back to defaults: optString gives an empty string, optJSONObject
            // gives null, and the flag gives false.
            cache.setPath(config.optString(decode(29, 32, 2225)));
            cache.setData(config.optJSONObject(decode(32, 36, 2544)));
            cache.setTag(config.optString(decode(36, 45, 8136)));
            cache.setEnabled(config.optBoolean(decode(45, 52, 7047), false));

            return cache;
        } catch (Throwable e) {
            return null;
        }
    }

    @Nullable
    public static String[] readFirstLineTokens(String junkFilePath) {
        BufferedReader br = null;
        try {
            // Only the first line is read, through a 1000-character buffer.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(junkFilePath)), 1000);
            String line = br.readLine();
            // When the marker is found after position 0, the line keeps text from two characters
            // past it, so a marker at index 3 keeps text from index 5; a marker at index 0, or
            // none, leaves the line whole.
            int i = line.indexOf(decode(52, 53, 4085));
            if (i > 0) {
                line = line.substring(i + 2);
            }
            // split treats its argument as a regular expression and drops trailing empty tokens.
            return line.split(decode(53, 54, 5482));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdk.core.internal.base.util.IoUtils.closeQuietly(br);
        }

        return null;
    }
}
