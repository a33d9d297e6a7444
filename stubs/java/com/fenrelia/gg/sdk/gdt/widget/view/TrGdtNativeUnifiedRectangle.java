// Stand-in for the vendor ad SDK's GDT native ad view TrGdtNativeUnifiedRectangle (com.fenrelia.gg): a placeholder ad,
// see TrGdtNativeUnifiedView.
package com.fenrelia.gg.sdk.gdt.widget.view;

import android.app.Activity;

import ad.callback2.SplashAdListener;

public class TrGdtNativeUnifiedRectangle extends TrGdtNativeUnifiedView {
    public TrGdtNativeUnifiedRectangle(Activity activity, SplashAdListener listener) {
        super(activity, listener);
    }
}
