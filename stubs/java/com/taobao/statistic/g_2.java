// Stand-in for the type that the copied library internals name com.taobao.statistic.g_2; they only
// declare, store and hand on values of it.
package com.taobao.statistic;

public class g_2 {
}
