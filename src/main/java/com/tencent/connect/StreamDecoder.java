/*
 * Adapts a wrapped decoder to ResourceDecoder for InputStream sources. decode casts the source to
 * InputStream and makes sure it is an R$dimen: it reuses the stream if it already is one, and
 * otherwise wraps it using the context field. It then builds an R$styleable reader and a
 * ByteStreamWrapper over that stream, pairs stream and reader in DecodeSupport.Callbacks, and
 * hands all of it to the decoder field. Once that call has run, the reader is released on both the
 * success and the failure path, and the R$dimen only when decode created it. handles accepts every
 * source whenever the decoder field is non-null.
 */
package com.tencent.connect;

import android.DecodeSupport;
import android.support.v4.app.Test;

import com.google.android.ResourceDecoder;
import com.taobao.agoo.ByteStreamWrapper;

import java.io.IOException;
import java.io.InputStream;

public class StreamDecoder implements ResourceDecoder {

    // Guard values for the opaque loop conditions below; never modified.
    private static int[] decodeGuards = {15196784, 70443962, 50055188, 59137354};
    /**
     * Read only by decodeStringA; the shown code never writes it.
     */
    private static int[] decodeKeys = {18539179, 80451987, 50224383, 70909295};
    /**
     * guardValueE to guardValueH each feed the loop condition of one release helper, and no shown
     * code writes any of them.
     */
    private static int[] guardValueG = {81724280};
    private static int[] guardValueH = {67441350};
    private static int[] guardValueE = {57083990};
    private static int[] guardValueF = {63661704};

    /**
     * Target of the final decode call; if this is null, handles throws before any decoding starts.
     */
    public final com.google.common.R decoder;
    /**
     * Passed to the R$dimen constructor when decode has to wrap a plain stream.
     */
    public final Test context;

    /**
     * @param decoder The decoder the wrapped stream is handed to.
     */
    public StreamDecoder(com.google.common.R decoder, Test context) {
        this.decoder = decoder;
        this.context = context;
    }

    @Override
    public boolean handles(Object source, com.xiaomi.push.R$drawable options) {
        // The source and options are not examined. The only result other than true is a
        // NullPointerException when no decoder was supplied.
        if (getDecoderForCheck(this) == null) {
            throw new NullPointerException();
        }
        return true;
    }

    @Override
    public com.google.gason.R$attr decode(Object source, int width, int height,
                                          com.xiaomi.push.R$drawable options) throws IOException {
        com.google.gason.R$attr result;
        int guard;
        do {
            // A source that is not an InputStream fails here with ClassCastException, before any
            // wrapper is built.
            InputStream stream = (InputStream) source;
            com.xiaomi.mipush.sdk.R$dimen bufferedStream;
            boolean bufferedStreamNeedsClose;

            // A stream that is already an R$dimen belongs to the caller, so it is reused and not
            // released here. Otherwise the wrapper is created here, and the flag marks it for
            // release.
            if (stream instanceof com.xiaomi.mipush.sdk.R$dimen) {
                bufferedStream = (com.xiaomi.mipush.sdk.R$dimen) stream;
                bufferedStreamNeedsClose = false;
            } else {
                bufferedStream = new com.xiaomi.mipush.sdk.R$dimen(stream,
                        getContext(this));
                bufferedStreamNeedsClose = true;
            }

            // These wrappers are built outside the try, so if any of them throws, nothing created
            // here is released.
            com.google.android.R$styleable orientationReader = toStyleableReader(bufferedStream);
            ByteStreamWrapper reader = toByteStreamWrapper(orientationReader);
            DecodeSupport.Callbacks wrappedStream = newDecodePair(bufferedStream, orientationReader);

            try {
                result = getDecoder(this).decode(reader, width, height, options, wrappedStream);
            } catch (Throwable e) {
                drainStyleableLoop(orientationReader);
                int check = decodeGuards[2];
                if (check >= 0 && check % (0x265924e ^ check) == 8543916) {}
                if (bufferedStreamNeedsClose) {
                    drainDimenLoop(bufferedStream);
                    int dimenCheck = decodeGuards[3];
                    if (dimenCheck >= 0) {
                        int remainder;
                        do {
                            remainder = dimenCheck % (0x3a51df3 ^ dimenCheck);
                            dimenCheck = 1379129;
                        } while (remainder != 1379129);
                    }
                }
                throw e;
            }
            // The success path keeps the same order: the reader first, then the R$dimen only if it
            // was created here. A caller-owned stream returns straight after the reader is
            // released.
            drainStyleable(orientationReader);
            int check = decodeGuards[0];
            if (check >= 0 && check % (0x30bd38f ^ check) == 15196784) {}
            if (!bufferedStreamNeedsClose) {
                return result;
            }
            drainDimen(bufferedStream);
            guard = decodeGuards[1];
        } while (guard >= 0 && guard % (0x2ade337 ^ guard) == 0);
        return result;
    }

