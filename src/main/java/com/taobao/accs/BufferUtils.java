/*
 * Moves bytes between files, streams and ByteBuffers. mapFile memory-maps a whole file read-only
 * after rejecting files of length 0 or over Integer.MAX_VALUE bytes. readStream drains an
 * InputStream into a direct buffer, reusing a 16 KiB scratch array shared through bufferCache.
 * writeFile writes a buffer from position 0 and forces the content to storage, and toBytes returns
 * or copies a buffer's bytes. Both file operations close their channel and RandomAccessFile on
 * success and on failure, ignoring close IOExceptions so that the original throwable is what
 * reaches the caller. Exception messages and file modes are decoded at call time from encodedChars
 * through extract and decode.
 */
package com.taobao.accs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 提供IO流的操作
 */
public final class BufferUtils {
    // 控制流校验用的常量
    private static int[] toBytesGuards = {17913726, 41893673};
    private static int[] readStreamGuards = {78321216, 45117852};
    private static int[] writeFileGuards = {86472271, 96797856, 70905806, 43955834, 92143254, 35731609, 55811223,
            37202551, 42573360};
    private static int[] setReferenceGuard = {62559258};
    private static int[] mapFileGuards = {64806319, 872805, 50166966, 99305130};
    private static int[] writeBytesGuard = {72889462};
    private static int[] closeMapFileOnErrorGuard = {82461357};
    private static int[] closeMapChannelOnErrorGuard = {73019964};
    private static int[] closeFileOnErrorGuard = {61599062};
    private static int[] closeFileQuietlyGuard = {80543647};
    private static int[] closeChannelOnErrorGuard = {33279823};
    private static int[] closeMapFileQuietlyGuard = {38757016};
    private static int[] closeFileGuard = {54169902};
    private static int[] closeChannelQuietlyGuard = {65025972};
    private static int[] forceChannelGuard = {46104152};
    private static int[] closeMapChannelQuietlyGuard = {88716612};
    private static int[] closeChannelGuard = {24923413};
    private static int[] decodeGuards = {3159745, 78453181, 17240537, 88645292};
    /**
     * 70 entries shared by four strings, each with its own key: [0,1) is the mapFile open mode,
     * [1,35) the zero-length message, [35,68) the too-large message and [68,70) the writeFile open
     * mode. The ranges are contiguous and together cover the whole table.
     */
    private static short[] encodedChars = {-9971, -8440, -30853, 19237, -2334, -8338, -30873, 19239, -2316, -8389,
            -30853, 19261, -2330, -8404, -30850, 19244, -2393, -8408, -30851, 19259, -2393, -8413, -30857, 19236,
            -2328, -8388, -30869, 19305, -2326, -8401, -30878, 19257, -2322, -8416, -30859, -9114, -31723, 18507,
            -2676, -9216, -31736, 18504, -2682, -9216, -31728, 18502, -2661, -9145, -31719, 18439, -2659, -9137,
            -31652, 18506, -2680, -9136, -31652, 18510, -2681, -9132, -31725, 18439, -2684, -9147, -31727, 18504,
            -2661, -9127, -10617, -28962};
    /**
     * Holds at most one idle scratch array for readStream. getAndSet(null) hands it to a single
     * caller, so two concurrent readers never share an array: the second finds null and allocates
     * its own, and whichever finishes last is the one left cached.
     */
    public static final AtomicReference<byte[]> bufferCache = newReference();

    // 取出编码表中 [start, end) 的字符并用 key 还原
    private static String extract(int start, int end, int key) {
        // Each XOR result is narrowed to char, keeping the low 16 bits. All start/end pairs used
        // in this class fall inside the 70-entry table.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return newString(chars);
    }

