// Stand-in for the vendor ad SDK's two-line top ad view (com.fenrelia.gg.ggs SwlAdBesttopTwoView):
// the same placeholder ad as SwlAdBesttopView, twice its height.
package com.fenrelia.gg.ggs;

import android.app.Activity;

public class SwlAdBesttopTwoView extends SwlAdBesttopView {

    public SwlAdBesttopTwoView(Activity activity) {
        super(activity, 100);
    }
}
