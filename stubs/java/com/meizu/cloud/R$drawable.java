// Stand-in for the array-pool adapter interface, called com.meizu.cloud.R$drawable by the copied
// internals: a() tag, a(array) length, b() element size in bytes, newArray(length).
package com.meizu.cloud;

public interface R$drawable {

    String a();

    int a(Object array);

    int b();

    Object newArray(int length);
}
