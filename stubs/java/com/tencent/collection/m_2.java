// Stand-in for okio's AsyncTimeout as the copied sink wrapper names it, com.tencent.collection.m_2:
// around each call to the wrapped sink the wrapper calls f() (okio's enter), then a(true) after
// success or a(false) after a failure (exit), g() to ask whether the time ran out and
// a(IOException) for the exception to throw then. As in com.tencent.collection.AsyncTimeout, no
// watchdog is armed here: f() is the inherited read of the timeout and starts nothing, so no call
// times out and a(boolean) has nothing to throw.
package com.tencent.collection;

import java.io.IOException;
import java.io.InterruptedIOException;

public class m_2 extends l_2 {

    public void a(boolean throwOnTimeout) {
        if (g() && throwOnTimeout) {
            throw m_2.<RuntimeException>sneaky(a((IOException) null));
        }
    }

    // Whether the watchdog ended the call; none runs, so never.
    public boolean g() {
        return false;
    }

    public IOException a(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
