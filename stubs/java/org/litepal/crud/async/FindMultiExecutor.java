// Stand-in for LitePal's org.litepal.crud.async.FindMultiExecutor: runs the query on a worker
// thread and hands the rows to the callback on the main thread.
package org.litepal.crud.async;

import java.util.List;
import java.util.concurrent.Callable;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class FindMultiExecutor<T> {
    private final Callable<List<T>> query;

    public FindMultiExecutor(Callable<List<T>> query) {
        this.query = query;
    }

    public void listen(final FindMultiCallback<T> callback) {
        new Thread(() -> {
            final List<T> rows;
            try {
                rows = query.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (callback != null) {
                LitePal.getHandler().post(() -> callback.onFinish(rows));
            }
        }).start();
    }
}
