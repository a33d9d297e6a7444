package com.baidu.tts.loopj;

/**
 * Stand-in for the speech SDK's repackaged request handle: wraps android-async-http's.
 */
public class RequestHandle {

    private final com.loopj.android.http.RequestHandle handle;

    public RequestHandle(com.loopj.android.http.RequestHandle handle) {
        this.handle = handle;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return handle != null && handle.cancel(mayInterruptIfRunning);
    }

    public boolean isFinished() {
        return handle == null || handle.isFinished();
    }
}
