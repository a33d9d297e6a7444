/*
 * Transition epicenter callback that reports the same Rect for every transition it is attached to.
 * The constructor accepts a second argument but stores only the Rect. onGetEpicenter reads the
 * public final field through a static getter. The class also has two private four-position string
 * decoders and the StringBuilder helpers that one of them chains.
 */
package android.support.v4.app;

import android.graphics.Rect;
import android.transition.Transition;

public class CharArrayDeserializerClassDerializer extends Transition.EpicenterCallback {
    /**
     * The reference is final but a Rect is mutable. Changes made through this field or by the
     * caller show up in later epicenter queries.
     */
    public final Rect epicenter;
    // Opaque values for the control-flow checks below
    private static int[] decodeGuards = new int[]{80046763, 28573020, 39016913, 14248807};

    /**
     * The first argument is neither stored nor read, so passing any value, including null, has no
     * effect on behaviour.
     */
    public CharArrayDeserializerClassDerializer(com.meizu.cloud.R$string string, Rect epicenter) {
        super();
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition string) {
        // The Transition argument is ignored. Every transition gets the same Rect, or null if the
        // instance was built with null.
        return getEpicenter(this);
    }

    public static Rect getEpicenter(CharArrayDeserializerClassDerializer itThis) {
        return itThis.epicenter;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String string) {
        return string.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourth(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Decodes a string masked with a repeating four-step XOR pattern
    private static String decodeLegacy(String string) {
        StringBuilder builder = new StringBuilder();
        char[] chars = string.toCharArray();

        for(int index = 0; index < chars.length; ++index) {
            // Unguarded decoder. Each character is masked by position modulo 4, and the last
            // position XORs with -1, which flips all 16 kept bits.
            switch(index % 4) {
                case 0:
                    builder.append((char)(chars[index] ^ 0x207dd));
                    break;
        
                case 1:
                    builder.append((char)(chars[index] ^ 0x56840f3c));
                    break;
        
                case 2:
                    builder.append((char)(chars[index] ^ 0xdd9cea67));
                    break;

                default:
                    builder.append((char)(chars[index] ^ -1));
            }
        }

        return builder.toString();
    }

    // Decodes a string masked with a repeating four-step XOR pattern
    private static String decodeText(String string) {
        restart:
        while(true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(string);

            for(int index = 0; index < chars.length; ++index) {
                // Here only cases 1 and 2 can restart. Case 0 waits until the masked guard is
                // positive, and the default branch cannot restart.
                switch(index % 4) {
                    case 0:
                        builder = appendSecond(builder, (char)(chars[index] ^ 0x3658a));
                        int integer = decodeGuards[1];
                        if (integer >= 0) {
                            while(true) {
                                if ((integer & (integer ^ 0x3924e84)) > 0) {
                                    break;
                                }
                            }
                        }
                        break;

                    case 1:
                        builder = appendThird(builder, (char)(chars[index] ^ 0x582a7186));
                        integer = decodeGuards[2];
                        if (integer >= 0 && integer % (integer ^ 0x1ad3307) == 0) {
                            continue restart;
                        }
                        break;

                    case 2:
                        builder = appendFourth(builder, (char)(chars[index] ^ 0x4f56e5a4));
                        integer = decodeGuards[3];
                        if (integer >= 0 && integer % (integer ^ 0x46c7a5d) == 0) {
                            continue restart;
                        }
                        break;

                    default:
                        builder = appendFirst(builder, (char)(~chars[index]));
                        integer = decodeGuards[0];
                        if (integer >= 0) {
                            int masked;
                            // The loop ends once the masked value equals the fixed number assigned
                            // on each pass, since every later pass tests that number.
                            do {
                                masked = integer & (integer ^ 0x55e8d92);
                                integer = 8479273;
                            } while (masked != 8479273);
                        }
                }
            }

            // Empty input returns an empty string without touching any guard.
            return buildString(builder);
        }
    }
}
