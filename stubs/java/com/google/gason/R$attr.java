// Stand-in for the image loader's resource interface, called com.google.gason.R$attr by the
// copied internals: b() size in bytes, c() resource class, d() the resource, e() recycle.
package com.google.gason;

public interface R$attr {

    int b();

    Class c();

    Object d();

    void e();
}
