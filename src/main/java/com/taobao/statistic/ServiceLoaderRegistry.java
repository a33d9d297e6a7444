/*
 * Keeps named loaders in a public HashMap and releases them all at once. Entries are put into
 * loaders from outside; this class only reads and clears the map. releaseAll takes the map's
 * values view, casts each value to ParameterizedTypelmplServiceLoader and calls its a() through
 * releaseLoader, then clears the map, so after a full run the registry is empty. The decoders
 * rebuild text char by char with a transform chosen by index modulo 4.
 */
package com.taobao.statistic;

import android.l2;

import com.xiaomi.mipush.sdk.ParameterizedTypelmplServiceLoader;

import java.util.Collection;
import java.util.HashMap;

public class ServiceLoaderRegistry {
    /**
     * A plain HashMap with no locking; the raw map from createMap fills the typed field through an
     * unchecked assignment.
     */
    public final HashMap<String, l2> loaders = createMap();
    // Values for the control-flow checks below.
    private static int[] dKeys = {53701409};
    private static int[] pKeys = {53782816, 75639561, 25822501, 84551829};
    private static int[] qKeys = {46926687, 52877111};
    private static int[] oKeys = {69590271};

    /**
     * Returns the same map as getLoaders.
     */
    public static HashMap getLoaderMap(ServiceLoaderRegistry reg) {
        return (HashMap)reg.loaders;
    }
    /**
     * Clears at least once; a repeated clear leaves an already empty map unchanged.
     */
    public static void clearMap(HashMap m) {
        int mk;
        do {
            m.clear();
            mk = dKeys[0];
        } while (mk >= 0 && (mk & (mk ^ 0x42B382)) == 0);
    }
    public static HashMap createMap() { return new HashMap(); }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String s) { return s.toCharArray(); }
    public static StringBuilder appendFourth(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendFirst(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendSecond(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendThird(StringBuilder sb, char c) { return sb.append(c); }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    public static HashMap getLoaders(ServiceLoaderRegistry reg) { return (HashMap)reg.loaders; }
    /**
     * The values view is backed by the map, so it reflects the entries present when iteration
     * runs.
     */
    public static Collection valuesOf(HashMap m) { return m.values(); }
    /**
     * a() is called before the oKeys check, so the check cannot keep a loader from being released.
     */
    public static void releaseLoader(ParameterizedTypelmplServiceLoader loader) { loader.a();
        int k2 = oKeys[0];
        if (k2 >= 0) {
            while (k2 % (k2 ^ 0x3ECC33F) <= 0) { }
        }
    }

    // Reverses the position-dependent XOR encoding; some key checks restart decoding from the start.
    private static String decodeMixed(String encoded) {
        restart:
        while (true) {
            // Created per pass, so a restart drops chars already decoded.
            StringBuilder sb = newBuilder();
            char[] arr = toCharArray(encoded);
            for (int i = 0; i < arr.length; i++) {
                switch (i % 4) {
                    case 0:
                        // Casting to char keeps only the low 16 bits of the XOR.
                        appendFirst(sb, (char)(arr[i] ^ 0x00048511));
                        int k = pKeys[1];
                        break;
                    case 1:
                        appendSecond(sb, (char)(arr[i] ^ 0x588ed88c));
                        int k2 = pKeys[2];
                        if (k2 >= 0) {
                            int rem;
                            do {
                                rem = k2 % (k2 ^ 0x5038D29);
                                k2 = 25822501;
                            } while (rem != 25822501);
                        }
                        break;
                    case 2:
                        appendThird(sb, (char)(arr[i] ^ 0xedc009de));
                        int k3 = pKeys[3];
                        // Index 2 is the only position here that can restart the decode.
                        if (k3 >= 0 && k3 % (k3 ^ 0x013CCFD6) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendFourth(sb, (char)~arr[i]);
                        int k4 = pKeys[0];
                        if (k4 >= 0) {
                            int rem;
                            do {
                                rem = k4 & (k4 ^ 0x05968180);
                                k4 = 35661856;
                            } while (rem != 35661856);
                        }
                        break;
                }
            }
            return buildString(sb);
        }
    }

    /**
     * Same per-index scheme without key checks, using its own constants.
     */
    private static String decodeSimple(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] arr = encoded.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(arr[i] ^ 0x0004FE77));
                    break;
                case 1:
                    sb.append((char)(arr[i] ^ 0x59e181f9));
                    break;
                case 2:
                    sb.append((char)(arr[i] ^ 0xb02ee184));
                    break;
                default:
                    sb.append((char)~arr[i]);
                    break;
            }
        }
        return sb.toString();
    }

    public final void releaseAll() {
        Collection coll = valuesOf(getLoaders(this));
        // Each value must be a non-null ParameterizedTypelmplServiceLoader, or the cast or the a()
        // call throws, leaving the rest unreleased and the map uncleared.
        for (Object o : coll) {
            ParameterizedTypelmplServiceLoader loader = (ParameterizedTypelmplServiceLoader)o;
            releaseLoader(loader);
            int k2 = qKeys[0];
            if (k2 >= 0 && k2 % (k2 ^ 0x026488EC) == 2751635) {
            }
        }
        // Clearing comes after the loop because the values view would be empty once the map is
        // cleared, and no loader would be released. Example: with two entries, both get a() and
        // the map ends with size 0.
        clearMap(getLoaderMap(this));
        int k = qKeys[1];
        if (k >= 0) {
            while ((k & (k ^ 0x0375D3AB)) <= 0) { }
        }
    }
}
