// Stand-in for the type that the copied library internals name com.google.gson.g_2; they only
// declare, store and hand on values of it.
package com.google.gson;

public class g_2 {
}
