// Stand-in for the type that the copied library internals name com.google.android.adapter.c_2; they only
// declare, store and hand on values of it.
package com.google.android.adapter;

public class c_2 {
}
