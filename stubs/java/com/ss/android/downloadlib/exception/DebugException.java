/* Stand-in for the download SDK's DebugException (not in the tree): carries a reported error out of a
 * debuggable build. */
package com.ss.android.downloadlib.exception;

public class DebugException extends RuntimeException {
    public DebugException(Throwable cause) {
        super(cause);
    }
}
