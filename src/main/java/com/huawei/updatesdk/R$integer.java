/*
 * Converts values whose type is known only at run time, in both directions. resolveColor reads the
 * next token kind from a reader and builds an ArrayList, a d_2 map, a String, a Double, a Boolean
 * or null, calling itself for array elements and map values. applyToTarget writes null directly;
 * for any other object it looks up the adapter for the object's runtime class through the stored
 * R$string and delegates to it, writing an empty l/n pair when the lookup returns an R$integer.
 * Instances come from the factory in R$integer$1, which serves only the Object type.
 */
package com.huawei.updatesdk;

import androidx.core.q_2;

import com.google.utils.c_2;
import com.kotlin.basiclib.base.TypeToken;
import com.tencent.collection.d_2;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The only instance state is the final string field; the cipherKeys arrays are read by key tests
 * after reader and writer calls.
 */
public final class R$integer extends com.bilibili.lib.R$attr {
    /**
     * applyToTarget uses it to find the adapter for an object's runtime class; reading does not
     * use it.
     */
    public final com.bilibili.lib.R$string string;
    /**
     * Created during class initialization; it returns a new R$integer only for raw type Object.
     */
    public static final c_2 factory = newFactory();
    private static int[] cipherKeysA = {54261567};
    private static int[] cipherKeysB = {65751286, 46114315, 3454199, 21312255, 60157213, 38107222, 17010516};
    private static int[] cipherKeysC = {40289418, 23346083, 53467387, 54223067};
    private static int[] cipherKeysD = {64305931};
    private static int[] cipherKeysE = {68348033};
    private static int[] cipherKeysF = {96403017, 5926611, 81099901, 57911338};
    private static int[] cipherKeysG = {71680536};
    private static int[] cipherKeysH = {68262393};
    private static int[] cipherKeysI = {2395588};

