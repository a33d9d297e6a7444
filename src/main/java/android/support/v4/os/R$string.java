/*
 * Decodes an ImageDecoder.Source into a Bitmap for the e$b interface. The four-argument a reads a
 * codec, an attribute, an optional Boolean flag and a TlsVersion from the drawable options. It
 * packs them with the requested width and height into an R$string$1 header listener and passes
 * source and listener to ImageDecoder.decodeBitmap. The bitmap is returned wrapped with the
 * converter held by this instance, seen as an R$styleable from another package. A verbose-log
 * check, whose tag comes from encodedChars through decodeChars and then decodeString, reads the
 * bitmap size, and the two-argument a accepts every source.
 */
package android.support.v4.os;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.support.v4.app.TlsVersion;
import android.util.Log;

import com.google.android.e$b;
import com.google.gson.q$6;
import com.huawei.updatesdk.R$color;

import java.io.IOException;

import okio.FontCodec;

public abstract class R$string<T> implements e$b<ImageDecoder.Source> {
    /**
     * Read by the checks in decodeString: keysA[1] at positions 0, 4, 8…, keysA[2] at 1, 5…,
     * keysA[3] at 2, 6…, and keysA[0] at 3, 7….
     */
    private static int[] keysA = {32005044, 82182625, 22397852, 52744818};
    /**
     * Read by the checks in the logging branch of the four-argument a, keysB[0] after the width
     * and keysB[1] after the height.
     */
    private static int[] keysB = {68015665, 71350734};
    /**
     * Masked characters; decodeChars turns a slice of them back into text with one int key.
     */
    private static short[] encodedChars = {18074, 2600, -27816, -3012, 18105, 2609, -27803, -3012, 18105, 2598, -27831, -3051, 18109, 2594, -27837, -3019, 18109, 2611};
    /**
     * Set by the field initializer, which runs before the body of any subclass constructor.
     */
    public final R$color colorInstance = newColor();

