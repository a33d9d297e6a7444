/*
 * Holds a private position-keyed unmasking routine and three public getters that each return an
 * empty string. decodeA XORs the chars at positions 0, 1 and 2 modulo 4 with three keys and
 * inverts the bits at position 3, so its output always has the same length as its input; the
 * getters take no input and return the same literal each time.
 */
package androidx.activity;

public class kEJ {
    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeA(String value) {
        StringBuilder builder = new StringBuilder();
        char[] source = value.toCharArray();
        // Example: index 7 gives 7 % 4 = 3, so that char is bitwise inverted rather than XORed;
        // casting to char keeps only the low 16 bits of each key.
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 210304));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 1478190598));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 445259600));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }
        return builder.toString();
    }

    public static String getEmptyA() {
        return "";
    }

    public static String getEmptyB() {
        return "";
    }

    public static String getEmptyC() {
        return "";
    }
}