    /**
     * Branches on the token ordinal: 0 builds a list, 2 a map keyed by nextName, 5 a String, 6 a
     * Double, 7 a Boolean, and 8 consumes a null and returns null.
     */
    @Override
    public Object resolveColor(com.taobao.accs.R$color reader) {
        restart:
        while (true) {
            int ordinal = ordinalOf(typeOf(reader));
            if (ordinal == 0) {
                // Elements are read until hasNextElement is false, each through a recursive call,
                // so nesting depth is limited only by the call stack. endArray must follow the
                // loop to close the array.
                ArrayList newArrayList = newArrayList();
                beginArray(reader);
                int key = cipherKeysB[4];
                while (hasNextElement(reader)) {
                    addElement(newArrayList, readElement(this, reader));
                    int elementKey = cipherKeysB[5];
                    if (elementKey >= 0 && elementKey % (0x6fbdb8 ^ elementKey) == 0) {
                        continue restart;
                    }
                }
                endArray(reader);
                int endKey = cipherKeysB[6];
                return newArrayList;
            } else if (ordinal == 2) {
                d_2 map = newLinkedNodeMap();
                beginMap(reader);
                int key = cipherKeysB[1];
                if (key >= 0 && (key & (0x49e5592 ^ key)) == 0) {
                    continue restart;
                }
                while (hasNext(reader)) {
                    // nextName is evaluated before readValue because Java evaluates arguments left
                    // to right, so each name is consumed before its value. A repeated name goes
                    // through d_2.put, which decides what happens to the existing entry.
                    putNode(map, nextName(reader), readValue(this, reader));
                    int entryKey = cipherKeysB[2];
                    if (entryKey >= 0) {
                        int probe;
                        do {
                            probe = entryKey & (0x3725286 ^ entryKey);
                            entryKey = 304241;
                        } while (probe != 304241);
                    }
                }
                endMap(reader);
                int endKey = cipherKeysB[3];
                if (endKey >= 0) {
                    int probe;
                    do {
                        probe = endKey % (0xea813f ^ endKey);
                        endKey = 21312255;
                    } while (probe != 21312255);
                    return map;
                }
                return map;
            } else if (ordinal == 5) {
                return readString(reader);
            } else {
                if (ordinal == 6) {
                    // The double is boxed to Double, so whole numbers come back as values such as
                    // 3.0 rather than as Integer.
                    return readDouble(reader);
                }
                if (ordinal == 7) {
                    return boxBoolean(readBoolean(reader));
                }
                if (ordinal == 8) {
                    // The null token is consumed through readNull before null is returned.
                    readNull(reader);
                    int key = cipherKeysB[0];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x33d473b ^ key);
                            key = 9636290;
                        } while (probe != 9636290);
                        return null;
                    }
                    return null;
                }
                // Any other ordinal, such as 1 or 3, ends the read with an IllegalStateException.
                throw unexpectedToken();
            }
        }
    }

    /**
     * Only the enum's ordinal is used, so reordering the R$id constants changes which branch
     * handles each kind.
     */
    public static R$id typeOf(com.taobao.accs.R$color reader) {
        return reader.A();
    }

    public static int ordinalOf(Enum value) {
        return value.ordinal();
    }

    public static void readNull(com.taobao.accs.R$color reader) {
        reader.x();
        int key = cipherKeysG[0];
        if (key >= 0) {
            while (key % (0x5114a3 ^ key) <= 0) {
            }
        }
    }

    public static IllegalStateException unexpectedToken() {
        return new IllegalStateException();
    }

    public static boolean readBoolean(com.taobao.accs.R$color reader) {
        return reader.s();
    }

    public static Boolean boxBoolean(boolean z) {
        return Boolean.valueOf(z);
    }

    public static double readDouble(com.taobao.accs.R$color reader) {
        return reader.t();
    }

    public static String readString(com.taobao.accs.R$color reader) {
        return reader.y();
    }

    public static d_2 newLinkedNodeMap() {
        return new d_2<>();
    }

    /**
     * reader.k() runs before the key test, and the do-while repeats the call while the test on
     * cipherKeysA[0] holds.
     */
    public static void beginMap(com.taobao.accs.R$color reader) {
        int key;
        do {
            reader.k();
            key = cipherKeysA[0];
        } while (key >= 0 && key % (0x4708bfb ^ key) == 0);
    }

    public static boolean hasNext(com.taobao.accs.R$color reader) {
        return reader.q();
    }

    public static String nextName(com.taobao.accs.R$color reader) {
        return reader.w();
    }

    /**
     * Same recursion as readElement; both lead back into resolveColor on the given adapter.
     */
    public static Object readValue(R$integer adapter, com.taobao.accs.R$color reader) {
        return adapter.resolveColor(reader);
    }

    public static Object putNode(d_2 map, Object key, Object value) {
        return map.put(key, value);
    }

    public static void endMap(com.taobao.accs.R$color reader) {
        reader.o();
        int key = cipherKeysI[0];
        if (key >= 0) {
            while ((key & (0x5f297e6 ^ key)) <= 0) {
            }
        }
    }

    public static ArrayList newArrayList() {
        return new ArrayList<>();
    }

    public static void beginArray(com.taobao.accs.R$color reader) {
        reader.j();
        int key = cipherKeysH[0];
        if (key >= 0) {
            int probe;
            do {
                probe = key % (0x8f7266 ^ key);
                key = 68262393;
            } while (probe != 68262393);
            return;
        }
    }

    public static boolean hasNextElement(com.taobao.accs.R$color reader) {
        return reader.q();
    }

    public static Object readElement(R$integer adapter, com.taobao.accs.R$color reader) {
        return adapter.resolveColor(reader);
    }

    public static boolean addElement(ArrayList arrayList, Object obj) {
        return arrayList.add(obj);
    }

    public static void endArray(com.taobao.accs.R$color reader) {
        reader.n();
        int key = cipherKeysD[0];
        if (key >= 0) {
            int probe;
            do {
                probe = key % (0x5bf793b ^ key);
                key = 64305931;
            } while (probe != 64305931);
            return;
        }
    }

    /**
     * A null object is written through target.o() and nothing else happens. For any other object
     * the runtime class, not a declared type, selects the adapter, so a value held as Object but
     * actually a String is written by whatever adapter the lookup returns for String.
     */
    @Override
    public void applyToTarget(q_2 target, Object obj) {
        if (obj == null) {
            nullTarget(target);
            int key = cipherKeysC[0];
            if (key >= 0) {
                int probe;
                do {
                    probe = key & (0xbd753f ^ key);
                    key = 37912704;
                } while (probe != 37912704);
                return;
            }
            return;
        }
        com.bilibili.lib.R$string string = getStringOf(this);
        Class type = classOf(obj);
        // throw null raises a NullPointerException before resolveAttr can dereference string.
        if (string == null) {
            throw null;
        }
        com.bilibili.lib.R$attr resolveAttr = resolveAttr(string, newTypeToken(type));
        // When the lookup returns an R$integer, delegating would call applyToTarget on it with the
        // same object and reach this check again, so an empty l-then-n pair is written instead.
        if (resolveAttr instanceof R$integer) {
            beginTarget(target);
            int key = cipherKeysC[1];
            if (key >= 0) {
                int probe;
                do {
                    probe = key & (0x2659861 ^ key);
                    key = 16786306;
                } while (probe != 16786306);
            }
            endTarget(target);
            int endKey = cipherKeysC[2];
            if (endKey >= 0) {
                int probe;
                do {
                    probe = endKey & (0x57ded8a ^ endKey);
                    endKey = 33689713;
                } while (probe != 33689713);
                return;
            }
            return;
        }
        // Every other adapter writes the object itself.
        applyAttr(resolveAttr, target, obj);
        int key = cipherKeysC[3];
        if (key >= 0 && key % (0x5988432 ^ key) == 54223067) {
        }
    }

    public static com.bilibili.lib.R$string getStringOf(R$integer adapter) {
        return (com.bilibili.lib.R$string) adapter.string;
    }

    /**
     * obj is non-null here because the null case has already returned.
     */
    public static Class classOf(Object obj) {
        return obj.getClass();
    }

    public static TypeToken newTypeToken(Type type) {
        return new TypeToken(type);
    }

    public static com.bilibili.lib.R$attr resolveAttr(com.bilibili.lib.R$string string, TypeToken typeToken) {
        return string.a(typeToken);
    }

    public static q_2 nullTarget(q_2 target) {
        return target.o();
    }

    public static q_2 beginTarget(q_2 target) {
        return target.l();
    }

    public static q_2 endTarget(q_2 target) {
        return target.n();
    }

    /**
     * Calls attr.applyToTarget at least once; the do-while repeats the call while the cipherKeysE
     * test holds.
     */
    public static void applyAttr(com.bilibili.lib.R$attr attr, q_2 target, Object obj) {
        int key;
        do {
            attr.applyToTarget(target, obj);
            key = cipherKeysE[0];
        } while (key >= 0 && key % (0x2f4a967 ^ key) == 0);
    }

    /**
     * string may be null; that is only detected later, in applyToTarget.
     */
    public R$integer(com.bilibili.lib.R$string string) {
        this.string = string;
    }

    public static R$integer$1 newFactory() {
        return new R$integer$1();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x55849));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x5a0899dd));
            } else if (slot != 2) {
                sb.append((char) ~charArray[i]);
            } else {
                sb.append((char) (charArray[i] ^ 0x9eb99aa3));
            }
        }
        return sb.toString();
    }

    /**
     * Single pass with no restart label: slots 0 to 2 XOR with constants and slot 3 takes the
     * complement. The characters appended depend only on the input and each character's position.
     */
    private static String decodeString(String source) {
        StringBuilder sb = newStringBuilder();
        char[] charArray = toCharArray(source);
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                appendCharB(sb, (char) (charArray[i] ^ 0x4038d));
                int key = cipherKeysF[1];
                if (key >= 0 && key % (0x53504f3 ^ key) == 5926611) {
                }
            } else if (slot == 1) {
                appendCharC(sb, (char) (charArray[i] ^ 0x58632dff));
                int key = cipherKeysF[2];
                if (key >= 0 && key % (0x53918d2 ^ key) == 16560927) {
                }
            } else if (slot == 2) {
                appendCharD(sb, (char) (charArray[i] ^ 0x50f9b125));
                int key = cipherKeysF[3];
                if (key >= 0) {
                    while ((key & (0x31f10bb ^ key)) <= 0) {
                    }
                }
            } else {
                appendChar(sb, (char) ~charArray[i]);
                int key = cipherKeysF[0];
                if (key >= 0 && key % (0x2f6a2e9 ^ key) == 96403017) {
                }
            }
        }
        return builderToString(sb);
    }
}
