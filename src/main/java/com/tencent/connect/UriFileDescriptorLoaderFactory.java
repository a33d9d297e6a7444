/*
 * Provides, through a(attr), a StringPathModelLoader whose delegate is the loader that attr.a
 * returns for Uri and ParcelFileDescriptor, so string paths and URIs reach a
 * Uri-to-file-descriptor loader. The nested TargetReference is a weak reference to a
 * ReferencedResource; when given a queue, it is enqueued there after its referent is cleared. Its
 * constructor checks the CharsetDigestHolder argument and, for retainable targets when send is
 * true, also takes the target's value as a CachedValue and checks it. TargetReference builds the
 * message for those checks with its own decoders.
 */
package com.tencent.connect;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.google.android.h_2;
import com.bilibili.live.DeviceUtils;
import com.google.gason.CachedValue;
import com.kotlin.basiclib.utils.ReferencedResource;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class UriFileDescriptorLoaderFactory implements com.xiaomi.push.R {
    /**
     * Read only by keyedDecode: slot 0 uses index 1, slot 1 index 2, slot 2 index 3 and slot 3
     * index 0.
     */
    private static int[] keys = {99879166, 5419315, 47222638, 48293495};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static h_2 createLoader(com.huawei.android.hms.pps.R$attr attr, Class cls, Class cls2) {
        return attr.a(cls, cls2);
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        // A new wrapper on each call; the ints and drawable later given to its load method pass
        // straight to this delegate.
        return new StringPathModelLoader<>(createLoader(attr, Uri.class, ParcelFileDescriptor.class));
    }

    // Reverses a per-position XOR mask, with key checks that may restart the decoding.
    private static String keyedDecode(String encoded) {
        final int[] localKeys = keys;
        restart:
        while (true) {
            StringBuilder decoded = newBuilder();
            char[] enc = toChars(encoded);
            for (int i = 0; i < enc.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits of the mask survive the char cast, making it 0xBADF
                        // here.
                        appendFirstChar(decoded, (char) (enc[i] ^ 0x2BADF));
                        int key = localKeys[1];
                        // When localKeys[1] is non-negative and its set bits all fall inside the
                        // constant, the loop discards the builder and restarts at index 0.
                        if (key >= 0 && (key & (0x554EB9B ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 1: {
                        appendSecondChar(decoded, (char) (enc[i] ^ 0x56BED407));
                        int key = localKeys[2];
                        // The same test on localKeys[2], made after the slot 1 character has been
                        // appended.
                        if (key >= 0 && (key & (0x46DEC3B ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendThirdChar(decoded, (char) (enc[i] ^ 0xAF3B0D80));
                        int key = localKeys[3];
                        if (key >= 0 && key % (0x4D138BA ^ key) == 48293495) {
                        }
                        break;
                    }
                    default: {
                        appendInvertedChar(decoded, (char) ~enc[i]);
                        int key = localKeys[0];
                        // Slot 3 repeats the test with localKeys[0]; passing it also restarts from
                        // scratch.
                        if (key >= 0 && (key & (0x43754EB ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            // Empty input produces an empty string without reading the key table.
            return buildString(decoded);
        }
    }

    /**
     * Weak reference whose referent may be collected at any time; holder and enabled are fixed at
     * construction, while attr is set only for retainable targets when send is true and otherwise
     * stays null.
     */
    public static final class TargetReference extends WeakReference<ReferencedResource> {
        private static java.lang.String decodeString(int start, int end, int key) {
            // The length is end minus start, so a reversed range throws NegativeArraySizeException
            // and an end past 25 throws ArrayIndexOutOfBoundsException.
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                // Shorts are sign-extended before the XOR, and the char cast keeps the low 16
                // bits.
                chars[index] = (char) (encodedChars[start + index] ^ key);
            }
            return newString(chars);
        }

        /**
         * Holds 25 entries, all consumed by the constructor's decodeChars(0, 25, 0x192a) call.
         */
        private static short[] encodedChars = {(short) 32435, (short) -12945, (short) -14368, (short) -6496, (short) 32415, (short) -12936, (short) -14359, (short) -6495, (short) 32466, (short) -12944, (short) -14350, (short) -6490, (short) 32390, (short) -12995, (short) -14359, (short) -6470, (short) 32390, (short) -12995, (short) -14363, (short) -6480, (short) 32466, (short) -12941, (short) -14350, (short) -6471, (short) 32414};

        /**
         * Public and mutable, unlike holder and enabled.
         */
        public CachedValue attr;
        /**
         * Read by unscrambleMain, which indexes it by slot in the same way the outer keyedDecode
         * indexes keys.
         */
        private static int[] magicValues = {92989864, 73787458, 21461232, 92429137};

        public static String newString(char[] data) {
            return new String(data);
        }

        public static String decodeChars(int start, int end, int key) {
            return decodeString(start, end, key);
        }

        public static String unscrambleAlt(String input) {
            // Forwards to unscrambleMain; the constructor calls it on the output of decodeChars.
            return unscrambleMain(input);
        }

        public static String internString(String input) {
            return input.intern();
        }

        public static Object requireValid(Object object, String message) {
            return DeviceUtils.requireNonNullWithMessage(object, message);
        }

        public static CachedValue getAttr(ReferencedResource wrapper) {
            // The cast throws ClassCastException if value holds something other than a
            // CachedValue.
            return (CachedValue) wrapper.value;
        }

        public static Object requireValidAttr(Object object, String message) {
            return DeviceUtils.requireNonNullWithMessage(object, message);
        }

        public static StringBuilder newBuilder() {
            return new StringBuilder();
        }

        public static char[] toCharArray(String input) {
            return input.toCharArray();
        }

        public static StringBuilder appendInverted(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static StringBuilder appendKeyedA(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static StringBuilder appendKeyedB(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static StringBuilder appendKeyedC(StringBuilder builder, char c) {
            return builder.append(c);
        }

        public static String builderToString(StringBuilder builder) {
            return builder.toString();
        }

        private static String unscrambleMain(String input) {
            restart:
            while (true) {
                // A new builder on each pass, so a restart discards the partial output.
                StringBuilder builder = newBuilder();
                char[] chars = toCharArray(input);
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            // The char cast leaves 0x67D8 of this mask in effect.
                            appendKeyedA(builder, (char) (chars[i] ^ 0x367d8));
                            int check0 = magicValues[1];
                            if (check0 >= 0) {
                                int rest0;
                                do {
                                    rest0 = check0 % (0x14115ed ^ check0);
                                    check0 = 73787458;
                                } while (rest0 != 73787458);
                            }
                            break;
                        case 1:
                            appendKeyedB(builder, (char) (chars[i] ^ 0x582ad437));
                            int check1 = magicValues[2];
                            if (check1 >= 0) {
                                while (check1 % (0xb54ae3 ^ check1) <= 0) {}
                            }
                            break;
                        case 2:
                            appendKeyedC(builder, (char) (chars[i] ^ 0x50a6dead));
                            int check2 = magicValues[3];
                            // Restarts when magicValues[3] is non-negative and divisible by its
                            // XOR with the constant.
                            if (check2 >= 0 && check2 % (0x27498c7 ^ check2) == 0) {
                                continue restart;
                            }
                            break;
                        default:
                            appendInverted(builder, (char) (~chars[i]));
                            int check3 = magicValues[0];
                            if (check3 >= 0) {
                                while (check3 % (0x1f46fef ^ check3) <= 0) {}
                            }
                            break;
                    }
                }
                return builderToString(builder);
            }
        }


        private static java.lang.String unscramblePlain(java.lang.String data) {
            StringBuilder sb = new StringBuilder();
            char[] chars = data.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb.append((char) (chars[i] ^ 0x44da8));
                        break;
                    case 1:
                        sb.append((char) (chars[i] ^ 0x587ee846));
                        break;
                    case 2:
                        sb.append((char) (chars[i] ^ 0xb89f8bbd));
                        break;
                    default:
                        sb.append((char) ~chars[i]);
                        break;
                }
            }
            return sb.toString();
        }

        public final CharsetDigestHolder holder;
        public final boolean enabled;

        public TargetReference(final CharsetDigestHolder lock, ReferencedResource target, final ReferenceQueue queue, boolean send) {

            // super must come first; it registers the reference with queue, and a null queue means
            // the reference is not enqueued.
            super(target, queue);
            // The message is rebuilt on each construction: XOR with 0x192a, then unscrambleAlt,
            // then interning, so equal messages share one instance.
            final String TAG_NAME = internString(unscrambleAlt(decodeChars(0, 25, 0x192a)));
            // The check on lock runs before target is dereferenced, so with a null target this
            // call still happens and target.retainable then throws NullPointerException.
            requireValid(lock, TAG_NAME);
            holder = lock;
            // Both conditions are needed: the constructor leaves attr null for a non-retainable
            // target, whatever send says.
            if (target.retainable && send) {
                attr = getAttr(target);
                requireValidAttr(attr, TAG_NAME);
            }
            // Recorded from target regardless of send, so enabled can be true while attr is null.
            enabled = target.retainable;
        }
    }
}
