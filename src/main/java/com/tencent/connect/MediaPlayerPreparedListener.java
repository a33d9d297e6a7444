package com.tencent.connect;

import android.media.MediaPlayer;

import com.example.verify.MainActivity;

/**
 * Stateless prepared-listener exposed as the single INSTANCE. The private constructor keeps it the
 * only one.
 */
public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    private static int[] _gRing = new int[] { 27515948, 84249355, 18798982, 45017534 };
    private static int[] _gPrime = new int[] { 53467084 };
    private static int[] _gVeil = new int[] { 32997038 };
    public static final MediaPlayerPreparedListener INSTANCE = new MediaPlayerPreparedListener();

    private MediaPlayerPreparedListener() {
    }

    /**
     * Static entry, so the same handling can run without the listener object. It forwards the
     * player to MainActivity.onPlayerPrepared unchanged.
     */
    public static void handlePrepared(MediaPlayer player) {
        MainActivity.onPlayerPrepared(player);
        // opaque predicate: the loop never runs
        int m = _gVeil[0];
        if (m >= 0) {
            while ((m & (0x188a596 ^ m)) <= 0) {
            }
        }
    }

    private static String cFromA(String v) {
        StringBuilder b = new StringBuilder();
        char[] chars = v.toCharArray();

        int i = 0;
        while (true) {
            if (i >= chars.length) {
                break;
            }
            int ch = i % 4;
            if (ch == 0) {
                b.append((char) (chars[i] ^ 0x3e033));
                int m = _gRing[1];
                if (m >= 0 && m % (0x419b62f ^ m) == 9737851) {
                }
            } else if (ch == 1) {
                b.append((char) (chars[i] ^ 0x58558a42));
                int m = _gRing[2];
                if (m >= 0) {
                    int r;
                    do {
                        r = m % (0x319d79f ^ m);
                        m = 18798982;
                    } while (r != 18798982);
                }
            } else if (ch == 2) {
                b.append((char) (chars[i] ^ 0x42d24b22));
                int m = _gRing[3];
            } else {
                b.append((char) ~chars[i]);
                // With the stored values this loop exits after one pass: 27515948 % 12910129 is
                // 1695690, the value it waits for.
                int m = _gRing[0];
                if (m >= 0) {
                    int r;
                    do {
                        r = m % (0x167221d ^ m);
                        m = 1695690;
                    } while (r != 1695690);
                }
            }
            i++;
        }
        return b.toString();
    }

    /**
     * XORs three positions with masks and inverts every fourth char. Output length matches input
     * length.
     */
    private static String cFromB(String v) {
        StringBuilder b = new StringBuilder();
        char[] chars = v.toCharArray();

        int i = 0;
        while (true) {
            if (i >= chars.length) {
                break;
            }
            int ch = i % 4;
            if (ch == 0) {
                b.append((char) (chars[i] ^ 0x2fa15));
            } else if (ch == 1) {
                b.append((char) (chars[i] ^ 0x56d9851d));
            } else if (ch == 2) {
                b.append((char) (chars[i] ^ 0x142f0631));
            } else {
                b.append((char) ~chars[i]);
            }
            i++;
        }
        return b.toString();
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        // MediaPlayer calls this once the source is prepared. All handling goes through
        // handlePrepared.
        handlePrepared(it);
        // opaque predicate: the loop never runs
        int m = _gPrime[0];
        if (m >= 0) {
            while ((m & (0x46e7980 ^ m)) <= 0) {
            }
        }
    }
}
