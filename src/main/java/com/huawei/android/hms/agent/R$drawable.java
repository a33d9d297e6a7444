package com.huawei.android.hms.agent;

import android.la;
import android.t7;

import androidx.core.h$c;

import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

/**
 * Serves an in-memory byte array through the h$c contract. a(priority, callback) hands data to
 * loader.a, which turns the bytes into the result, and passes that result straight to callback.a
 * on the calling thread. The loader also reports the result class through a(), and d() always
 * names the LOCAL source. Both fields are set once in the constructor and never reassigned.
 */
public class R$drawable<Data> implements h$c {
    private static int[] magicValues = {42146766, 15368842, 79602699, 83563185};
    /**
     * The reference is stored as passed and the array is not copied, so any later writes by the
     * caller show up in what is loaded.
     */
    public final byte[] data;
    public final la.b loader;

    public R$drawable(byte[] data, la.b loader) {
        this.data = data;
        this.loader = loader;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * unwrapLoader and unwrapLoaderB read the same field; a null argument throws
     * NullPointerException.
     */
    public static la.b unwrapLoader(R$drawable drawable) {
        return drawable.loader;
    }

    public static la.b unwrapLoaderB(R$drawable drawable) {
        return drawable.loader;
    }

    public static byte[] unwrapData(R$drawable drawable) {
        return drawable.data;
    }

    private static String xorDecode(String text) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2e196));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56cce7e7));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe289ed20));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    // Unmasks a string whose characters were masked with a key that repeats every four characters.
    private static String decodeCipher(String text) {
        restart:
        while (true) {
            // The effective keys are 0x1F97, 0xEFA5 and 0xB560 for slots 0 to 2 after the char
            // cast; slot 3 complements, so index 3 turns 0x0041 into 0xFFBE.
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(text);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendChar2(builder, (char) (chars[i] ^ 0x41f97));
                        int check = magicValues[1];
                        if (check >= 0) {
                            while (check % (0x7dfab7 ^ check) <= 0) {
                            }
                        }
                        break;
                    case 1:
                        appendChar3(builder, (char) (chars[i] ^ 0x586fefa5));
                        int check2 = magicValues[2];
                        if (check2 >= 0) {
                            while (check2 % (0x43a5de9 ^ check2) <= 0) {
                            }
                        }
                        break;
                    case 2:
                        appendChar4(builder, (char) (chars[i] ^ 0x83d4b560));
                        int check3 = magicValues[3];
                        break;
                    default:
                        appendChar1(builder, (char) (~chars[i]));
                        int check4 = magicValues[0];
                        // A true condition sends control back to the top of the outer loop, which
                        // discards the builder and decodes again from index 0.
                        if (check4 >= 0 && (check4 & (0x9d246b ^ check4)) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    @Override
    public Class<Data> a() {
        // The class comes from the loader, not from the bytes, so it can be reported before any
        // load has run.
        return unwrapLoader(this).a();
    }

    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.LOCAL;
    }

    /**
     * Nothing to release: loading finishes inside a(priority, callback) before that method
     * returns, so no work outlives the call.
     */
    @Override
    public void b() {
    }

    /**
     * For the same reason there is no pending work to cancel, and a call here changes nothing.
     */
    @Override
    public void c() {
    }

    @Override
    public void a(m_2 priority, t7.a callback) {
        // The priority is ignored. Conversion and the callback both run synchronously, and any
        // exception thrown by loader.a reaches the caller rather than the callback.
        callback.a(unwrapLoaderB(this).a(unwrapData(this)));
    }
}