    /**
     * 映射指定文件的只读内存
     */
    public static ByteBuffer mapFile(File file) throws IOException {
        while (true) {
            FileChannel channel = null;
            RandomAccessFile raf = null;
            MappedByteBuffer buffer;
            try {
                // File.length() returns 0 for a missing file as well as for an empty one, so the
                // zero check below rejects both with the same message.
                long size = fileLength(file);
                // FileChannel.map cannot map more than Integer.MAX_VALUE bytes in one buffer,
                // because buffer positions are ints. For example, a 3221225472-byte file is
                // refused here before anything is opened.
                if (size > Integer.MAX_VALUE) {
                    throw new IOException(
                            tooLargeMessageIntern(tooLargeMessageDecode(tooLargeMessageSlice(35, 68, 2582))));
                }
                if (size == 0L) {
                    throw new IOException(emptyMessageIntern(emptyMessageDecode(emptyMessageSlice(1, 35, 2424))));
                }
                // The file is opened only after both size checks pass, using the mode decoded from
                // entry 0 of the table.
                raf = new RandomAccessFile(file, mapModeIntern(mapModeDecode(mapModeSlice(0, 1, 3913))));
                channel = mapChannel(raf);
                // load() attempts to bring the whole mapping into physical memory before
                // returning. It returns the same buffer, so the result can be assigned directly.
                buffer = loadBuffer(channel.map(FileChannel.MapMode.READ_ONLY, 0L, size));
            } catch (Throwable e) {
                closeChannel: {
                    if (channel != null) {
                        int guard;
                        try {
                            closeMapChannelOnError(channel);
                            guard = mapFileGuards[2];
                            if (guard < 0) {
                                break closeChannel;
                            }
                        } catch (IOException closeError) {
                            break closeChannel;
                        }
                        while ((guard & (0x535ba29 ^ guard)) <= 0) {}
                    }
                }
                if (raf != null) {
                    try {
                        closeMapFileOnError(raf);
                        int guard = mapFileGuards[3];
                    } catch (IOException closeError) {}
                }
                throw e;
            }
            try {
                // On success both the channel and the file are closed before returning. A mapping
                // stays valid after its channel is closed, so the returned buffer remains
                // readable.
                closeMapChannelQuietly(channel);
                int guard = mapFileGuards[0];
            } catch (IOException e) {}
            try {
                closeMapFileQuietly(raf);
                int guard = mapFileGuards[1];
                if (guard >= 0 && (guard & (0x1ca20ec ^ guard)) == 0) {
                    continue;
                }
            } catch (IOException e) {}
            return buffer;
        }
    }

    /**
     * 从流中读取数据
     */
    public static ByteBuffer readStream(InputStream stream) throws IOException {
        // The output starts at 16 KiB and grows as needed. The scratch array is taken out of
        // bufferCache, leaving null there, so no other caller can use it meanwhile.
        ByteArrayOutputStream temp = new ByteArrayOutputStream(16 * 1024);
        byte[] buffer = (byte[]) getAndSetReference(bufferCache, null);
        if (buffer == null) {
            buffer = new byte[16 * 1024];
        }
        while (true) {
            // Each read appends exactly len bytes from the start of the scratch array, and a
            // return of -1 ends the loop. An IOException leaves the method before the array is put
            // back, so the next call allocates a fresh one.
            int len = readInto(stream, buffer);
            if (len < 0) {
                break;
            }
            writeBytes(temp, buffer, 0, len);
            int guard = readStreamGuards[0];
            if (guard >= 0) {
                while (guard % (0x5d09143 ^ guard) <= 0) {}
            }
        }
        // The scratch array is returned to the cache only after the stream has been read to its
        // end.
        setReference(bufferCache, buffer);
        int guard = readStreamGuards[1];
        if (guard >= 0) {
            while (guard % (0x207a81b ^ guard) <= 0) {}
        }
        byte[] array = toByteArray(temp);
        // Copies the collected bytes into a direct buffer of exactly that size and rewinds it. For
        // example, 40000 bytes read gives position 0, limit 40000 and capacity 40000. An empty
        // stream gives a zero-capacity buffer.
        return (ByteBuffer) setResultPosition(putBytes(allocateDirect(array.length), array), 0);
    }

