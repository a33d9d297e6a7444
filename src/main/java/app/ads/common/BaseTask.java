package app.ads.common;

import android.content.Context;

/**
 * A comment job of the comment views: the context it runs in and the callback it reports to.
 * release drops both, so a job that ends after its view is gone reports to no one.
 */
public class BaseTask<T extends TaskCallback> {
    public Context context;
    public T callback;

    public BaseTask(Context context, T callback) {
        this.context = context;
        this.callback = callback;
    }

    public void release() {
        context = null;
        callback = null;
    }
}
