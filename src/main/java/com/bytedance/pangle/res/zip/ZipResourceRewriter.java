/*
 * Rewrites resource ids inside a ZIP archive in place. rewriteResourceIds loads a JSON mapping,
 * from a sidecar file next to the archive or else from an entry inside it, and builds a filter
 * whose remapId looks each old id up by hex key. It resolves the mapped name against the host
 * application's Resources and records the new id in a second copy of the mapping. rewriteEntries
 * maps the archive read-write, finds the end-of-central-directory record and walks the central
 * directory. Each listed uncompressed entry is copied out, handed to a table or XML rewriter, and
 * written back at the same offset. The updated mapping is then saved to the sidecar path, which
 * later calls read first.
 */
package com.bytedance.pangle.res.zip;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.Pair;
import com.bytedance.pangle.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ZipResourceRewriter {
    /**
     * 重写文件内的AAPT资源id
     *
     * @param file AAPT打包过的Zip文件
     * @return 是否重写成功
     */
    public final boolean rewriteResourceIds(File file) throws Throwable {
        // Key of the JSON object mapping hex id keys to resource names, looked up in both the read
        // copy and the write copy.
        String mappingKey = decodeString(183, 193, 2572);
        String mappingFileName = decodeString(193, 206, 9292);
        try (ZipFile zipFile = new ZipFile(file)) {
            // When this sidecar file exists it takes priority over the archive entry, and the
            // updated mapping is written back to this same path at the end.
            File mappingFile = new File(file.getParentFile(), mappingFileName);
            ZipEntry entry = zipFile.getEntry(decodeString(206, 227, 2706));
            // Without the mapping entry in the archive the method returns false, even if the
            // sidecar file exists.
            if (entry == null) {
                return false;
            }

            String content;
            if (mappingFile.exists()) {
                FileInputStream inputStream = new FileInputStream(mappingFile);
                FileChannel channel = inputStream.getChannel();
                // Maps the sidecar read-only and decodes it with the platform default charset; the
                // fallback branch's ByteArrayOutputStream.toString also uses the default charset.
                ByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                content = Charset.defaultCharset().newDecoder().decode(buffer.asReadOnlyBuffer()).toString();
                channel.close();
                inputStream.close();
            } else {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                StreamUtils.copy(zipFile.getInputStream(entry), outputStream);
                content = outputStream.toString();
            }

            String tag = decodeString(227, 239, 186);
            // Empty content from either source aborts, and the log records whether the sidecar
            // existed, showing which source was tried.
            if (TextUtils.isEmpty(content)) {
                ZeusLogger.e(tag, decodeString(239, 286, 9366) + mappingFile.exists());
                return false;
            }

            // 一份用于读取原始映射，一份用于写回更新后的映射
            JSONObject config = new JSONObject(content);
            JSONObject updatedConfig = new JSONObject(content);
            // The array under this key lists entry paths to rewrite; the same set drives both the
            // selection in rewriteEntries and the filter's accepts.
            JSONArray array = (JSONArray) config.get(decodeString(286, 295, 8057));
            final HashSet<String> entries = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                entries.add((String) array.get(i));
            }

            final JSONObject resourceMap = (JSONObject) config.get(mappingKey);
            final JSONObject updatedResourceMap = (JSONObject) updatedConfig.get(mappingKey);
            // A one-element array lets the anonymous class increment a counter captured from this
            // scope.
            final int[] mappings = new int[]{0};
            rewriteEntries(file, entries, new ResourceIdFilter() {
                private short[] encodedStrings = {};

                private String decodeString(int start, int end, int key) {
                    char[] cs = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        cs[i] = (char) (encodedStrings[start + i] ^ key);
                    }
                    return new String(cs);
                }

                @Override
                public final int remapId(int id) {
                    String prefix = decodeString(0, 2, 770);
                    // Keys are the prefix followed by lowercase hex without leading zeros, e.g. id
                    // 0x7f010002 gives the prefix plus 7f010002.
                    String oldKey = prefix + Integer.toHexString(id);
                    String resourceName = (String) resourceMap.opt(oldKey);
                    // Ids absent from the mapping are returned unchanged and leave both maps
                    // untouched.
                    if (resourceName == null) {
                        return id;
                    }
                    Resources resources = Zeus.getAppApplication().getResources();
                    String separator = decodeString(2, 3, 5818);
                    // The name is split on the separator: part 0 is passed as the resource type
                    // and part 1 as the entry name, resolved in the host package. A name without
                    // the separator throws ArrayIndexOutOfBoundsException.
                    int identifier = resources.getIdentifier(resourceName.split(separator)[1],
                            resourceName.split(separator)[0], Zeus.getAppApplication().getPackageName());
                    if (identifier == 0) {
                        // getIdentifier returns 0 when nothing matches, so a second lookup retries
                        // after a character replacement in the entry name.
                        identifier = Zeus.getAppApplication().getResources()
                                .getIdentifier(resourceName.split(separator)[1].replaceAll(decodeString(3, 4, 4431),
                                        decodeString(4, 5, 4108)),
                                        resourceName.split(separator)[0], Zeus.getAppApplication().getPackageName());
                    }
                    String logTag = decodeString(5, 17, 4453);
                    if (identifier == 0) {
                        ZeusLogger.e(logTag, decodeString(17, 50, 5554).concat(String.valueOf(resourceName)));
                        // An unresolved name keeps its old id, and the mapping keeps its old key.
                        return id;
                    }
                    String newKey = prefix + Integer.toHexString(identifier);
                    // The old key is removed before the new one is put, so when identifier equals
                    // id the entry is re-added under the same key and survives.
                    updatedResourceMap.remove(oldKey);
                    try {
                        updatedResourceMap.put(newKey, resourceName);
                    } catch (Throwable e) {
                        ZeusLogger.e(logTag, decodeString(50, 78, 1057), e);
                    }
                    // Only ids that actually changed are counted for the log line.
                    if (identifier != id) {
                        mappings[0]++;
                    }
                    return identifier;
                }

                @Override
                public final boolean accepts(String name) {
                    // Restricts rewriting to listed paths; rewriteEntries also checks the same
                    // set, so an entry is processed only when both agree.
                    return entries.contains(name);
                }
            });
            ZeusLogger.d(tag, decodeString(295, 313, 6476) + mappings[0]);
            return StreamUtils.writeString(updatedConfig.toString(), new File(file.getParentFile(), mappingFileName));
        }
    }

    private static String decodeString(int start, int end, int key) {
        char[] output = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            output[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(output);
    }

    private static short[] encodedStrings = {};

    /**
     * 重写Zip文件中的AAPT资源id
     *
     * @param file    AAPT打包过的Zip文件
     * @param entries 需要重写的文件path
     * @param filter  id过滤器
     * @throws Throwable
     */
    public static void rewriteEntries(File file, final HashSet<String> entries, ResourceIdFilter filter) throws Throwable {
        // The entry with this path is routed to ResourceTableRewriter.
        String resourcePath = decodeString(72, 91, 7626);
        // The whole archive is mapped read-write, so every put below changes the file on disk
        // directly, with no temporary copy.
        MappedByteBuffer buffer = mapFileForWrite(file);
        int capacity = buffer.capacity();
        // 22 bytes is the fixed size of an end-of-central-directory record with an empty comment,
        // so a smaller file cannot hold one.
        if (capacity < 22) {
            throw new Throwable(decodeString(155, 181, 9476));
        } else {
            // 从文件末尾查找中央目录结束记录，注释长度需与偏移吻合
            int eocdOffset = -1;
            // Scans backward from the last possible record start, with i as the assumed comment
            // length. A match needs both the signature and a stored comment length equal to i,
            // which rejects signature bytes that merely appear inside a comment. Example: a
            // 10-byte comment matches at i = 10, offset = capacity - 32.
            int maxCommentLength = Math.min(capacity - 22, 65535);
            for (int i = 0; i < maxCommentLength; i++) {
                int offset = (capacity - 22) - i;
                if (buffer.getInt(offset) == 101010256 && buffer.getShort(offset + 20) == i) {
                    eocdOffset = offset;
                    break;
                }
            }

            if (eocdOffset == -1) {
                throw new Throwable(decodeString(155, 181, 9476));
            } else {
                // Bytes 12 and 16 of the record hold the central directory's size and start
                // offset, and the walk below stays within that range.
                int centralDirSize = buffer.getInt(eocdOffset + 12);
                int centralDirOffset = buffer.getInt(eocdOffset + 16);
                int currentOffset = centralDirOffset;
                while (currentOffset < centralDirOffset + centralDirSize) {
                    // 中央目录文件头签名
                    if (buffer.getInt(currentOffset) != 33639248) {
                        throw new RuntimeException(decodeString(128, 155, 419) + buffer.getInt(currentOffset));
                    }

                    // Central directory header fields: name, extra and comment lengths at 28, 30
                    // and 32, sizes at 20 and 24, the local header offset at 42, and the name
                    // starting at byte 46.
                    int entryNameLen = buffer.getShort(currentOffset + 28);
                    int entryExtraLen = buffer.getShort(currentOffset + 30);
                    int entryCommentLen = buffer.getShort(currentOffset + 32);
                    byte[] entryNameBytes = new byte[entryNameLen];
                    for (int i = 0; i < entryNameLen; i++) {
                        entryNameBytes[i] = buffer.get(currentOffset + 46 + i);
                    }
                    // The name is decoded with the platform default charset before comparing it
                    // against the listed paths.
                    String entryName = new String(entryNameBytes);
                    int compressedSize = buffer.getInt(currentOffset + 20);
                    int uncompressedSize = buffer.getInt(currentOffset + 24);

                    if (entries.contains(entryName)) {
                        // 只能原地改写未压缩的条目
                        if (compressedSize != uncompressedSize) {
                            throw new Throwable(entryName + decodeString(113, 128, 1912));
                        }
                        // Follows the local header offset to reach the actual data, because local
                        // name and extra lengths may differ from the central ones.
                        int headerOffset = buffer.getInt(currentOffset + 42);
                        Pair<Integer, byte[]> pair = readEntryData(buffer, headerOffset, entryName);

                        try {
                            byte[] data = pair.second;
                            // Entries the filter rejects are still copied out and written back,
                            // unchanged.
                            if (!TextUtils.isEmpty(entryName) && filter.accepts(entryName)) {
                                if (entryName.equals(resourcePath)) {
                                    // Any change must be made inside the array itself, because
                                    // only pair.second is written back below.
                                    ResourceTableRewriter.rewrite(data, filter);
                                } else if (entryName.endsWith(decodeString(91, 95, 3136)) && entryName.startsWith(decodeString(95, 99, 1382))
                                        || TextUtils.equals(entryName, resourcePath)) {
                                    ResourceTableRewriter.rewrite(data, filter);
                                } else if (entryName.equals(decodeString(99, 113, 581))) {
                                    new XmlResourceRewriter(data, filter).rewrite();
                                }
                            }
                        } catch (Throwable e) {
                            // A failure from either rewriter aborts the walk, and entries already
                            // written back stay modified in the mapped file.
                            throw new RuntimeException(e);
                        }

                        // pair.first is the absolute data offset, so the bytes return exactly
                        // where they were read, with the same length.
                        for (int i = 0; i < pair.second.length; i++) {
                            buffer.put(pair.first + i, pair.second[i]);
                        }
                    }

                    // Moves to the next record: the fixed 46-byte header plus the three
                    // variable-length fields.
                    currentOffset += 46 + entryNameLen + entryExtraLen + entryCommentLen;
                }
            }
        }
    }


    /**
     * 将File映射为MappedByteBuffer
     *
     * @param file 文件
     * @return MappedByteBuffer
     * @throws IOException
     */
    public static MappedByteBuffer mapFileForWrite(File file) throws IOException {
        String mode = decodeString(181, 183, 3600);
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, mode);
             FileChannel channel = randomAccessFile.getChannel()) {
            long size = channel.size();
            // The mapping stays valid after the channel and file close at the end of the try
            // block, so the returned buffer can still be read and written.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0L, size);
            // 按块读一遍，把整个文件载入内存
            byte[] chunk = new byte[4194304];
            // Example: a 10 MiB file gives two 4 MiB reads and a 2 MiB remainder. These relative
            // gets move the position to the end, while callers use only absolute offsets.
            long chunkCount = size / 4194304L;
            int remainder = (int) (size % 4194304L);

            for (int i = 0; i < chunkCount; i++) {
                buffer.get(chunk);
            }

            if (remainder > 0) {
                buffer.get(new byte[remainder]);
            }

            // Little-endian matches ZIP's byte order for multi-byte fields, and every getInt and
            // getShort in this class depends on it.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            return buffer;
        }
    }


    public static Pair<Integer, byte[]> readEntryData(MappedByteBuffer buffer, int offset, String name) {
        // offset must point at a local file header, or a RuntimeException naming the entry is
        // thrown.
        int signature = buffer.getInt(offset);
        // 本地文件头签名
        if (signature != 67324752) {
            String message = decodeString(35, 62, 8274) + signature + decodeString(62, 72, 986) + name;
            throw new RuntimeException(message);
        } else {
            int compressedSize = buffer.getInt(offset + 18);
            int uncompressedSize = buffer.getInt(offset + 22);
            // The size check is repeated on the local header's own fields at 18 and 22. If both
            // are zero, the result is an empty array and no bytes of the entry change.
            if (compressedSize == uncompressedSize) {
                byte[] data = new byte[uncompressedSize];
                int nameLength = buffer.getShort(offset + 26);
                int extraLength = buffer.getShort(offset + 28);
                // Data begins after the 30-byte fixed local header plus the local name and extra
                // fields, e.g. a header at 100 with a 19-byte name and no extra gives data at 149.
                int dataOffset = offset + 30 + nameLength + extraLength;

                for (int i = 0; i < uncompressedSize; ++i) {
                    data[i] = buffer.get(dataOffset + i);
                }

                // Returns the absolute data offset together with a separate byte array holding the
                // entry's contents.
                return new Pair<>(dataOffset, data);
            } else {
                String message = name + decodeString(0, 29, 2240) + compressedSize + decodeString(29, 35, 6402) + uncompressedSize;
                throw new RuntimeException(message);
            }
        }
    }


}
