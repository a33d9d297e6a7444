/*
 * Creates one background HandlerThread on first use, plus a Handler bound to its Looper, and keeps
 * both in static volatile fields for the rest of the process.
 */
package apm.sdk.monitor.core.collect;

import android.os.Handler;
import android.os.HandlerThread;

public class SharedHandlerThread {
    public static volatile HandlerThread thread;

    public static volatile Handler handler;

    private static short[] encodedChars = {6948, 6949, 6950, 6945, 6965, 6956, 6964, 6943, 6958, 6960, 6964, 6952, 6943, 6964, 6952, 6962, 6949, 6945, 6948};

    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(SharedHandlerThread.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    /**
     * Creates the thread when needed, so the handler returned is never null.
     */
    public static Handler getHandler() {
        if (handler == null) {
            getOrCreateThread();
        }
        return handler;
    }

    public static HandlerThread getOrCreateThread() {
        if (thread == null) {
            synchronized (SharedHandlerThread.class) {
                if (thread == null) {
                    HandlerThread newThread = new HandlerThread(SharedHandlerThread.decode(0, 19, 6976));
                    // Started first because getLooper returns null for a thread that is not
                    // running.
                    newThread.start();
                    handler = new Handler(newThread.getLooper());
                    // Assigned after the handler, so any caller that sees a non-null thread also
                    // sees the handler.
                    thread = newThread;
                }
            }
        }
        return thread;
    }
}
