/*
 * Runs an exception-display step as a Runnable. The constructor captures an Activity and an
 * Exception, and run() reads them back through the static accessors and passes them to showError,
 * which forwards both to ExceptionHandler.handleException. The two character decoders are a
 * separate helper path built on the small static StringBuilder wrappers: each maps every input
 * character by its index modulo 4 and returns the assembled string. The int arrays hold the values
 * that the loop and branch checks read.
 */
package com.tencent.collection;

import android.app.Activity;

import com.kotlin.basiclib.base.ExceptionHandler;

/**
 * 把 Activity 和异常交给 ExceptionHandler 处理的任务
 */
public final class ExceptionDisplayTask implements Runnable {

    /**
     * Read only by decodeStringA, with one entry per branch: index 0 is read by the complement
     * branch, and indexes 1 to 3 by the three XOR branches in order.
     */
    private static int[] delayKeys = {80718884, 79973160, 40676626, 29006934};
    private final Activity activity;
    private final Exception exception;

    /**
     * Both references are stored as given, without null checks, and run() hands them on unchanged.
     */
    public ExceptionDisplayTask(Activity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final void run() {
        int guard;
        do {
            // The fields are read through activityOf and exceptionOf rather than directly. The
            // body runs at least once, and whether it repeats depends on the value held in
            // loopKeys[0].
            showError(activityOf(this), exceptionOf(this));
            guard = loopKeys[0];
        } while (guard >= 0 && guard % (0x104fe17 ^ guard) == 0);
    }

    public static void showError(final Activity activity, final Exception e) {
        int guard;
        do {
            // Forwards both arguments unchanged; after the first call, any repetition is governed
            // by showErrorKeys[0].
            ExceptionHandler.handleException(activity, e);
            guard = showErrorKeys[0];
        } while (guard >= 0 && (guard & (0x3b150fe ^ guard)) == 0);
    }

    /**
     * Decodes by position: for index i, i % 4 selects the transform, so i = 5 gives 1 and uses the
     * second XOR constant. Casting to char keeps only the low 16 bits, so XOR with 0x23d46 acts as
     * XOR with 0x3d46. An empty input skips the loop and returns an empty string.
     */
    private static String decodeStringA(String encoded) {
        restart:
        while (true) {
            StringBuilder stringBuilder = newStringBuilder();
            char[] chars = stringToChars(encoded);
            for (int i = 0; i < chars.length; ++i) {
                switch (i % 4) {
                    case (0): {
                        appendXorA(stringBuilder, (char) (chars[i] ^ 0x23d46));
                        int guard = delayKeys[1];
                        if (guard >= 0 && (guard & (0x3484fb5 ^ guard)) == 0) {
                            // Jumping to restart discards the partly built output and starts the
                            // whole decode again with a new builder.
                            continue restart;
                        }
                        break;
                    }
                    case (1): {
                        appendXorB(stringBuilder, (char) (chars[i] ^ 0x56939dc7));
                        int guard = delayKeys[2];
                        if (guard >= 0) {
                            while ((guard & (0x40bf3b4 ^ guard)) <= 0) {

                            }
                        }
                        break;
                    }
                    case (2): {
                        appendXorC(stringBuilder, (char) (chars[i] ^ 0x13c6e103));
                        int guard = delayKeys[3];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard % (0x4fa4608 ^ guard);
                                guard = 29006934;
                            } while (result != 29006934);
                        }
                        break;
                    }
                    default: {
                        // Positions 3, 7, 11 and so on are complemented instead of XORed, so every
                        // bit of the char is flipped.
                        appendComplement(stringBuilder, (char) (~chars[i]));
                        int guard = delayKeys[0];
                        if (guard >= 0) {
                            int result;
                            do {
                                result = guard % (0x581c4c6 ^ guard);
                                guard = 14971262;
                            } while (result != 14971262);
                        }
                        break;
                    }
                }
            }

            return builderToString(stringBuilder);
        }
    }

    /**
     * Static initializers run in textual order during class initialization, before any method
     * runs, so declaring these after decodeStringA does not change what run and showError read.
     */
    private static int[] loopKeys = {46558179};
    private static int[] showErrorKeys = {56715202};

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(final String source) {
        return source.toCharArray();
    }

    /**
     * Each append wrapper only appends the char it is given; the caller applies the transform
     * before the call.
     */
    public static StringBuilder appendComplement(final StringBuilder builder, final char appended) {
        return builder.append(appended);
    }

    public static StringBuilder appendXorA(final StringBuilder builder, final char appended) {
        return builder.append(appended);
    }

    public static StringBuilder appendXorB(final StringBuilder builder, final char appended) {
        return builder.append(appended);
    }

    public static StringBuilder appendXorC(final StringBuilder builder, final char appended) {
        return builder.append(appended);
    }

    public static String builderToString(final StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Static accessors that run() uses to reach the instance's final fields.
     */
    public static Activity activityOf(final ExceptionDisplayTask task) {
        return task.activity;
    }

    public static Exception exceptionOf(final ExceptionDisplayTask task) {
        return task.exception;
    }

    /**
     * 解码字符串B
     *
     * @param encoded 要解码的字符串
     * @return 解码后的字符串
     */
    private static String decodeStringB(String encoded) {
        // 初始化StringBuilder
        StringBuilder sb = new StringBuilder();

        // 将字符串转换为字符数组
        char[] charArray = encoded.toCharArray();

        // 遍历字符数组
        for (int i = 0; i < charArray.length; i++) {
            // 使用switch-case对字符进行解码
            switch (i % 4) {
                case 0:
                    // Uses the same position scheme as decodeStringA but has no restarts or guard
                    // checks, so one pass yields the result. XOR with 0x4f9e4 reduces to 0xf9e4
                    // after the char cast.
                    sb.append((char) (charArray[i] ^ 0x4f9e4)); // 异或解码
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x59e108ff)); // 异或解码
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xb004298a)); // 异或解码
                    break;
                default:
                    sb.append((char) (~charArray[i])); // 按位取反
                    break;
            }
        }

        // 将StringBuilder转换为字符串并返回
        return sb.toString();
    }
}
