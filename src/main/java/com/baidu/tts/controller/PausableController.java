/*
 * Base for controllers whose worker threads block while paused and are woken on start. Subclasses
 * supply the state checks isPaused, isStopped and getError, plus the lifecycle hooks. Each
 * lifecycle method runs its hook while holding this object's monitor, while waiting uses a
 * separate ReentrantLock and its Condition. A worker calls waitUntilReady, which waits on the
 * condition until isPaused turns false; start runs onSignal and then wakes all waiters.
 */
package com.baidu.tts.controller;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class PausableController implements Lifecycle {

    private static short[] encoded = {1211, 1193, 1179, 1180, 1183, 1206, 1171, 1180, 1183, 4028, 4027, 4024, 4017,
            4012, 4027, 4094, 4031, 4009, 4031, 4023, 4010, 1985, 1990, 2004, 1989, 2002, 1920, 1985, 2007, 1985, 1993,
            2004};

    public final Lock lock = new ReentrantLock(); // 重入锁

    public final Condition condition = lock.newCondition(); // 获取该锁对象的Condition

    // Rebuilds a string from encoded[start..end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public void syncOnReady() { // 保证线程安全性的同步方法
        synchronized (PausableController.this) {
            onReady();
        }
    }

    public boolean waitUntilReady() {
        try { // 循环判断条件是否满足
            awaitWhilePaused(null);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so callers further up the thread can still see the
            // interruption; the method then falls through to the stop check.
            interruptCurrent(); // 中断当前线程
        }
        // A true result only means the controller is not stopped; after an interruption, isPaused
        // may still be true.
        if (isStopped()) {
            return false;
        }
        return true;
    }

    public void awaitWhilePaused(Callback callback) throws InterruptedException {
        lock.lock();
        try {
            // This is a loop rather than a single wait, because a wake-up, whether from signalAll
            // or spurious, does not by itself mean the pause has ended.
            while (isPaused()) { // 循环判断条件是否满足
                awaitSignal(callback);
            }
        } finally {
            lock.unlock();
        }
    }

    public void awaitSignal(Callback callback) throws InterruptedException {
        final String TAG = decode(0, 9, 1274);
        try { // 使用lock关键字保证同步
            // The lock is reentrant, so taking it again inside awaitWhilePaused works; await
            // releases every hold while the thread is blocked and takes them back before
            // returning.
            lock.lock();

            if (callback != null) {
                // Called on each pass, just before the thread blocks.
                callback.onAwake();
            }

            LoggerProxy.d(TAG, decode(9, 21, 4062));
            condition.await();
            // 线程已经被唤醒
            LoggerProxy.d(TAG, decode(21, 32, 1952));
        } finally {
            lock.unlock();
        }
    }

    public abstract void onReady();

    public abstract void onSignal();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public void interruptCurrent() {
        Thread.currentThread().interrupt();
    }

    @Override
    public void start() {
        synchronized (PausableController.this) {
            // onSignal runs first so that any state it changes is in place before waiters wake and
            // recheck isPaused; pause, resume and stop only run their hooks and never signal the
            // condition.
            onSignal();
            try {
                lock.lock();
                // 条件满足时，会唤醒等待的线程
                condition.signalAll();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public TtsError initialize() {
        synchronized (PausableController.this) {
            return getError();
        }
    }

    @Override
    public void pause() {
        synchronized (PausableController.this) {
            onPause();
        }
    }

    @Override
    public void resume() {
        synchronized (PausableController.this) {
            onResume();
        }
    }

    @Override
    public void stop() {
        synchronized (PausableController.this) {
            onStop();
        }
    }

    public boolean isRunning() {
        return !isPaused() && !isStopped();
    }

    public abstract boolean isPaused();

    public abstract boolean isStopped();

    public abstract TtsError getError();

    public interface Callback {
        public void onAwake();
    }
}
