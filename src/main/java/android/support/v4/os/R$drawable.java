package android.support.v4.os;

public interface R$drawable<R> {
    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    static String decodeText(String str) {
        StringBuilder sb = newStringBuilder();
        int[] iArr = decodeKeys;
        char[] cArr = toCharArrayOf(str);
        for (int i = 0; i < cArr.length; i++) {
            switch (i % 4) {
                case 0:
                    // The XOR result is narrowed to char, so only the low 16 bits count; positions
                    // 0, 4, 8 and so on use this constant.
                    appendXorChar1(sb, (char) (cArr[i] ^ 0x1f09f));
                    int i2 = iArr[1];
                    if (i2 >= 0) {
                        while (i2 % (0x47a73b6 ^ i2) <= 0) {
                        }
                    }
                    break;
                case 1:
                    appendXorChar2(sb, (char) (cArr[i] ^ 0x5677cc5d));
                    int i3 = iArr[2];
                    if (i3 >= 0) {
                        int rem;
                        do {
                            rem = i3 % (0x13be297 ^ i3);
                            i3 = 14327153;
                        } while (rem != 14327153);
                    }
                    break;
                case 2:
                    appendXorChar3(sb, (char) (cArr[i] ^ 0xac1e9e86));
                    int i4 = iArr[3];
                    if (i4 >= 0) {
                        int rem;
                        do {
                            rem = i4 % (0x5c50666 ^ i4);
                            i4 = 9886647;
                        } while (rem != 9886647);
                    }
                    break;
                default:
                    // Positions 3, 7, 11 and so on are complemented instead, so no key is
                    // involved.
                    appendInvertedChar(sb, (char) (~cArr[i]));
                    int i5 = iArr[0];
                    if (i5 >= 0) {
                        int rem;
                        do {
                            rem = i5 % (0x45b1215 ^ i5);
                            i5 = 3144639;
                        } while (rem != 3144639);
                    }
                    break;
            }
        }
        return buildString(sb);
    }

    static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArrayOf(String str) {
        return str.toCharArray();
    }

    static StringBuilder appendInvertedChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * The three appendXorChar helpers and appendInvertedChar all just append c and return the
     * builder; their names only mark which position class calls them.
     */
    static StringBuilder appendXorChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXorChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder appendXorChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Implicitly public static final, so the array reference cannot change but its slots can;
     * decodeText reads all four.
     */
    int[] decodeKeys = new int[]{80220303, 45736381, 51331332, 9886647};
}
