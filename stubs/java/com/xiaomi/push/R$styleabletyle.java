// Stand-in for the image loader's drawable lookup, called com.xiaomi.push.R$styleabletyle by the
// copied internals: a(ourContext, targetContext, id, theme) loads drawable id from the target
// context's resources (with the given theme, else the target context's own). Hands on to
// androidx.core's ResourcesCompat.
package com.xiaomi.push;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class R$styleabletyle {

    private R$styleabletyle() {
    }

    public static Drawable a(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        Resources.Theme useTheme = theme != null ? theme : targetContext.getTheme();
        return ResourcesCompat.getDrawable(targetContext.getResources(), id, useTheme);
    }
}
