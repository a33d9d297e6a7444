/*
 * Banner image loader that stretches each image to fill its ImageView and, based on the rounded
 * flag, picks one of two ImageLoader thumbnail calls.
 */
package app.widget;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageLoader;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    public final boolean rounded;

    public BannerImageLoader(boolean rounded) {
        this.rounded = rounded;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (rounded) {
            // The banner path is cast to String, so a banner fed a non-String path throws
            // ClassCastException here.
            ImageLoader.loadThumbnail((String) path, imageView, false);
        } else {
            ImageLoader.loadThumbnailWithFade((String) path, imageView, false);
        }
    }
}
