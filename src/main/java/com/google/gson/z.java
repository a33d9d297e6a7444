/*
 * Provides a pool of two worker threads, built by an h_2 factory, and a check for whether the
 * caller runs on the main thread. The constructor runs the parent constructor, then creates a
 * plain Object held in a and the pool held in b; both are final and shared by every user of the
 * instance. a() compares the main Looper's thread with the current one. The remaining statics are
 * one-line wrappers and two position-keyed string decoders.
 */
package com.google.gson;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class z extends com.google.utils.y {
    private static int[] mlj = {32835485, 66196156, 90013773, 54154873};
    public final ExecutorService b;
    /**
     * Carries no data, so only its identity can matter to code that uses it.
     */
    public final Object a;

    public z() {
        super();
        a = kVB();
        // h_2 is handed this before b is assigned, and b stays null until the pool is returned.
        b = kVD(2, kVC(this));
    }

    public static Object kVB() {
        return new Object();
    }

    public static h_2 kVC(z owner) {
        return new h_2(owner);
    }

    public static ExecutorService kVD(int i, ThreadFactory backstageThreadFactory) {
        // newFixedThreadPool keeps at most i threads, here 2, made through the factory as tasks
        // arrive, and queues further tasks without bound.
        return Executors.newFixedThreadPool(i, backstageThreadFactory);
    }

    public static StringBuilder kVE() {
        return new StringBuilder();
    }

    public static char[] kVF(String secret) {
        return secret.toCharArray();
    }

    public static StringBuilder kVJ(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder kVI(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder kVH(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder kVG(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String kVK(StringBuilder builder) {
        return builder.toString();
    }

    @Override
    public boolean a() {
        // Compares thread identity with ==, so it is true only when the current thread is the one
        // the main Looper runs on.
        return kVM(kVL()) == kVN();
    }

    public static Looper kVL() {
        return Looper.getMainLooper();
    }

    public static Thread kVM(Looper looper) {
        return looper.getThread();
    }

    public static Thread kVN() {
        return Thread.currentThread();
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String oW(String s) {
        retry:
        while (true) {
            // Each retry pass starts a fresh builder, dropping characters decoded before the jump.
            StringBuilder builder = kVE();
            char[] cs = kVF(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // For i = 8, 8 % 4 = 0, so this key applies and the char cast keeps
                            // 0x18c3.
                            kVH(builder, (char) (cs[i] ^ 0x418c3));
                            int key = mlj[1];
                            if (key >= 0) {
                                while ((key & (0x44978b ^ key)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            kVI(builder, (char) (cs[i] ^ 0x5865833b));
                            int key = mlj[2];
                            if (key >= 0 && (key & (0x5f059d0 ^ key)) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            kVJ(builder, (char) (cs[i] ^ 0x77f40b28));
                            int key = mlj[3];
                            if (key >= 0) {
                                while ((key & (0x130e61f ^ key)) <= 0) {}
                            }
                            break;
                        }
                    default:
                        {
                            kVG(builder, (char) ~cs[i]);
                            int key = mlj[0];
                            if (key >= 0) {
                                int check;
                                do {
                                    check = key % (0x5b64357 ^ key);
                                    key = 32835485;
                                } while (check != 32835485);
                            }
                            break;
                        }
                }
            }
            return kVK(builder);
        }
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String pa(String s) {
        // Same rule without checks: indexes 0 to 2 of each group of four use 0x35fee, 0x5829eb20
        // and 0x4f2abe86, of which the cast keeps 0x5fee, 0xeb20 and 0xbe86, and index 3 takes the
        // complement.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x35fee));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5829eb20));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x4f2abe86));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}
