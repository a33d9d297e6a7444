package com.xiaomi.clientreport;

import android.DataLoader;

import com.google.android.JsonStore;

/**
 * Wraps a single fetcher and builds a new R$layout around it on each build call.
 */
public class DataFetcherHolder<Data> implements com.xiaomi.push.R {
    private static int[] keys = {45970679, 26261283, 77501054, 34664600};
    /**
     * Stored as given. A null fetcher is accepted here and passed on unchanged.
     */
    public final DataLoader.Fetcher fetcher;

    public DataFetcherHolder(DataLoader.Fetcher fetcher) {
        this.fetcher = fetcher;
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

    public static DataLoader.Fetcher getFetcher(DataFetcherHolder holder) {
        return holder.fetcher;
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decodeSimple(String s) {
        // Each key acts through its low 16 bits. Position 3 of every group of four is
        // bit-inverted.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x4b20f));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x59c56502));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x6d5eb0a4));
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

    private static String decodeChars(String s) {
        // Single pass. Output length always equals input length.
        StringBuilder builder = newBuilder();
        char[] cs = toChars(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        appendXorFirst(builder, (char) (cs[i] ^ 0x51c58));
                        int flag = keys[1];
                        if (flag >= 0) {
                            while (flag % (0x224585c ^ flag) <= 0) {}
                        }
                        break;
                    }
                case 1:
                    {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x59ee5608));
                        int flag = keys[2];
                        if (flag >= 0) {
                            while ((flag & (0x2b6c9ec ^ flag)) <= 0) {}
                        }
                        break;
                    }
                case 2:
                    {
                        appendXorThird(builder, (char) (cs[i] ^ 0xe1e3e69a));
                        int flag = keys[3];
                        if (flag >= 0) {
                            while ((flag & (0x33f211f ^ flag)) <= 0) {}
                        }
                        break;
                    }
                default:
                    {
                        appendInverted(builder, (char) ~cs[i]);
                        int flag = keys[0];
                        break;
                    }
            }
        }
        return toText(builder);
    }

    @Override
    public final JsonStore a(com.huawei.android.hms.pps.R$attr fetcherDirectory) {
        // The fetcherDirectory argument is ignored. Each call returns a new wrapper around the
        // same fetcher.
        return new com.huawei.android.hms.pps.R$layout<>(getFetcher(this));
    }
}
