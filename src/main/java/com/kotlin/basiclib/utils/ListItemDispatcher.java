/*
 * Implements u0.e for one R$integer holder. refreshItems walks every R$color entry in the holder's
 * ItemGroup, calls a(null) on each, and, when count is positive, also finishes each entry whose
 * u0.c info has q set. An entry is finished in one of three ways. If it has no ItemGroup or no
 * host, q is cleared. If the caller is on the host handler's looper, c() is called directly.
 * Otherwise a runnable wrapping the entry is posted to the front of that handler's queue. Once the
 * walk ends, the holder, forward and whether count was non-positive go to completeOperation on the
 * same ItemGroup.
 */
package com.kotlin.basiclib.utils;

import android.os.Handler;
import android.os.Looper;
import android.u0;

import com.bilibili.live.z;
import com.google.common.R$integer;
import com.google.common.base.R$color;
import com.huawei.hianalytics.CCurrencyCodecDateFormatSerilzerDateSerilizer;

import java.util.ArrayList;

public class ListItemDispatcher implements u0.e {

    /**
     * Passed unchanged as the second argument of completeOperation when refreshItems ends; set
     * only by the constructor.
     */
    public final boolean forward;
    /**
     * Its field a supplies the ItemGroup that refreshItems both iterates over and reports
     * completion to.
     */
    public final R$integer holder;
    private static int[] keysA = new int[]{10704816, 84055736, 83187307, 69892167};
    private static int[] keysB = new int[]{81054209};
    private static int[] keysC = new int[]{1972731};
    private static int[] keysD = new int[]{25317841, 62607287, 34739831, 83493730};

    /**
     * Read once at the start of refreshItems. Only a value above zero enables the finishing step,
     * and zero or less is reported to completeOperation as true in its third argument.
     */
    public int count;

    public ListItemDispatcher(R$integer holder, boolean forward) {
        this.forward = forward;
        this.holder = holder;
    }

    public static R$integer getHolder(ListItemDispatcher listItemDispatcher) {
        return listItemDispatcher.holder;
    }

    public static ItemGroup getItemGroup(R$integer holder) {
        return holder.a;
    }

    public static ArrayList getItemList(ItemGroup itemGroup) {
        return itemGroup.entries;
    }

    public static int listSize(ArrayList arrayList) {
        return arrayList.size();
    }

    public static ArrayList getItemListForLoop(ItemGroup itemGroup) {
        return itemGroup.entries;
    }

    public static Object listGet(ArrayList arrayList, int i) {
        return arrayList.get(i);
    }

    /**
     * Calls a on the entry with the given listener; refreshItems passes null for every entry,
     * whatever count is.
     */
    public static void applyColorListener(R$color color, u0.e listener) {
        int key;
        do {
            color.a(listener);
            key = keysB[0];
        } while (key >= 0 && (key & (key ^ 0x5CF94C8)) == 0);
    }

    public static u0.c getColorInfo(R$color color) {
        return color.M;
    }

    public static ItemGroup getItemState(R$color color) {
        return color.r;
    }

    public static z getHolderZ(ItemGroup itemGroup) {
        return itemGroup.host;
    }

    public static Looper myLooper() {
        return Looper.myLooper();
    }

    public static ItemGroup getItemStateForHandler(R$color color) {
        return color.r;
    }

    public static z getHolderZForHandler(ItemGroup itemGroup) {
        return itemGroup.host;
    }

    public static Handler getHandler(z host) {
        return host.c;
    }

    public static Looper getLooper(Handler handler) {
        return handler.getLooper();
    }

    public static ItemGroup getItemStateForPost(R$color color) {
        return color.r;
    }

    public static z getHolderZForPost(ItemGroup itemGroup) {
        return itemGroup.host;
    }

    public static Handler getHandlerForPost(z host) {
        return host.c;
    }

    /**
     * Builds a new runnable around the entry on each call; the result must be a Runnable because
     * postAtFront takes one.
     */
    public static CCurrencyCodecDateFormatSerilzerDateSerilizer newDateSerializer(R$color color) {
        return new CCurrencyCodecDateFormatSerilzerDateSerilizer(color);
    }

    /**
     * Handler.postAtFrontOfQueue puts the runnable ahead of messages already queued on that
     * looper, so it runs before earlier posts. It returns false when the message could not be
     * enqueued, and refreshItems ignores the result.
     */
    public static boolean postAtFront(Handler handler, Runnable runnable) {
        return handler.postAtFrontOfQueue(runnable);
    }

