// Stand-in for the type that the copied library internals name com.tencent.open.R$dimen; they only
// declare, store and hand on values of it.
package com.tencent.open;

public class R$dimen {
}
