// Stand-in for the type that the copied library internals name com.tencent.collection.HeaderMap; they only
// declare, store and hand on values of it.
package com.tencent.collection;

public class HeaderMap {
}
