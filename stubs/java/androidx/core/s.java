// Stand-in for okhttp's RequestBody.create(type, bytes, offset, count) body as the copied
// call-server step names it (androidx.core.s, a kind of androidx.core.r): the byte count (a), the
// bytes (b) and the offset (c) it reads them from.
package androidx.core;

public class s extends r {
    public final int a;
    public final Object b;
    public final int c;

    public s(byte[] content, int offset, int byteCount) {
        this.a = byteCount;
        this.b = content;
        this.c = offset;
    }
}
