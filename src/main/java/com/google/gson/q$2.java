/*
 * Runs a piece of source data through an ordered list of decoders and returns the first non-null
 * result, turning total failure into one a_2 exception that carries every decoder error. The
 * constructor rejects an empty decoder list and precomputes the failure message from masked text
 * and the simple names of the data, resource and transcode classes. decodeWithDecoders borrows a
 * List from listPool to collect exceptions and returns it to the pool on every exit, success or
 * failure. Masked strings come from cipherData via decodeRange followed by unmask, with each
 * static wrapper forwarding to one of these or to a single library call.
 */
package com.google.gson;

import android.s8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class q$2<Data, ResourceType, Transcode> {
    private static int[] toStringChecks = {50698270, 39113735};
    private static int[] unmaskChecks = {94253106, 28040525, 61598459, 73414288};
    private static int[] decodeChecks = {60404263};
    /**
     * Masked characters, read only in slices by decodeRange. The slices used are 0–16, 16–18,
     * 18–19, 19–37, 37–62 and 62–83, which together cover all 83 entries.
     */
    private static short[] cipherData = {-195, 30118, 16896, -8274, -226, 30115, 16969, -8306, -236, 30118, 16909, -8302, -230,
            30131, 16897, -8263, -13507, 16786, -13061, -607, 30501, 16525, -8927, -564, 30526, 16529, -8927, -564,
            30514, 16539, -8843, -631, 30525, 16526, -8927, -619, 30590, -9077, 22020, 25023, -1018, -9049, 22035,
            25014, -1017, -8982, 22043, 25005, -1024, -9026, 22102, 25014, -996, -9026, 22102, 25018, -1002, -8982,
            22040, 25005, -993, -9050, -29814, 277, 14005, -21733, -29802, 283, 13984, -21737, -29763, 286, 14001,
            -21732, -29783, 286, 14001, -21713, -29785, 270, 14012, -21748, -29701};
    /**
     * Lends the List that collects decoder exceptions. acquire is called once per decode, and
     * release once on each exit path.
     */
    public final com.huawei.android.hms.pps.R$dimen listPool;
    /**
     * Decoders are tried in list order; the constructor refuses an empty list.
     */
    public final List<? extends s8<Data, ResourceType, Transcode>> decoders;
    /**
     * Built once in the constructor and reused as the message of the a_2 thrown when no decoder
     * produces a result.
     */
    public final String failureMessage;

    // XORs a slice of cipherData with the given key.
    private static String decodeRange(int start, int end, int key) {
        // Each short is sign-extended to int, XORed with key, then cut back to 16 bits by the char
        // cast. The result has end - start characters, so start above end makes the allocation
        // throw, and end beyond cipherData.length makes indexing throw.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (cipherData[start + i] ^ key);
        }
        return newString(chars);
    }

    public q$2(Class dataClass, Class resourceClass, Class transcodeClass, List decoders,
            com.huawei.android.hms.pps.R$dimen listPool) {
        this.listPool = listPool;
        // Checked before the list is stored, so no instance is created with zero decoders.
        if (decoders.isEmpty()) {
            throw new IllegalArgumentException(errorIntern(errorUnmask(errorRange(19, 37, 8874))));
        }
        this.decoders = decoders;
        // The message is assembled in this order: a 16-character prefix, the data class simple
        // name, a 2-character separator, the resource class simple name, the same separator again,
        // the transcode class simple name, and a 1-character suffix.
        StringBuilder builder = prefixBuilder(prefixIntern(prefixUnmask(prefixRange(0, 16, 8253))));
        appendDataName(builder, dataName(dataClass));
        String separator = separatorIntern(separatorUnmask(separatorRange(16, 18, 5206)));
        appendSeparator(builder, separator);
        appendResourceName(builder, resourceName(resourceClass));
        appendSecondSeparator(builder, separator);
        appendTranscodeName(builder, transcodeName(transcodeClass));
        appendSuffix(builder, suffixIntern(suffixUnmask(suffixRange(18, 19, 5056))));
        this.failureMessage = buildMessage(builder);
    }

    public static String errorRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String errorUnmask(String s) {
        return unmask(s);
    }

    public static String errorIntern(String s) {
        return s.intern();
    }

    public static StringBuilder sb() {
        return new StringBuilder();
    }

    public static char[] str(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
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

    public static String sbstr(StringBuilder builder) {
        return builder.toString();
    }

    public static com.huawei.android.hms.pps.R$dimen poolForAcquire(q$2 path) {
        return path.listPool;
    }

    public static String checkRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String checkUnmask(String s) {
        return unmask(s);
    }

    public static Object requireNonNull(Object o, String message) {
        return com.bilibili.live.DeviceUtils.requireNonNullWithMessage(o, message);
    }

    public static List decodersForSize(q$2 path) {
        return path.decoders;
    }

    public static List decodersForGet(q$2 path) {
        return path.decoders;
    }

    public static com.huawei.android.hms.pps.R$dimen poolForRelease(q$2 path) {
        return path.listPool;
    }

    public static String messageOf(q$2 path) {
        return path.failureMessage;
    }

    /**
     * Copies into a new ArrayList, so the exception list given to a_2 stays independent of the
     * pooled list that goes back to the pool.
     */
    public static ArrayList copyList(Collection collection) {
        return new ArrayList<>(collection);
    }

    public static com.huawei.android.hms.pps.R$dimen poolForFailure(q$2 path) {
        return path.listPool;
    }

    public static String toStringRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String toStringUnmask(String s) {
        return unmask(s);
    }

    public static String toStringIntern(String s) {
        return s.intern();
    }

    public static StringBuilder toStringBuilder(String s) {
        return com.bilibili.api.R$Builders.newBuilder(s);
    }

    public static List decodersForToString(q$2 path) {
        return path.decoders;
    }

    public static String arrayString(Object[] os) {
        return Arrays.toString(os);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static String prefixRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String prefixUnmask(String s) {
        return unmask(s);
    }

    public static String prefixIntern(String s) {
        return s.intern();
    }

    public static StringBuilder prefixBuilder(String s) {
        return com.bilibili.api.R$Builders.newBuilder(s);
    }

    public static String dataName(Class c) {
        return c.getSimpleName();
    }

    public static StringBuilder appendDataName(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String separatorRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String separatorUnmask(String s) {
        return unmask(s);
    }

    public static String separatorIntern(String s) {
        return s.intern();
    }

    public static StringBuilder appendSeparator(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String resourceName(Class c) {
        return c.getSimpleName();
    }

    public static StringBuilder appendResourceName(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static StringBuilder appendSecondSeparator(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String transcodeName(Class c) {
        return c.getSimpleName();
    }

    public static StringBuilder appendTranscodeName(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String suffixRange(int start, int end, int key) {
        return decodeRange(start, end, key);
    }

    public static String suffixUnmask(String s) {
        return unmask(s);
    }

    public static String suffixIntern(String s) {
        return s.intern();
    }

    public static StringBuilder appendSuffix(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static String buildMessage(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder appendDecoders(StringBuilder builder, String s) {
        return builder.append(s);
    }

    public static StringBuilder appendBrace(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toStringResult(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the rotating per-character mask.
    private static String unmask(String s) {
        StringBuilder builder = sb();
        char[] chars = str(s);
        // Uses this class's keys. After the char cast, slot 0 XORs with 0xdf46, slot 1 with 0x55fa
        // and slot 2 with 0x6254, and slot 3 complements. For example, 'A' (0x41) in slot 0
        // becomes 0xdf07.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendFirst(builder, (char) (chars[i] ^ 0x4df46));
                        int check = unmaskChecks[1];
                        if (check >= 0 && check % (0x56e6711 ^ check) == 28040525) {}
                        break;
                    }
                case 1:
                    {
                        appendSecond(builder, (char) (chars[i] ^ 0x59d455fa));
                        int check = unmaskChecks[2];
                        if (check >= 0) {
                            int value;
                            do {
                                value = check & (0x2e927c8 ^ check);
                                check = 16959539;
                            } while (value != 16959539);
                        }
                        break;
                    }
                case 2:
                    {
                        appendThird(builder, (char) (chars[i] ^ 0xa1006254));
                        int check = unmaskChecks[3];
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~chars[i]);
                        int check = unmaskChecks[0];
                        break;
                    }
            }
        }
        return sbstr(builder);
    }

    /**
     * Returns the first non-null decoder output for source, or throws an a_2 carrying every a_2
     * raised by individual decoders. width, height, options and callback are forwarded unchanged
     * to each decoder.
     */
    public com.google.gason.R$attr decodeWithDecoders(com.google.android.x source, com.xiaomi.push.R$drawable options,
            int width, int height, s8.a callback) {
        try {
            // The borrowed object is cast to List after the null check, so the pool must hand out
            // Lists.
            Object pooled = poolForAcquire(this).acquire();
            requireNonNull(pooled, checkUnmask(checkRange(37, 62, 908)).intern());
            int check = decodeChecks[0];
            if (check >= 0) {
                int value;
                do {
                    value = check % (0x503008e ^ check);
                    check = 60404263;
                } while (value <= 0);
            }
            List exceptions = (List) pooled;
            com.google.gason.R$attr result;
            try {
                // The size is read once, so the decoders list must not change length during a
                // decode.
                int size = decodersForSize(this).size();
                result = null;
                int index = 0;
                // A decoder that throws a_2 has its exception recorded, and one that returns null
                // is simply skipped. The loop stops at the first non-null result or after the last
                // decoder.
                while (true) {
                    if (index < size) {
                        com.bilibili.api.R$style decoder = (com.bilibili.api.R$style) decodersForGet(this).get(index);
                        try {
                            // Only a_2 is caught here. Any other exception from a decoder leaves
                            // the loop and still passes through the handler below, which returns
                            // the pooled list.
                            result = decoder.decode(source, width, height, options, callback);
                        } catch (com.google.android.a_2 e) {
                            exceptions.add(e);
                        }
                        if (result == null) {
                            index++;
                            continue;
                        }
                    }
                    // Reached once every decoder has been tried. For example, with three decoders
                    // where the first throws a_2 and the other two return null, exceptions holds
                    // one entry and this throws with that single cause.
                    if (result == null) {
                        throw new com.google.android.a_2(messageOf(this), copyList(exceptions));
                    }
                    break;
                }
            } catch (Throwable e) {
                // Releases the list before rethrowing, including for the a_2 thrown just above.
                // The copy made for that exception keeps its causes after the release.
                poolForFailure(this).release(exceptions);
                throw e;
            }
            // On a normal exit the list goes back to the pool only after the loop, once a result
            // exists and the list is no longer needed.
            poolForRelease(this).release(exceptions);
            return result;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from decoders or the pool pass through unchanged
            // without this method declaring them.
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // Builds the masked prefix text, then Arrays.toString of the decoders (for example [d1,
        // d2]), then a closing brace.
        StringBuilder builder = toStringBuilder(toStringIntern(toStringUnmask(toStringRange(62, 83, 21632))));
        appendDecoders(builder, arrayString(decodersForToString(this).toArray()));
        int check = toStringChecks[0];
        if (check >= 0) {
            while (check % (0x1c31add ^ check) <= 0) {}
        }
        appendBrace(builder, '}');
        int closingCheck = toStringChecks[1];
        if (closingCheck >= 0) {
            while ((closingCheck & (0x29355be ^ closingCheck)) <= 0) {}
        }
        return toStringResult(builder);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(e); the method never returns normally.
        throw (T) thrown;
    }
}
