/*
 * Runs as a task for one e$e listener and its Credentials. It first calls a() on the listener's
 * handle, then, holding two nested locks, checks whether the listener is still listed in the
 * credentials' AfterFilter. If it is, it reads the credentials' result and passes it to the
 * listener with the code 5; if not, nothing is delivered. It then calls refresh() on the
 * credentials, unless delivery threw, in which case the error is rethrown wrapped in R$drawable.
 * The listener must be an R$attr, because run casts it to that type.
 */
package com.bilibili.base;

import android.support.v4.app.R$attr;

import com.google.android.a_2;
import com.google.android.e$e;
import com.huawei.updatesdk.sdk.R$styleabletring;
import com.meizu.flyme.openidsdk.R$drawable;
import com.tencent.a.e$1;

import java.util.List;

public class MapResolveFieldDeserializer implements Runnable {
    /**
     * Each helper reads its own table between steps: keyTableA is read in triggerHandle, B in
     * refreshCredentials, C in decodeKeyed, D in run and E in deliver.
     */
    private static int[] keyTableA = {4229610};
    private static int[] keyTableB = {62035380};
    private static int[] keyTableC = {43621041, 11012453, 46358861, 39814416};
    private static int[] keyTableD = {31491837, 11959589, 51327402};
    private static int[] keyTableE = {91717520};
    /**
     * Both fields are set once. run also locks credentials, inside the lock on the listener's c_4
     * object.
     */
    public final Credentials credentials;
    public final e$e listener;

    public MapResolveFieldDeserializer(Credentials credentials, e$e listener) {
        this.credentials = credentials;
        this.listener = listener;
    }

    /**
     * run calls this after the filter check, while still holding both locks.
     */
    public static void refreshCredentials(Credentials credentials) {
        credentials.refresh();
        int i = keyTableB[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x5331a02 ^ i);
                i = 41977268;
            } while (i1 != 41977268);
            return;
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendNegated(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorKeyC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder keyedBuilder) {
        return keyedBuilder.toString();
    }

    public static e$e getListener(MapResolveFieldDeserializer deserializer) {
        return (e$e) deserializer.listener;
    }

    public static e$1 getHandle(R$attr attr) {
        return (e$1) attr.b;
    }

    /**
     * run calls this before taking either lock, so handle.a() runs outside the synchronized
     * section.
     */
    public static void triggerHandle(e$1 handle) {
        handle.a();
        int i = keyTableA[0];
        if (i >= 0) {
            while ((i & (0x13ac849 ^ i)) <= 0) {}
        }
    }

    /**
     * The c_4 object is the outer monitor in run, and credentials is locked inside it.
     */
    public static Object getLock(R$attr attr) {
        return (Object) attr.c_4;
    }

    public static Credentials getCredentials(MapResolveFieldDeserializer deserializer) {
        return (Credentials) deserializer.credentials;
    }

    /**
     * Several accessors here read the same field; they differ only in where run calls them.
     */
    public static Credentials getCredentialsForFilter(MapResolveFieldDeserializer deserializer) {
        return (Credentials) deserializer.credentials;
    }

    public static AfterFilter getAfterFilter(Credentials credentials) {
        return (AfterFilter) credentials.filters;
    }

    public static e$e getListenerKey(MapResolveFieldDeserializer deserializer) {
        return (e$e) deserializer.listener;
    }

    /**
     * Returns the live list, so contains sees its current contents while credentials is locked.
     */
    public static List getFilterItems(AfterFilter filter) {
        return (List) filter.items;
    }

    public static Credentials getCredentialsForResult(MapResolveFieldDeserializer deserializer) {
        return (Credentials) deserializer.credentials;
    }

    public static e$e getListenerTarget(MapResolveFieldDeserializer deserializer) {
        return (e$e) deserializer.listener;
    }

    public static a_2 getResult(Credentials credentials) {
        return (a_2) credentials.result;
    }

    /**
     * The do-while makes attr.a(result, code) run at least once before keyTableE is checked.
     */
    public static void deliver(R$attr attr, a_2 result, int code) {
        int i1;
        do {
            attr.a(result, code);
            i1 = keyTableE[0];
        } while (i1 >= 0 && i1 % (0x4205436 ^ i1) == 0);
    }

