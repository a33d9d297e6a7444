/*
 * Handles a dialog button click by forwarding it. The constructor stores a callback, an input
 * field, an anchor value and the dialog. onClick passes those three, together with the clicked
 * View, to the callback's onSubmitWithCheck. The listener keeps no other state and does nothing
 * else on a click, so whatever follows is decided by the callback.
 */
package com.tencent.connect;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

/**
 * 弹窗按钮点击监听器
 * <p>
 * 点击时把输入框、参数和弹窗实例连同被点击的 View 交给回调处理。
 */
public final class DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$7 implements View.OnClickListener {
    // 控制流守卫使用的数值
    private static int[] clickGuards = {67720051};
    private static int[] decodeGuards = {57683389, 54515847, 26830846, 95479347};
    /**
     * Dialog回调接口
     */
    private final UploadProgressBeanListener callback;
    /**
     * 输入框控件
     */
    private final EditText editText;
    /**
     * Passed unchanged to the callback as its second argument; this class never reads it
     * otherwise.
     */
    private final android.support.v4.app.R$dimen anchor;
    /**
     * 弹窗实例
     */
    private final AlertDialog dialog;

    /**
     * Stores all four references as given, without null checks; a null callback shows up only as a
     * NullPointerException at click time.
     */
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$7(UploadProgressBeanListener callback,
                               EditText editText,
                               android.support.v4.app.R$dimen anchor,
                               AlertDialog dialog) {
        this.callback = callback;
        this.editText = editText;
        this.anchor = anchor;
        this.dialog = dialog;
    }

    // 按位置选择密钥做异或，每第四个字符取反
    private static String decodeXorMixed(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (chars[i] ^ 0x3e56b));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[i] ^ 0x58560a47));
                    break;
                }
                case 2: {
                    sb.append((char) (chars[i] ^ 0x42fde6e6));
                    break;
                }
                default: {
                    sb.append((char) ~chars[i]);
                    break;
                }
            }
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToText(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * onClick reads every stored reference through these static getters.
     */
    public static UploadProgressBeanListener getCallback(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$7 listener) {
        return listener.callback;
    }

    public static EditText getEditText(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$7 listener) {
        return listener.editText;
    }

    public static android.support.v4.app.R$dimen getAnchor(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$7 listener) {
        return listener.anchor;
    }

    public static AlertDialog getDialog(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$7 listener) {
        return listener.dialog;
    }

    private static String decodeString(String encoded) {
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendCharA(sb, (char) (chars[i] ^ 0x2e564));
                        int guard = decodeGuards[1];
                        if (guard >= 0) {
                            int rest;
                            do {
                                rest = guard % (0x1118ea3 ^ guard);
                                guard = 17924707;
                            } while (rest != 17924707);
                        }
                        break;
                    }
                    case 1: {
                        appendCharB(sb, (char) (chars[i] ^ 0x56cd5962));
                        int guard = decodeGuards[2];
                        if (guard >= 0 && (guard & (0x46e68f9 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendCharC(sb, (char) (chars[i] ^ 0xe2b3c26b));
                        int guard = decodeGuards[3];
                        if (guard >= 0) {
                            while ((guard & (0x461c71d ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendCharD(sb, (char) ~chars[i]);
                        int guard = decodeGuards[0];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (0x765d6c ^ guard);
                                guard = 50339985;
                            } while (masked != 50339985);
                        }
                        break;
                    }
                }
            }
            return builderToText(sb);
        }
    }

    /**
     * Runs on each click of the view it is attached to. Every click makes one callback call with
     * the same editText, anchor and dialog, plus the view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // 把输入框、参数、弹窗实例及当前被点击的 View 交给回调
        getCallback(this).onSubmitWithCheck(getEditText(this), getAnchor(this), getDialog(this), view);
        int guard = clickGuards[0];
        if (guard >= 0 && guard % (0x27a6624 ^ guard) == 67720051) {}
    }
}
