// Stand-in for the type that the copied library internals name com.tencent.a.t; they only
// declare, store and hand on values of it.
package com.tencent.a;

public class t {
}