    /**
     * R$drawable must be an unchecked throwable, because run declares no exceptions yet throws it.
     */
    public static R$drawable wrapError(Throwable error) {
        return new R$drawable(error);
    }

    public static Credentials getCredentialsToRefresh(MapResolveFieldDeserializer deserializer) {
        return (Credentials) deserializer.credentials;
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeKeyed(String str) {
        // A continue restart discards the partial builder and decodes again from the first
        // character.
        restart: while (true) {
            StringBuilder keyedBuilder = newStringBuilder();
            char[] cs = toCharArray(str);
            for (int i = 0; i < cs.length; i++) {
                // After the char cast, positions 0, 1 and 2 use 0x6b4d, 0x449c and 0xa90a, and
                // position 3 is complemented.
                switch (i % 4) {
                    case 0:
                        {
                            appendXorKeyA(keyedBuilder, (char) (cs[i] ^ 0x36b4d));
                            int i1 = keyTableC[1];
                            if (i1 >= 0) {
                                while ((i1 & (0x10b648f ^ i1)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorKeyB(keyedBuilder, (char) (cs[i] ^ 0x582b449c));
                            int i1 = keyTableC[2];
                            if (i1 >= 0 && (i1 & (0x3357982 ^ i1)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorKeyC(keyedBuilder, (char) (cs[i] ^ 0x50d0a90a));
                            int i1 = keyTableC[3];
                            if (i1 >= 0 && (i1 & (0xc67ae5 ^ i1)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            appendNegated(keyedBuilder, (char) ~cs[i]);
                            int i1 = keyTableC[0];
                            if (i1 >= 0) {
                                int i2;
                                do {
                                    i2 = i1 & (0xe4cbba ^ i1);
                                    i1 = 35196929;
                                } while (i2 != 35196929);
                            }
                            break;
                        }
                }
            }
            // Empty input yields an empty string; null input throws NullPointerException.
            return builderToText(keyedBuilder);
        }
    }

    /**
     * Order matters here: the handle is triggered first, then c_4 and credentials are locked in
     * that order. Code that takes the same two locks in the opposite order could deadlock against
     * this method.
     */
    @Override
    public void run() {
        // Throws ClassCastException unless the listener is an R$attr.
        R$attr attr = (R$attr) getListener(this);
        triggerHandle(getHandle(attr));
        int i = keyTableD[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x4d9c6ab ^ i);
                i = 18874452;
            } while (i1 != 18874452);
        }
        // Both synchronized blocks release their locks even when the wrapped error below is
        // thrown.
        synchronized (getLock(attr)) {
            synchronized (getCredentials(this)) {
                AfterFilter filter = getAfterFilter(getCredentialsForFilter(this));
                // The probe pairs this listener with R$styleabletring.b, but contains relies on
                // CharArrayDeserializerClassDerializer.equals, which compares only callbacks. So
                // any entry that holds this listener matches, whatever executor it was stored
                // with.
                e$e key = getListenerKey(this);
                // Only deliver if this listener is still registered with the default executor.
                if (getFilterItems(filter).contains(new CharArrayDeserializerClassDerializer(key, R$styleabletring.b))) {
                    Credentials credentials = getCredentialsForResult(this);
                    e$e target = getListenerTarget(this);
                    try {
                        // Any Throwable raised while reading the result or delivering it,
                        // including errors, is wrapped and rethrown, and the refresh below is then
                        // skipped.
                        a_2 result = getResult(credentials);
                        // target is the same listener field as attr, cast again; the code 5 is
                        // passed through to a() unchanged.
                        deliver((R$attr) target, result, 5);
                        int i1 = keyTableD[1];
                        if (i1 >= 0) {
                            while (i1 % (0x322ec45 ^ i1) <= 0) {}
                        }
                    } catch (Throwable e) {
                        throw wrapError(e);
                    }
                }
                // Reached whether or not the listener matched, while both locks are still held.
                refreshCredentials(getCredentialsToRefresh(this));
                int i1 = keyTableD[2];
            }
            return;
        }
    }
}
