// Stand-in for the third posting runnable of the copied nine-patch loader (the tree holds the
// other two, com.taobao.accs.DrawableRunnable and com.taobao.agoo.DrawableRunner): on the main
// thread it hands the drawable to ImageFetchThread.applyDrawableC.
package com.bilibili.api;

import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.os.ImageFetchThread;

public final class R$integer implements Runnable {
    private final ImageFetchThread target;
    private final NinePatchDrawable drawable;

    public R$integer(ImageFetchThread target, NinePatchDrawable drawable) {
        this.target = target;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        target.applyDrawableC(drawable);
    }
}
