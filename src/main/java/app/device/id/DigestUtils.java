/*
 * Hex-encodes message digests. digestFile maps a whole file read-only into memory and feeds it to
 * a MessageDigest, while digestString digests a string's bytes; both finish through toHex.
 * Algorithm and charset names come from decodeRange.
 */
package app.device.id;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

    private static short[] encodedChars = {8183, 8190, 8079, 8546, 8555, 8474, 5701, 5700, 5718, 5693
            , 5672};

    private static String decodeRange(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) buf[i] = (char) (encodedChars[start + i] ^ key);
        return new String(buf);
    }

    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Swallows any Throwable from close, so cleanup in a finally block cannot replace an exception
     * already in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 计算文件摘要
     *
     * @param file 目标文件
     * @return 摘要的十六进制字符串
     */
    public static String digestFile(File file) throws IOException {
        MessageDigest messageDigest = null;
        FileInputStream in = null;
        FileChannel fileChannel = null;
        try {
            messageDigest = MessageDigest.getInstance(decodeRange(0, 3, 8122));
            in = new FileInputStream(file);
            fileChannel = in.getChannel();
            // Maps from offset 0 for file.length() bytes; an empty file yields the digest of no
            // input.
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY,
                    0, file.length());
            messageDigest.update(byteBuffer);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is rethrown unchecked, while IOException from opening or mapping
            // propagates as declared.
            throw new RuntimeException(e);
        } finally {
            closeQuietly(in);
            closeQuietly(fileChannel);
        }
    }

    public static String digestString(String value) {
        try {
            return toHex(MessageDigest
                    .getInstance(decodeRange(3, 6, 8495))
                    .digest(value.getBytes(decodeRange(6, 11, 5648))));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 将字节数组转换为十六进制小写字符串
     *
     * @param digest 字节摘要
     * @return 十六进制字符串
     */
    public static String toHex(byte[] digest) {
        // A null array gives an empty string, as does an empty one.
        if (digest == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // High nibble first, then low: byte 0xAB (-85) gives (b >> 4) & 0xF = 10 → 'a' and b &
            // 0xF = 11 → 'b', so "ab"; the mask removes the sign bits the shift brings in.
            result.append(HEX_DIGITS[(b >> 4) & 0xF])
                    .append(HEX_DIGITS[b & 0xF]);
        }
        return result.toString();
    }
}
