// Stand-in for the vendor ad SDK's own in-page ad view (com.fenrelia.gg.ggs SwlAdAdRectangle): the
// same placeholder ad as SwlAdAdBanner, in the rectangle's height.
package com.fenrelia.gg.ggs;

import android.app.Activity;

import ad.callback2.AdListener;

public class SwlAdAdRectangle extends SwlAdAdBanner {

    public SwlAdAdRectangle(Activity activity, AdListener listener) {
        super(activity, listener, 120);
    }
}
