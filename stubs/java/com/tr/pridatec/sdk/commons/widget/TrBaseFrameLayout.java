// Stand-in for the comment SDK's base layout (com.tr.pridatec.sdk.commons.widget TrBaseFrameLayout):
// the FrameLayout its panels extend.
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TrBaseFrameLayout extends FrameLayout {

    public TrBaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
