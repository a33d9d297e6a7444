// Stand-in for the card view that the copied card internals name com.google.R$styleabletring:
// e holds its content padding, f its shadow padding, a(card, l, t, r, b) sets the padding the
// frame lays its child out in. Compat padding is off and corner overlap is prevented, the card
// view's defaults.
package com.google;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class R$styleabletring extends FrameLayout {
    public final Rect e = new Rect();
    public final Rect f = new Rect();

    public R$styleabletring(Context context) {
        super(context);
    }

    public boolean getUseCompatPadding() {
        return false;
    }

    public boolean getPreventCornerOverlap() {
        return true;
    }

    public static void a(R$styleabletring card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
