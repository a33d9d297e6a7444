// Stand-in for the image loader's executor holder (Glide's Executors), called
// com.huawei.updatesdk.sdk.R$styleabletring by the copied engine callbacks: b is the direct
// executor (the tree's DirectExecutor), which runs work on the calling thread.
package com.huawei.updatesdk.sdk;

import java.util.concurrent.Executor;

public final class R$styleabletring {
    public static final Executor b = new DirectExecutor();

    private R$styleabletring() {
    }
}
