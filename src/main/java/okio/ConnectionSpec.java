/*
 * ConnectionSpec wraps one model object and implements h$c as a source that hands that same object
 * back. a() reports the model's runtime class. a(m_2, t7.a) passes the model straight to the
 * callback, whatever the priority. b() and c() do nothing, and d() always reports LOCAL.
 * decodeStringG and its helpers form a separate decoder that reads xorKeys, using the same
 * index-modulo-4 scheme as the other files.
 */
package okio;

import android.t7;

import androidx.core.h$c;

import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

public class ConnectionSpec<Model> implements h$c {
    /**
     * Read by decodeStringG one element per position: case 0 reads index 1, case 1 index 2, case 2
     * index 3, and the default case index 0.
     */
    private static int[] xorKeys = new int[]{93437382, 86166605, 36247486, 56523342};
    /**
     * Final and set once by the constructor; the constructor does not reject null.
     */
    public final Model model;

    public ConnectionSpec(Model model1) {
        this.model = model1;
    }

    @Override
    public Class<Model> a() {
        // Returns the runtime class, not the declared type. For example, an ArrayList stored as
        // Model = List yields ArrayList.class; a null model throws NullPointerException in
        // getClass.
        return getModelClass(getModel(this));
    }

    public static Object getModel(ConnectionSpec modelLoader) {
        return modelLoader.model;
    }

    public static Class getModelClass(Object source) {
        return source.getClass();
    }

    @Override
    public void a(m_2 priority, t7.a callback) {
        // The callback receives the model within this call, before a returns.
        callback.a(getModelValue(this));
    }

    // Reverses a four-key XOR encoding; a matching table guard restarts the decoding.
    private static String decodeStringG(String encryptedData) {
        restart:
        while (true) {
            // A fresh builder on each pass, so a jump back to restart starts the output again from
            // empty.
            StringBuilder sb = newStringBuilder();
            char[] cs = toCharArray(encryptedData);
            for (int j = 0; j < cs.length; j++) {
                int state = j % 4;
                switch (state) {
                    case 0:
                        sb = appendXorZero(sb, (char) (cs[j] ^ 0x49c91));
                        int flag1 = xorKeys[1];
                        if (flag1 >= 0) {
                            while (flag1 % (0x1b4b088 ^ flag1) <= 0) {
                            }
                        }
                        break;
                    case 1:
                        sb = appendXorOne(sb, (char) (cs[j] ^ 0x59c30c60));
                        int flag2 = xorKeys[2];
                        if (flag2 >= 0) {
                            while (flag2 % (0x255f280 ^ flag2) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        sb = appendXorTwo(sb, (char) (cs[j] ^ 0x4663e8eb));
                        int flag3 = xorKeys[3];
                        // Of the four position checks, only this position-2 check can jump back to
                        // restart.
                        if (flag3 >= 0 && (flag3 & (0x3b7386f ^ flag3)) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        sb = appendInverted(sb, (char) ~cs[j]);
                        int flag4 = xorKeys[0];
                        if (flag4 >= 0 && flag4 % (0x2ee9f45 ^ flag4) == 93437382) {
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

    public static char[] toCharArray(String ciphertext) {
        return ciphertext.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder target, char c) {
        return target.append(c);
    }

    public static StringBuilder appendXorZero(StringBuilder acc, char c) {
        return acc.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder acc, char c) {
        return acc.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder acc, char c) {
        return acc.append(c);
    }

    public static String buildString(StringBuilder acc) {
        return acc.toString();
    }

    public static Object getModelValue(ConnectionSpec opener) {
        // Reads the same field as getModel, so both return the wrapped model.
        return opener.model;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        // Always LOCAL, whatever model is wrapped.
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }
}
