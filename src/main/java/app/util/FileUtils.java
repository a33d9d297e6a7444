/*
 * Helpers for taking the last name from a path and extracting zip archives with zip4j. Extraction
 * sets the password only for encrypted archives and turns any exception into false.
 */
package app.util;

import java.io.File;

public class FileUtils {
    public static String getFileName(File file) {
        if (file == null) {
            return null;
        }
        // A null file gives null.
        return getBaseName(file.getPath());
    }

    public static String getBaseName(String path) {
        if (isBlank(path)) {
            // A null or whitespace-only path is returned unchanged.
            return path;
        }
        int lastIndexOf = path.lastIndexOf(File.separator);
        // Example with "/" as separator: "/a/b/c.txt" gives "c.txt", "c.txt" stays as it is, and
        // "/a/b/" gives "".
        return lastIndexOf != -1 ? path.substring(lastIndexOf + 1) : path;
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean unzipFile(File zipFile, File destDir, String password) {
        // Null arguments throw NullPointerException here, before the try block in unzipFileByPath.
        return unzipFileByPath(zipFile.getAbsolutePath(), destDir.getAbsolutePath(), password);
    }

    /**
     * The password is set only when zip.isEncrypted() returns true. Any exception is printed and reported as
     * false.
     */
    public static boolean unzipFileByPath(String zipPath, String destPath, String password) {
        try {
            net.lingala.zip4j.core.ZipFile zip = new net.lingala.zip4j.core.ZipFile(zipPath);
            if (zip.isEncrypted()) {
                zip.setPassword(password);
            }
            zip.extractAll(destPath);
            zip.isValidZipFile();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
