// Stand-in for the image loader's request interface, called com.tencent.open.R$attr by the copied
// internals: a() is complete, b() is cleared, c() begins, clear() clears.
package com.tencent.open;

public interface R$attr {

    boolean a();

    boolean b();

    void c();

    void clear();
}
