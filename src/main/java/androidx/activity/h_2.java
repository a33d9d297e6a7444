/*
 * LiveData subclass whose updateValue first rejects calls off the main thread and then stores the
 * value through setValue. The thread check gets the text for its exception message from the
 * encodedChars table: decodeRange XORs a slice of it, decodeString unmasks the result through
 * decodeB, and internKey interns it. The other static helpers each wrap a single call, and decodeC
 * is a separate position-keyed unmasking routine.
 */
package androidx.activity;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

/**
 * LiveData subclass that exposes updateValue, which stores a value in the inherited state and then
 * dispatches it to all observers.
 */
public class h_2<T> extends LiveData<T> {
    /**
     * Read by decodeB after each appended char; the tested value decides whether decoding starts
     * over.
     */
    private static int[] keysA = {
            5705281,
            35627161,
            1147715,
            30639546,
    };
    /**
     * Read by updateValue after the thread check, after the store, and for the outer loop test.
     */
    private static int[] offsetKeys = {
            12987987,
            32724876,
            97320101,
    };
    private static int[] delayKeys = {
            30986883,
    };
    private static int[] flagKeys = {
            87883651,
    };
    /**
     * Eight encoded values; decodeChars XORs each one with the given key and casts it to char, and
     * updateValue reads the whole range 0 to 8.
     */
    private static short[] encodedChars = {
            31661, -13103, -8502, -1644, 31679, -13096, -8501, -1625,
    };

    /**
     * Covers positions start through end - 1; end below start makes a negative array size and
     * throws NegativeArraySizeException, and end above 8 runs past the table. Example: start 0,
     * end 8 gives an 8-char result.
     */
    private static String decodeChars(int start, int end, int xorValue) {
        char[] buffer = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            buffer[index] = (char) (encodedChars[start + index] ^ xorValue);
        }
        return newStringFromChars(buffer);
    }

    /**
     * Returns the pooled instance of an equal string; the content is unchanged.
     */
    public static String internKey(String key) {
        return key.intern();
    }

    /**
     * Throws IllegalStateException with the key in its message unless ArchTaskExecutor reports the
     * main thread; the key affects only the message, not the check.
     */
    public static void dispatchTag(String key) {
        // LiveData's own main-thread check (its assertMainThread is not visible here).
        if (!ArchTaskExecutor.getInstance().isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + key + " on a background thread");
        }
        int flags = flagKeys[0];
    }

    /**
     * Stores the value through LiveData.setValue, which also bumps the version and dispatches it
     * to the active observers (LiveData's data, version and dispatch are not visible here).
     */
    public static void assignData(Object data, h_2 target) {
        target.setValue(data);
    }

    public static String newStringFromChars(char[] value) {
        return new String(value);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendKeyedCharD(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String decodeRange(int start, int end, int xorValue) {
        return decodeChars(start, end, xorValue);
    }

    /**
     * Middle stage of the pipeline in updateValue: the output of decodeRange passes through
     * decodeB before it is interned.
     */
    public static String decodeString(String value) {
        return decodeB(value);
    }

    // Unmasks each character with a key picked by its position modulo 4, starting over on certain markers.
    private static String decodeB(String value) {
        // continue restart drops the partly built text and begins again at index 0 with a fresh
        // builder, so a result never mixes characters from two passes.
        restart:
        do {
            StringBuilder builder = newBuilder();
            char[] source = toChars(value);
            for (int index = 0; index < source.length; index++) {
                switch (index % 4) {
                    case 0:
                        // The cast to char keeps only the low 16 bits of the XOR result, so only
                        // those bits of each key matter.
                        appendKeyedCharB(builder, (char) (source[index] ^ 359907));
                        int marker = keysA[1];
                        if (marker >= 0 && marker % (marker ^ 48175580) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendKeyedCharC(builder, (char) (source[index] ^ 1510787721));
                        marker = keysA[2];
                        if (marker >= 0 && (marker & (marker ^ 39114506)) == 0) {
                            continue restart;
                        }
                        break;
                    case 2:
                        appendKeyedCharD(builder, (char) (source[index] ^ -1568155517));
                        marker = keysA[3];
                        if (marker >= 0 && marker % (marker ^ 81723188) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendInvertedChar(builder, (char) (~source[index]));
                        marker = keysA[0];
                        if (marker >= 0 && marker % (marker ^ 76590139) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(builder);
        } while (true);
    }

    // Unmasks each character with a key picked by its position modulo 4.
    private static String decodeC(String value) {
        // Same positional scheme as decodeB but with its own keys and no restarts; an empty input
        // gives an empty string.
        StringBuilder builder = new StringBuilder();
        char[] source = value.toCharArray();
        for (int index = 0; index < source.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 249143));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 1481227481));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 292883506));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Each pass keeps a fixed order: check the thread with the key, then store the value through
     * setValue (which bumps the version before it dispatches to the observers).
     */
    public void updateValue(T value) {
        int flags;
        do {
            // Read from the inside out: decode range 0 to 8 with key 1597, unmask it, intern it,
            // then check the thread; a background call throws here before setValue, so nothing is
            // stored.
            dispatchTag(internKey(decodeString(decodeRange(0, 8, 1597))));
            flags = offsetKeys[0];
            if (flags >= 0) {
                int seed;
                do {
                    seed = flags & (flags ^ 1178911);
                    flags = 12976704;
                } while (seed != 12976704);
            }
            // Reached only after the thread check has passed in this pass.
            assignData(value, this);
            flags = offsetKeys[1];
            if (flags >= 0) {
                while ((flags % (flags ^ 79190259)) <= 0) {
                }
            }
            // The outer loop test uses this entry to decide whether the check-and-store pass runs
            // again with the same value.
            flags = offsetKeys[2];
        } while (flags >= 0 && (flags % (flags ^ 37624987)) == 0);
    }
}
