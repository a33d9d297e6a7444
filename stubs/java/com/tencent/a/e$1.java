// Stand-in for the image loader's state verifier that the copied internals call com.tencent.a.e$1:
// a() throws when the object it guards was already released.
package com.tencent.a;

public abstract class e$1 {

    public abstract void a();
}
