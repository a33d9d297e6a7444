/*
 * Adapts Callback2 to UploadProgressBeanListener: accept casts each value to R$dimen and passes it
 * to the listener's showDialog through publishProgress. The listener is fixed at construction and
 * read back through the static getProgressBean. The keysG and keysI checks that run around that
 * call never change the value handed over. The class also holds keysH with two per-index string
 * decoders and thin StringBuilder helpers.
 */
package com.tencent.collection;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;
import com.google.utils.Callback2;
import com.tencent.open.R$dimen;

/**
 * <p>Forwards each accepted value to an {@link UploadProgressBeanListener}.</p>
 */
public final class UploadProgressAdapter implements Callback2 {

    /**
     * keysG is read by accept, keysH by decodeXorL and keysI by publishProgress.
     */
    private static int[] keysG = {95574915};
    private static int[] keysH = {35496091, 84169285, 48690359, 46905348};
    private static int[] keysI = {35387034};

    /**
     * 128955 is 0x1f7bb, so it acts as 0xf7bb. The other masks are 0x5f02 and 0x65d9, and position
     * 3 is complemented.
     */
    private static String decodeXorK(String content) {
        StringBuilder builder = new StringBuilder();
        char[] chars = content.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 128955));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56785f02));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xad7465d9));
                    break;
                default:
                    builder.append((char) (~chars[i]));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Positions 1 and 3 restart the pass when their remainder on keysH is zero. Position 2 loops
     * until its remainder is positive. Effective masks are 0xa1d8, 0x0aad and 0x8bc4.
     */
    private static String decodeXorL(String content) {
        restart:
        while (true) {
            StringBuilder builder = newBuilderG();
            char[] chars = toCharsOfF(content);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendCharV(builder, (char) (chars[i] ^ 0x2a1d8));
                        int value1 = keysH[1];
                        break;
                    case 1:
                        appendCharW(builder, (char) (chars[i] ^ 0x56bc0aad));
                        int value2 = keysH[2];
                        if (value2 >= 0) {
                            if (((value2) % ((0x4d8520d ^ value2))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                    case 2:
                        appendCharX(builder, (char) (chars[i] ^ 0xabec8bc4));
                        int value3 = keysH[3];
                        if (value3 >= 0) {
                            do {
                                if (((value3) % ((0x396306e ^ value3))) > 0) {
                                    break;
                                }
                            }
                            while (true);
                        }

                        break;
                    default:
                        appendCharU(builder, (char) (~chars[i]));
                        int value4 = keysH[0];
                        if (value4 >= 0) {
                            if (((value4) % ((0x2f16be9 ^ value4))) == 0) {
                                continue restart;
                            }
                        }
                        break;
                }
            }
            return toTextG(builder);
        }
    }

    public static StringBuilder newBuilderG() {
        return new StringBuilder();
    }

    public static char[] toCharsOfF(String content) {
        return content.toCharArray();
    }

    public static StringBuilder appendCharU(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharV(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharW(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendCharX(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toTextG(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Not null-checked. A null listener surfaces as a NullPointerException inside publishProgress
     * on the first accept.
     */
    private final UploadProgressBeanListener progressBean;

    public UploadProgressAdapter(UploadProgressBeanListener progressBean) {
        this.progressBean = progressBean;
    }

    public static UploadProgressBeanListener getProgressBean(UploadProgressAdapter progressAdapter) {
        return progressAdapter.progressBean;
    }

    /**
     * showDialog runs first. If the keysI[0] remainder is zero the loop calls it again; otherwise
     * the listener receives exactly one call.
     */
    public static void publishProgress(UploadProgressBeanListener beanListener, R$dimen dimen) {
        do {
            beanListener.showDialog(dimen);
            int value1 = keysI[0];
            if (value1 >= 0) {
                if (((value1) % ((0x2b55b63 ^ value1))) == 0) {
                    continue;
                }
            }
            break;
        } while (true);
    }

    /**
     * A non-R$dimen value throws ClassCastException before the listener is reached. null passes
     * the cast and is forwarded as null. The keysG loop afterwards does not affect what was
     * delivered.
     */
    @Override
    public final void accept(Object value) {
        publishProgress(getProgressBean(this), (R$dimen) value);
        int value2 = keysG[0];
        if (value2 >= 0) {
            int aaa;
            do {
                aaa = (value2) % ((0x2677d9 ^ value2));
                value2 = 1978153;
            } while (aaa != 1978153);
        }
    }
}
