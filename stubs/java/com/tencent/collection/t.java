// Stand-in for the lifecycle event (androidx Lifecycle.Event) that the copied library internals
// name com.tencent.collection.t.
package com.tencent.collection;

public enum t {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
