package androidx.activity;

public interface Priority {
    /**
     * Interface fields are implicitly public, static and final, but the array's contents can still
     * be changed by any caller.
     */
    int[] decryptKeys = {45477320, 50463593, 47853882, 71823724};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendFourthChar(StringBuilder sbo, char c) {
        return sbo.append(c);
    }

    static StringBuilder appendFirstChar(StringBuilder sbo, char c) {
        return sbo.append(c);
    }

    static StringBuilder appendSecondChar(StringBuilder sbo, char c) {
        return sbo.append(c);
    }

    static StringBuilder appendThirdChar(StringBuilder sbo, char c) {
        return sbo.append(c);
    }

    static String buildString(StringBuilder sbf) {
        return sbf.toString();
    }

    // Decodes a string whose chars were XOR-ed with a key repeating every four positions.
    static String decryptLooped(String original) {
        StringBuilder sb = newBuilder();
        char[] chars = toCharArray(original);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // After the char cast the mask is 0xde47; positions 1 and 2 use 0x28c5 and
                    // 0xe9b9, and position 3 is XOR with 0xffff.
                    appendFirstChar(sb, (char) (chars[i] ^ 0x3de47));
                    int check = decryptKeys[1];
                    // The empty if bodies do nothing, and their conditions have no side effects.
                    if (check >= 0 && check % (0x1190ae8 ^ check) == 15137256) {}
                    break;
                }
                case 1: {
                    appendSecondChar(sb, (char) (chars[i] ^ 0x585528c5));
                    int check = decryptKeys[2];
                    // These loops only reassign the local check and never touch sb.
                    if (check >= 0) {
                        int remainder;
                        do {
                            remainder = check % (0x3c78439 ^ check);
                            check = 10405684;
                        } while (remainder != 10405684);
                    }
                    break;
                }
                case 2: {
                    appendThirdChar(sb, (char) (chars[i] ^ 0x1dace9b9));
                    int check = decryptKeys[3];
                    if (check >= 0) {
                        int masked;
                        do {
                            masked = check & (0x55d94e9 ^ check);
                            check = 155908;
                        } while (masked != 155908);
                    }
                    break;
                }
                default: {
                    appendFourthChar(sb, (char) ~chars[i]);
                    int check = decryptKeys[0];
                    if (check >= 0 && check % (0x1892745 ^ check) == 45477320) {}
                    break;
                }
            }
        }
        return buildString(sb);
    }

    /**
     * After the cast the masks are 0xef9d, 0x09aa and 0x1761, plus NOT at position 3; each step is
     * its own inverse, so applying this twice returns the input.
     */
    static String decryptXor(String s) {
        StringBuilder sb = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int ii = 0; ii < chars.length; ii++) {
            switch (ii % 4) {
                case 0: {
                    sb.append((char) (chars[ii] ^ 0x3ef9d));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[ii] ^ 0x585709aa));
                    break;
                }
                case 2: {
                    sb.append((char) (chars[ii] ^ 0x43551761));
                    break;
                }
                default: {
                    sb.append((char) ~chars[ii]);
                    break;
                }
            }
        }
        return sb.toString();
    }
}
