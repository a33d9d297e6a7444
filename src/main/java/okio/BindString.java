/*
 * Image target extending d$2. When a(Object) gets a value, it casts it to Drawable and sets it on
 * the ImageView read back from the holder field a through jWh. jWi does the setting and may repeat
 * it depending on lfF. The class also holds StringBuilder wrappers and two private XOR-by-position
 * string transforms: nB works directly, and nx goes through the jWa–jWg wrappers with checks on
 * lfG.
 */
package okio;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tencent.a.d$1;
import com.tencent.a.d$2;

public class BindString extends d$2 {
    /**
     * The view is handed to d$2. a() later reads the holder's field a and casts it to ImageView.
     */
    public BindString(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void a(Object obj) {
        // A non-Drawable obj throws ClassCastException. Null passes the cast, and
        // setImageDrawable(null) clears the image.
        jWi((ImageView) jWh(this), (Drawable) obj);
        int key = lfH[0];
    }



    public static StringBuilder jWa() {
        return new StringBuilder();
    }

    public static char[] jWb(String s) {
        return s.toCharArray();
    }

    public static StringBuilder jWc(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder jWd(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder jWe(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder jWf(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String jWg(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Accepts any d$1. BindString passes itself here, so it is a d$1 through d$2.
     */
    public static View jWh(d$1 holder) {
        return (View) holder.a;
    }

    public static void jWi(ImageView imageView, Drawable drawable) {
        int[] keys;
        do {
            // Runs at least once. It repeats only while lfF[0] is non-negative and every bit set
            // in it is also set in 0x233ba11, since x & (c ^ x) equals x & ~c.
            imageView.setImageDrawable(drawable);
            keys = lfF;
        } while (keys[0] >= 0 && (keys[0] & (0x233ba11 ^ keys[0])) == 0);
    }

    private static int[] lfH = new int[]{34114107};
    private static int[] lfF = new int[]{93012647};
    private static int[] lfG = new int[]{52371120, 19450152, 38370330, 25243508};

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String nB(String str) {
        StringBuilder result = new StringBuilder();
        char[] chars = str.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: result.append((char) (chars[i] ^ 0x2c6ad));  break;
                case 1: result.append((char) (chars[i] ^ 0x56c9bd2f));  break;
                case 2: result.append((char) (chars[i] ^ 0xdf1cab2f));  break;
                default: result.append((char) (~chars[i])); break;
            }
        }
        return result.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String nx(String str) {
        restart:
        while (true) {
            StringBuilder result = jWa();
            char[] chars = jWb(str);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        jWd(result, (char) (chars[i] ^ 0x2820c));
                        // Keeps the character when lfG[1] is negative or the remainder is nonzero.
                        // Otherwise it restarts. If lfG[1] equals 0x1c7ff37, the divisor is zero
                        // and an exception is thrown.
                        if (lfG[1] < 0 || lfG[1] % (0x1c7ff37 ^ lfG[1]) != 0) break;
                        continue restart;
                    case 1: {
                        jWe(result, (char) (chars[i] ^ 0x56aed522));
                        int key = lfG[2];
                        break;
                    }
                    case 2:
                        jWf(result, (char) (chars[i] ^ 0x78e74f47));
                        if (lfG[3] < 0 || lfG[3] % (0x1c74f6a ^ lfG[3]) != 0) break;
                        continue restart;
                    default: {
                        jWc(result, (char) (~chars[i]));
                        int key = lfG[0];
                        if (key < 0) break;
                        int masked;
                        do {
                            masked = key & (0x333bc9a ^ key);
                            // After the first pass, key is 786976. The loop ends when its bits
                            // that are not in 0x333bc9a equal 786976, that is, when the two share
                            // no bits.
                            key = 786976;
                        } while (masked != 786976);
                        break;
                    }
                }
            }
            return jWg(result);
        }
    }
}
