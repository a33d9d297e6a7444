// Stand-in for the type that the copied library internals name com.taobao.statistic.f_2; they only
// declare, store and hand on values of it.
package com.taobao.statistic;

public class f_2 {
}
