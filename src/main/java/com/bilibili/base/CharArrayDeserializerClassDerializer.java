/*
 * Pairs an e$e callback with an Executor in a value object whose identity comes from the callback
 * alone: equals and hashCode both go through the callback's own equals and hashCode.
 * MapResolveFieldDeserializer creates a new one to probe an AfterFilter list with contains, so
 * whether it matches depends only on the callback. Static wrappers carry out the field reads and
 * calls that equals and hashCode make. A private decoder rebuilds masked strings with a
 * four-position cycle.
 */
package com.bilibili.base;

import com.google.android.e$e;

import java.util.concurrent.Executor;

public final class CharArrayDeserializerClassDerializer {
    private static int[] keyTable = {36044997, 26785091, 74796850, 63701235};
    public final e$e callback;
    /**
     * Kept next to the callback, but two instances built with different executors still compare
     * equal and have the same hash.
     */
    public final Executor executor;

    public CharArrayDeserializerClassDerializer(e$e callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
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

    /**
     * getCallback, getOtherCallback and getHashedCallback all read the same callback field; the
     * object passed in decides whose callback comes back.
     */
    public static e$e getCallback(CharArrayDeserializerClassDerializer derializer) {
        return (e$e) derializer.callback;
    }

    public static e$e getOtherCallback(CharArrayDeserializerClassDerializer derializer) {
        return (e$e) derializer.callback;
    }

    /**
     * Calls first.equals, so a null first argument throws NullPointerException; a null second
     * argument is simply passed to equals.
     */
    public static boolean isEqual(Object first, Object second) {
        return first.equals(second);
    }

    public static e$e getHashedCallback(CharArrayDeserializerClassDerializer derializer) {
        return (e$e) derializer.callback;
    }

    /**
     * Throws NullPointerException for null, so an instance whose callback is null cannot be
     * hashed.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    // Unmasks a string whose characters were XOR-encoded by position.
    private static String decodeKeyed(String str) {
        // This decoder has no restart point, so its builder is never discarded partway through.
        // Effective masks after the char cast are 0x1e16 at position 0 and 0x201c at position 1;
        // position 3 is complemented.
        StringBuilder keyedBuilder = newStringBuilder();
        char[] cs = toCharArray(str);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendXorKeyA(keyedBuilder, (char) (cs[i] ^ 0x31e16));
                        int i1 = keyTable[1];
                        break;
                    }
                case 1:
                    {
                        appendXorKeyB(keyedBuilder, (char) (cs[i] ^ 0x580f201c));
                        int i1 = keyTable[2];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 % (0x38f58c4 ^ i1);
                                i1 = 74796850;
                            } while (i2 != 74796850);
                        }
                        break;
                    }
                case 2:
                    {
                        appendXorKeyC(keyedBuilder, (char) (cs[i] ^ 0xe9022c66));
                        int i1 = keyTable[3];
                        if (i1 >= 0 && i1 % (0x563699b ^ i1) == 63701235) {}
                        break;
                    }
                default:
                    {
                        appendNegated(keyedBuilder, (char) ~cs[i]);
                        int i1 = keyTable[0];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                i2 = i1 & (0xaf656c ^ i1);
                                i1 = 33554561;
                            } while (i2 != 33554561);
                        }
                        break;
                    }
            }
        }
        // Empty input yields an empty string, and a null input throws NullPointerException.
        return builderToText(keyedBuilder);
    }

    // Equality and hash depend only on the callback, not on the executor.
    @Override
    public boolean equals(Object obj) {
        // A null obj fails instanceof, so equals(null) returns false. Otherwise, a null callback
        // on this object makes isEqual throw.
        if (obj instanceof CharArrayDeserializerClassDerializer) {
            CharArrayDeserializerClassDerializer other = (CharArrayDeserializerClassDerializer) obj;
            return isEqual(getCallback(this), getOtherCallback(other));
        }
        return false;
    }

    /**
     * Matches equals: instances with equal callbacks get equal hashes, provided the callback's own
     * equals and hashCode agree.
     */
    @Override
    public int hashCode() {
        return hashOf(getHashedCallback(this));
    }
}
