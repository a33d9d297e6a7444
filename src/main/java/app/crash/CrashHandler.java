/*
 * Installs itself as the process-wide default uncaught-exception handler. For each crash it runs
 * the configured filter, notifies the SDK's crash listeners and the CrashCallback, then passes the
 * crash on to the handlers it replaced. A second crash within 20 seconds of the last recorded one
 * is only passed on. State shared across calls is the singleton, the saved default handler, the
 * extra handler set and the last-crash timestamp.
 */
package app.crash;

import android.os.SystemClock;
import android.util.Log;

import sdk.monitor.crash.core.AnrCallback;
import sdk.monitor.crash.core.CrashConfig;
import sdk.monitor.crash.core.CrashFilter;
import sdk.monitor.crash.core.SdkConfig;
import sdk.core.internal.base.util.DebugLog;
import sdk.core.internal.base.util.StackTraces;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashSet;
import java.util.List;

/**
 * 崩溃相关处理 Handler
 */
public class CrashHandler implements UncaughtExceptionHandler {

    private static short[] ENCODED = {-26851, -26868, -26849, -26867, -26858, -26847, -26854, -26857, -26867, -26866, -26849,
            -26870, -26851, -26858, -26853, -26868, -26995, -27002, -26996, -26936, -26996, -27007, -26981, -26984,
            -27001, -26981, -26995, -26936};

    /**
     * The handler that was the default before install; dispatchToHandlers calls it after all of
     * mHandlers.
     */
    public UncaughtExceptionHandler defaultHandler;
    public CrashCallback mCrashHandler;
    /**
     * Created lazily by getInstance, and creating it also installs it as the default handler.
     */
    public static CrashHandler instance;
    /**
     * Extra replaced handlers; the HashSet keeps each one once and gives no fixed calling order.
     */
    public HashSet<UncaughtExceptionHandler> mHandlers = new HashSet<>();
    /**
     * Uptime of the last crash that passed the 20-second check, or -1 before any crash.
     */
    public long lastCrashTime = -1L;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public CrashHandler() {
        // Any construction replaces the default handler, so calling new directly has the same side
        // effect as getInstance.
        install();
    }

    public void setCallback(CrashCallback callback) {
        mCrashHandler = callback;
    }

    private void install() {
        UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 防护：防止重复注册，导致递归调用
        if (defaultHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            // The first handler replaced becomes defaultHandler, and any later one goes into
            // mHandlers instead.
            if (this.defaultHandler == null) {
                // 存储默认的 Handler
                this.defaultHandler = defaultHandler;
            } else {
                mHandlers.add(defaultHandler);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // ignore crashes arriving within 20 seconds of the previous one
        if (lastCrashTime != -1L && SystemClock.uptimeMillis() - lastCrashTime < 20000L) {
            // A suppressed crash skips reporting but still goes to the chained handlers and the
            // default handler.
            dispatchToHandlers(thread, throwable);
            return;
        }
        // Wall-clock time is used for the report, while the 20-second window uses the uptime
        // clock, which wall-clock changes do not shift.
        long time = System.currentTimeMillis();
        try {
            // Set before filtering, so a filtered-out crash still starts a new 20-second window.
            // Starting from -1, the first crash always passes.
            lastCrashTime = SystemClock.uptimeMillis();
            if (filterCrash(thread, throwable)) {
                CrashConfig crashType = CrashConfig.JAVA;
                reportToListeners(thread, throwable);
                // With no callback set, or one that declines, listeners are still notified and the
                // crash is still passed on.
                if (mCrashHandler != null && mCrashHandler.shouldHandle(throwable)) {
                    mCrashHandler.onCrash(time, thread, throwable);
                    Log.i(decode(0, 16, -26754), decode(16, 28, -26904) + throwable);
                }
            }
        } catch (Throwable e1) {
            DebugLog.logError(e1);
        } finally {
            // Runs on every path, including after an exception in filtering or reporting, so the
            // handler chain is always reached.
            dispatchToHandlers(thread, throwable);
        }
    }

    private void reportToListeners(Thread thread, Throwable throwable) {
        List<AnrCallback> listeners = SdkConfig.getInstance().getListeners();
        CrashConfig crashConfig = CrashConfig.JAVA;
        // Each listener gets the crash type, the stack trace as text and the thread; one listener
        // throwing does not stop the rest.
        for (AnrCallback callback : listeners) {
            try {
                callback.onCrash(crashConfig, StackTraces.getStackTraceString(throwable), thread);
            } catch (Throwable e) {
                DebugLog.logWarning(e);
            }
        }
    }

    private void dispatchToHandlers(Thread thread, Throwable throwable) {
        try {
            for (UncaughtExceptionHandler handler : mHandlers) {
                try {
                    handler.uncaughtException(thread, throwable);
                } catch (Throwable ignored) {
                    // 避免其他第三方错误捕获 Handler 不符合规范，导致出错
                }
            }
            // A null defaultHandler throws here and is swallowed by the outer catch, as is
            // anything the default handler itself throws.
            defaultHandler.uncaughtException(thread, throwable);

        } catch (Throwable ignored) {
            //避免其他第三方错误捕获 Handler 不符合规范，导致出错
        }
    }

    /**
     * 过滤特殊崩溃
     *
     * @param thread    线程
     * @param throwable 异常栈
     */
    private boolean filterCrash(Thread thread, Throwable throwable) {
        CrashFilter filter = SdkConfig.getInstance().getCrashFilter();
        try {
            // A missing filter accepts everything, and a filter that throws also counts as
            // accepting, so an error in the filter never hides a crash.
            return filter == null || filter.accept(throwable, thread);
        } catch (Throwable e) {
            return true;
        }
    }
}
