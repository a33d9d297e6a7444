// Stand-in for Android-skin-support (skin.support.widget.SkinCompatFrameLayout): a FrameLayout told of skin
// changes while attached.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import skin.support.observe.SkinObserver;

public class SkinCompatFrameLayout extends FrameLayout implements SkinCompatSupportable, SkinObserver {
    public SkinCompatFrameLayout(Context context) {
        super(context);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        invalidate();
    }

    @Override
    public void updateSkin(Object arg) {
        applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinCompatHelper.observe(this, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinCompatHelper.observe(this, false);
    }
}
