package com.xiaomi.clientreport;

/**
 * Implements Cloneable, so Object.clone produces a field-by-field shallow copy. Copies share the
 * same transitionOptions object.
 */
public abstract class RequestBuilder<CHILD extends RequestBuilder<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    private static int[] transitionKeys = {47242482, 63318228, 66303861, 87043449};
    /**
     * Every new instance starts with this default, until it is replaced.
     */
    public com.google.R$drawable transitionOptions = android.support.v4.app.R$drawable.DEFAULT;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Wraps a checked throwable so clone can fail without declaring it.
     */
    public static RuntimeException toRuntime(Throwable e) {
        return new RuntimeException(e);
    }

    public static RuntimeException toRuntime2(Throwable e) {
        return new RuntimeException(e);
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String deobfuscate(String s) {
        // The keys are cut to 16 bits by the char cast. Position 3 is bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3c9dc));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x58494cb8));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x102357a2));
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

    /**
     * Unlike the retry variants, this runs a single pass. The output length equals the input
     * length.
     */
    private static String decode(String s) {
        StringBuilder builder = newBuilder();
        char[] cs = toChars(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendXorFirst(builder, (char) (cs[i] ^ 0x4cb36));
                        int flag = transitionKeys[1];
                        break;
                    }
                case 1:
                    {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x59d2095b));
                        int flag = transitionKeys[2];
                        if (flag >= 0) {
                            int probe;
                            do {
                                probe = flag & (0x39ef99 ^ flag);
                                flag = 63049828;
                            } while (probe != 63049828);
                        }
                        break;
                    }
                case 2:
                    {
                        appendXorThird(builder, (char) (cs[i] ^ 0x7b2f3500));
                        int flag = transitionKeys[3];
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~cs[i]);
                        int flag = transitionKeys[0];
                        if (flag >= 0) {
                            int probe;
                            do {
                                probe = flag & (0x234db37 ^ flag);
                                flag = 12584128;
                            } while (probe != 12584128);
                        }
                        break;
                    }
            }
        }
        return toText(builder);
    }

    /**
     * The cast to CHILD is unchecked. A subclass whose type differs from CHILD fails only where
     * the result is used.
     */
    public final CHILD cloneChild() {
        try {
            // Object.clone throws CloneNotSupportedException only for classes that are not
            // Cloneable. This class is Cloneable, so the catch is not expected to run.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw toRuntime(e);
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw toRuntime2(e);
        }
    }
}
