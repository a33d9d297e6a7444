/*
 * Annotation, kept at runtime so reflection can read it, for fields and types, with one required
 * double element. A nested Codec class holds string helpers and two decode routines that mask each
 * char by its position mod 4. Codec's decode reads the annotation's keys constant between steps.
 * Codec's decodeSimple uses other constants inline.
 */
package androidx.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface n {

    // Like any annotation member field, this is implicitly public static final. Codec.decode reads
    // indexes 0 to 3 of it.
    int[] keys = {63156254, 62780613, 56853690, 15853564};

    // Annotation types cannot hold method bodies, so the helpers live here.
    final class Codec {

        /**
         * These helpers just forward to StringBuilder and String calls. decode uses them, while
         * decodeSimple makes the same calls directly.
         */
        public static StringBuilder newBuilder() {
            return new StringBuilder();
        }

        public static char[] toCharArray(String s) {
            return s.toCharArray();
        }

        public static StringBuilder appendInverted(StringBuilder sb, char c) {
            return sb.append(c);
        }

        public static StringBuilder appendXor0(StringBuilder sb, char c) {
            return sb.append(c);
        }

        public static StringBuilder appendXor1(StringBuilder sb, char c) {
            return sb.append(c);
        }

        public static StringBuilder appendXor2(StringBuilder sb, char c) {
            return sb.append(c);
        }

        public static String buildString(StringBuilder sb) {
            return sb.toString();
        }

        // Undoes a per-position XOR mask; the key checks only steer control flow.
        private static String decode(String en) {
            // Only the position 0 branch can restart, discarding the partial output and starting
            // again from an empty builder.
            restart:
            while (true) {
                StringBuilder de = newBuilder();
                char[] cs = toCharArray(en);
                for (int i = 0; i < cs.length; i++) {
                    // Index mod 4 picks the mask. The char cast truncates each XOR constant to 16
                    // bits, and position 3 complements instead.
                    switch (i % 4) {
                        case 0:
                            {
                                appendXor0(de, (char) (cs[i] ^ 0x54be2));
                                int k = keys[1];
                                if (k >= 0 && k % (0x43bf297 ^ k) == 0) {
                                    continue restart;
                                }
                                break;
                            }
                        case 1:
                            {
                                appendXor1(de, (char) (cs[i] ^ 0x59fdac41));
                                int k = keys[2];
                                // probe comes from the stored key only on the first pass. After
                                // that, k is the constant, so the exit depends on fixed values
                                // alone.
                                if (k >= 0) {
                                    int probe;
                                    do {
                                        probe = k & (0x97f497 ^ k);
                                        k = 56623144;
                                    } while (probe != 56623144);
                                }
                                break;
                            }
                        case 2:
                            {
                                appendXor2(de, (char) (cs[i] ^ 0x16cc6b99));
                                int k = keys[3];
                                if (k >= 0) {
                                    while (k % (0x48de30b ^ k) <= 0) {}
                                }
                                break;
                            }
                        default:
                            {
                                appendInverted(de, (char) ~cs[i]);
                                int k = keys[0];
                                if (k >= 0) {
                                    while ((k & (0x5385a79 ^ k)) <= 0) {}
                                }
                                break;
                            }
                    }
                }
                return buildString(de);
            }
        }

        /**
         * Applies its own per-position XORs and complement with no key reads. Each step undoes
         * itself, so running it twice gives back the input, and an empty input gives an empty
         * string.
         */
        private static String decodeSimple(String en) {
            StringBuilder de = new StringBuilder();
            char[] cs = en.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        de.append((char) (cs[i] ^ 0x2f597));
                        break;
                    case 1:
                        de.append((char) (cs[i] ^ 0x56d8bd8d));
                        break;
                    case 2:
                        de.append((char) (cs[i] ^ 0x13e818ad));
                        break;
                    default:
                        de.append((char) ~cs[i]);
                        break;
                }
            }
            return de.toString();
        }
    }

    // The element is named value and has no default, so every use must supply a double, and the
    // shorthand @n(1.5) is allowed.
    double value();
}
