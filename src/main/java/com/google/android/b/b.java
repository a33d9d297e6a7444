/*
 * Declares six callbacks, a through f, each taking one
 * DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 argument; implementers receive
 * them in whatever order the caller uses. Static helpers wrap StringBuilder and String calls and
 * feed the nI routine, while nN does the same kind of character mapping without them. Both static
 * routines depend only on their input and, for nI, on the llN table.
 */
package com.google.android.b;

import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6;

public interface b {

    /**
     * Interface fields are implicitly public static final, so the array reference is fixed but any
     * code can change its elements. nI reads all four entries, and entries 3 and 0 decide whether
     * it restarts.
     */
    int[] llN = new int[]{23622029, 59811017, 97963419, 31200950};

    static char[] kbA(String s) {
        return s.toCharArray();
    }

    static StringBuilder kbB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder kbC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder kbD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder kbE(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String kbF(StringBuilder builder) {
        return builder.toString();
    }

    static StringBuilder kbz() {
        return new StringBuilder();
    }

    // XOR-based string decoder
    static String nI(String s) {
        // Each character is mapped by its index modulo 4: positions 0, 1 and 2 are XORed with the
        // low 16 bits of a key, and position 3 is bit-inverted. When the check on llN[3] or llN[0]
        // holds, the builder is rebuilt from the first character. The mapping is deterministic, so
        // the output does not change.
        l1:
        while (true) {
            StringBuilder builder = kbz();
            char[] cs = kbA(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0: {
                        kbC(builder, (char) (cs[i] ^ 0x4ae07));
                        int i1 = llN[1];
                        if (i1 >= 0) {
                            while ((i1 & (0x53af3f7 ^ i1)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        kbD(builder, (char) (cs[i] ^ 0x59c4edb9));
                        int i1 = llN[2];
                        if (i1 >= 0 && i1 % (0x41dd82d ^ i1) == 7703673) {
                        }
                        break;
                    }
                    case 2: {
                        kbE(builder, (char) (cs[i] ^ 0x6c0c694e));
                        int i1 = llN[3];
                        if (i1 >= 0 && i1 % (0x3b02146 ^ i1) == 0) {
                            continue l1;
                        }
                        break;
                    }
                    default: {
                        kbB(builder, (char) ~cs[i]);
                        int i1 = llN[0];
                        if (i1 >= 0 && (i1 & (0x59ca2af ^ i1)) == 0) {
                            continue l1;
                        }
                        break;
                    }
                }
            }
            return kbF(builder);
        }
    }

    // XOR-based string decoder
    static String nN(String s) {
        // Example: at index 0 the key 0x375d6 keeps its low bits 0x75d6, so 'A' becomes 0x41 ^
        // 0x75d6 = 0x7597. An empty string returns an empty string.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x375d6));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x582c479e));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x5127fb93));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Implementations must provide all six callbacks, because the interface gives none of them a
     * default body.
     */
    void a(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 decoder);

    void b(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 decoder);

    void c(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 decoder);

    void d(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 decoder);

    void e(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 decoder);

    void f(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 decoder);
}
