package ad.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * 确保在主线程执行方法类
 */
public class MainThread {
    public final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * r runs now if called on the main thread, otherwise later on the main thread.
     */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

}
