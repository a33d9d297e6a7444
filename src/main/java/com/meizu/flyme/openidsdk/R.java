package com.meizu.flyme.openidsdk;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.h_2;

public final class R implements com.xiaomi.push.R {
    public final Resources resources;
    private static int[] guards = {10144565, 1615301, 56094866, 98194737};

    public R(Resources resources) {
        this.resources = resources;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendSlot3(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static Resources resourcesOf(R r) {
        return r.resources;
    }

    public static h_2 resolve(com.huawei.android.hms.pps.R$attr factory, Class fromClass, Class toClass) {
        return factory.a(fromClass, toClass);
    }

    // XOR-decodes a string with a key that cycles every four chars.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x472e3));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x588c9e8b));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xebd01c83));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    // Same scheme as xorDecode, interleaved with guard loops over the guards table.
    private static String guardedDecode(String s) {
        StringBuilder builder = newBuilder();
        char[] chars = toChars(s);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendSlot0(builder, (char) (chars[i] ^ 0x46655));
                        int guard = guards[1];
                        if (guard >= 0) {
                            int probe;
                            do {
                                probe = guard & (0x4853c5b ^ guard);
                                guard = 1606020;
                            } while (probe != 1606020);
                        }
                        break;
                    }
                case 1:
                    {
                        appendSlot1(builder, (char) (chars[i] ^ 0x5881adfe));
                        int guard = guards[2];
                        if (guard >= 0) {
                            while (guard % (0x85e87d ^ guard) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        appendSlot2(builder, (char) (chars[i] ^ 0xbac5ac5e));
                        int guard = guards[3];
                        if (guard >= 0) {
                            while ((guard & (0x56bc123 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendSlot3(builder, (char) ~chars[i]);
                        int guard = guards[0];
                        break;
                    }
            }
        }
        return builderToString(builder);
    }

    @Override
    public h_2 a(com.huawei.android.hms.pps.R$attr factory) {
        return new com.huawei.android.hms.pps.R<>(resourcesOf(this), resolve(factory, Uri.class, AssetFileDescriptor.class));
    }
}
