// Stand-in for the type that the copied library internals name com.google.utils.a_2; they only
// declare, store and hand on values of it.
package com.google.utils;

public class a_2 {
}
