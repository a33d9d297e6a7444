// Stand-in for the type that the copied library internals name com.google.android.u; they only
// declare, store and hand on values of it.
package com.google.android;

public class u {
}
