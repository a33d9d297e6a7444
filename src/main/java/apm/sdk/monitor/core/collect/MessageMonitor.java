/*
 * Times work around each main-thread message by hooking the main Looper's message logging. install
 * replaces the Looper's printer with logPrinter. logPrinter sends lines with one prefix to
 * dispatchLog and lines with another to dispatchDelayedLog, and still forwards every line to the
 * previous printer. dispatchLog notifies registered printers and posts message 0 to a handler on
 * the shared background thread. handleMessage then walks timedTasks in key order, running each
 * group once its delay in milliseconds after the last dispatch has passed. dispatchDelayedLog
 * cancels pending steps and triggers the Integer.MAX_VALUE group.
 */
package apm.sdk.monitor.core.collect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import sdk.core.internal.base.util.DebugLog;

public class MessageMonitor implements Handler.Callback {
    private static short[] encodedChars = {4753, 4766, 4756, 4738, 4767, 4761, 4756, 4830, 4767, 4739, 4830, 4796, 4767, 4767, 4736, 4757, 4738, 9186, 9155, 9184, 9192, 9192, 9190, 9185, 9192};

    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(MessageMonitor.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }
    /**
     * Created on first use by getInstance, using double-checked locking.
     */
    public static MessageMonitor instance;
    /**
     * Keys are delays in milliseconds. SparseArray keeps keys sorted, so index order is delay
     * order, and an Integer.MAX_VALUE key, if present, is always last.
     */
    public final SparseArray<List<Runnable>> timedTasks = new SparseArray<>();
    public final List<Printer> printers = new LinkedList<>();
    public final List<Printer> delayedPrinters = new LinkedList<>();
    public boolean installed = false;
    public Handler handler;
    /**
     * Index of the next group in timedTasks for the current message; message 0 resets it to 0.
     */
    public int nextIndex = 0;
    /**
     * Uptime of the latest dispatchLog; every step delay is measured from it.
     */
    public long lastDispatchTime;
    public boolean warmedUp;

