// Stand-in for the Pangle plugin framework's resources.arsc rewriter: walks the table's packages
// and types in place and remaps every reference it holds (a bag's parent, its attribute names,
// and reference or attribute values) through the filter.
package com.bytedance.pangle.res.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ResourceTableRewriter {
    static final int TYPE_REFERENCE = 0x01;
    static final int TYPE_ATTRIBUTE = 0x02;
    static final int TYPE_DYNAMIC_REFERENCE = 0x07;
    static final int TYPE_DYNAMIC_ATTRIBUTE = 0x08;

    private ResourceTableRewriter() {
    }

    public static void rewrite(byte[] data, ResourceIdFilter filter) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int tableHeaderSize = buf.getShort(2) & 0xffff;
        int tableSize = buf.getInt(4);
        int pos = tableHeaderSize;
        while (pos + 8 <= tableSize) {
            int type = buf.getShort(pos) & 0xffff;
            int size = buf.getInt(pos + 4);
            if (type == 0x0200) {
                rewritePackage(buf, pos, size, filter);
            }
            pos += size;
        }
    }

    private static void rewritePackage(ByteBuffer buf, int start, int size, ResourceIdFilter filter) {
        int pos = start + (buf.getShort(start + 2) & 0xffff);
        int end = start + size;
        while (pos + 8 <= end) {
            int type = buf.getShort(pos) & 0xffff;
            int chunkSize = buf.getInt(pos + 4);
            if (type == 0x0201) {
                rewriteType(buf, pos, filter);
            }
            pos += chunkSize;
        }
    }

    private static void rewriteType(ByteBuffer buf, int start, ResourceIdFilter filter) {
        int headerSize = buf.getShort(start + 2) & 0xffff;
        int entryCount = buf.getInt(start + 12);
        int entriesStart = start + buf.getInt(start + 16);
        for (int i = 0; i < entryCount; i++) {
            int offset = buf.getInt(start + headerSize + i * 4);
            if (offset == -1) {
                continue;
            }
            int entry = entriesStart + offset;
            int entrySize = buf.getShort(entry) & 0xffff;
            int flags = buf.getShort(entry + 2) & 0xffff;
            if ((flags & 0x0001) != 0) {
                // a bag: parent, count, then count (name, value) pairs
                remapAt(buf, entry + 8, filter);
                int count = buf.getInt(entry + 12);
                int map = entry + entrySize;
                for (int j = 0; j < count; j++, map += 12) {
                    remapAt(buf, map, filter);
                    rewriteValue(buf, map + 4, filter);
                }
            } else {
                rewriteValue(buf, entry + entrySize, filter);
            }
        }
    }

    /** A Res_value at pos: size, res0, dataType, data. */
    static void rewriteValue(ByteBuffer buf, int pos, ResourceIdFilter filter) {
        int dataType = buf.get(pos + 3) & 0xff;
        if (dataType == TYPE_REFERENCE || dataType == TYPE_ATTRIBUTE
                || dataType == TYPE_DYNAMIC_REFERENCE || dataType == TYPE_DYNAMIC_ATTRIBUTE) {
            remapAt(buf, pos + 4, filter);
        }
    }

    static void remapAt(ByteBuffer buf, int pos, ResourceIdFilter filter) {
        buf.putInt(pos, filter.remapReference(buf.getInt(pos)));
    }
}
