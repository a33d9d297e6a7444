/*
 * Click listener shared through the single instance a, which kSa creates at class initialization
 * because the constructor is private. onClick hands the view to kSi, which calls
 * UploadProgressBeanListener.handleClick and may repeat that call depending on mhp, and then runs
 * a loop on mhr. The class also holds two XOR-by-position string transforms: oU works directly,
 * and oQ goes through the kSb–kSh wrappers declared below it.
 */
package okio;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class BindString$6 implements View.OnClickListener {

    private static int[] mhq = {52832654, 67362321, 39480620, 33693907};
    private static int[] mhr = {75390209};
    private static int[] mhp = {26901184};

    public static final BindString$6 a = kSa();

    private BindString$6() {}

    public static BindString$6 kSa() {
        return new BindString$6();
    }

    public static void kSi(View v) {
        // handleClick runs at least once. It runs again only while mhp[0] is non-negative and its
        // remainder is zero. If mhp[0] equals 0xdc2c57, the divisor is zero and an exception is
        // thrown.
        while (true) {
            UploadProgressBeanListener.handleClick(v);
            if (mhp[0] < 0 || mhp[0] % (0xdc2c57 ^ mhp[0]) != 0) break;
        }
    }

    @Override
    public final void onClick(View view) {
        kSi(view);
        int result = mhr[0];
        if (result >= 0) {
            int rest;
            do {
                // From the second pass, result is 4000553 and the divisor is 4000553 ^ 0x42d9639,
                // which is far larger. The remainder then equals 4000553 and the loop ends.
                rest = result % (0x42d9639 ^ result);
                result = 4000553;
            } while (rest != 4000553);
            return;
        }
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String oU(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x39b53));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x583a5018));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0xdc804b9a));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }

        return sb.toString();
    }

    // Position-keyed XOR decoding, interleaved with checks on the key arrays
    private static String oQ(String input) {
        restart:
        while (true) {
            StringBuilder sb = kSb();
            char[] chars = kSc(input);

            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        sb = kSe(sb, (char) (chars[i] ^ 0x2d7f1));
                        if (mhq[1] < 0) break;
                        // Goes on only when the remainder is positive. The loop changes nothing in
                        // mhq, so the value on entry decides the outcome.
                        while (mhq[1] % (0x2ba86bf ^ mhq[1]) <= 0) {}
                        break;
                    case 1:
                        sb = kSf(sb, (char) (chars[i] ^ 0x56cbecc2));
                        // A zero remainder drops the builder and restarts the pass; otherwise the
                        // appended character is kept.
                        if (mhq[2] < 0 || mhq[2] % (0x2324014 ^ mhq[2]) != 0) break;
                        continue restart;
                    case 2: {
                        sb = kSg(sb, (char) (chars[i] ^ 0xe23334a2));
                        int key = mhq[3];
                        break;
                    }
                    default: {
                        sb = kSd(sb, (char) (~chars[i]));
                        int key = mhq[0];
                        if (key < 0) break;
                        int rest;
                        do {
                            // After the first pass, key is 52832654. The loop ends once its
                            // remainder by the XOR divisor equals that number.
                            rest = key % (0x6a506b ^ key);
                            key = 52832654;
                        } while (rest != 52832654);
                        break;
                    }
                }
            }
            return kSh(sb);
        }
    }

    public static StringBuilder kSb() {
        return new StringBuilder();
    }

    public static char[] kSc(String s) {
        return s.toCharArray();
    }

    public static StringBuilder kSd(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kSe(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kSf(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder kSg(StringBuilder sb, char c) { return sb.append(c); }

    public static String kSh(StringBuilder sb) { return sb.toString(); }
}
