// Stand-in for the comment SDK's list ad view (com.tr.pridatec.sdk.ggs.view.TrAdViewBangDan): the
// placeholder ad of TrAdView in a list row's height.
package com.tr.pridatec.sdk.ggs.view;

import android.app.Activity;

public class TrAdViewBangDan extends TrAdView {
    public TrAdViewBangDan(Activity activity) {
        super(activity, 80);
    }
}