    /**
     * 将缓冲区中的内容输出到文件
     */
    public static void writeFile(ByteBuffer buf, File file) throws IOException {
        while (true) {
            // Writing always starts from index 0, whatever position the caller left. The buffer's
            // position is then advanced by the bytes written.
            setWritePosition(buf, 0);
            int guard = writeFileGuards[0];
            if (guard >= 0 && guard % (0x56702fd ^ guard) == 0) {
                continue;
            }
            FileChannel channel = null;
            RandomAccessFile raf = null;
            int closeGuard;
            try {
                // Opened with the mode decoded from entries 68..70. RandomAccessFile never
                // truncates, so bytes already in the file beyond the written length are kept.
                raf = new RandomAccessFile(file, writeModeIntern(writeModeDecode(writeModeSlice(68, 70, 195))));
                channel = writeChannel(raf);
                // A newly opened channel starts at file offset 0, so the buffer is written over
                // the start of the file.
                writeChannelBuffer(channel, buf);
                int writeGuard = writeFileGuards[1];
                if (writeGuard >= 0 && writeGuard % (0x25d3972 ^ writeGuard) == 0) {
                    continue;
                }
                // force(false) pushes file content to the storage device without requiring
                // metadata updates, and it runs before the channel is closed.
                forceChannel(channel, false);
                int forceGuard = writeFileGuards[2];
                if (forceGuard >= 0) {
                    int rest;
                    do {
                        rest = forceGuard % (0x592a310 ^ forceGuard);
                        forceGuard = 14898706;
                    } while (rest != 14898706);
                }
                // The closes happen inside the try, so a close failure takes the error path below
                // and is rethrown to the caller.
                closeChannel(channel);
                int closeChannelGuard = writeFileGuards[3];
                if (closeChannelGuard >= 0 && (closeChannelGuard & (0x3d091c5 ^ closeChannelGuard)) == 0) {
                    continue;
                }
                closeFile(raf);
                closeGuard = writeFileGuards[4];
            } catch (Throwable e) {
                if (channel != null) {
                    try {
                        closeChannelOnError(channel);
                        int errorGuard = writeFileGuards[7];
                    } catch (IOException closeError) {}
                }
                if (raf != null) {
                    try {
                        closeFileOnError(raf);
                        int errorGuard = writeFileGuards[8];
                        if (errorGuard >= 0) {
                            int rest = errorGuard % (0x2bcc566 ^ errorGuard);
                        }
                    } catch (IOException closeError) {}
                }
                throw e;
            }
            if (closeGuard >= 0) {
                while ((closeGuard & (0x1f14e6c ^ closeGuard)) <= 0) {}
            }
            try {
                // These second closes act on a channel and file already closed inside the try, so
                // they do nothing further.
                closeChannelQuietly(channel);
                int quietGuard = writeFileGuards[5];
                if (quietGuard >= 0 && quietGuard % (0xf03e7c ^ quietGuard) == 0) {
                    continue;
                }
            } catch (IOException e) {}
            try {
                closeFileQuietly(raf);
                int quietGuard = writeFileGuards[6];
                if (quietGuard >= 0) {
                    int rest = quietGuard % (0x2c4d5fb ^ quietGuard);
                }
            } catch (IOException e) {}
            return;
        }
    }

    // 可直接使用底层数组时返回该数组，否则复制一份内容
    public static byte[] toBytes(ByteBuffer buf) {
        byte[] bytes;
        int guard;
        do {
            ArraySlice slice;
            // Only a writable buffer that has an accessible backing array is considered for
            // returning that array directly. Read-only buffers, and buffers with no array, go to
            // the copy path.
            if (!isReadOnly(buf) && hasArray(buf)) {
                slice = new ArraySlice(backingArray(buf), arrayOffset(buf), sliceLimit(buf));
            } else {
                slice = null;
            }
            // The backing array is returned without copying only when the slice reports offset 0
            // and a length equal to the array's length; for ByteBuffer.wrap(new byte[8]) the slice
            // is built from offset 0 and limit 8. The caller then shares storage with the buffer,
            // so writes through either are visible in the other.
            if (slice != null && slice.offset == 0 && slice.length == sliceArray(slice).length) {
                bytes = wholeArray(buf);
                return bytes;
            }
            // The copy is read through a read-only duplicate, so the caller's position and limit
            // stay untouched. It copies from index 0 up to the limit: for example, a buffer with
            // position 3 and limit 10 yields all 10 bytes, not 7.
            ByteBuffer copy = readOnlyView(buf);
            bytes = new byte[copyLength(copy)];
            setCopyPosition(copy, 0);
            int positionGuard = toBytesGuards[0];
            if (positionGuard >= 0) {
                int rest;
                do {
                    rest = positionGuard % (0xa7ef6d ^ positionGuard);
                    positionGuard = 17913726;
                } while (rest != 17913726);
            }
            copyInto(copy, bytes);
            guard = toBytesGuards[1];
        } while (guard >= 0 && guard % (0x3351a96 ^ guard) == 0);
        return bytes;
    }