    // XORs a slice of the encoded table with the given key.
    private static String decodeChars(int start, int end, int keyA) {
        // end must not be below start, or the array size is negative and
        // NegativeArraySizeException is thrown; an end past the table length throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so the extended sign bits do not reach the result.
            chars[i] = (char) (encodedChars[start + i] ^ keyA);
        }
        return fromChars(chars);
    }

    /**
     * Masks each character by its index modulo 4. After the char cast, the effective masks are
     * 0xbcb7, 0x32bb, 0xa456 and 0xffff, so position 3 is the bitwise complement. Empty input
     * gives an empty string.
     */
    private static String encodeString(String str) {
        StringBuilder newStringBuilder = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    newStringBuilder.append((char) (charArray[i] ^ 0x2bcb7));
                    break;
                case 1:
                    newStringBuilder.append((char) (charArray[i] ^ 0x56bf32bb));
                    break;
                case 2:
                    newStringBuilder.append((char) (charArray[i] ^ 0xaf62a456));
                    break;
                default:
                    newStringBuilder.append((char) (charArray[i] ^ -1));
                    break;
            }
        }
        return newStringBuilder.toString();
    }

    @Override
    public final com.google.gason.R$attr a(ImageDecoder.Source source, int i, int i2, com.xiaomi.push.R$drawable drawable) throws IOException {
        // The loop exits only through the return. The continue in the logging branch starts over,
        // so the options are read and the source is decoded again.
        while (true) {
            FontCodec fontCodec = (FontCodec) getCodecValue(drawable, com.google.common.R.f);
            com.huawei.android.hms.agent.R$attr attr = (com.huawei.android.hms.agent.R$attr) getAttrValue(drawable, com.huawei.android.hms.agent.R$attr.resolvedAttr);
            // Both calls look up the same key. The null test comes first because unboxing a null
            // Boolean throws NullPointerException, so an absent option counts as false.
            boolean optionEnabled = getFlagValue(drawable, com.google.common.R.i) != null && unboxBoolean((Boolean) getResourceValue(drawable, com.google.common.R.i));
            TlsVersion tlsVersion = (TlsVersion) getTypedValue(drawable, com.google.common.R.g);
            // ImageDecoder calls this listener once the header is read and before pixels are
            // decoded, so it sees the target size and the options.
            R$string$1 headerListener = new R$string$1(this, i, i2, optionEnabled, fontCodec, attr, tlsVersion);
            // Throws ClassCastException unless the concrete subclass is also this R$styleable
            // type; getCodecHolder needs that type.
            com.huawei.android.hms.agent.R$styleable styleable = (com.huawei.android.hms.agent.R$styleable) this;
            // Any IOException from ImageDecoder propagates out of this method unchanged.
            Bitmap decodeBitmap = decodeBitmap(source, headerListener);
            // The tag is the 18 table characters at 0..18 with key 2990, unmasked by decodeString
            // and interned. Level 2 is Log.VERBOSE, so this branch runs only when verbose logging
            // is enabled for that tag.
            if (isLoggable(internString(decodeText(decodeSegment(0, 18, 2990))), 2)) {
                getWidth(decodeBitmap);
                int widthCheck = keysB[0];
                if (widthCheck >= 0) {
                    int remainder = widthCheck % (0x29ddf73 ^ widthCheck);
                }
                getHeight(decodeBitmap);
                int heightCheck = keysB[1];
                // When this check on keysB[1] holds, control returns to the top of the loop
                // instead of reaching the return.
                if (heightCheck >= 0 && (heightCheck & (0x2606f4f ^ heightCheck)) == 0) {
                    continue;
                }
            }
            // Pairs the bitmap with the converter field read from this instance.
            return new com.huawei.updatesdk.R$styleabletring(decodeBitmap, getCodecHolder(styleable));
        }
    }

    /**
     * This getter and the ones like it forward to the drawable's a lookup with the given key. They
     * return the value as Object, and the caller does the cast.
     */
    public static Object getResourceValue(com.xiaomi.push.R$drawable drawable, R$idayout key) {
        return drawable.a(key);
    }

    public static boolean unboxBoolean(Boolean bool) {
        // Throws NullPointerException on null, which is why the decode method tests for null
        // before calling it.
        return bool.booleanValue();
    }

    public static Object getTypedValue(com.xiaomi.push.R$drawable drawable, R$idayout key) {
        return drawable.a(key);
    }

    public static Bitmap decodeBitmap(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException {
        // Static wrapper over the platform call; ImageDecoder exists from API level 28.
        return ImageDecoder.decodeBitmap(source, onHeaderDecodedListener);
    }

    public static String decodeSegment(int i, int i2, int i3) {
        return decodeChars(i, i2, i3);
    }

    public static String decodeText(String str) {
        return decodeString(str);
    }

    public static String internString(String str) {
        return str.intern();
    }

    public static boolean isLoggable(String str, int i) {
        return Log.isLoggable(str, i);
    }

    public static int getWidth(Bitmap bitmap) {
        return bitmap.getWidth();
    }

    public static int getHeight(Bitmap bitmap) {
        return bitmap.getHeight();
    }

    public static q$6 getCodecHolder(com.huawei.android.hms.agent.R$styleable styleable) {
        return (q$6) styleable.converter;
    }

    @Override
    public boolean a(ImageDecoder.Source object, com.xiaomi.push.R$drawable drawable) {
        ImageDecoder.Source source = (ImageDecoder.Source) object;
        // Accepts every source whatever the options are; the cast result is not consulted.
        return true;
    }

    public static String fromChars(char[] cArr) {
        return new String(cArr);
    }

    public static R$color newColor() {
        return R$color.getInstance();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    /**
     * This append and the three after it are plain appends; their names match the position classes
     * in decodeString.
     */
    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendFirst(StringBuilder sb, char d) {
        return sb.append(d);
    }

    public static StringBuilder appendSecond(StringBuilder sb, char d) {
        return sb.append(d);
    }

    public static StringBuilder appendThird(StringBuilder sb, char d) {
        return sb.append(d);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static Object getCodecValue(com.xiaomi.push.R$drawable drawable, R$idayout key) {
        return drawable.a(key);
    }

    public static Object getAttrValue(com.xiaomi.push.R$drawable drawable, R$idayout key) {
        return drawable.a(key);
    }

    public static Object getFlagValue(com.xiaomi.push.R$drawable drawable, R$idayout key) {
        return drawable.a(key);
    }

    // Undoes the per-position character masking.
    private static String decodeString(String str) {
        // A restart drops the partial builder and unmasks the whole input again from index 0, so a
        // restart never leaves duplicated characters.
        restart:
        while (true) {
            StringBuilder newStringBuilder = newStringBuilder();
            char[] charArray = toCharArray(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // Effective masks after the char cast are 0x4d76 at positions 0, 4, 8…,
                        // 0x01ef at 1, 5…, 0x9882 at 2, 6…, and the complement at 3, 7…. For
                        // example, index 5 gives 5 % 4 = 1 and uses 0x01ef.
                        newStringBuilder = appendFirst(newStringBuilder, (char) (charArray[i] ^ 0x24d76));
                        int check = keysA[1];
                        if (check >= 0 && check % (0x2ed3a0 ^ check) == 1912736) {
                        }
                        break;
                    }
                    case 1: {
                        newStringBuilder = appendSecond(newStringBuilder, (char) (charArray[i] ^ 0x569f01ef));
                        int check = keysA[2];
                        // When the check on keysA[2] holds, the whole string is unmasked again
                        // from the start.
                        if (check >= 0 && check % (0x1c33406 ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        newStringBuilder = appendThird(newStringBuilder, (char) (charArray[i] ^ 0x43d39882));
                        int check = keysA[3];
                        if (check >= 0 && check % (0x5f0079d ^ check) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        newStringBuilder = appendInverted(newStringBuilder, (char) (charArray[i] ^ -1));
                        int check = keysA[0];
                        if (check >= 0 && check % (0x5b8a1d7 ^ check) == 32005044) {
                        }
                        break;
                    }
                }
            }
            // Empty input skips the loop and yields an empty string.
            return buildString(newStringBuilder);
        }
    }
}
