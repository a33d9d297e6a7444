// Stand-in for the type that the copied library internals name com.google.common.base.R$styleabletyle$1; they only
// declare, store and hand on values of it.
package com.google.common.base;

public class R$styleabletyle$1 {
}
