// Stand-in for the support library's fragment host callback (FragmentHostCallback), called
// com.bilibili.live.z by the copied internals: c is the host's main-thread handler.
package com.bilibili.live;

import android.os.Handler;

public class z {
    public Handler c;
}
