/*
 * Stand-in for the download library's task chain (not in the tree): a chain of steps, each handed
 * the result of the one before, run in order on a background thread once started.
 */
package com.ss.android.downloadlib.install;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskRunner<I, O> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface TaskCallback<I, O> {
        O apply(I input);
    }

    private final AsyncTaskRunner<?, I> previous;
    private final TaskCallback<I, O> callback;
    private final I input;

    private AsyncTaskRunner(AsyncTaskRunner<?, I> previous, TaskCallback<I, O> callback, I input) {
        this.previous = previous;
        this.callback = callback;
        this.input = input;
    }

    public static <I, O> AsyncTaskRunner<I, O> create(TaskCallback<I, O> callback, I input) {
        return new AsyncTaskRunner<>(null, callback, input);
    }

    public <R> AsyncTaskRunner<O, R> then(TaskCallback<O, R> next) {
        return new AsyncTaskRunner<>(this, next, null);
    }

    public void start() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runChain();
            }
        });
    }

    private O runChain() {
        I in = previous == null ? input : previous.runChain();
        return callback.apply(in);
    }
}
