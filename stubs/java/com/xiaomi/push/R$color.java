// Stand-in for the type that the copied library internals name com.xiaomi.push.R$color; they only
// declare, store and hand on values of it.
package com.xiaomi.push;

public class R$color {
}
