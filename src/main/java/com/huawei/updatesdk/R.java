package com.huawei.updatesdk;

import android.content.res.Resources;
import android.net.Uri;

import com.google.android.h_2;

import java.io.InputStream;

public class R implements com.xiaomi.push.R {
    private static int[] cipherKeys2 = {34222202, 63488210, 61384915, 8134428};

    public final Resources resources;

    public R(Resources resources) {
        this.resources = resources;
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr attr) {
        return new com.huawei.android.hms.pps.R<>(getResources(this), createLoader(attr, Uri.class, InputStream.class));
    }

    public static h_2 createLoader(com.huawei.android.hms.pps.R$attr attr, Class builderClass, Class productClass) {
        return attr.a(builderClass, productClass);
    }

    public static Resources getResources(R r) {
        return r.resources;
    }

    public static char[] toCharArray23(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder6() {
        return new StringBuilder();
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString7(StringBuilder sb) {
        return sb.toString();
    }

    private static String decodeString3(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder6();
            char[] charArray = toCharArray23(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x3c415));
                    int key = cipherKeys2[1];
                    if (key >= 0 && key % (0x276f57e ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x58487989));
                    int key = cipherKeys2[2];
                    if (key >= 0 && key % (0x3654ec1 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0xfdb0fe4));
                    int key = cipherKeys2[3];
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys2[0];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x2cb49e5 ^ key);
                            key = 8863036;
                        } while (probe != 8863036);
                    }
                }
            }
            return builderToString7(sb);
        }
    }
}
