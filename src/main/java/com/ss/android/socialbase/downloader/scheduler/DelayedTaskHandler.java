/*
 * Runs self-rescheduling tasks on one background looper shared by all instances. sendDelayed posts
 * the task as a what-0 message. When the message arrives, handleMessage calls getDelayMillis on
 * that looper thread; a positive result posts the same task again with that delay. A task
 * therefore repeats until it returns zero or less, or throws. cancelAll detaches the handler and
 * drops pending messages, after which the instance accepts no more tasks.
 */
package com.ss.android.socialbase.downloader.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 延迟任务执行助手，提供了精简的基于Handler的实现
 */
public final class DelayedTaskHandler implements Handler.Callback {

    /**
     * Volatile so cancelAll's write of null is seen by sendDelayed on other threads; once null it
     * is never set again.
     */
    public volatile Handler handler;

    public DelayedTaskHandler() {
        handler = new Handler(LooperHolder.getLooper(), this);
    }

    public interface DelayedTask {
        long getDelayMillis();
    }

    public static class LooperHolder {
        // Declared before the static block so it is initialized before decodeString runs
        private static short[] encodedChars = {7791, 7748, 7772, 7749, 7751, 7748, 7754, 7759, 7804, 7754, 7775, 7752, 7747, 7791, 7748, 7756
        };

        public static final Looper looper;

        static {
            // Started once, when LooperHolder is first loaded, and never quit.
            HandlerThread handlerThread = new HandlerThread(decodeString(0, 16, 7723));
            handlerThread.start();
            looper = handlerThread.getLooper();
        }

        public static Looper getLooper() {
            return looper;
        }

        private static String decodeString(int start, int end, int key) {
            char[] cs = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                cs[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(cs);
        }
    }

    public static Looper getLooper() {
        return LooperHolder.getLooper();
    }

    public void sendDelayed(DelayedTask delayedTask, long delayMillis) {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 0;
        message.obj = delayedTask;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void cancelAll() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        // Cleared before the queue is emptied, so any sendDelayed call made after this point,
        // including a re-post from handleMessage, finds null and is dropped.
        this.handler = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        int what = message.what;
        if (what == 0) {
            try {
                DelayedTask delayedTask = (DelayedTask) message.obj;
                long delayMillis = delayedTask.getDelayMillis();
                if (delayMillis > 0) {
                    sendDelayed(delayedTask, delayMillis);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return true;
    }
}
