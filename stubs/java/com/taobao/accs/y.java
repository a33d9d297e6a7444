// Stand-in for the image loader's byte-buffer helpers, called com.taobao.accs.y by the copied
// internals; it hands on to Glide's ByteBufferUtil.
package com.taobao.accs;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class y {

    private y() {
    }

    public static void a(ByteBuffer buffer, File file) throws IOException {
        ByteBufferUtil.toFile(buffer, file);
    }

    public static byte[] a(ByteBuffer buffer) {
        return ByteBufferUtil.toBytes(buffer);
    }

    public static InputStream b(ByteBuffer buffer) {
        return ByteBufferUtil.toStream(buffer);
    }
}