    /**
     * An exception stops the remaining runnables in the list and is logged, not rethrown.
     */
    public static void runAll(List<? extends Runnable> task) {
        if (task != null && !task.isEmpty()) {
            try {
                for (Runnable r : task) {
                    r.run();
                }
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
    }

    public MessageMonitor() {
        HandlerThread thread = SharedHandlerThread.getOrCreateThread();
        handler = new Handler(thread.getLooper(), this);
        install();
    }

    /**
     * Locks this, as addPrinter does, so a printer is never added during iteration.
     */
    private void dispatch(List<? extends Printer> printers, String x) {
        synchronized (this) {
            if (printers == null || printers.isEmpty()) {
                return;
            }
            try {
                for (Printer printer : printers) {
                    printer.println(x);
                }
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }
    }

    public static Printer originalPrinter;

    public static Printer getOriginalPrinter() {
        return originalPrinter;
    }

    /**
     * Installed as the main Looper's printer, so println runs on the main thread for each logged
     * line.
     */
    public static final Printer logPrinter = new Printer() {
        private short[] encodedChars = {-5541, -5541, -5541, -5541, -5541, -5563, -5599, -5620, -5610, -5611, -5628, -5615, -5626, -5619, -5620, -5621, -5630, -13410, -13410, -13410, -13410, -13410, -13438, -13340, -13365, -13364, -13365, -13359, -13366, -13369, -13370};

        private String decode(int n, int n2, int n3) {
            char[] cArray = new char[n2 - n];
            int n4 = 0;
            while (n4 < n2 - n) {
                cArray[n4] = (char)(encodedChars[n + n4] ^ n3);
                ++n4;
            }
            return new String(cArray);
        }

        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.startsWith(decode(0, 17, -5531))) {
                MessageMonitor.getInstance().dispatchLog(x);
            } else if (x.startsWith(decode(17, 31, -13406))) {
                MessageMonitor.getInstance().dispatchDelayedLog(x);
            }
            // Forwards to the previous printer so earlier logging keeps working; the identity
            // check keeps it from calling itself.
            if (MessageMonitor.getOriginalPrinter() != null && MessageMonitor.getOriginalPrinter() != MessageMonitor.getLogPrinter()) {
                MessageMonitor.getOriginalPrinter().println(x);
            }
        }
    };

    public static Printer getLogPrinter() {
        return logPrinter;
    }

    /**
     * Reads the printer field from the main Looper object by reflection. Returns null on any
     * failure, and then no previous printer is forwarded to.
     */
    private Printer readSystemPrinter() {
        String s = MessageMonitor.decode(0, 17, 4848);
        try {
            Class clazz = Class.forName(s);
            Field printerField = clazz.getDeclaredField(MessageMonitor.decode(17, 25, 9103));
            printerField.setAccessible(true);
            return (Printer) printerField.get(Looper.getMainLooper());
        } catch (Exception e) {
            DebugLog.logWarning(e);
        }
        return null;
    }

    /**
     * Constructing the instance also creates the shared thread and installs the printer.
     */
    public static MessageMonitor getInstance() {
        if (instance == null) {
            synchronized (MessageMonitor.class) {
                if (instance == null) {
                    instance = new MessageMonitor();
                }
            }
        }
        return instance;
    }

    public void install() {
        if (installed) {
            return;
        }
        installed = true;
        originalPrinter = readSystemPrinter();
        // If logPrinter is already installed, it is not kept as the previous printer, since that
        // would forward each line back to itself.
        if (originalPrinter == logPrinter) {
            originalPrinter = null;
        }
        Looper.getMainLooper().setMessageLogging(logPrinter);
    }

    public void schedule(long delayMillis, Runnable runnable) {
        // A single run with no interval.
        scheduleRepeated(delayMillis, runnable, 1, 0L);
    }

    /**
     * Adds the runnable under repeat keys: delayMillis, delayMillis + interval, and so on. Delay
     * 100, repeat 3, interval 50 gives keys 100, 150 and 200. Each delay is cast to int for the
     * key.
     */
    public void scheduleRepeated(long delayMillis, Runnable runnable, int repeat, long interval) {
        if (delayMillis < 0) {
            return;
        }
        // A repeat of zero or less adds nothing.
        for (int i = 0; i < repeat; i++) {
            List<Runnable> task = this.timedTasks.get((int) delayMillis);
            if (task == null) {
                synchronized (this.timedTasks) {
                    task = this.timedTasks.get((int) delayMillis);
                    if (task == null) {
                        task = new LinkedList<>();
                        this.timedTasks.put((int) delayMillis, task);
                    }
                }
            }
            task.add(runnable);
            delayMillis += interval;
        }
    }

    public void addDelayedPrinter(Printer printer) {
        delayedPrinters.add(printer);
    }

    public void dispatchLog(String x) {
        // The first dispatched line starts TaskTimer with 32, once; later lines skip this.
        if (!warmedUp) {
            TaskTimer.start(32L);
            warmedUp = true;
        }
        lastDispatchTime = SystemClock.uptimeMillis();
        try {
            dispatch(printers, x);
            // Message 0 restarts the step sequence on the handler thread.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    public void addPrinter(Printer printer) {
        synchronized (this) {
            printers.add(printer);
        }
    }

    public void dispatchDelayedLog(String x) {
        SystemClock.uptimeMillis();
        try {
            // Cancels any pending step, so no further timed groups run once this line arrives.
            handler.removeMessages(2);
            dispatch(delayedPrinters, x);
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            DebugLog.logWarning(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A newer message 0 is still queued and will restart the sequence, so this message is
        // dropped.
        if (handler.hasMessages(0)) {
            return true;
        }
        switch (msg.what) {
            case 0:
                nextIndex = 0;
                // A group under key 0 runs at once. Otherwise nextIndex stays 0 and the first
                // group is scheduled below.
                if (this.timedTasks.size() != 0 && this.timedTasks.keyAt(0) == 0) {
                    runAll(this.timedTasks.valueAt(0));
                    nextIndex++;
                    break;
                }
                break;
            case 1:
                handler.removeMessages(2);
                // tasks under Integer.MAX_VALUE run when the message has finished
                if (this.timedTasks.size() != 0) {
                    // Keys are sorted, so only the last key can be Integer.MAX_VALUE.
                    if (this.timedTasks.keyAt(this.timedTasks.size() - 1) == Integer.MAX_VALUE) {
                        runAll(this.timedTasks.get(Integer.MAX_VALUE));
                    }
                }
                return true;
            case 2:
                // Runs the group whose time was set when this step was posted.
                runAll(this.timedTasks.valueAt(nextIndex));
                nextIndex++;
                break;
        }
        if (nextIndex >= this.timedTasks.size()) {
            return true;
        }
        // With keys 0, 50 and 200, message 0 runs key 0 and posts a step for lastDispatchTime +
        // 50. That step runs key 50 and posts one for lastDispatchTime + 200.
        long delay = this.timedTasks.keyAt(nextIndex);
        // The Integer.MAX_VALUE group is never timed; it waits for message 1.
        if (delay != 0x7fffffff) {
            handler.sendEmptyMessageAtTime(2, lastDispatchTime + delay);
        }
        return true;
    }
}
