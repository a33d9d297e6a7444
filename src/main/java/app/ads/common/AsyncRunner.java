package app.ads.common;

import java.util.concurrent.Executor;

import app.image.CallbackTask;
import app.image.ThreadPoolManager;

/**
 * The comment SDK's background task: a CallbackTask that a subclass may also run by itself
 * (overriding doInBackground and onPostExecute) through start.
 */
public class AsyncRunner<ResultType> extends CallbackTask<ResultType> {

    /** Runs the task on the executor given, or on the shared CPU pool when it is null. */
    public AsyncRunner<ResultType> start(Executor executor) {
        executeOnExecutor(executor != null ? executor : ThreadPoolManager.getInstance().getCpuPool(), new Void[0]);
        return this;
    }
}
