/*
 * Runs a BackgroundTask on the shared AdExecutors pool through AsyncTask. Pre-execute, background
 * work and post-execute are each delegated to the listener given to execute.
 */
package ad.task;

import android.os.AsyncTask;

import ad.util.AdExecutors;
import app.account.task.BackgroundTask;

/**
 * 异步线程的线程池管理封装
 */
public class AsyncAdTask<ResultType> extends AsyncTask<Void, Void, ResultType> {
    /**
     * 异步线程监听
     */
    public BackgroundTask<ResultType> listener;

    @Override
    public ResultType doInBackground(Void... voids) {
        if (listener != null) {
            return listener.doInBackground();
        }
        // Without a listener the task yields null.
        return null;
    }

    public AsyncAdTask execute(BackgroundTask<ResultType> listener) {
        this.listener = listener;
        // Uses the shared pool instead of AsyncTask's default serial executor. As with any
        // AsyncTask, an instance can be executed only once.
        executeOnExecutor(AdExecutors.getExecutor());
        return this;
    }

    @Override
    public void onPostExecute(ResultType result) {
        super.onPostExecute(result);
        if (listener != null) {
            this.listener.onPostExecute(result);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (this.listener != null) {
            this.listener.onPreExecute();
        }
    }
}
