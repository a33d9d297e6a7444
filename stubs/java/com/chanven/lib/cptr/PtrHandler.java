// Stand-in for CommonPullToRefresh (com.chanven.lib.cptr.PtrHandler).
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull may start now (usually: the content is scrolled to its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
