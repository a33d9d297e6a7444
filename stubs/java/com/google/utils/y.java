// Stand-in for the task executor base (androidx.arch.core TaskExecutor) that the copied library
// internals name com.google.utils.y: a() says whether the caller is on the main thread.
package com.google.utils;

public abstract class y {

    public abstract boolean a();
}
