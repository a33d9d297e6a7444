package com.baidu.tts.client.model;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the speech SDK's handle of a background task: start() runs the task on its own
 * thread, and the handle is the task's Future.
 */
public class BasicHandler<T> implements Future<T> {

    private final FutureTask<T> task;

    public BasicHandler(FutureTask<T> task) {
        this.task = task;
    }

    public void start() {
        new Thread(task, "tts-task").start();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }
}
