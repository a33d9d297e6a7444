/*
 * Declares a card contract of two abstract methods, both named a, alongside static string helpers
 * and two decoders. Each decoder picks one of four transforms by position modulo 4 and builds its
 * result through pass-through append helpers. Static interface methods are not inherited by
 * implementers, so callers must qualify them with the interface name.
 */
package com.huawei.updatesdk;

import android.annotation.TargetApi;

@TargetApi(9)
public interface StringFieldDeserializerThrowableDeserializerTimeDeserializer {
    /**
     * As an interface field this array is implicitly public, static and final. The reference
     * cannot change, but its elements can, and every implementer sees the same array.
     */
    int[] keyTable = {56218999, 65488969, 53371802, 72895474};

    /** Sets the card's shadow padding (its implementer adds the content insets). */
    void a(int left, int top, int right, int bottom);

    /** Whether the card keeps its content clear of the rounded corners. */
    boolean a();

    static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    /**
     * Appends value unchanged; decodeLooped applies the inversion or XOR before calling it.
     */
    static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendXorFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendXorSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static StringBuilder appendXorThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    static String decodeLooped(String original) {
        restart:
        while (true) {
            // A continue to restart discards this builder, so a restart decodes the whole input
            // again from index 0.
            StringBuilder builder = createBuilder();
            char[] key = toCharArray(original);
            for (int i = 0; i < key.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorFirst(builder, (char) (key[i] ^ 0x4f5a2));
                        int guard = keyTable[1];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (0x3dd792f ^ guard);
                                guard = 655491;
                            } while (remainder != 655491);
                        }
                        break;
                    }
                    case 1: {
                        appendXorSecond(builder, (char) (key[i] ^ 0x59e090fe));
                        int guard = keyTable[2];
                        if (guard >= 0) {
                            while (guard % (0x15af64e ^ guard) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendXorThird(builder, (char) (key[i] ^ 0xaea8004c));
                        int guard = keyTable[3];
                        if (guard >= 0 && (guard & (0x48156de ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // Bitwise ~ on a char gives the same 16-bit result as XOR with -1 in
                        // decodeXor.
                        appendInverted(builder, (char) (~key[i]));
                        int guard = keyTable[0];
                        break;
                    }
                }
            }
            return buildString(builder);
        }
    }

    // XOR-decodes each char with a key that cycles every four positions.
    static String decodeXor(String raw) {
        StringBuilder sb = new StringBuilder();
        char[] ca = raw.toCharArray();
        // Each XOR result is cast to char, which keeps its low 16 bits; for example, at index 1
        // the key 0x582a7220 acts as 0x7220. An empty input yields an empty string.
        for (int i = 0; i < ca.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (ca[i] ^ 0x365bb));
                    break;
                case 1:
                    sb.append((char) (ca[i] ^ 0x582a7220));
                    break;
                case 2:
                    sb.append((char) (ca[i] ^ 0x4f56ec8f));
                    break;
                default:
                    sb.append((char) (ca[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }
}
