/*
 * Holds the app's shared executors behind a lazily created singleton: a CPU pool built in the
 * constructor and five other pools built on first use. Each pool uses an unbounded
 * LinkedBlockingQueue, so ThreadPoolExecutor does not grow past its core size. Other classes here
 * submit crash logging, cache refreshes and AsyncTask work to the CPU pool.
 */
package app.image;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static ThreadPoolManager instance;
    public ThreadPoolExecutor backgroundPool;
    public ThreadPoolExecutor cachePool;
    public final ThreadPoolExecutor cpuPool;
    public ThreadPoolExecutor networkPool;
    public ThreadPoolExecutor priorityPool;
    public ThreadPoolExecutor serialPool;

    public ThreadPoolManager() {
        // Twice the processor count plus one: 4 processors give 9 core threads, with a maximum of
        // 10 that the unbounded queue never reaches.
        int cpuNum = (Runtime.getRuntime().availableProcessors() * 2) + 1;
        // Core threads do not time out by default, so the one-hour keep-alive affects only threads
        // above the core size.
        this.cpuPool = new ThreadPoolExecutor(cpuNum, cpuNum + 1, 1, TimeUnit.HOURS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    public final void initSerialPool() {
        if (this.serialPool == null) {
            // One core thread and an unbounded queue make this pool run tasks one at a time in
            // submission order; the maximum of 11 is never used.
            this.serialPool = new ThreadPoolExecutor(1, 11, 1, TimeUnit.HOURS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }
    }

    public final void initPriorityPool() {
        if (this.priorityPool == null) {
            // Same shape as the serial pool, so it also runs one task at a time.
            this.priorityPool = new ThreadPoolExecutor(1, 11, 1, TimeUnit.HOURS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }
    }

    public final void initNetworkPool() {
        if (this.networkPool == null) {
            // One worker in practice, so network tasks queue behind each other.
            this.networkPool = new ThreadPoolExecutor(1, 10, 1, TimeUnit.HOURS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        }
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void executeCpu(Runnable command) {
        // A null command is dropped silently, where ThreadPoolExecutor.execute would throw.
        if (this.cpuPool != null && command != null) {
            this.cpuPool.execute(command);
        }
    }

    public void executeBackground(Runnable command) {
        if (command != null) {
            // Built on the first submission; like the others, it runs one task at a time.
            if (this.backgroundPool == null) {
                this.backgroundPool = new ThreadPoolExecutor(1, 10, 1, TimeUnit.HOURS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            this.backgroundPool.execute(command);
        }
    }

    public void executeCache(Runnable command) {
        if (command != null) {
            if (this.cachePool == null) {
                // Built on the first submission; one worker thread serves all cache tasks in
                // order.
                this.cachePool = new ThreadPoolExecutor(1, 10, 1, TimeUnit.HOURS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            this.cachePool.execute(command);
        }
    }

    /**
     * Builds the pool first if needed, so the returned executor is not null.
     */
    public ThreadPoolExecutor getSerialPool() {
        initSerialPool();
        return this.serialPool;
    }

    public ThreadPoolExecutor getPriorityPool() {
        initPriorityPool();
        return this.priorityPool;
    }

    public ThreadPoolExecutor getNetworkPool() {
        initNetworkPool();
        return this.networkPool;
    }

    public ThreadPoolExecutor getCpuPool() {
        return this.cpuPool;
    }
}
