// Stand-in for the type that the copied library internals name com.bilibili.lib.AdapterContext; they only
// declare, store and hand on values of it.
package com.bilibili.lib;

public class AdapterContext {
}
