/*
 * Holds static string helpers and one abstract method, adjust(int, int), for implementers.
 * decodeText and decodeXorText each walk the input once, transform every char by its index mod 4,
 * and return a new string of the same length. decodeText sends each char through small append
 * helpers that all append it unchanged, and reads the shared decodeKeys table along the way.
 */
package android.support.v4.os;

public interface R$attr{
    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    static String decodeText(String str) {
        StringBuilder sb = newStringBuilder();
        int[] iArr = decodeKeys;
        char[] cArr = toCharArrayOf(str);
        for (int i = 0; i < cArr.length; i++) {
            switch (i % 4) {
                case 0:
                    // The int XOR result is cast to char, which keeps only its low 16 bits, so
                    // only the key's low 16 bits change the output character.
                    appendXorChar(sb, (char) (cArr[i] ^ 0x3d5e9));
                    int i2 = iArr[1];
                    break;
                case 1:
                    lowerCase(sb, (char) (cArr[i] ^ 0x58543928));
                    int i3 = iArr[2];
                    if (i3 >= 0) {
                        while (i3 % (0x30651bc ^ i3) <= 0) {
                        }
                    }
                    break;
                case 2:
                    toLower(sb, (char) (cArr[i] ^ 0x1d578b34));
                    int i4 = iArr[3];
                    if (i4 >= 0) {
                        int rem;
                        do {
                            rem = i4 % (0x2369d33 ^ i4);
                            i4 = 69857725;
                        } while (rem != 69857725);
                    }
                    break;
                default:
                    // Indexes 3, 7, 11 and so on take the bitwise complement, which needs no key
                    // and undoes itself if applied twice.
                    appendInvertedChar(sb, (char) (~cArr[i]));
                    int i5 = iArr[0];
                    if (i5 >= 0) {
                        while ((i5 & (0x2cca851 ^ i5)) <= 0) {
                        }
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

    static StringBuilder appendXorChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Despite its name it appends c unchanged, with no case conversion, and returns the same
     * builder so calls can chain.
     */
    static StringBuilder lowerCase(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static StringBuilder toLower(StringBuilder sb, char c) {
        return sb.append(c);
    }

    static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The only abstract method, so any implementing class must decide what adjust does with its
     * two ints.
     */
    void adjust(int i, int j);

    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    static String decodeXorText(String str) {
        // Uses StringBuilder and toCharArray directly rather than the helpers; an empty input
        // gives an empty string, and a null input throws NullPointerException at toCharArray.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x3a645));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x583ba5b5));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xde260e12));
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Interface fields are implicitly public static final, so the reference is fixed but its four
     * slots stay writable; decodeText reads indexes 0 to 3.
     */
    int[] decodeKeys = new int[]{75445371, 42214466, 28098834, 69857725};
}
