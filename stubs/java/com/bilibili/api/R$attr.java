// Stand-in for the image loader's lifecycle listener that the copied internals name
// com.bilibili.api.R$attr: a() on start, b() on stop, d() on destroy.
package com.bilibili.api;

public interface R$attr {
    void a();

    void b();

    void d();
}
