// Stand-in for the image loader's lifecycle listener (Glide's LifecycleListener), called
// com.bilibili.api.R$attr by the copied internals: a() on start, b() on stop, d() on destroy.
package com.bilibili.api;

public interface R$attr {
    void a();

    void b();

    void d();
}
