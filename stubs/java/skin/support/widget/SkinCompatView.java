// Stand-in for Android-skin-support (skin.support.widget.SkinCompatView): a View told of skin
// changes while attached.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.observe.SkinObserver;

public class SkinCompatView extends View implements SkinCompatSupportable, SkinObserver {
    public SkinCompatView(Context context) {
        super(context);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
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
