// Stand-in for the Pangle plugin framework's stream helper: copies a stream into another and
// closes both; writes a string to a file.
package com.bytedance.pangle.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /** Writes the text to the file (UTF-8); false when it could not be written. */
    public static boolean writeString(String text, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
