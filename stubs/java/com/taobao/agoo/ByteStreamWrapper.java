// Stand-in for the image loader's mark-enforcing stream (Glide's MarkEnforcingInputStream), called
// com.taobao.agoo.ByteStreamWrapper by the copied stream decoder: once marked, it reads no further
// than the mark limit, so a reset to the mark always works. The served Glide's
// MarkEnforcingInputStream does the work.
package com.taobao.agoo;

import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.InputStream;

public class ByteStreamWrapper extends MarkEnforcingInputStream {

    public ByteStreamWrapper(InputStream in) {
        super(in);
    }
}
