// Stand-in for the connection address (its URL, name resolver, proxy selector and proxy) that the
// copied HTTP internals name com.bilibili.lib.R$drawable; they read these four fields and cast them.
package com.bilibili.lib;

public class R$drawable {
    public Object a;
    public Object b;
    public Object g;
    public Object h;
}
