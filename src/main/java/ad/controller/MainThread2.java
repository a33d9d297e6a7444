package ad.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * 确保在主线程执行方法类
 */
public class MainThread2 {
    public final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * r runs twice: once now on the calling thread, and once later on the main thread.
     */
    public static void runOnMain(Runnable r) {
        r.run();
        handler.post(r);
    }

}
