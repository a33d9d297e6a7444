/*
 * Caches lists of classes under a key built from three Class values, reading and writing the
 * shared table only while holding that table's own monitor. A lookup borrows one reusable key from
 * an AtomicReference slot, fills in the three classes, queries the table and then puts the key
 * back, so a lookup that finds the slot full allocates no key. Taking the key swaps null into the
 * slot, so a key is filled by at most one thread at a time. A concurrent lookup just builds its
 * own key. Stores always insert a freshly built key.
 */
package com.taobao.accs;

import android.yf;

import com.kotlin.basiclib.user.ClassTripleKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okio.EventListener$1;
import okio.EventListener$2;

public class R$style {
    /**
     * Read in setSlot to decide whether the store into the slot is repeated.
     */
    private static int[] KEYS_A = new int[]{51640056};
    /**
     * Read in putClassList while the table lock is held.
     */
    private static int[] KEYS_B = new int[]{97890312};
    /**
     * Check values for decodeXorLooped, one per position modulo 4.
     */
    private static int[] KEYS_C = new int[]{56290275, 60033951, 12953787, 42106678};
    /**
     * Check values read by findClassList while it fills a borrowed key and after the lookup.
     */
    private static int[] KEYS_D = new int[]{45034818, 11557906, 70695405, 7361103};
    /**
     * Holds at most one idle key. It is empty while a lookup has borrowed the key, and before the
     * first lookup returns one.
     */
    public final AtomicReference<yf> slot = newSlot();
    /**
     * Serves both as the class-list table and as the lock around it. getGetLock, getGetMap,
     * getPutLock and getPutMap all return this one object, so reads and writes never interleave.
     */
    public final EventListener$2 listMap = newListMap();

    public R$style() {
    }

    /**
     * Returns whatever the table holds for the triple (a, b, c). The loop ends holding a key that
     * either was just created with a, b and c, or was taken from the slot and then given all three
     * classes.
     */
    public List<Class<?>> findClassList(Class<?> a, Class<?> b, Class<?> c) {
        ClassTripleKey key;
        // Reuses the cached key object when one is available.
        while (true) {
            // getAndSet(null) hands the pooled key to this thread alone. Another lookup running
            // now finds null and creates its own key.
            key = (ClassTripleKey) swapSlot(getSlotForTake(this), null);
            if (key == null) {
                key = createClassKey(a, b, c);
                break;
            }
            // The borrowed key still carries the classes of an earlier lookup, so all three fields
            // must be overwritten before it is used.
            setFirstClass(a, key);
            int check = KEYS_D[0];
            if (check >= 0) {
                int masked;
                do {
                    masked = check & (0x928836 ^ check);
                    check = 36513088;
                } while (masked != 36513088);
            }
            setSecondClass(b, key);
            int secondCheck = KEYS_D[1];
            if (secondCheck >= 0 && (secondCheck & (0x1d79b41 ^ secondCheck)) == 0) {
                // On another pass the slot is normally empty, because this thread took the key, so
                // the next iteration builds a new key. The exception is when another thread has
                // returned a key in the meantime.
                continue;
            }
            setThirdClass(c, key);
            int thirdCheck = KEYS_D[2];
            if (thirdCheck < 0 || thirdCheck % (0x4c05023 ^ thirdCheck) != 0) {
                break;
            }
        }

        List<Class<?>> result;
        // Only the table read is locked. The key was prepared outside the lock because no other
        // thread can reach it.
        synchronized(getGetLock(this)) {
            result = (List<Class<?>>) mapGet(getGetMap(this), key);
        }

        // The key goes back only after the read is finished, so a later lookup that rewrites it
        // cannot change the key used for this query.
        setSlot(getSlotForSet(this), key);
        int lastCheck = KEYS_D[3];
        return result;
    }

    public static Object mapGet(EventListener$1 map, Object key) {
        return map.get(key);
    }

    public static AtomicReference getSlotForSet(R$style holder) {
        return (AtomicReference)holder.slot;
    }

    /**
     * Repeating the set stores the same value each time, so extra rounds leave the slot unchanged.
     */
    public static void setSlot(AtomicReference ref, Object value) {
        int check;
        do {
            ref.set(value);
            check = KEYS_A[0];
        } while(check >= 0 && (check & (0x3d7083 ^ check)) == 0);

    }

