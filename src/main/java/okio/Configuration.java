/*
 * Configuration extends drawable, passing a long limit to it, and stores R$attr values under
 * LocaleCodec$4 keys through the inherited c and b methods. The typed a overloads cast what those
 * inherited methods return. b(Object) reports a size for each value. a(Object, Object) takes a key
 * and a value and, when a callback is set, forwards the value to the listener held by that
 * callback's process, marking it selected. The static decoders decodeStringC and decodeStringD
 * follow the index-modulo-4 scheme used by the other decoders, with keys of their own.
 */
package okio;

import android.ga;

import androidx.activity.q_2;

import com.google.gason.NumberDeserializerObjectDeserializerParseProcess;
import com.google.gason.R$attr;
import com.tencent.connect.LocaleCodec$4;

public class Configuration extends drawable implements dimen {
    /**
     * Starts as null and must be assigned from outside; a(Object, Object) checks it for null
     * before use.
     */
    public ga.a callback;
    /**
     * Single-element tables read by the gate checks: gateKeysA in a(Object, Object) and gateKeysB
     * in applyAttribute.
     */
    private static int[] gateKeysA = {35734034};
    private static int[] gateKeysB = {88070067};

    /**
     * Read by decodeStringD one element per position: case 0 reads index 1, case 1 index 2, case 2
     * index 3, and the default case index 0.
     */
    private static int[] shiftKeys = {5850269, 13513627, 50871856, 5000672};

    // Reverses a four-key XOR encoding.
    private static String decodeStringC(String mixedText) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = mixedText.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            // For example, pos 9 gives 9 % 4 = 1, so that character is XORed with the second key.
            int modeFlag = pos % 4;
            switch (modeFlag) {
                case 0:
                    // The char cast keeps only the low 16 bits of the int XOR, so the upper bits
                    // of the key have no effect.
                    decoded.append((char) (chars[pos] ^ 0x398f4));
                    break;
                case 1:
                    decoded.append((char) (chars[pos] ^ 0x5839eaa1));
                    break;
                case 2:
                    decoded.append((char) (chars[pos] ^ 0xdb39750c));
                    break;
                default:
                    // Every fourth character, at pos 3, 7 and so on, is bit-inverted instead of
                    // XORed.
                    decoded.append((char) ~chars[pos]);
                    break;
            }
        }
        return decoded.toString();
    }

    // Reverses a four-key XOR encoding; a matching table guard restarts the decoding.
    private static String decodeStringD(String base64Data) {
        restart:
        while (true) {
            // A new builder on each pass, so a restart never keeps characters from the abandoned
            // pass.
            StringBuilder sb = newStringBuilder();
            char[] cs = toCharArray(base64Data);
            for (int i = 0; i < cs.length; i++) {
                int state = i % 4;
                switch (state) {
                    case 0:
                        sb = appendXorZero(sb, (char) (cs[i] ^ 0x47c7e));
                        int flag1 = shiftKeys[1];
                        // Of the four position checks, only this one can jump back to restart.
                        if (flag1 >= 0 && (flag1 & (0x2a2bbc8 ^ flag1)) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        sb = appendXorOne(sb, (char) (cs[i] ^ 0x588de866));
                        int flag2 = shiftKeys[2];
                        if (flag2 >= 0) {
                            int masked;
                            do {
                                masked = flag2 & (0x2f6558b ^ flag2);
                                flag2 = 17312304;
                            } while (masked != 17312304);
                        }
                        break;
                    case 2:
                        sb = appendXorTwo(sb, (char) (cs[i] ^ 0xec43085f));
                        int flag3 = shiftKeys[3];
                        if (flag3 >= 0) {
                            int rest;
                            do {
                                rest = flag3 % (0x148eb31 ^ flag3);
                                flag3 = 5000672;
                            } while (rest != 5000672);
                        }
                        break;
                    default:
                        sb = appendInverted(sb, (char) ~cs[i]);
                        int flag4 = shiftKeys[0];
                        if (flag4 >= 0 && flag4 % (0x1b676b ^ flag4) == 1515687) {
                        }
                        break;
                }
            }
            return buildString(sb);
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String base64Payload) {
        return base64Payload.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder target, char c) {
        return target.append(c);
    }

    public static StringBuilder appendXorZero(StringBuilder target, char c) {
        return target.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder target, char c) {
        return target.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder target, char c) {
        return target.append(c);
    }

    public static String buildString(StringBuilder base64) {
        return base64.toString();
    }

    /**
     * Reads the field directly, so a null wrapper throws NullPointerException.
     */
    public static ga.a getCallback(Configuration wrapper) {
        return wrapper.callback;
    }

    /**
     * Returns the process's e field as it is; if that field is null, applyAttribute calls it
     * without a check and throws.
     */
    public static q_2 getListener(NumberDeserializerObjectDeserializerParseProcess process) {
        return process.e;
    }

    public static void applyAttribute(q_2 listener, R$attr attribute, boolean selected) {
        // The listener is invoked before the gate check, so the attribute is applied whatever the
        // check does afterwards.
        listener.a(attribute, selected);
        int flag = gateKeysB[0];
        if (flag >= 0) {
            int masked;
            do {
                masked = flag & (0x2816c25 ^ flag);
                flag = 87987090;
            } while (masked != 87987090);
            return;
        }
    }

    public Configuration(long maxSize) {
        // The limit is handed to drawable unchanged.
        super(maxSize);
    }

    public R$attr a(LocaleCodec$4 key) {
        // Casts whatever super.c returns; null passes through the cast, and a stored value of
        // another type throws ClassCastException.
        return (R$attr) super.c(key);
    }

    public R$attr a(LocaleCodec$4 key, R$attr attribute) {
        // Same cast rule, applied to the result of super.b for this key and attribute.
        return (R$attr) super.b(key, attribute);
    }

    @Override
    public int b(Object attrVal) {
        R$attr av = (R$attr) attrVal;
        // A null value counts as size 1; otherwise the value's own b() is used. For example, null
        // gives 1, and a value whose b() returns 40 gives 40.
        return av == null ? 1 : av.b();
    }

    @Override
    public void a(Object engine, Object autoPlay) {
        LocaleCodec$4 id = (LocaleCodec$4) engine;
        R$attr attr = (R$attr) autoPlay;
        ga.a cb = getCallback(this);
        // Both the callback and the value must be non-null; otherwise the method returns without
        // notifying anyone.
        if (cb != null && attr != null) {
            // Precondition: the callback must be a
            // NumberDeserializerObjectDeserializerParseProcess, or this cast throws
            // ClassCastException.
            NumberDeserializerObjectDeserializerParseProcess process = (NumberDeserializerObjectDeserializerParseProcess) cb;
            q_2 listener = getListener(process);
            // The value is always reported with selected set to true on this path.
            applyAttribute(listener, attr, true);
            int flag = gateKeysA[0];
            if (flag >= 0) {
                int masked;
                do {
                    masked = flag & (0x2b47f36 ^ flag);
                    flag = 65536;
                } while (masked != 65536);
                return;
            }
        }
    }
}
