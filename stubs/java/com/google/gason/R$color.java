// Stand-in for the type that the copied library internals name com.google.gason.R$color; they only
// declare, store and hand on values of it.
package com.google.gason;

public class R$color {
}
