/*
 * Sizes an image view to its drawable's aspect ratio within bounds taken from the screen, so a
 * splash ad image scales uniformly instead of stretching. The constructor fixes the bounds once
 * from display metrics, and onMeasure turns them into exact measure specs before handing off to
 * the superclass.
 */
package com.fenrelia.gg.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 解决ImageView方式展示开屏广告 拉伸或者缩放模式导致展示效果不理想的问题
 */
public class SwlAdImageView extends AppCompatImageView {
    public final int maxImageHeight;
    /**
     * Not final, so it can be changed after construction; onMeasure reads its current value on
     * every pass.
     */
    public int maxImageWidth;

    public SwlAdImageView(Context context) {
        this(context, null);
    }

    public SwlAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The shorter screen side is used, so the width bound is the same in portrait and
        // landscape; a 1080x1920 screen at density 3 gives 1080 - 180 = 900 px.
        int maxImageSize = Math.min(dm.widthPixels, dm.heightPixels);
        // 限制宽高
        maxImageWidth = maxImageSize - dpToPx(context, 60);
        // On the same screen this is 1920 - 450 = 1470 px.
        maxImageHeight = dm.heightPixels - dpToPx(context, 150);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getApplicationContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width;
        int height;

        if (null != drawable) {
            // A drawable with no intrinsic size reports 0 here; dividing by it gives infinity, so
            // the other axis decides the zoom and this side measures 0.
            int drawableWidth = drawable.getMinimumWidth();
            int drawableHeight = drawable.getMinimumHeight();

            // 开屏图片适配屏幕宽度显示
            float xZoom = (maxImageWidth + (0f)) / drawableWidth;
            float yZoom = (maxImageHeight + (0f)) / drawableHeight;
            // The smaller ratio keeps both sides inside the bounds; a 300x500 drawable gets
            // min(3.0, 2.94) = 2.94, which the cap below lowers to 2.5, giving 750x1250.
            float zoom2 = Math.min(xZoom, yZoom);
            // 限制放大倍数
            if (zoom2 > 2.5) zoom2 = 2.5f;

            height = (int) (drawableHeight * zoom2);
            width = (int) (drawableWidth * zoom2);

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            // With no drawable only the width is forced; the parent's height spec passes through
            // unchanged.
            width = maxImageWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
