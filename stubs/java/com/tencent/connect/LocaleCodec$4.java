// Stand-in for the image loader's cache key interface, called com.tencent.connect.LocaleCodec$4 by
// the copied internals: a(digest) writes the key into a disk-cache digest; a is the key charset.
// It is the tree's key interface CharsetDigestHolder under another name: updateDigest is a(digest).
package com.tencent.connect;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface LocaleCodec$4 extends CharsetDigestHolder {

    Charset a = Charset.forName("UTF-8");

    void a(MessageDigest messageDigest);

    @Override
    default void updateDigest(MessageDigest messageDigest) {
        a(messageDigest);
    }

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
