// Stand-in for okhttp's Http2Codec as its copied stream-finishing source names it
// (com.xiaomi.push.Action): an HttpCodec (androidx.activity.b; the HTTP/2 framing is left to a
// subclass, as nothing here builds one) whose stream allocation is b.
package com.xiaomi.push;

import com.tencent.connect.Array;

public abstract class Action implements androidx.activity.b {

    public final Array b;

    public Action(Array streamAllocation) {
        this.b = streamAllocation;
    }
}
