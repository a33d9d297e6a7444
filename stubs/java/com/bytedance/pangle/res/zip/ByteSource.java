// Stand-in for the Pangle plugin framework's source of resource-table bytes: a stream over a
// byte array.
package com.bytedance.pangle.res.zip;

import java.io.ByteArrayInputStream;

public class ByteSource extends ByteArrayInputStream {
    public ByteSource(byte[] data) {
        super(data);
    }
}
