/*
 * Handles a dialog button click by forwarding three values to the wrapped
 * UploadProgressBeanListener's notifyDialogClick: an R$dimen value captured at construction, the
 * dialog and the clicked button index. Both onClick and notifyProgress use do-while loops, so the
 * callback runs at least once per click. It runs again only while the key-table test after it
 * holds. Two private decoders rebuild text char by char, choosing an XOR key or an inversion by
 * position modulo 4.
 */
package com.huawei.updatesdk;

import android.content.DialogInterface;
import android.support.v4.os.R$dimen;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class UniqueKeyTreeMap implements DialogInterface.OnClickListener {
    private static int[] keysMain = {8906747, 7293513, 32855250, 8521452};
    private static int[] keysClick = {42172706};
    private static int[] keysDismiss = {13702435};
    /**
     * Both fields are final and set only in the constructor. Neither is null-checked, so a null
     * listener throws NullPointerException when a click is forwarded.
     */
    private final UploadProgressBeanListener progressBean;
    private final R$dimen dimenResource;

    public UniqueKeyTreeMap(UploadProgressBeanListener progressBean, R$dimen dimenResource) {
        this.progressBean = progressBean;
        this.dimenResource = dimenResource;
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static UploadProgressBeanListener getProgressBean(UniqueKeyTreeMap owner) {
        return owner.progressBean;
    }

    /**
     * Returns the owner's stored R$dimen unchanged; it becomes the first argument of
     * notifyDialogClick.
     */
    public static R$dimen getDimenResource(UniqueKeyTreeMap owner) {
        return owner.dimenResource;
    }

    public static void notifyProgress(UploadProgressBeanListener bean, R$dimen dimenResource, DialogInterface dialog, int which) {
        int guard;
        do {
            // The dimen value goes first, then dialog and which, all exactly as they arrived from
            // onClick.
            bean.notifyDialogClick(dimenResource, dialog, which);
            guard = keysDismiss[0];
        } while (guard >= 0 && guard % (0x13cf792 ^ guard) == 0);
    }

    private static String decodeLooped(String original) {
        restart:
        while (true) {
            // A continue to restart drops this builder and decodes the input again from index 0,
            // so the output never mixes chars from two passes.
            StringBuilder result = createBuilder();
            char[] key = toCharArray(original);
            for (int i = 0; i < key.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps only the low 16 bits of the XOR: 0x54ec1 acts as
                        // 0x4ec1, and 0x59fdc6ff below acts as 0xc6ff.
                        appendXorFirst(result, (char) (key[i] ^ 0x54ec1));
                        int guard = keysMain[1];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (0x57b76b3 ^ guard);
                                guard = 7293513;
                            } while (remainder != 7293513);
                        }
                        break;
                    }
                    case 1: {
                        appendXorSecond(result, (char) (key[i] ^ 0x59fdc6ff));
                        int guard = keysMain[2];
                        if (guard >= 0 && (guard & (0x26c00e2 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorThird(result, (char) (key[i] ^ 0x18010ca7));
                        int guard = keysMain[3];
                        if (guard >= 0) {
                            while ((guard & (0x1cba236 ^ guard)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        // ~ flips all 16 bits of the char, matching the XOR with -1 in decodeXor.
                        appendInverted(result, (char) (~key[i]));
                        int guard = keysMain[0];
                        if (guard >= 0 && guard % (0x5f3cbd0 ^ guard) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(result);
        }
    }

    // XOR-decodes each char with a key that cycles every four positions.
    private static String decodeXor(String raw) {
        // Four keys cycle by index modulo 4. Index 6 uses the index-2 key 0xa0b573a5, which the
        // char cast cuts to 0x73a5. An empty input returns "".
        StringBuilder sb = new StringBuilder();
        char[] ca = raw.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (ca[i] ^ 0x56cb0));
                    break;
                case 1:
                    sb.append((char) (ca[i] ^ 0x5a0aea06));
                    break;
                case 2:
                    sb.append((char) (ca[i] ^ 0xa0b573a5));
                    break;
                default:
                    sb.append((char) (ca[i] ^ -1));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int guard;
        do {
            // Both stored fields are read through the static accessors on every pass rather than
            // cached before the loop.
            notifyProgress(getProgressBean(this), getDimenResource(this), dialog, which);
            guard = keysClick[0];
        } while (guard >= 0 && guard % (0x5959139 ^ guard) == 0);
    }
}
