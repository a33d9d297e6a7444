package com.nornenix.ebook.app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ad.manager.AdViewHelper;

/**
 * The ad under the text of a chapter's last page (BookContentTextView adds it; PageCurlView hides
 * it while a page turns). It takes the room the text leaves and shows the rectangle ad there.
 */
public class ReadContentAdView extends FrameLayout {

    public ReadContentAdView(Context context) {
        super(context);
    }

    /** Shows the ad in the given height; false (nothing shown) when there is no room. */
    public boolean loadAd(int height) {
        if (height <= 0 || !(getContext() instanceof Activity)) {
            return false;
        }
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        AdViewHelper.showRectangleAd((Activity) getContext(), this);
        return getChildCount() > 0;
    }
}
