// Stand-in for the fragment container that the copied fragment internals name
// com.bilibili.lib.R$styleable: a(id) finds a container view, a() says whether there is one.
package com.bilibili.lib;

import android.view.View;

public abstract class R$styleable {
    public abstract View a(int id);

    public abstract boolean a();
}
