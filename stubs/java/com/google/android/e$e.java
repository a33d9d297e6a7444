// Stand-in for the type that the copied library internals name com.google.android.e$e; they only
// declare, store and hand on values of it.
package com.google.android;

public class e$e {
}
