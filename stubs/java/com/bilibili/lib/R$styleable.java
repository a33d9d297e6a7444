// Stand-in for the support library's fragment container (FragmentContainer), called
// com.bilibili.lib.R$styleable by the copied internals: a(id) finds a view in the container, a()
// says whether it has a view, a(context, name, args) instantiates a fragment by class name.
package com.bilibili.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class R$styleable {
    public abstract View a(int id);

    public abstract boolean a();

    public com.google.common.base.R$color a(Context context, String className, Bundle arguments) {
        return com.google.common.base.R$color.a(context, className, arguments);
    }
}
