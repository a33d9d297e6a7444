/*
 * Holds one Context, and each call to a creates a fresh MediaStoreUriLoader from it, so every
 * loader it hands out starts from the same context. The string helpers feed decodeText, which
 * rebuilds text by applying one of four char transforms chosen by each index modulo 4.
 */
package android.support.v4.os;

import android.content.Context;

import com.google.android.h_2;

public class ContextLoaderFactory implements com.xiaomi.push.R {
    /**
     * Read only by the checks inside decodeText; the decoded characters never depend on these
     * values.
     */
    private static int[] codes = {10268656, 38412302, 60176573, 5518876};
    public final Context context;

    public ContextLoaderFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns a new loader on every call rather than a cached one. The loader keeps only the
     * application context, so an Activity passed to this factory is not stored in the loader.
     */
    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr multiFactory) {
        return new MediaStoreUriLoader(getContext(this));
    }

    public static Context getContext(ContextLoaderFactory contextLoaderFactory) {
        return contextLoaderFactory.context;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringToChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourthChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes the text with four rotating masks.
    private static String decodeText(String original) {
        StringBuilder builder = newStringBuilder();
        char[] chars = stringToChars(original);
        // Indices 0, 4, 8 use the first mask, 1, 5 the second, 2, 6 the third, and 3, 7 a bitwise
        // NOT; each char is appended in index order.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The char cast keeps only the low 16 bits, so this mask acts as 0x3525.
                    appendSecondChar(builder, (char) (chars[i] ^ 0x63525));
                    int check = codes[1];
                    if (check >= 0) {
                        while ((check & (0x20dec84 ^ check)) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    // Only the low 16 bits matter here, so the mask acts as 0xccfd.
                    appendThirdChar(builder, (char) (chars[i] ^ 0x5b79ccfd));
                    int check = codes[2];
                    if (check >= 0) {
                        while (check % (0x27fd998 ^ check) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    // Only the low 16 bits matter here, so the mask acts as 0xdfe0.
                    appendFourthChar(builder, (char) (chars[i] ^ 0x4572dfe0));
                    int check = codes[3];
                    if (check >= 0) {
                        int rest;
                        do {
                            // check starts as codes[3] and is set to 5518876 after the first pass,
                            // so every later pass computes the same remainder.
                            rest = check % (0x1741984 ^ check);
                            check = 5518876;
                        } while (rest != 5518876);
                    }
                    break;
                }
                default: {
                    // ~ flips all 16 bits, so 0x0041 becomes 0xffbe.
                    appendFirstChar(builder, (char) ~chars[i]);
                    int check = codes[0];
                    if (check >= 0 && check % (0x163a753 ^ check) == 10268656) {
                    }
                    break;
                }
            }
        }
        return builderToString(builder);
    }
}
