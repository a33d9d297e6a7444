package com.xiaomi.clientreport;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.tencent.connect.AttributeHolder;

/**
 * Holds the latest loaded bitmap and reports it through a Handler message scheduled at a fixed
 * time.
 */
public class BitmapTarget extends AttributeHolder {
    private static int[] resourceFlags = {18390253, 13473694};
    private static int[] decodeFlags = {14655930, 46766531, 84965155, 55684858};
    private static int[] clearFlags = {7262033};
    /**
     * Mutable. It is set by onReady and reset to null by onCleared.
     */
    public Bitmap bitmap;
    public final Handler handler;
    public final int what;
    public final long time;

    /**
     * The handler, what and time are fixed at construction. A null handler fails only when onReady
     * runs.
     */
    public BitmapTarget(Handler handler, int what, long time) {
        this.handler = handler;
        this.what = what;
        this.time = time;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static void setBitmap(Bitmap bitmap, BitmapTarget target) {
        target.bitmap = bitmap;
    }

    public static void setBitmap2(Bitmap bitmap, BitmapTarget target) {
        target.bitmap = bitmap;
    }

    public static Handler getHandler(BitmapTarget target) {
        return target.handler;
    }

    public static Message obtainMessage(Handler handler, int what, Object o) {
        return handler.obtainMessage(what, o);
    }

    public static Handler getHandler2(BitmapTarget target) {
        return target.handler;
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decode(String s) {
        // A continue retry restarts with an empty builder. Only the low 16 bits of each key are
        // applied.
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorFirst(builder, (char) (cs[i] ^ 0x28561));
                            int flag = decodeFlags[1];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x10c4869 ^ flag);
                                    flag = 46240130;
                                } while (probe != 46240130);
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x56af4528));
                            int flag = decodeFlags[2];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x2ec3650 ^ flag);
                                    flag = 84951331;
                                } while (probe != 84951331);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0x7a3900f2));
                            int flag = decodeFlags[3];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag & (0x5827bb5 ^ flag);
                                    flag = 38896714;
                                } while (probe != 38896714);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = decodeFlags[0];
                            if (flag >= 0 && flag % (0x7c014d ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    private static String decodeSimple(String s) {
        // A single pass with its own keys. Position 3 of each group of four is bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x31c99));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x580ec26b));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xe8e42c21));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public void onCleared(Drawable placeholder) {
        int flag;
        do {
            // Drops this target's reference to the bitmap. The placeholder drawable is not used.
            setBitmap(null, this);
            flag = clearFlags[0];
        } while (flag >= 0 && flag % (0x13bbf26 ^ flag) == 0);
    }

    @Override
    public void onReady(Object resource, android.support.v4.os.R$drawable transition) {
        int flag;
        do {
            // The bitmap is stored before the message is sent, so whoever handles the message can
            // read it from this target. A resource that is not a Bitmap throws ClassCastException.
            setBitmap2((Bitmap) resource, this);
            int check = resourceFlags[0];
            if (check >= 0) {
                int probe;
                do {
                    probe = check & (0x2b7e303 ^ check);
                    check = 17308908;
                } while (probe != 17308908);
            }
            // The message code is the constant 1, and the message object is this target. The what
            // field is not used here.
            Message message = obtainMessage(getHandler(this), 1, this);
            // time is an absolute Handler time. A time already in the past is delivered as soon as
            // possible.
            getHandler2(this).sendMessageAtTime(message, time);
            flag = resourceFlags[1];
        } while (flag >= 0 && (flag & (0xfe6ea7 ^ flag)) == 0);
    }
}