    // Unused string decoders.
    private static String decodeString(String input) {
        StringBuilder sb = new StringBuilder();
        char[] chars = input.toCharArray();
        // The per-index rule matches the other decoder: indexes 0 to 2 mod 4 are XORed with their
        // own constant, index 3 is inverted, and each result is cut to 16 bits by the char cast.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    sb.append((char) (chars[i] ^ 0x233d0));
                    break;
                }
                case 1: {
                    sb.append((char) (chars[i] ^ 0x5692a5c5));
                    break;
                }
                case 2: {
                    sb.append((char) (chars[i] ^ 0x1248f6a5));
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

    /**
     * Releases the reader on the success path. Whether the loop calls release again depends only
     * on guardValueE.
     */
    public static void drainStyleable(com.google.android.R$styleable styleable) {
        int guard;
        do {
            styleable.release();
            guard = guardValueE[0];
        } while (guard >= 0 && guard % (0x5f1621f ^ guard) == 0);
    }

    public static void drainDimen(com.xiaomi.mipush.sdk.R$dimen dimen) {
        int guard;
        do {
            dimen.release();
            guard = guardValueF[0];
        } while (guard >= 0 && guard % (0x2d12f52 ^ guard) == 0);
    }

    /**
     * Releases the reader on the failure path. release runs once, before the guard check on
     * guardValueG.
     */
    public static void drainStyleableLoop(com.google.android.R$styleable styleable) {
        styleable.release();
        int guard = guardValueG[0];
        if (guard >= 0) {
            while ((guard & (0x57e7d0f ^ guard)) <= 0) {}
        }
    }

    /**
     * Releases the R$dimen on the failure path; decode calls it only for a wrapper it created
     * itself.
     */
    public static void drainDimenLoop(com.xiaomi.mipush.sdk.R$dimen dimen) {
        int guard;
        do {
            dimen.release();
            guard = guardValueH[0];
        } while (guard >= 0 && (guard & (0x1b622a2 ^ guard)) == 0);
    }

    private static String decodeStringA(String input) {
        // If the guard in case 1 matches, the code jumps back to restart, discards sb and rebuilds
        // from index 0.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] chars = toCharArray(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendXorFirst(sb, (char) (chars[i] ^ 0x36c82));
                        int key = decodeKeys[1];
                        if (key >= 0) {
                            while ((key & (0xf0e74a ^ key)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendXorSecond(sb, (char) (chars[i] ^ 0x582b4ffd));
                        int key = decodeKeys[2];
                        if (key >= 0 && (key & (0x8b96ac ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendXorThird(sb, (char) (chars[i] ^ 0x50d20288));
                        int key = decodeKeys[3];
                        break;
                    }
                    default: {
                        appendInverted(sb, (char) ~chars[i]);
                        int key = decodeKeys[0];
                        if (key >= 0) {
                            int remainder;
                            do {
                                remainder = key % (0x4477e32 ^ key);
                                key = 18539179;
                            } while (remainder != 18539179);
                        }
                        break;
                    }
                }
            }
            return buildString(sb);
        }
    }

    /**
     * Supplies the context for a new R$dimen wrapper in decode.
     */
    public static Test getContext(StreamDecoder ref) {
        return ref.context;
    }

    // === static method calls ===
    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String input) {
        return input.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * The input passed in here is decode's R$dimen stream, so the reader sits on top of that
     * wrapper.
     */
    public static com.google.android.R$styleable toStyleableReader(InputStream input) {
        return com.google.android.R$styleable.wrap(input);
    }

    /**
     * Built over the R$styleable reader, not the raw stream, so the decoder reads through the same
     * reader that decode later releases.
     */
    public static ByteStreamWrapper toByteStreamWrapper(InputStream reader) {
        return new ByteStreamWrapper(reader);
    }

    /**
     * Bundles stream and reader into the object that decode passes as the last argument of the
     * decode call.
     */
    public static DecodeSupport.Callbacks newDecodePair(com.xiaomi.mipush.sdk.R$dimen stream, com.google.android.R$styleable reader) {
        return new DecodeSupport.Callbacks(stream, reader);
    }

    /**
     * Used only for the actual decode call; handles reads the same field through
     * getDecoderForCheck.
     */
    public static com.google.common.R getDecoder(StreamDecoder ref) {
        return ref.decoder;
    }

    /**
     * Same field as getDecoder. handles uses it only to test for null.
     */
    public static com.google.common.R getDecoderForCheck(StreamDecoder ref) {
        return ref.decoder;
    }
}
