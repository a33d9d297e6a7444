/*
 * Forwards audio bytes to a class loaded by reflection, whose class and method names are decoded
 * from the encodedChars table. The constructor looks up that class, builds it with a timestamp and
 * caches its write and flush methods. AudioTrackPlayer calls write with each slice it sends to the
 * track, and flush when it pauses or stops. The static enabled flag gates that use, and
 * setStreamTypeNative calls a method on another reflected class.
 */
package com.baidu.tts.playback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 写pcm数据的工具类
 */
public class NativeAudioWriter {

    /**
     * Checked by AudioTrackPlayer before each write; while it is false no writer is created.
     */
    public static boolean enabled;

    private static short[] encodedChars = {5316, 5320, 5322, 5257, 5317, 5318, 5326, 5315, 5330, 5257, 5332, 5335, 5314, 5314,
            5316, 5327, 5257, 5367, 5323, 5318, 5342, 5348, 5318, 5316, 5327, 5314, 8367, 8362, 8369, 8364, 8381, 9977,
            9974, 9973, 9961, 9983, 8504, 8500, 8502, 8565, 8505, 8506, 8498, 8511, 8494, 8565, 8488, 8491, 8510, 8510,
            8504, 8499, 8565, 8488, 8491, 8498, 8503, 8565, 8488, 8511, 8496, 8565, 8506, 8510, 8504, 8565, 8474, 8510,
            8504, 8470, 8506, 8501, 8506, 8508, 8510, 8489, 5333, 5314, 5332, 5314, 5331, 5350, 5346, 5348};

    public Object target;

    public Method writeMethod;

    public Method flushMethod;

    /**
     * Same scheme as in AudioTrackPlayer: char i is encodedChars[start + i] XOR key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * A failed lookup is printed, not rethrown, leaving target, writeMethod or flushMethod null,
     * so a missing class does not stop construction.
     */
    public NativeAudioWriter(long timeStamp) {
        try {
            Class<?> cls = Class.forName(decode(0, 26, 5287));
            Constructor<?> c = cls.getConstructor(long.class); //准备好构造函数
            target = c.newInstance(timeStamp);

            Class<?> targetClass = target.getClass();
            // getDeclaredMethod finds only methods declared on the class itself, matched here by
            // the byte[], int, int signature that write passes through.
            writeMethod = targetClass.getDeclaredMethod(decode(26, 31, 8408), new byte[0].getClass(), int.class, int.class);
            flushMethod = targetClass.getDeclaredMethod(decode(31, 36, 9882));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a class by name, creates an instance with its no-argument constructor and calls a
     * one-int method on it with stream; failures are printed and ignored.
     */
    public static void setStreamTypeNative(int stream) {
        try {
            Class<?> cls = Class.forName(decode(36, 76, 8539));
            Method method = cls.getMethod(decode(76, 84, 5287), int.class);
            Object object = cls.newInstance();
            method.invoke(object, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEnabled(boolean enabled) {
        NativeAudioWriter.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Invocation errors are printed and ignored, so a failing writer does not interrupt playback;
     * write behaves the same way.
     */
    public void flush() {
        if (flushMethod != null || target != null) {
            try {
                flushMethod.invoke(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void write(byte[] buffer, int offset, int length) {
        if (writeMethod != null || target != null) {
            try {
                writeMethod.invoke(target, buffer, offset, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
