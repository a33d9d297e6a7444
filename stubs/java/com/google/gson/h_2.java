// Stand-in for the thread factory of the default task executor that the copied library internals
// name com.google.gson.h_2: it names each new thread with a running number.
package com.google.gson;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class h_2 implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(0);

    public h_2(z owner) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("task_executor_" + count.getAndIncrement());
        return thread;
    }
}
