// Stand-in for the GroMore (msdk) mediation SDK's threads: one SDK worker thread, a pool and the
// main thread, on plain java.util.concurrent executors.
package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ThreadPoolExecutor MSDK = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    private static Handler msdkHandler;

    private ThreadHelper() {
    }

    public static ExecutorService getMSDKExecutor() {
        return MSDK;
    }

    public static ExecutorService initSingleThreadExecutor(int queueSize, RejectedExecutionHandler handler) {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize), handler);
    }

    public static void runOnMSDKThread(Runnable r) {
        MSDK.execute(r);
    }

    public static void postDelayOnMSDKThread(final Runnable r, long delayMillis) {
        msdkHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MSDK.execute(r);
            }
        }, delayMillis);
    }

    public static void runOnThreadPool(Runnable r) {
        POOL.execute(r);
    }

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static synchronized Handler msdkHandler() {
        if (msdkHandler == null) {
            HandlerThread thread = new HandlerThread("msdk-delay");
            thread.start();
            msdkHandler = new Handler(thread.getLooper());
        }
        return msdkHandler;
    }
}
