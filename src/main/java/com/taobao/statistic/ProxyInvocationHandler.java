/*
 * Invocation handler for a dynamic proxy: every call on the proxy goes through invoke to
 * R$string.a, together with the target object supplied at construction. invoke fetches the target
 * with getTarget and passes the proxy, Method and argument array on unchanged, returning whatever
 * callTarget returns. The private decoders rebuild text by transforming each char according to its
 * index modulo 4.
 */
package com.taobao.statistic;

import com.huawei.android.hms.pps.R$string;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProxyInvocationHandler implements InvocationHandler {
    /**
     * The single object every proxied call is handed along with; fixed for the handler's lifetime.
     */
    private final Object target;
    // Values for the control-flow checks below.
    private static int[] keys = {97179706, 93746590, 22862785, 88184982};

    public ProxyInvocationHandler(Object target) {
        this.target = target;
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static Object getTarget(ProxyInvocationHandler h) { return h.target; }
    /**
     * Declares the same checked exceptions as invoke, so they propagate without wrapping inside
     * this class.
     */
    public static Object callTarget(Object target, Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        return R$string.a(target, proxy, method, args);
    }

    // Reverses the position-dependent XOR encoding; some key checks restart decoding from the start.
    private static String decodeMixed(String enc) {
        restart:
        while (true) {
            // A new builder each pass, so a restart begins again from an empty result.
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(enc);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits of each XOR survive the cast to char.
                        appendFirst(sb, (char)(arr[i] ^ 0x0004209D));
                        int k1 = keys[1];
                        // Index 0 and index 1 can each restart the decode; indexes 2 and 3 cannot.
                        if (k1 >= 0 && ((k1 & (k1 ^ 0x0481F079)) == 0)) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecond(sb, (char)(arr[i] ^ 0x586ff7e3));
                        int k2 = keys[2];
                        if (k2 >= 0 && ((k2 & (k2 ^ 0x49BEFB9)) == 0)) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThird(sb, (char)(arr[i] ^ 0x83d5a1fe));
                        int k3 = keys[3];
                        if (k3 >= 0) {
                            int m;
                            do {
                                // From the second pass k3 is fixed at 88184982, so later passes
                                // repeat the same remainder.
                                m = k3 % (k3 ^ 0x02A7E09B);
                                k3 = 88184982;
                            } while (m != 88184982);
                        }
                        break;
                    }
                    default: {
                        // NOT needs no key because applying it twice restores the char.
                        appendFourth(sb, (char)~arr[i]);
                        int k0 = keys[0];
                        if (k0 >= 0) {
                            while (k0 % (k0 ^ 0x0515692F) <= 0) { }
                        }
                        break;
                    }
                }
            }
            return buildString(sb);
        }
    }

    /**
     * Key-free variant with its own three constants; index 3 is inverted as in decodeMixed.
     */
    private static String decodeSimple(String enc) {
        StringBuilder sb = new StringBuilder();
        char[] arr = enc.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(arr[i] ^ 0x00042190));
                    break;
                case 1:
                    sb.append((char)(arr[i] ^ 0x5870026f));
                    break;
                case 2:
                    sb.append((char)(arr[i] ^ 0x83d6f3d8));
                    break;
                default:
                    sb.append((char)~arr[i]);
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        // args is passed as the proxy supplies it, which is null for a method with no parameters;
        // a checked exception thrown here that the proxied interface method does not declare
        // reaches the caller wrapped in UndeclaredThrowableException.
        return callTarget(getTarget(this), proxy, method, args);
    }
}
