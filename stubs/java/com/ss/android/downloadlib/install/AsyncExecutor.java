/* Stand-in for the download library's AsyncTask runner (not in the tree): runs a task on the shared thread pool. */
package com.ss.android.downloadlib.install;

import android.os.AsyncTask;

public class AsyncExecutor {
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        if (task != null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }
}
