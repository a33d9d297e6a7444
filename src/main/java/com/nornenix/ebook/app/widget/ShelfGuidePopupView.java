/*
 * A popup positioned on screen that shows a guide image over the shelf and closes when view a8m is
 * clicked. onCreate inflates layout e4, swaps in a different drawable for the released channel,
 * and sets the image's layout once, after the first global layout. At that point the image is
 * fixed at its measured pixel size, placed 6 dp down and at half the screen width minus 20 dp from
 * the left.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import app.config.ConfigManager;
import app.util.ChannelType;
import app.util.DimenUtils;

import muguayuedu.xsapps.co.R;

public class ShelfGuidePopupView extends PositionPopupView implements View.OnClickListener {
    public ImageView imageView;

    public ShelfGuidePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.e4;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imageView = findViewById(R.id.y4);
        ChannelType channelType = ConfigManager.getInstance().getChannelType();
        // Only the released channel gets drawable eh. Other channels keep the image from the
        // layout.
        if (channelType == ChannelType.released) {
            imageView.setImageResource(R.drawable.eh);
        }
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes this listener from the popup's own observer. The older method name is
                // used below API 16.
                if (Build.VERSION.SDK_INT >= 16) getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Width and height must be read after layout, because before it getWidth and
                // getHeight are not yet measured.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getImageView(ShelfGuidePopupView.this).getWidth(), getImageView(ShelfGuidePopupView.this).getHeight());
                params.topMargin = DimenUtils.dpToPxRounded(6.0F);
                // On a 1080 px screen at density 3, this gives 540 - 60 = 480 px.
                params.leftMargin = DimenUtils.getScreenWidth() / 2 - DimenUtils.dpToPxRounded(20.0F);
                getImageView(ShelfGuidePopupView.this).setLayoutParams(params);
            }
        });
        findViewById(R.id.a8m).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Accessor through which the anonymous layout listener reaches the image.
     */
    public static ImageView getImageView(ShelfGuidePopupView view) { return view.imageView; }
}
