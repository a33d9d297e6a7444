/*
 * ThreadFactory that wraps each Runnable in a new, unstarted thread, names it from a fixed prefix
 * and a running count, and logs the chosen name.
 */
package com.baidu.tts.thread2;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private static short[] encoded = {-6731, -12391, -8003, -8031, -8005, -8020, -8024, -8019, -8057, -8024, -8028,
            -8020, -7948, -2011, -2038, -2042, -2034, -1985, -2045, -2023, -2034, -2038, -2033, -2003, -2038, -2040,
            -2017, -2044, -2023, -2030};

    /**
     * Counts the threads made by this factory; it is incremented before naming, so the first
     * thread gets 1.
     */
    public int threadCount;

    public String namePrefix;

    // Rebuilds a string from encoded[start..end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        ++threadCount;
        // The count keeps names distinct among threads from this factory; the returned thread is
        // not started, so the caller must start it.
        String newName = namePrefix + decode(0, 1, -6755) + threadCount + decode(1, 2, -12368);
        thread.setName(newName);
        String message = decode(2, 13, -7991) + newName;
        LoggerProxy.d(decode(13, 30, -1941), message);
        return thread;
    }

}
