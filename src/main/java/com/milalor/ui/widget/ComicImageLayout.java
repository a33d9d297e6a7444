package com.milalor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page of the comic reader's scroll strip: the page image, which ImageLoader sizes to the
 * screen width and the image's own proportions once it has loaded.
 */
public class ComicImageLayout extends FrameLayout {
    public final ImageView imageView;

    public ComicImageLayout(Context context) {
        this(context, null);
    }

    public ComicImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }
}
