/*
 * Runnable that captures a SecureSocketClient, a params HashMap, a RequestType listener, a
 * Callback2 callback and a Class. run() calls marquee.runExchange with the other four values, on
 * whatever thread executes the runnable. Static getters read the final fields for that call. The
 * two private decoders rebuild text by reversing a per-position XOR.
 */
package com.google.utils;

import com.nornenix.ebook.app.widget.marqueeview.SecureSocketClient;
import com.kotlin.basiclib.widget.RequestType;

import java.util.HashMap;

public final class RequestRunnable implements Runnable {
    /**
     * Checked after runExchange returns, to decide whether the call repeats.
     */
    private static int[] runKey = new int[]{39902977};
    private static int[] keyTable = new int[]{9779180, 33468098, 57979854, 26767833};

    /**
     * All fields are assigned once in the constructor.
     */
    private final SecureSocketClient marquee;
    /**
     * The map reference is stored without a copy, so changes the creator makes before run()
     * executes are visible to runExchange.
     */
    private final HashMap params;
    private final RequestType listener;
    private final Callback2 callback;
    private final Class type;

    public RequestRunnable(SecureSocketClient marquee,HashMap params,RequestType listener,Callback2 callback,Class type) {
        this.marquee = marquee;
        this.params = params;
        this.listener = listener;
        this.callback = callback;
        this.type = type;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static SecureSocketClient getMarquee(RequestRunnable gmgr) {
        return gmgr.marquee;
    }

    public static HashMap getParams(RequestRunnable gmgr) {
        return gmgr.params;
    }

    public static RequestType getListener(RequestRunnable gmgr) {
        return gmgr.listener;
    }

    public static Callback2 getCallback(RequestRunnable gmgr) {
        return gmgr.callback;
    }

    public static Class getType(RequestRunnable gmgr) {
        return gmgr.type;
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s) {
        // A passing check in case 1 or case 2 jumps back here and rebuilds the output from the
        // first char.
        restart:
        while (true) {
            StringBuilder s2 = newStringBuilder();
            char[] arr = toCharArray(s);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast keeps the low 16 bits, so 0x51fcb acts as 0x1fcb.
                        appendXorOne(s2, (char) (arr[i] ^ 0x51fcb));
                        int key = keyTable[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key & (0xbbc51b ^ key);
                                key = 21244608;
                            } while (rest != 21244608);
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(s2, (char) (arr[i] ^ 0x59eec66b));
                        int key = keyTable[2];
                        if (key >= 0 && (key & (0x222a99e ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(s2, (char) (arr[i] ^ 0xe3359bea));
                        int key = keyTable[3];
                        if (key >= 0 && key % (0x4dfc9b8 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendComplement(s2, (char) ~arr[i]);
                        int key = keyTable[0];
                        // The branch has no body, so this remainder test has no effect.
                        if (key >= 0 && key % (0x4d4ee21 ^ key) == 9779180) {
                        }
                        break;
                    }
                }
            }
            return builderToString(s2);
        }
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXorPlain(String s) {
        // Same position rule as decodeLooped with its own constants and no key checks.
        StringBuilder s2 = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    s2.append((char) (arr[i] ^ 0x272d3));
                    break;
                case 1:
                    s2.append((char) (arr[i] ^ 0x56ad076a));
                    break;
                case 2:
                    s2.append((char) (arr[i] ^ 0x7720b4ad));
                    break;
                default:
                    s2.append((char) (~arr[i]));
                    break;
            }
        }
        return s2.toString();
    }

    @Override
    public final void run() {
        int k;
        do {
            // runExchange runs at least once; whether it repeats depends only on runKey[0], not on
            // the request.
            getMarquee(this).runExchange(getParams(this), getListener(this), getCallback(this), getType(this));
            k = runKey[0];
        } while (k >= 0 && k % (0x2b5c1aa ^ k) == 0);
    }
}
