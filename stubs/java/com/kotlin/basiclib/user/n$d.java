// Stand-in for the disk cache's charset holder, called com.kotlin.basiclib.user.n$d by the copied
// line reader: a is the only charset it accepts.
package com.kotlin.basiclib.user;

import java.nio.charset.Charset;

public final class n$d {

    public static final Charset a = Charset.forName("US-ASCII");

    private n$d() {
    }
}
