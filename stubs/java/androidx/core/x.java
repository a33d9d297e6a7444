// Stand-in for okhttp's Platform (androidx.core.x in the copied library internals): the shared
// instance a logs through okhttp3.internal.platform.Platform.
package androidx.core;

import okhttp3.internal.platform.Platform;

public class x {
    public static final x a = new x();

    public void a(int level, String message, Throwable t) {
        Platform.get().log(level, message, t);
    }

    public void a(String message, Object stackTrace) {
        Platform.get().logCloseableLeak(message, stackTrace);
    }
}
