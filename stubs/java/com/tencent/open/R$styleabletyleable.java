// Stand-in for the image loader's resource for a drawable it does not own, called
// com.tencent.open.R$styleabletyleable by the copied internals (ResourceUriDecoder wraps the
// drawables it loads in it): d() hands out a new drawable from the shared constant state,
// recycling leaves the drawable alone.
package com.tencent.open;

import android.graphics.drawable.Drawable;

import com.google.gason.R$attr;

public class R$styleabletyleable implements R$attr {

    public final Drawable drawable;

    public R$styleabletyleable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int b() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class c() {
        return drawable.getClass();
    }

    @Override
    public Object d() {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable() : drawable;
    }

    @Override
    public void e() {
    }
}
