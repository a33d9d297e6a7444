// Stand-in for okhttp's Route (com.taobao.agoo.f_2 in the copied connection internals): the
// address a, the proxy b and the socket address c of one connection attempt.
package com.taobao.agoo;

import com.bilibili.lib.R$drawable;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class f_2 {
    public final R$drawable a;
    public final Proxy b;
    public final InetSocketAddress c;

    public f_2(R$drawable address, Proxy proxy, InetSocketAddress socketAddress) {
        this.a = address;
        this.b = proxy;
        this.c = socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof f_2)) {
            return false;
        }
        f_2 route = (f_2) other;
        return route.a.equals(a) && route.b.equals(b) && route.c.equals(c);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + a.hashCode();
        result = 31 * result + b.hashCode();
        result = 31 * result + c.hashCode();
        return result;
    }
}
