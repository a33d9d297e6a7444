/*
 * Defines a final IOException subtype with three constructors: message only, message plus cause,
 * and cause only. The last two attach the cause through static helpers that call initCause. Static
 * StringBuilder helpers feed a private decode routine, whose per-character loop sits inside a
 * labeled outer loop so one position check can start the pass over. A second private helper
 * applies a plain four-slot character transform with no checks.
 */
package com.tencent.open;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public static final long serialVersionUID = 1L;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharD(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendCharC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Read by decode at each slot: slot 0 reads index 1, slot 1 reads index 2, slot 2 reads index
     * 3, and slot 3 reads index 0.
     */
    private static int[] decodeKeys = {19910695, 2768247, 1972243, 97677706};

    // Unmasks a string whose characters are XOR-masked with a cycle of four keys;
    // a guard check may restart the whole pass.
    private static String decode(String input) {
        restart:
        while (true) {
            // A new builder on each pass drops anything appended before a restart, so the result
            // never mixes two passes.
            StringBuilder result = newBuilder();

            char[] charArray = toCharArray(input);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast leaves XOR with 0x6445 for indexes 0, 4, 8 and so on.
                        // Slots 1 and 2 reduce to 0x4c09 and 0xaac1.
                        appendCharA(result, (char) (charArray[i] ^ 0x46445));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            while (key % (0x3068605 ^ key) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(result, (char) (charArray[i] ^ 0x58814c09));
                        int key = decodeKeys[2];
                        if (key >= 0) {
                            while ((key & (0x230cbf4 ^ key)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 2: {
                        appendCharC(result, (char) (charArray[i] ^ 0xba9daac1));
                        int key = decodeKeys[3];
                        // When this check holds, continue restart jumps back to the outer while.
                        // That drops this pass's builder and begins again from index 0.
                        if (key >= 0 && key % (0x3819b48 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 3: {
                        appendCharD(result, (char) ~charArray[i]);
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            int rem;
                            do {
                                rem = key & (0xe0b98d ^ key);
                                key = 17776674;
                            } while (rem != 17776674);
                        }
                        break;
                    }
                }
            }

            // Reached only when the for loop finishes without a restart. The outer while(true)
            // gives the labeled continue its target.
            return builderToString(result);
        }
    }

    public WrappedIOException(String message) {
        super(message);
    }

    public WrappedIOException(String message, Throwable cause) {
        // The message goes to super first, then initCause sets the cause once. Throwable.initCause
        // throws IllegalStateException if a cause is already set.
        super(message);
        setCause(this, cause);
    }

    public WrappedIOException(Throwable cause) {
        // The no-argument IOException constructor runs implicitly, so the message stays null
        // rather than being taken from the cause.
        setRootCause(this, cause);
    }

    public static Throwable setCause(IOException exception, Throwable throwable) {
        // Returns the exception itself, because initCause returns this. Passing the exception as
        // its own cause throws IllegalArgumentException.
        return exception.initCause(throwable);
    }

    public static Throwable setRootCause(IOException exception, Throwable cause) {
        return exception.initCause(cause);
    }

    // Unmasks a string whose characters are XOR-masked with a cycle of four keys.
    private static String decodeString(String input) {
        StringBuilder builder = new StringBuilder();
        char[] charArray = input.toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    // Casting to char leaves XOR with 0x8752 here. Slots 1 and 2 likewise reduce
                    // to 0x9d24 and 0x3569.
                    builder.append((char) (charArray[i] ^ 0x58752));
                    break;
                case 1:
                    builder.append((char) (charArray[i] ^ 0x5a179d24));
                    break;
                case 2:
                    builder.append((char) (charArray[i] ^ 0xd25d3569));
                    break;
                case 3:
                    builder.append((char) ~charArray[i]);
                    break;
            }
        }

        return builder.toString();
    }
}
