// Stand-in for the comment SDK's rectangle ad view (com.tr.pridatec.sdk.ggs.view.TrAdViewRectangle):
// the placeholder ad of TrAdView in a rectangle's height.
package com.tr.pridatec.sdk.ggs.view;

import android.app.Activity;

public class TrAdViewRectangle extends TrAdView {
    public TrAdViewRectangle(Activity activity) {
        super(activity, 250);
    }
}