    public static InputStream asInputStream(ByteBuffer buf) {
        return newInputStream(buf);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static AtomicReference newReference() {
        return new AtomicReference<>();
    }

    public static long fileLength(File file) {
        return file.length();
    }

    public static String mapModeSlice(int start, int end, int key) {
        return extract(start, end, key);
    }

    public static String mapModeDecode(String s) {
        return decode(s);
    }

    public static String mapModeIntern(String s) {
        return s.intern();
    }

    public static void forceChannel(FileChannel channel, boolean metaData) throws IOException {
        channel.force(metaData);
        int guard = forceChannelGuard[0];
        if (guard >= 0) {
            while ((guard & (0x4ab424 ^ guard)) <= 0) {}
        }
    }

    /**
     * All the close helpers in this class call close on their argument; they differ only in which
     * path of mapFile or writeFile calls them. IOExceptions propagate to the caller, which decides
     * whether to ignore them.
     */
    public static void closeChannel(FileChannel channel) throws IOException {
        channel.close();
        int guard = closeChannelGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x4922bd9 ^ guard);
                guard = 24923413;
            } while (rest != 24923413);
            return;
        }
    }

    public static void closeFile(RandomAccessFile file) throws IOException {
        file.close();
        int guard = closeFileGuard[0];
    }

    public static void closeChannelQuietly(FileChannel channel) throws IOException {
        channel.close();
        int guard = closeChannelQuietlyGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard & (0x3c41e6f ^ guard);
                guard = 2105744;
            } while (rest != 2105744);
            return;
        }
    }

    public static void closeFileQuietly(RandomAccessFile file) throws IOException {
        int guard;
        do {
            file.close();
            guard = closeFileQuietlyGuard[0];
        } while (guard >= 0 && (guard & (0x656ea1 ^ guard)) == 0);
    }

    public static void closeChannelOnError(FileChannel channel) throws IOException {
        int guard;
        do {
            channel.close();
            guard = closeChannelOnErrorGuard[0];
        } while (guard >= 0 && (guard & (0x51e00b2 ^ guard)) == 0);
    }

    public static void closeFileOnError(RandomAccessFile file) throws IOException {
        file.close();
        int guard = closeFileOnErrorGuard[0];
    }

    public static boolean isReadOnly(ByteBuffer buffer) {
        return buffer.isReadOnly();
    }

    public static boolean hasArray(ByteBuffer buffer) {
        return buffer.hasArray();
    }

    public static byte[] backingArray(ByteBuffer buffer) {
        return buffer.array();
    }

    public static int arrayOffset(ByteBuffer buffer) {
        return buffer.arrayOffset();
    }

    public static int sliceLimit(ByteBuffer buffer) {
        return buffer.limit();
    }

    public static byte[] sliceArray(ArraySlice slice) {
        return (byte[]) slice.array;
    }

    public static byte[] wholeArray(ByteBuffer buffer) {
        return buffer.array();
    }

    public static ByteBuffer readOnlyView(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }

    public static int copyLength(ByteBuffer buffer) {
        return buffer.limit();
    }

    public static Buffer setCopyPosition(ByteBuffer buffer, int position) {
        return ((Buffer) buffer).position(position);
    }

    public static ByteBuffer copyInto(ByteBuffer buffer, byte[] bytes) {
        return buffer.get(bytes);
    }

    public static ByteBufferInputStream newInputStream(ByteBuffer buffer) {
        return new ByteBufferInputStream(buffer);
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

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderText(StringBuilder builder) {
        return builder.toString();
    }

    public static FileChannel mapChannel(RandomAccessFile file) {
        return file.getChannel();
    }

    /**
     * load() returns the same buffer, which lets mapFile assign the result of map through this
     * call.
     */
    public static MappedByteBuffer loadBuffer(MappedByteBuffer buffer) {
        return buffer.load();
    }

    public static void closeMapChannelQuietly(FileChannel channel) throws IOException {
        channel.close();
        int guard = closeMapChannelQuietlyGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard & (0x11b873f ^ guard);
                guard = 71315520;
            } while (rest != 71315520);
            return;
        }
    }

    public static void closeMapFileQuietly(RandomAccessFile file) throws IOException {
        file.close();
        int guard = closeMapFileQuietlyGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard & (0x3254ed7 ^ guard);
                guard = 4857864;
            } while (rest != 4857864);
            return;
        }
    }

    public static String emptyMessageSlice(int start, int end, int key) {
        return extract(start, end, key);
    }

    public static String emptyMessageDecode(String s) {
        return decode(s);
    }

    public static String emptyMessageIntern(String s) {
        return s.intern();
    }

    public static String tooLargeMessageSlice(int start, int end, int key) {
        return extract(start, end, key);
    }

    public static String tooLargeMessageDecode(String s) {
        return decode(s);
    }

    public static String tooLargeMessageIntern(String s) {
        return s.intern();
    }

    public static void closeMapChannelOnError(FileChannel channel) throws IOException {
        channel.close();
        int guard = closeMapChannelOnErrorGuard[0];
        if (guard >= 0 && guard % (0xd1ba62 ^ guard) == 73019964) {}
    }

    public static void closeMapFileOnError(RandomAccessFile file) throws IOException {
        int guard;
        do {
            file.close();
            guard = closeMapFileOnErrorGuard[0];
        } while (guard >= 0 && guard % (0x815eb3 ^ guard) == 0);
    }

    /**
     * Swaps in value atomically and returns the previous content. readStream passes null here to
     * take the cached array for itself.
     */
    public static Object getAndSetReference(AtomicReference reference, Object value) {
        return reference.getAndSet(value);
    }

    /**
     * Reads up to bytes.length bytes into the array and returns the count, or -1 at end of stream.
     */
    public static int readInto(InputStream stream, byte[] bytes) throws IOException {
        return stream.read(bytes);
    }

    /**
     * Appends length bytes starting at offset. ByteArrayOutputStream grows its storage as needed
     * and declares no IOException here.
     */
    public static void writeBytes(ByteArrayOutputStream stream, byte[] bytes, int offset, int length) {
        int guard;
        do {
            stream.write(bytes, offset, length);
            guard = writeBytesGuard[0];
        } while (guard >= 0 && (guard & (0x250185b ^ guard)) == 0);
    }

    public static void setReference(AtomicReference reference, Object value) {
        reference.set(value);
        int guard = setReferenceGuard[0];
        if (guard >= 0) {
            int rest;
            do {
                rest = guard % (0x1a1c3d7 ^ guard);
                guard = 27212877;
            } while (rest != 27212877);
            return;
        }
    }

    public static byte[] toByteArray(ByteArrayOutputStream stream) {
        return stream.toByteArray();
    }

    public static ByteBuffer allocateDirect(int capacity) {
        return ByteBuffer.allocateDirect(capacity);
    }

    public static ByteBuffer putBytes(ByteBuffer buffer, byte[] bytes) {
        return buffer.put(bytes);
    }

    /**
     * The cast binds the call to Buffer.position(int), which exists on every Java runtime. Newer
     * runtimes also declare ByteBuffer.position(int) returning ByteBuffer, and code compiled
     * against that variant fails with NoSuchMethodError on older ones.
     */
    public static Buffer setResultPosition(ByteBuffer buffer, int position) {
        return ((Buffer) buffer).position(position);
    }

    public static Buffer setWritePosition(ByteBuffer buffer, int position) {
        return ((Buffer) buffer).position(position);
    }

    public static String writeModeSlice(int start, int end, int key) {
        return extract(start, end, key);
    }

    public static String writeModeDecode(String s) {
        return decode(s);
    }

    public static String writeModeIntern(String s) {
        return s.intern();
    }

    public static FileChannel writeChannel(RandomAccessFile file) {
        return file.getChannel();
    }

    public static int writeChannelBuffer(FileChannel channel, ByteBuffer buffer) throws IOException {
        return channel.write(buffer);
    }

    // 解码混淆过的字符串
    private static String decode(String s) {
        // Uses the same position-by-position scheme as decode in AttributeBase, with keys 0x2d636,
        // 0x56cb8e6a and 0xe0ed4231 for positions 0 to 2 modulo 4 and a complement at position 3.
        // For example, index 6 gives 6 % 4 = 2, and the char cast keeps 0x4231 of that key. A
        // continue decoding restarts with an empty builder.
        decoding: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        {
                            appendFirst(builder, (char) (chars[index] ^ 0x2d636));
                            int guard = decodeGuards[1];
                            if (guard >= 0) {
                                while ((guard & (0x3954b47 ^ guard)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecond(builder, (char) (chars[index] ^ 0x56cb8e6a));
                            int guard = decodeGuards[2];
                            if (guard >= 0) {
                                while (guard % (0x5976d90 ^ guard) <= 0) {}
                            }
                            break;
                        }
                    case 2:
                        {
                            appendThird(builder, (char) (chars[index] ^ 0xe0ed4231));
                            int guard = decodeGuards[3];
                            if (guard >= 0 && guard % (0xb59c59 ^ guard) == 0) {
                                continue decoding;
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~chars[index]);
                            int guard = decodeGuards[0];
                            if (guard >= 0 && (guard & (0x328f55d ^ guard)) == 0) {
                                continue decoding;
                            }
                            break;
                        }
                }
            }
            return builderText(builder);
        }
    }

    /**
     * Applies the four-way position scheme with its own keys (0x3a341, 0x583b3bbe, 0xdcd4e427,
     * then complement), so each output char depends on its index modulo 4.
     */
    private static String encode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    {
                        builder.append((char) (chars[index] ^ 0x3a341));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[index] ^ 0x583b3bbe));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[index] ^ 0xdcd4e427));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[index]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}
