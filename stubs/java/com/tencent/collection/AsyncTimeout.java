// Stand-in for the watchdog timeout that the copied okio internals call
// com.tencent.collection.AsyncTimeout: enter() before a blocking call, exit(...) after it,
// onTimeout() when the time ran out. It is a timeout (l_2), but no caller sets a duration or
// deadline on it, so no watchdog is armed and no call times out.
package com.tencent.collection;

import java.io.IOException;
import java.io.InterruptedIOException;

public class AsyncTimeout extends l_2 {

    private boolean inQueue;
    private volatile boolean timedOut;

    public final void enter() {
        if (inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        inQueue = true;
        timedOut = false;
    }

    public final void exit(boolean throwOnTimeout) {
        boolean wasTimedOut = isTimedOut();
        inQueue = false;
        timedOut = false;
        if (wasTimedOut && throwOnTimeout) {
            throw AsyncTimeout.<RuntimeException>sneaky(newTimeoutException(null));
        }
    }

    public final boolean isTimedOut() {
        return inQueue && timedOut;
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public void onTimeout() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
