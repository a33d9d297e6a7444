// Stand-in for LitePal's org.litepal.crud.async.UpdateOrDeleteExecutor: runs the change on a
// worker thread and reports the affected rows on the main thread.
package org.litepal.crud.async;

import java.util.concurrent.Callable;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor {
    private final Callable<Integer> change;

    public UpdateOrDeleteExecutor(Callable<Integer> change) {
        this.change = change;
    }

    public void listen(final UpdateOrDeleteCallback callback) {
        new Thread(() -> {
            final int rows;
            try {
                rows = change.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (callback != null) {
                LitePal.getHandler().post(() -> callback.onFinish(rows));
            }
        }).start();
    }
}
