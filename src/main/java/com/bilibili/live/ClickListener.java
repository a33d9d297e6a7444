/*
 * Forwards a click to a handler object together with state captured when the listener is made. The
 * constructor stores an UploadProgressBeanListener, an R$dimen, a View and an AlertDialog, and
 * onClick passes all four plus the clicked view to handleClick on the stored handler. The fields
 * are final, so one listener always reports the same captured values. Two private decoders rebuild
 * text one char at a time by masking each char with a key chosen by its index modulo 4.
 */
package com.bilibili.live;

import android.app.AlertDialog;
import android.support.v4.os.R$dimen;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class ClickListener implements View.OnClickListener {
    private final UploadProgressBeanListener owner;
    private final R$dimen anchor;
    private final View target;
    private final AlertDialog dialog;

    public ClickListener(UploadProgressBeanListener owner, R$dimen anchor, View target, AlertDialog dialog) {
        this.owner = owner;
        this.anchor = anchor;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last and can differ from target when this listener is
        // attached to some other view. A null owner throws NullPointerException on click, not at
        // construction.
        this.owner.handleClick(this.anchor, this.target, this.dialog, view);
    }

    // Unmasks text by XOR-ing each char with a key picked by its position.
    private static String decodeTitle(String encodedText) {
        StringBuilder decodedTextBuilder = new StringBuilder();
        // Each char is handled on its own, so the output length always equals the input length.
        // Empty input gives an empty string.
        char[] chars = encodedText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x4e15f));
                    break;
                case 1:
                    decodedTextBuilder.append((char) (chars[i] ^ 0x59d46923));
                    break;
                case 2:
                    decodedTextBuilder.append((char) (chars[i] ^ 0xa10c3053));
                    break;
                default:
                    // Complement cut to 16 bits. This step and the XOR cases each undo themselves,
                    // so running the method on its own output restores the text.
                    decodedTextBuilder.append((char) (~chars[i]));
                    break;
            }
        }
        return decodedTextBuilder.toString();
    }

    private static String decodeMessage(String encodedText) {
        // Uses the same scheme as decodeTitle with different keys, split into the static helpers
        // below that wrap new StringBuilder, toCharArray, append and toString.
        StringBuilder decodedTextBuilder = toTextBuffer();
        char[] chars = toCharArray(encodedText);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    appendFirstChar(decodedTextBuilder, (char) (chars[i] ^ 0x46341));
                    break;
                case 1:
                    appendSecondChar(decodedTextBuilder, (char) (chars[i] ^ 0x58814142));
                    break;
                case 2:
                    appendThirdChar(decodedTextBuilder, (char) (chars[i] ^ 0xba9c55a3));
                    break;
                default:
                    appendFourthChar(decodedTextBuilder, (char) (~chars[i]));
                    break;
            }
        }
        return buildString(decodedTextBuilder);
    }

    public static StringBuilder toTextBuffer() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String encodedText) {
        return encodedText.toCharArray();
    }

    public static StringBuilder appendFirstChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendSecondChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendThirdChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static StringBuilder appendFourthChar(StringBuilder buffer, char value) {
        return buffer.append(value);
    }

    public static String buildString(StringBuilder buffer) {
        return buffer.toString();
    }
}
