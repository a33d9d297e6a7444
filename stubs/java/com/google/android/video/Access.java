// Stand-in for the connection spec (okhttp's ConnectionSpec) that the copied library internals
// name com.google.android.video.Access: whether TLS is on, the cipher suites and TLS versions it
// includes and excludes, and whether TLS extensions are used. Its builder copies these fields.
package com.google.android.video;

public final class Access {
    public boolean enabled;
    public boolean strictMode;
    public String[] includes;
    public String[] excludes;
}
