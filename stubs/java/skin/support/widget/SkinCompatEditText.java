// Stand-in for Android-skin-support (skin.support.widget.SkinCompatEditText): an EditText told of skin
// changes while attached.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

import skin.support.observe.SkinObserver;

public class SkinCompatEditText extends AppCompatEditText implements SkinCompatSupportable, SkinObserver {
    public SkinCompatEditText(Context context) {
        super(context);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
