package sdk.core.internal.base.util;

import java.io.Closeable;

/**
 * Closes streams and readers without letting a failure to close escape.
 */
public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
