/*
 * StringDecryptor is an interface that holds shared decoding helpers and a DEFAULT instance. When
 * the interface is initialized, createDecryptor builds DEFAULT as a DefaultStringDecryptor. Both
 * static decoders map each char by its position modulo 4: XOR with three constants at positions 0
 * to 2 and a bit complement at position 3. decodeAltLoop sends every append through the wrapper
 * methods and adds checks on decryptKeys, while decodeXorSimple appends directly.
 */
package com.kotlin.basiclib.utils;

public interface StringDecryptor {
    /**
     * Interface fields are implicitly public static final, so the array reference is fixed, but
     * any code can still write its elements.
     */
    int[] decryptKeys = new int[]{72229167, 47229909, 6494293, 91797907};
    /**
     * Created once during interface initialization; each later access sees the same instance.
     */
    StringDecryptor DEFAULT = createDecryptor();

    static DefaultStringDecryptor createDecryptor() { return new DefaultStringDecryptor(); }
    static StringBuilder newBuilder() { return new StringBuilder(); }
    static char[] toChars(String value) { return value.toCharArray(); }
    static StringBuilder appendComplement(StringBuilder builder, char ch) { return builder.append(ch); }
    static StringBuilder appendXorA(StringBuilder builder, char ch) { return builder.append(ch); }
    static StringBuilder appendXorB(StringBuilder builder, char ch) { return builder.append(ch); }
    static StringBuilder appendXorC(StringBuilder builder, char ch) { return builder.append(ch); }
    static String buildString(StringBuilder builder) { return builder.toString(); }

    static String decodeAltLoop(String input) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(input);
            for (int index = 0; index < chars.length; ) {
                switch (index % 4) {
                    case 0:
                        appendXorA(builder, (char) (chars[index] ^ 0x45e3b));
                        if (StringDecryptor.decryptKeys[1] < 0) break;
                        break;
                    case 1:
                        appendXorB(builder, (char) (chars[index] ^ 0x5880c1c3));
                        if (StringDecryptor.decryptKeys[2] < 0) break;
                        do { } while ((StringDecryptor.decryptKeys[2] & (StringDecryptor.decryptKeys[2] ^ 0x4586b5c)) <= 0);
                        break;
                    case 2: {
                        appendXorC(builder, (char) (chars[index] ^ 0xba710f61));
                        if (StringDecryptor.decryptKeys[3] < 0) break;
                        int probe = StringDecryptor.decryptKeys[3];
                        int rest;
                        do {
                            rest = probe % (probe ^ 0x29507b9);
                            // The loop runs until the remainder equals the stored constant; after
                            // the first pass probe holds that literal.
                            probe = 91797907;
                        } while (rest != 91797907);
                        break;
                    }
                    default:
                        appendComplement(builder, (char) ~chars[index]);
                        if (StringDecryptor.decryptKeys[0] < 0) break;
                        // When this remainder is zero, continue restart discards the builder and
                        // decodes the whole input again, so a restart can begin at any position-3
                        // char.
                        if (StringDecryptor.decryptKeys[0] % (StringDecryptor.decryptKeys[0] ^ 0x30fc3d4) != 0) break;
                        continue restart;
                }
                index++;
            }
            return buildString(builder);
        }
    }

    /**
     * Same scheme without checks; e.g. a 4-char input uses each constant once and complements the
     * last char.
     */
    static String decodeXorSimple(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x441e2));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5873ff3b));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x8795b200));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }
}
