// Stand-in for the image loader's view target (Glide's ViewTarget), called com.tencent.a.d$1 by
// the copied internals: a is the view the loaded resource goes to.
package com.tencent.a;

import android.view.View;

public abstract class d$1 {
    public final View a;

    public d$1(View view) {
        this.a = view;
    }
}
