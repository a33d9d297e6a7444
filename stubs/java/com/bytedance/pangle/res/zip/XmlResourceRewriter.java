// Stand-in for the Pangle plugin framework's binary XML rewriter: remaps, in place, the
// attribute ids of the resource map and every reference an element's attributes hold.
package com.bytedance.pangle.res.zip;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class XmlResourceRewriter {
    private final ByteBuffer buf;
    private final ResourceIdFilter filter;

    public XmlResourceRewriter(byte[] data, ResourceIdFilter filter) {
        this.buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        this.filter = filter;
    }

    public void rewrite() {
        int pos = buf.getShort(2) & 0xffff;
        int end = buf.getInt(4);
        while (pos + 8 <= end) {
            int type = buf.getShort(pos) & 0xffff;
            int headerSize = buf.getShort(pos + 2) & 0xffff;
            int size = buf.getInt(pos + 4);
            if (type == 0x0180) {
                for (int p = pos + headerSize; p + 4 <= pos + size; p += 4) {
                    ResourceTableRewriter.remapAt(buf, p, filter);
                }
            } else if (type == 0x0102) {
                int ext = pos + headerSize;
                int attributeStart = buf.getShort(ext + 8) & 0xffff;
                int attributeSize = buf.getShort(ext + 10) & 0xffff;
                int attributeCount = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attributeCount; i++) {
                    // ns, name, raw value, then the typed value
                    ResourceTableRewriter.rewriteValue(buf, ext + attributeStart + i * attributeSize + 12, filter);
                }
            }
            pos += size;
        }
    }
}
