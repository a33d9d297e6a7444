// Stand-in for the lifecycle type (androidx Lifecycle) that the copied library internals name
// com.tencent.collection.v; they only pass it around.
package com.tencent.collection;

public interface v {
}
