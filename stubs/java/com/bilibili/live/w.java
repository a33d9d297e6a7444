// Stand-in for the type that the copied library internals name com.bilibili.live.w; they only
// declare, store and hand on values of it.
package com.bilibili.live;

public class w {
}
