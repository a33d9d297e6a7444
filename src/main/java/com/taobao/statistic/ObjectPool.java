/*
 * Keeps a bounded queue of reusable T instances. obtain hands out a queued instance, or a fresh
 * one from the subclass's create when the queue is empty, and recycle puts instances back for
 * later reuse. The queue field is the only shared state, and each accessor named getPoolFor...
 * returns that same field. Further static wrappers and two private per-index character transforms
 * complete the class.
 */
package com.taobao.statistic;

import android.w9;

import com.google.android.x$c;
import com.xiaomi.clientreport.CharArrayDeserializerClassDerializer;

import java.util.Queue;

public abstract class ObjectPool<T extends w9> {

    /**
     * Read only by decodeXor's per-position branches; the characters it produces never depend on
     * these values.
     */
    private static int[] seeds = {66952586, 83365666, 10486864, 78496420};
    /**
     * Built once per instance, with 20 passed to the queue factory; recycle enforces the same 20
     * as its cap.
     */
    public final Queue<T> pool = createQueue(20);

    public abstract T create();

    /**
     * Items beyond the cap are not stored: with 20 already queued, the item is simply not added. A
     * null item goes straight to offer, so how it is handled depends on the queue.
     */
    public void recycle(T item) {
        if (getPoolForSize(this).size() < 20) {
            getPoolForOffer(this).offer(item);
        }
    }

    /**
     * poll returns null on an empty queue, and that null is the signal to build a new instance
     * through create.
     */
    public T obtain() {
        CharArrayDeserializerClassDerializer item = (CharArrayDeserializerClassDerializer) getPoolForPoll(this).poll();
        return item == null ? (T) createDefault(this) : (T) item;
    }

    /**
     * Forwards the capacity to that factory call and returns its queue unchanged.
     */
    public static Queue createQueue(int capacity) {
        return x$c.a(capacity);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharFour(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static Queue getPoolForSize(ObjectPool o) {
        return (Queue) o.pool;
    }

    public static Queue getPoolForOffer(ObjectPool o) {
        return (Queue) o.pool;
    }

    public static Queue getPoolForPoll(ObjectPool o) {
        return (Queue) o.pool;
    }

    /**
     * Calls the subclass's create and casts the result on the way out.
     */
    public static CharArrayDeserializerClassDerializer createDefault(ObjectPool o) {
        return (CharArrayDeserializerClassDerializer) o.create();
    }

    // Reverses the per-position XOR/complement string encoding.
    private static String decodeXor(String input) {
        // i % 4 selects XOR masks with low 16 bits 0xdfe7, 0xd5fa and 0xb669 for positions 0 to 2,
        // and complement for position 3. The probe loops change only locals, so the output depends
        // only on the input characters. Only the index-3 branch can jump to restart, which
        // rebuilds the string from index 0.
        restart:
        while (true) {
            StringBuilder builder = newStringBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                int mod = i % 4;
                int key;
                if (mod == 0) {
                    appendCharTwo(builder, (char) (chars[i] ^ 0x2dfe7));
                    key = seeds[1];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (key ^ 0x058caf42);
                            key = 7340064;
                        } while (probe != 7340064);
                    }
                } else if (mod == 1) {
                    appendCharThree(builder, (char) (chars[i] ^ 0x56ccd5fa));
                    key = seeds[2];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key & (key ^ 0x02026d85);
                            key = 10485840;
                        } while (probe != 10485840);
                    }
                } else if (mod == 2) {
                    appendCharFour(builder, (char) (chars[i] ^ 0xe287b669));
                    key = seeds[3];
                    if (key >= 0) {
                        while (key % (key ^ 0x0309447c) <= 0) {
                        }
                    }
                } else {
                    appendCharOne(builder, (char) ~chars[i]);
                    key = seeds[0];
                    if (key >= 0 && key % (key ^ 0x01e46513) == 0) {
                        continue restart;
                    }
                }
            }
            return builderToString(builder);
        }
    }

    /**
     * Applies its own masks, with low 16 bits 0xff74, 0xb906 and 0x6de2, and complements index 3;
     * empty input returns an empty string.
     */
    private static String encodeXor(String input) {
        StringBuilder result = new StringBuilder();
        char[] input2 = input.toCharArray();
        for (int i = 0; i < input2.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (input2[i] ^ 0x3ff74));
                    break;
                case 1:
                    result.append((char) (input2[i] ^ 0x5862b906));
                    break;
                case 2:
                    result.append((char) (input2[i] ^ 0x50cf6de2));
                    break;
                default:
                    result.append((char) ~input2[i]);
                    break;
            }
        }
        return result.toString();
    }
}
