/*
 * Builds an R$attr for a TypeToken whose raw class carries a TargetMarker annotation, and returns
 * null for other types. a(...) reads the annotation, then resolveAttribute asks loaderConfig for
 * an h$2 for the annotation's value class and calls its a() to get an instance. It then picks by
 * type: an R$attr is used as is, a c_2 is asked in turn, an a_2 or R$style goes into an
 * R$styleabletyle, and anything else leads to an IllegalArgumentException. When nullSafe() is set,
 * a non-null result is wrapped in n$2. The exception text joins three encodedChars spans decoded
 * through decodeWithKeys.
 */
package com.huawei.hianalytics;

import com.bilibili.api.R$idayout;
import com.google.common.base.R$styleabletyle;
import com.google.utils.a_2;
import com.google.utils.c_2;
import com.kotlin.basiclib.base.TargetMarker;
import com.kotlin.basiclib.base.TypeToken;
import com.tencent.a.h$2;
import com.tencent.a.n$2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class R$dimen implements c_2 {
    /**
     * Read only by decodeWithKeys: index remainder 0 reads textKeys[1], 1 reads [2], 2 reads [3]
     * and 3 reads [0].
     */
    private static int[] textKeys = {65040955, 55388947, 75614944, 1911547};
    /**
     * Read in order 0 to 3 by the last branch of resolveAttribute, with one entry read between
     * each append to the exception message.
     */
    private static int[] checkKeys = {6212297, 62738891, 48340484, 19384767};
    /**
     * resolveAttribute uses three back-to-back spans: 0 to 39 XORed with 2540, 39 to 62 with 5667,
     * and 62 to 161 with 1873. Before decodeWithKeys these give 39, 23 and 99 chars.
     */
    private static short[] encodedChars = {24552, 18499, 12121, -2446, 24525, 18500, 12107, -2509, 24512, 18521, 12123, -2442, 24524, 18525, 12123, -2509, 24533, 18498, 12047, -2447, 24520, 18499, 12107, -2509, 24512, 18499, 12047, -2438, 24527, 18526, 12123, -2446, 24527, 18510, 12106, -2509, 24526, 18507, 12047, 16462, 22403, 12435, -5636, 16399, 22466, 12448, -5738, 16413, 22413, 12430, -5731, 16394, 22403, 12432, -5720, 16395, 22416, 12480, -5702, 16385, 22416, 12480, 20786, 18096, 8658, -1820, 20847, 18175, 8700, -1809, 20856, 18161, 8674, -1830, 20857, 18146, 8626, -1832, 20861, 18172, 8679, -1845, 20796, 18173, 8679, -1827, 20840, 18096, 8688, -1845, 20796, 18161, 8626, -1798, 20837, 18144, 8695, -1809, 20856, 18161, 8674, -1830, 20857, 18146, 8638, -1906, 20808, 18153, 8674, -1845, 20829, 18164, 8691, -1826, 20840, 18165, 8672, -1816, 20861, 18163, 8678, -1855, 20846, 18153, 8638, -1906, 20822, 18147, 8701, -1856, 20815, 18165, 8672, -1849, 20861, 18172, 8699, -1836, 20857, 18146, 8626, -1855, 20846, 18096, 8664, -1827, 20851, 18174, 8662, -1845, 20847, 18165, 8672, -1849, 20861, 18172, 8699, -1836, 20857, 18146, 8636};
    /**
     * Asked by resolveLoader for an h$2 matching a TypeToken; set once in the constructor and
     * never replaced.
     */
    public final com.meizu.flyme.openidsdk.R$integer loaderConfig;

    public R$dimen(com.meizu.flyme.openidsdk.R$integer loaderConfig) {
        this.loaderConfig = loaderConfig;
    }

    private static String decodeSlice(int i, int i2, int i3) {
        // i2 is exclusive: decodeSpan(62, 161, 1873) reads encodedChars[62] through
        // encodedChars[160]. An equal i and i2 gives an empty string.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each short is XORed with i3 and narrowed to char, keeping only the low 16 bits.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return newStringFromChars(cArr);
    }

    // XOR with a four-step key; every fourth char is inverted.
    private static String decodeXor(String str) {
        StringBuilder sb = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0:
                    // The char cast keeps only the low 16 bits, so 0x3e941 acts as 0xe941,
                    // 0x58567e7f as 0x7e7f and 0x432822c3 as 0x22c3.
                    sb.append((char) (toCharArray[i] ^ 0x3e941));
                    break;
                case 1:
                    sb.append((char) (toCharArray[i] ^ 0x58567e7f));
                    break;
                case 2:
                    sb.append((char) (toCharArray[i] ^ 0x432822c3));
                    break;
                default:
                    // XOR with -1 flips all 16 bits of the char, the same as ~ in decodeWithKeys.
                    sb.append((char) (toCharArray[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    public static String newStringFromChars(char[] cArr) {
        return new String(cArr);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendXor2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Same scheme as decodeXor with other keys, with checks on textKeys between the steps.
    private static String decodeWithKeys(String str) {
        // One pass over the input; the checks on textKeys only read the array and never touch sb,
        // so each output char depends only on its input char and index.
        StringBuilder sb = newBuilder();
        char[] toCharArray = toCharArray(str);
        for (int i = 0; i < toCharArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    // After the char cast the keys act as 0x564d, 0x41c1 and 0x26c3 for remainders
                    // 0, 1 and 2. For example, an input char 0x564d at index 0 comes out as 0.
                    appendXor0(sb, (char) (toCharArray[i] ^ 0x2564d));
                    int key = textKeys[1];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key & (0x26321f1 ^ key);
                            key = 17566210;
                        } while (masked != 17566210);
                    }
                    break;
                }
                case 1: {
                    appendXor1(sb, (char) (toCharArray[i] ^ 0x56a041c1));
                    int key = textKeys[2];
                    if (key >= 0) {
                        int masked;
                        do {
                            masked = key % (0x4d162ca ^ key);
                            key = 1611924;
                        } while (masked != 1611924);
                    }
                    break;
                }
                case 2: {
                    appendXor2(sb, (char) (toCharArray[i] ^ 0x456d26c3));
                    int key = textKeys[3];
                    if (key >= 0) {
                        while ((key & (0x10d2b31 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    appendInverted(sb, (char) (~toCharArray[i]));
                    int key = textKeys[0];
                    if (key >= 0) {
                        while (key % (0x2204cab ^ key) <= 0) {
                        }
                    }
                    break;
                }
            }
        }
        return buildString(sb);
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static Class getRawType(TypeToken typeToken) {
        return typeToken.rawType;
    }

    /**
     * Class.getAnnotation returns null when the annotation is absent, and a() passes that on as a
     * null result.
     */
    public static Annotation findAnnotation(Class cls, Class cls2) {
        return cls.getAnnotation(cls2);
    }

    public static com.meizu.flyme.openidsdk.R$integer getLoaderConfig(R$dimen carrier) {
        return carrier.loaderConfig;
    }

    public static TypeToken newTypeToken(Type type) {
        return new TypeToken<>(type);
    }

    public static h$2 resolveLoader(com.meizu.flyme.openidsdk.R$integer config, TypeToken key) {
        return config.a(key);
    }

    public static String decodeSpan(int i, int i2, int i3) {
        return decodeSlice(i, i2, i3);
    }

    public static String decodeSpanTwo(int i, int i2, int i3) {
        return decodeSlice(i, i2, i3);
    }

    public static String decodeCaption(String str) {
        return decodeWithKeys(str);
    }

    public static String internLabel(String str) {
        return str.intern();
    }

    public static StringBuilder startMessage(String str) {
        return R$idayout.startBuilder(str);
    }

    public static Class classOf(Object obj) {
        return obj.getClass();
    }

    public static String nameOf(Class cls) {
        return cls.getName();
    }

    public static StringBuilder appendCaption(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static String decodeTitle(String str) {
        return decodeWithKeys(str);
    }

    public static String internName(String str) {
        return str.intern();
    }

    public static StringBuilder appendName(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static String decodeLabel(String str) {
        return decodeWithKeys(str);
    }

    public static String internValue(String str) {
        return str.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static String describe(TypeToken typeToken) {
        return typeToken.toString();
    }

    public static StringBuilder appendDescription(StringBuilder builder, String str) {
        return builder.append(str);
    }

    public static String buildMessage(StringBuilder builder) {
        return builder.toString();
    }

    @Override // com.google.utils.c_2
    public com.bilibili.lib.R$attr a(com.bilibili.lib.R$string string, TypeToken type) {
        // The annotation is looked up only on the rawType class of the requested token; a null
        // rawType would throw NullPointerException in findAnnotation.
        TargetMarker bindingMeta = (TargetMarker) findAnnotation(getRawType(type), TargetMarker.class);
        // A type without the annotation gets null rather than an exception.
        if (bindingMeta == null) {
            return null;
        }
        return resolveAttribute(getLoaderConfig(this), string, type, bindingMeta);
    }

    public com.bilibili.lib.R$attr resolveAttribute(com.meizu.flyme.openidsdk.R$integer config, com.bilibili.lib.R$string string, TypeToken typeToken, TargetMarker targetMarker) {
        // The loop leaves only through the return at its end or the throw in the last branch. Each
        // continue restarts it and asks the loader for a fresh instance.
        while (true) {
            // targetMarker.value() names the class to build; it is wrapped in a new TypeToken for
            // loaderConfig, and a() on the returned h$2 yields the instance.
            Object instance = resolveLoader(config, newTypeToken(targetMarker.value())).a();
            com.bilibili.lib.R$attr attr;
            // When an instance fits several types, the order decides: R$attr wins over c_2, and
            // c_2 over a_2 or R$style.
            if (instance instanceof com.bilibili.lib.R$attr) {
                attr = (com.bilibili.lib.R$attr) instance;
            } else if (instance instanceof c_2) {
                // A nested c_2 may itself return null, which reaches the return below unwrapped.
                attr = ((c_2) instance).a(string, typeToken);
            } else if ((instance instanceof a_2) || (instance instanceof com.bilibili.lib.R$style)) {
                // An instance that is both an a_2 and an R$style fills both arguments; otherwise
                // the missing one is passed as null.
                a_2 converter = instance instanceof a_2 ? (a_2) instance : null;
                com.bilibili.lib.R$style style = instance instanceof com.bilibili.lib.R$style ? (com.bilibili.lib.R$style) instance : null;
                attr = new R$styleabletyle(converter, style, string, typeToken, null);
            } else {
                // The message starts with the 39-char first span, followed by the instance's class
                // name. A null instance matches no instanceof test, lands here and throws
                // NullPointerException at getClass.
                StringBuilder sb = startMessage(internLabel(decodeCaption(decodeSpanOne(0, 39, 2540))));
                appendCaption(sb, nameOf(classOf(instance)));
                int key = checkKeys[0];
                // If checkKeys[0] is non-negative and the masked value is zero, the loop restarts
                // before more text is appended, and the partial message is dropped.
                if (key >= 0 && (key & (0x4a6cae0 ^ key)) == 0) {
                    continue;
                }
                // The 23-char second span, the token's toString and the 99-char third span follow,
                // with one checkKeys entry read between each step.
                appendString(sb, internValue(decodeLabel(decodeSpanTwo(39, 62, 5667))));
                key = checkKeys[1];
                if (key >= 0) {
                    while ((key & (0x406b5c6 ^ key)) <= 0) {
                    }
                }
                appendDescription(sb, describe(typeToken));
                key = checkKeys[2];
                if (key >= 0) {
                    int masked = key & (0x378fb5d ^ key);
                }
                appendName(sb, internName(decodeTitle(decodeSpan(62, 161, 1873))));
                key = checkKeys[3];
                // The exception is thrown when checkKeys[3] is negative or its remainder is
                // non-zero; otherwise the continue below restarts the loop.
                if (key < 0 || key % (0x229bb4c ^ key) != 0) {
                    String objAssembleMsg = buildMessage(sb);
                    throw new IllegalArgumentException(objAssembleMsg);
                }
                continue;
            }
            // nullSafe() matters only for a non-null attr, which it wraps in n$2; a null attr is
            // returned as is whatever the flag says.
            return attr != null && targetMarker.nullSafe() ? wrapAttr(attr) : attr;
        }
    }

    public static String decodeSpanOne(int i, int i2, int i3) {
        return decodeSlice(i, i2, i3);
    }

    public static n$2 wrapAttr(com.bilibili.lib.R$attr attr) {
        return new n$2(attr);
    }
}
