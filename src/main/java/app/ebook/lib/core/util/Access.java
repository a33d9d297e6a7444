package app.ebook.lib.core.util;

import org.mozilla.universalchardet.UniversalDetector;

import app.util.FileEncodingDetector;

/**
 * Charset detection for downloaded chapter text: a file through the app's own FileEncodingDetector,
 * raw bytes through juniversalchardet. Text that names no charset (plain ASCII) reads as UTF-8.
 */
public class Access {
    private static final String DEFAULT_CHARSET = "UTF-8";

    public static String detectFileCharset(String path) {
        try {
            String charset = new FileEncodingDetector().detectPath(path);
            return charset == null ? DEFAULT_CHARSET : charset;
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_CHARSET;
        }
    }

    public static String detectCharset(byte[] data) {
        UniversalDetector detector = new UniversalDetector(null);
        detector.handleData(data, 0, data.length);
        detector.dataEnd();
        String charset = detector.getDetectedCharset();
        return charset == null ? DEFAULT_CHARSET : charset;
    }
}