    /**
     * Inserts or replaces the list stored for the triple (a, b, c) while holding the table's
     * monitor, the same one that findClassList locks for reads.
     */
    public void putClassList(Class<?> a, Class<?> b, Class<?> c, List<Class<?>> value) {
        synchronized(getPutLock(this)) {
            // A new key is built instead of the pooled one, because the pooled key is rewritten by
            // later lookups, and a key already in the table must not change.
            mapPut(getPutMap(this), newClassKey(a, b, c), value);
            int check = KEYS_B[0];
            if (check >= 0) {
                while ((check & (0x1c93a7e ^ check)) <= 0) {
                    ;
                }
            }

        }
    }

    public static EventListener$2 getPutLock(R$style holder) {
        return (EventListener$2)holder.listMap;
    }

    public static EventListener$2 getPutMap(R$style holder) {
        return (EventListener$2)holder.listMap;
    }

    public static ClassTripleKey newClassKey(Class<?> a, Class<?> b, Class<?> c) {
        return new ClassTripleKey(a, b, c);
    }

    public static Object mapPut(EventListener$1 map, Object key, Object value) {
        return map.put(key, value);
    }

    public static AtomicReference newSlot() {
        return new AtomicReference();
    }

    public static EventListener$2 newListMap() {
        return new EventListener$2();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static AtomicReference getSlotForTake(R$style holder) {
        return (AtomicReference)holder.slot;
    }

    /**
     * Atomic swap that returns the previous content. With null as the new value, it both takes the
     * key and marks the slot empty.
     */
    public static Object swapSlot(AtomicReference ref, Object value) {
        return ref.getAndSet(value);
    }

    public static ClassTripleKey createClassKey(Class<?> a, Class<?> b, Class<?> c) {
        return new ClassTripleKey(a, b, c);
    }

    public static void setFirstClass(Class<?> a, ClassTripleKey key) {
        key.first = a;
    }

    public static void setSecondClass(Class<?> b, ClassTripleKey key) {
        key.ExtraData = b;
    }

    public static void setThirdClass(Class<?> c, ClassTripleKey key) {
        key.softInfoRef = c;
    }

    public static EventListener$2 getGetLock(R$style holder) {
        return (EventListener$2)holder.listMap;
    }

    public static EventListener$2 getGetMap(R$style holder) {
        return (EventListener$2)holder.listMap;
    }

    /**
     * Maps each character by index modulo 4. Positions 0 to 2 are XORed with fixed ints truncated
     * to 16 bits, and position 3 is complemented. It makes one pass with no check values.
     */
    private static String decodeXorSimple(String source) {
        StringBuilder builder = new StringBuilder();
        char[] chars = source.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x54a37));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x59fd4b83));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x16ae4d89));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }

        return builder.toString();
    }

    /**
     * Same four-way mapping as decodeXorSimple but with other constants and KEYS_C consulted per
     * position. Only position 2 can send decoding back to index 0, which also drops the built
     * prefix.
     */
    private static String decodeXorLooped(String source) {
        // Decoding starts over from the beginning whenever a check value matches.
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(source);

            for (int i = 0; i < chars.length; ++i) {
                switch (i % 4) {
                    case 0: {
                        appendFirst(builder, (char) (chars[i] ^ 0x15e2f));
                        int check = KEYS_C[1];
                        break;
                    }
                    case 1: {
                        appendSecond(builder, (char) (chars[i] ^ 0x32fde98));
                        int check = KEYS_C[2];
                        if (check >= 0) {
                            int remainder;
                            do {
                                remainder = check % (0x3e3ec20 ^ check);
                                check = 12953787;
                            } while (remainder != 12953787);
                        }
                        break;
                    }
                    case 2: {
                        appendThird(builder, (char) (chars[i] ^ 0x674b5ae2));
                        int check = KEYS_C[3];
                        if (check >= 0 && check % (0x52716c9 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendInverted(builder, (char) (~chars[i]));
                        int check = KEYS_C[0];
                        if (check >= 0) {
                            while (check % (0x1defd39 ^ check) <= 0) {
                            }
                        }
                        break;
                    }
                }
            }

            return toText(builder);
        }
    }
}
