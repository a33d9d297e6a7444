// Stand-in for the fragment host that the copied fragment internals name com.bilibili.live.z:
// c is the host's handler and d the fragment manager it owns.
package com.bilibili.live;

import android.os.Handler;

public class z {
    public Handler c;
    public Object d;
}
