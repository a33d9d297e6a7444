// Stand-in for the type that the copied library internals name com.xiaomi.mipush.sdk.R$styleabletring; they only
// declare, store and hand on values of it.
package com.xiaomi.mipush.sdk;

public class R$styleabletring {
}
