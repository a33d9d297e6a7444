// Stand-in for the image loader's target interface, called com.bilibili.api.R by the copied
// internals. a(), b() and d() are its lifecycle calls (start, stop, destroy).
package com.bilibili.api;

import android.graphics.drawable.Drawable;

public interface R extends R$attr {

    default void a() {
    }

    default void b() {
    }

    default void d() {
    }

    void writeTo(android.support.v4.os.R$attr attr);

    void bindAttr(com.tencent.open.R$attr request);

    com.tencent.open.R$attr getAttributeValue();

    void onRelease();

    void onStart();

    void onStop();

    void attachSupport(android.support.v4.os.R$attr attr);

    void setDrawable(Drawable drawable);

    void applyDrawable(Drawable drawable);

    /** The load was cleared; the placeholder is shown instead. */
    void onCleared(Drawable placeholder);

    /** The loaded resource is ready, with the transition to show it. */
    void onReady(Object resource, android.support.v4.os.R$drawable transition);

}
