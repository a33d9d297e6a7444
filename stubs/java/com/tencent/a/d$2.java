// Stand-in for the image loader's image view target (Glide's ImageViewTarget), called
// com.tencent.a.d$2 by the copied internals: a(resource) puts a loaded resource on the ImageView.
package com.tencent.a;

import android.widget.ImageView;

public abstract class d$2 extends d$1 {
    public d$2(ImageView view) {
        super(view);
    }

    public abstract void a(Object resource);
}
