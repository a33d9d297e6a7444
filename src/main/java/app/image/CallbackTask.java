/*
 * Runs a BackgroundTask's three callbacks through AsyncTask: onPreExecute and onPostExecute on the
 * main thread, doInBackground on the given executor, which execute sets to the shared CPU pool
 * from ThreadPoolManager.
 */
package app.image;

import android.os.AsyncTask;

import app.account.task.BackgroundTask;

import java.util.concurrent.Executor;

public class CallbackTask<ResultType> extends AsyncTask<Void, Void, ResultType> {
    public BackgroundTask<ResultType> callback;

    public CallbackTask<ResultType> execute(BackgroundTask<ResultType> task) {
        executeOn(task, ThreadPoolManager.getInstance().getCpuPool());
        return this;
    }

    /**
     * Stores the callback before starting because the AsyncTask hooks read it; an AsyncTask
     * instance can be started only once, so a second call on the same object throws.
     */
    public CallbackTask<ResultType> executeOn(BackgroundTask<ResultType> task, Executor executor) {
        this.callback = task;
        executeOnExecutor(executor, new Void[0]);
        return this;
    }

    @Override
    public ResultType doInBackground(Void... params) {
        // With no callback the task yields null, which still reaches onPostExecute.
        return this.callback != null ? this.callback.doInBackground() : null;
    }

    @Override
    public void onPostExecute(ResultType result) {
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onPostExecute(result);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (this.callback != null) {
            this.callback.onPreExecute();
        }
    }
}
