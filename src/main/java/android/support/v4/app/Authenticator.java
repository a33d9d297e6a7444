/*
 * Handler.Callback with a single shared instance built through a private constructor, so create is
 * the only way to make one. handleMessage passes each Message to an external static routine and
 * then returns false, so the Handler goes on to its own handling. Two private decoders rebuild
 * strings by masking characters in a cycle of four positions, and one of them also runs guard
 * checks.
 */
package android.support.v4.app;

import android.os.Handler;
import android.os.Message;

public final class Authenticator implements Handler.Callback {

    /**
     * Built during class initialization. create touches no static state, so the guard arrays
     * declared below can still be unset at that point.
     */
    public static final Authenticator INSTANCE = create();
    // Opaque values for the control-flow checks below
    private static int[] decodeGuards = new int[] {95964000, 44599400, 60513139, 6826075};
    private static int[] messageGuard = new int[] {77524433};

    private Authenticator() {
    }

    public static Authenticator create() {
        return new Authenticator();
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
        // Uses the same four-position cycle as decodeText, but with no guard checks or restarts,
        // so each input character maps to exactly one output character.
        StringBuilder builder = new StringBuilder();
        char[] chars = string.toCharArray();

        for(int index = 0; index < chars.length; ++index) {
            switch(index % 4) {
                case 0:
                    builder.append((char)(chars[index] ^ 0x30a5b));
                    break;
        
                case 1:
                    builder.append((char)(chars[index] ^ 0x56db5da5));
                    break;
        
                case 2:
                    builder.append((char)(chars[index] ^ 0x17286f67));
                    break;
        
                default:
                    // XOR with -1 flips every bit, the same as the complement used in decodeText.
                    builder.append((char)(chars[index] ^ -1));
            }
        }

        return builder.toString();
    }

    /**
     * The boolean result is returned here, but handleMessage ignores it.
     */
    public static boolean dispatchMessage(Message message) {
        return com.huawei.android.hms.pps.R$string.a(message);
    }

    // Decodes a string masked with a repeating four-step XOR pattern
    private static String decodeText(String string) {
        // In this decoder only case 0 can restart. The other guards either have empty bodies or
        // only gate a wait loop.
        restart:
        while(true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(string);

            for(int index = 0; index < chars.length; ++index) {
                switch(index % 4) {
                    case 0:
                        builder = appendSecond(builder, (char)(chars[index] ^ 0x26f63));
                        int integer = decodeGuards[1];
                        if (integer >= 0 && ((integer & (integer ^ 0x2fbee2c)) == 0)) {
                            continue restart;
                        }
                        break;

                    case 1:
                        builder = appendThird(builder, (char)(chars[index] ^ 0x56a30b3f));
                        integer = decodeGuards[2];
                        if (integer >= 0 && ((integer % (integer ^ 0xd21471)) == 5377137)) {
                        }
                        break;

                    case 2:
                        builder = appendFourth(builder, (char)(chars[index] ^ 0x48bbab82));
                        integer = decodeGuards[3];
                        // This guard is read but not tested.
                        break;
                    
                    default:
                        builder = appendFirst(builder, (char)(~chars[index]));
                        integer = decodeGuards[0];
                        if (integer >= 0) {
                            // Leaves only once the remainder is positive. The value is not updated
                            // inside the loop.
                            while(true) {
                                if (integer % (integer ^ 0x461320a) > 0) {
                                    break;
                                }
                            }
                        }
                }
            }

            return buildString(builder);
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        int integer;
        // Repeats the dispatch while the guard expression is zero, so one Message could reach the
        // external routine more than once.
        do {
            dispatchMessage(message);
            integer = messageGuard[0];
        } while (integer >= 0 && integer % (integer ^ 0x579cbc0) == 0);

        // Returning false makes Handler also call its own handleMessage for this Message.
        return false;
    }
}
