// Stand-in for the lifecycle state (androidx Lifecycle.State) that the copied library internals
// name com.tencent.collection.u; later constants are the further states.
package com.tencent.collection;

public enum u {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
