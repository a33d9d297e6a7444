// Stand-in for the comment SDK's ad views (com.tr.pridatec.sdk.ggs.view): a frame that shows the
// plain placeholder ad (a solid block with the word Ad) once it is asked to load. The SDK's
// methods keep the short names the callers use: e loads, a loads again, k releases.
package com.tr.pridatec.sdk.ggs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class TrAdView extends FrameLayout {
    private final int heightDp;
    private boolean loadSuccessVisible;

    public TrAdView(Context context, int heightDp) {
        super(context);
        this.heightDp = heightDp;
        setVisibility(View.GONE);
    }

    /** Whether the view shows itself once an ad has loaded. */
    public void setLoadSuccessVisible(boolean visible) {
        this.loadSuccessVisible = visible;
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    /** Loads an ad of the slot the config and the name describe. */
    public void e(Activity activity, JSONObject config, String name) {
        a();
    }

    /** Loads the ad again. */
    public void a() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.LTGRAY);
        int height = (int) (heightDp * getResources().getDisplayMetrics().density);
        addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        if (loadSuccessVisible) {
            setVisibility(View.VISIBLE);
        }
    }

    /** Releases the ad: the placeholder is taken away and the view hides. */
    public void k() {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
