// Stand-in for Android-skin-support (skin.support.widget.SkinCompatImageView): an ImageView whose
// image resource is taken from the current skin, again on each skin change.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import skin.support.content.res.SkinCompatResources;
import skin.support.observe.SkinObserver;

public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable, SkinObserver {
    private int srcResId;

    public SkinCompatImageView(Context context) {
        super(context);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        srcResId = SkinCompatHelper.checkResourceId(resId);
        if (srcResId == SkinCompatHelper.INVALID_ID) {
            super.setImageResource(resId);
        } else {
            setImageDrawable(SkinCompatResources.getDrawable(getContext(), srcResId));
        }
    }

    @Override
    public void applySkin() {
        if (srcResId != SkinCompatHelper.INVALID_ID) {
            setImageDrawable(SkinCompatResources.getDrawable(getContext(), srcResId));
        }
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
