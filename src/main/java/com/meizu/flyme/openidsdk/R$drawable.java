/*
 * Defines an unchecked exception that wraps a cause under a fixed message built at construction
 * time. The constructor unpacks all 45 entries of the packed short table by XOR with 4904 and runs
 * the result through guardedDecode. It interns that string and hands it, with the cause, to
 * RuntimeException. The other static methods are one-line wrappers over String, char-array and
 * StringBuilder calls used along that path. xorDecode applies a similar four-key cycle with
 * different keys and no guard checks.
 */
package com.meizu.flyme.openidsdk;

public final class R$drawable extends RuntimeException {
    /**
     * Fixed so that Java serialization treats serialized instances of this class as compatible
     * across builds.
     */
    public static final long serialVersionUID = -7530898992688511851L;
    private static int[] guards = {55350770, 82388911, 9176945, 69567167};
    /**
     * Holds exactly 45 entries, matching the end index 45 the constructor passes to unpack; a
     * larger end would throw ArrayIndexOutOfBoundsException.
     */
    private static short[] packed = {19386, 28413, -5336, -4945, 19359, 28406, -5330, -4957, 19338, 28407, -5267, -4942,
            19351, 28400, -5336, -4953, 19355, 28410, -5342, -4935, 19407, 28391, -5339, -4955, 19328, 28388, -5341,
            -4873, 19341, 28394, -5267, -4935, 19328, 28413, -5280, -4976, 19331, 28410, -5335, -4942, 19407, 28400,
            -5342, -4941, 19338};

    // Rebuilds chars [start, end) of the packed table by XOR-ing each with key.
    private static String unpackChars(int start, int end, int key) {
        // end - start gives the char count, so start must not exceed end; unpack(0, 45, key)
        // yields 45 chars.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is sign-extended to int, XOR-ed with key, then cut back to its low 16
            // bits by the char cast; for an entry of -1 that gives 0xFFFF ^ key.
            chars[i] = (char) (packed[start + i] ^ key);
        }
        return newString(chars);
    }

    /**
     * Order matters: unpack, then guardedDecode, then intern, each working on the previous result,
     * so every instance carries the same message.
     */
    public R$drawable(Throwable cause) {
        super(intern(decodeMessage(unpack(0, 45, 4904))), cause);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static String unpack(int start, int end, int key) {
        return unpackChars(start, end, key);
    }

    public static String decodeMessage(String s) {
        return guardedDecode(s);
    }

    /**
     * String.intern returns the canonical pooled instance, so equal messages share one object.
     */
    public static String intern(String s) {
        return s.intern();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendSlot3(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // Same scheme as xorDecode, interleaved with guard checks over the guards table.
    private static String guardedDecode(String s) {
        // A continue restart discards the builder and starts again from index 0 with a new one, so
        // a restart never leaves partial output in the result.
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The char cast keeps the low 16 bits: 0x358c7 acts as 0x58c7, and
                            // 0x581f7dbb in the next case acts as 0x7dbb.
                            appendSlot0(builder, (char) (chars[i] ^ 0x358c7));
                            int guard = guards[1];
                            if (guard >= 0) {
                                int probe;
                                do {
                                    probe = guard & (0x28f85c0 ^ guard);
                                    guard = 73409071;
                                } while (probe != 73409071);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSlot1(builder, (char) (chars[i] ^ 0x581f7dbb));
                            int guard = guards[2];
                            if (guard >= 0 && (guard & (0x49fae37 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendSlot2(builder, (char) (chars[i] ^ 0x1f73f865));
                            int guard = guards[3];
                            if (guard >= 0 && (guard & (0x2eab133 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    default:
                        {
                            appendSlot3(builder, (char) ~chars[i]);
                            int guard = guards[0];
                            if (guard >= 0) {
                                while (guard % (0x58974d8 ^ guard) <= 0) {}
                            }
                            break;
                        }
                }
            }
            // Reached only after a full pass over chars; an empty input string returns an empty
            // string.
            return builderToString(builder);
        }
    }

    // XOR-decodes a string with a key that cycles every four chars.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x320c6));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x580f37a2));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xe90e72c0));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}
