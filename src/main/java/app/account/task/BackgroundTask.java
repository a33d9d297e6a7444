package app.account.task;

/**
 * Work for CallbackTask: doInBackground runs on a pool thread, onPreExecute before it and
 * onPostExecute with its result on the main thread.
 */
public abstract class BackgroundTask<T> {

    public abstract T doInBackground();

    public void onPreExecute() {
    }

    public void onPostExecute(T result) {
    }
}
