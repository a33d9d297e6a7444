// Stand-in for the JSON library's object-constructor interface, called com.tencent.a.h$2 by the
// copied internals: a() makes a new instance.
package com.tencent.a;

public interface h$2 {

    Object a();
}
