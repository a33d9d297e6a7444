// Stand-in for gson's Java version helper, called com.google.android.x$d by the copied gson
// internals: a is the major version of the running Java, taken from the served gson's JavaVersion.
package com.google.android;

import com.google.gson.internal.JavaVersion;

public final class x$d {
    public static final int a = JavaVersion.getMajorJavaVersion();

    private x$d() {
    }
}
