/*
 * Callback2 implementation that captures an upload-progress bean, a host object, a view and a
 * dialog when it is constructed. accept(result) casts the result to UploadResult and passes it,
 * together with the three captured objects, to bean.handleUploadResult. The fields are final and
 * the static getters read them for that call. The two private decoders reverse a per-position XOR
 * and are independent of the callback path.
 */
package com.google.utils;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class UploadDialogCallback implements Callback2 {
    /**
     * Read only by decodeLooped, one index per position class.
     */
    private static int[] keyTable = new int[]{83762117, 63706441, 31399110, 1646757};
    private static int[] doneKey = new int[]{95971707};

    /**
     * All four references are fixed at construction, so every accept call reports to the same bean
     * with the same host, view and dialog.
     */
    private final UploadProgressBeanListener bean;
    private final android.support.v4.app.R$dimen host;
    private final View view;
    private final AlertDialog dialog;

    public UploadDialogCallback(UploadProgressBeanListener bean, android.support.v4.app.R$dimen host, View view, AlertDialog dialog) {
        this.bean = bean;
        this.host = host;
        this.view = view;
        this.dialog = dialog;
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(java.lang.String s) {
        // Same position rule as decodeLooped, but with different constants and no key checks.
        StringBuilder SBuilder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    SBuilder.append((char) (chars[i] ^ 0x47a77));
                    break;
                case 1:
                    SBuilder.append((char) (chars[i] ^ 0x588d8404));
                    break;
                case 2:
                    SBuilder.append((char) (chars[i] ^ 0xec1a9eb2));
                    break;
                default:
                    SBuilder.append((char) (~chars[i]));
                    break;
            }
        }
        return SBuilder.toString();
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static UploadProgressBeanListener getBean(UploadDialogCallback upc) {
        return upc.bean;
    }

    public static android.support.v4.app.R$dimen getHost(UploadDialogCallback upc) {
        return upc.host;
    }

    public static View getView(UploadDialogCallback upc) {
        return upc.view;
    }

    public static AlertDialog getDialog(UploadDialogCallback upc) {
        return upc.dialog;
    }

    public static StringBuilder newStringBuilder(){
        return new StringBuilder();
    }

    public static char[] toCharArray15( String s){
        return s.toCharArray();
    }

    public static StringBuilder appendComplement2(StringBuilder s, char c){
        return s.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder s, char c){
        return s.append(c);
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped( String s ){
        // A passing check in the default branch jumps back here and rebuilds the output from the
        // start.
        restart:
        while (true) {
            StringBuilder SBuilder = newStringBuilder();
            char[] chars = toCharArray15(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The cast keeps the low 16 bits, so 0x40720 acts as 0x0720.
                        appendXorOne(SBuilder, (char) (chars[i] ^ 0x40720));
                        int key = keyTable[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x30e73e ^ key);
                                key = 63706441;
                            } while (rest != 63706441);
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(SBuilder, (char) (chars[i] ^ 0x58634fec));
                        int key = keyTable[2];
                        // The branch has no body, so this test does not change the output.
                        if (key >= 0 && key % (0x2a96e14 ^ key) == 31399110) {
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(SBuilder, (char) (chars[i] ^ 0x522f3675));
                        int key = keyTable[3];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key & (0x55b5330 ^ key);
                                // Reassigned inside the loop, so the AND on later rounds uses 8325
                                // rather than the table value.
                                key = 8325;
                            } while (rest != 8325);
                        }
                        break;
                    }
                    default: {
                        appendComplement2(SBuilder, (char) ~chars[i]);
                        int key = keyTable[0];
                        if (key >= 0 && key % (0x4741fe8 ^ key) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return builderToString(SBuilder);
        }
    }

    @Override
    public final void accept(Object result) {
        // A result of any other type throws ClassCastException before the handler runs; null
        // passes the cast and is handed on as null.
        getBean(this).handleUploadResult(getHost(this), getView(this), getDialog(this), (com.bilibili.api.UploadResult) result);
        int k = doneKey[0];
    }
}
