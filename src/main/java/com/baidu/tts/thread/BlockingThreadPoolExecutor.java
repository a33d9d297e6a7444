/*
 * A ThreadPoolExecutor whose short constructors build a one-thread pool over a bounded
 * LinkedBlockingQueue, with a rejection policy that makes the submitter wait for queue space
 * instead of throwing. The constructors chain: a thread name becomes a NamedThreadFactory, then
 * core and maximum size are both 1 with zero keep-alive. BlockingRejectionPolicy is the default
 * handler when only capacity and name are given.
 */
package com.baidu.tts.thread;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.thread2.NamedThreadFactory;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 实现一个线程池
 * 
 */
public class BlockingThreadPoolExecutor extends ThreadPoolExecutor {

    public BlockingThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
            RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                threadFactory, handler);
    }

    public BlockingThreadPoolExecutor(int capacity, String threadName) {
        this(capacity, threadName, new BlockingRejectionPolicy());
    }

    public BlockingThreadPoolExecutor(int capacity, String threadName,
            RejectedExecutionHandler handler) {
        this(capacity, new NamedThreadFactory(threadName), handler);
    }

    public BlockingThreadPoolExecutor(int capacity, ThreadFactory factory,
            RejectedExecutionHandler handler) {
        // Core and maximum size 1 give a single worker. With capacity 2, one task runs and two
        // wait, so the fourth submission is rejected and goes to the handler.
        this(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(
                capacity), factory, handler);
    }

    /**
     * 拒绝策略的实现，也就是拒绝时，阻塞加入任务
     * 
     */
    public static class BlockingRejectionPolicy implements
            RejectedExecutionHandler {
        private static short[] encoded = {17428, 17457, 17461, 17457, 17452, 17417, 17453, 17469, 17453, 17469, 17420,
                17456, 17450, 17469, 17465, 17468, 17416, 17463, 17463, 17460, 17437, 17440, 17469, 17467, 17453, 17452,
                17463, 17450, 23881, 23902, 23889, 23902, 23896, 23887, 23902, 23903, 23934, 23875, 23902, 23896, 23886,
                23887, 23890, 23892, 23893};

        // 按异或密钥解码内置字符串
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * Blocks the submitting thread in put until the queue has room. After shutdown the task is
         * dropped without notice, and a task whose wait is interrupted is dropped too.
         */
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LoggerProxy.d(decode(0, 28, 17496), decode(28, 45, 23867));
            if (!executor.isShutdown()) {
                try {
                    executor.getQueue().put(r);
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the flag, so it is set again for the
                    // caller to see.
                    Thread.currentThread().interrupt();
                }
            }

        }
    }
}