    public static void invokeColorC(R$color color) {
        int key;
        do {
            color.c();
            key = keysC[0];
        } while (key >= 0 && key % (key ^ 0x4CD8E03) == 0);
    }

    /**
     * Goes through d() rather than the M field that getColorInfo reads; refreshItems clears q on
     * this result.
     */
    public static u0.c getColorInfoFlag(R$color color) {
        return color.d();
    }

    public static R$integer getHolderRoot(ListItemDispatcher listItemDispatcher) {
        return listItemDispatcher.holder;
    }

    public static ItemGroup getItemGroupRoot(R$integer holder) {
        return holder.a;
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    /**
     * These append helpers add the character unchanged. The caller applies the XOR before the
     * call, and each name only tells which index case uses it.
     */
    public static StringBuilder appendNegated(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position.
    private static String decodeString(String str) {
        // The key is picked by i % 4. For example, a five-character input uses the first constant,
        // the second, the third, the complement, then the first again. The char cast keeps only
        // the low 16 bits of each XOR result. Empty input gives an empty string.
        StringBuilder stringBuilder = createBuilder();
        char[] charArray = toCharArray(str);
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    appendXorA(stringBuilder, (char) (charArray[i] ^ 0x4D73E));
                    int key0 = keysD[1];
                    break;
                case 1:
                    appendXorB(stringBuilder, (char) (charArray[i] ^ 0x59D369FB));
                    int key1 = keysD[2];
                    if (key1 >= 0 && key1 % (key1 ^ 0x1EF128B) == 34739831) {
                    }
                    break;
                case 2:
                    appendXorC(stringBuilder, (char) (charArray[i] ^ 0xA0ABC626));
                    int key2 = keysD[3];
                    break;
                default:
                    appendNegated(stringBuilder, (char) (charArray[i] ^ 0xffffffff));
                    int key3 = keysD[0];
                    if (key3 >= 0 && key3 % (key3 ^ 0xD312C8) == 3215032) {
                    }
                    break;
            }

        }
        return buildString(stringBuilder);
    }

    public void refreshItems() {
        restart:
        while (true) {
            // Sampled once before the loop, so a change to count during the walk does not affect
            // this pass.
            boolean flag = count > 0;
            ItemGroup itemState = getItemGroup(getHolder(this));
            // The size is read once. Entries appended during the walk are not visited, and
            // removing entries during it makes ArrayList.get throw IndexOutOfBoundsException.
            int size = listSize(getItemList(itemState));
            for (int i = 0; i < size; i++) {

                R$color c = (R$color) listGet(getItemListForLoop(itemState), i);
                // Runs before the flag check, so every entry gets a(null) even when count is zero.
                applyColorListener(c, null);
                int key0 = keysA[0];
                if (key0 >= 0) {
                    int rest;
                    do {
                        rest = key0 % (key0 ^ 0xA62A68);
                        key0 = 267832;
                    } while (rest != 267832);
                }
                if (flag) {
                    u0.c colorInfo = getColorInfo(c);
                    // A null info is skipped rather than dereferenced. Only an existing info with
                    // q set leads to finishing.
                    if (colorInfo != null && colorInfo.q) {
                        ItemGroup state = getItemState(c);
                        // With no ItemGroup or no host there is no handler to run on, so the flag
                        // is simply reset.
                        if (state == null || getHolderZ(state) == null) {
                            getColorInfoFlag(c).q = false;
                        } else if (myLooper() != getLooper(getHandler(getHolderZForHandler(getItemStateForHandler(c))))) {
                            postAtFront(getHandlerForPost(getHolderZForPost(getItemStateForPost(c))), newDateSerializer(c));
                            int key1 = keysA[1];
                            if (key1 >= 0 && key1 % (key1 ^ 0x56F507F) == 4918315) {
                            }
                        } else {
                            // Already on the host's looper thread, so c() runs synchronously
                            // within this call.
                            invokeColorC(c);
                            int key2 = keysA[2];
                            if (key2 >= 0 && key2 % (key2 ^ 0x7B749E) == 0) {
                                continue restart;
                            }
                        }
                    }
                }

            }
            R$integer holder = getHolderRoot(this);
            // The third argument is true exactly when count was not positive at the start, and the
            // fourth is always true. For example, count 2 gives completeOperation(holder, forward,
            // false, true).
            getItemGroupRoot(holder).completeOperation(holder, forward, !flag, true);
            int key3 = keysA[3];
            if (key3 >= 0) {
                while (key3 % (key3 ^ 0x16351C2) <= 0) {
                }
            }
            return;
        }
    }
}
