package com.xiaomi.clientreport;

import android.DiskStore;

import com.tencent.connect.CharsetDigestHolder;

import java.io.File;

public interface R {
    int[] keyTable = {78419079, 64674437, 7307075, 4644123};

    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toChars(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String toText(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    static String decodeSimple(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x221fd));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5686e39c));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xe0f64dc9));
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

    static String decode(String s) {
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorFirst(builder, (char) (cs[i] ^ 0x22195));
                            int flag = keyTable[1];
                            if (flag >= 0) {
                                while (flag % (0x32b1c9c ^ flag) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x5686dfc2));
                            int flag = keyTable[2];
                            if (flag >= 0 && flag % (0x2190b0f ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0xe0ec4dd7));
                            int flag = keyTable[3];
                            if (flag >= 0 && (flag & (0x1ccfceb ^ flag)) == 0) {
                                continue retry;
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = keyTable[0];
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    File resolveFile(CharsetDigestHolder holder);

    void writeTo(CharsetDigestHolder holder, DiskStore.Writer writer);
}
