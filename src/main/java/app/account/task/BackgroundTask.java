package app.account.task;

/**
 * Work for CallbackTask: doInBackground runs on a pool thread, onPreExecute before it and
 * onPostExecute with its result on the main thread.
 */
public abstract class BackgroundTask<T> {

    /** The work itself; the base does nothing and gives null. */
    public T doInBackground() {
        return null;
    }

    public void onPreExecute() {
    }

    public void onPostExecute(T result) {
    }
}
