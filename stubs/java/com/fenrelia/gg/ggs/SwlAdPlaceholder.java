// Part of the stand-in for the vendor ad SDK's own ad views (com.fenrelia.gg.ggs): the plain
// placeholder ad they show, a solid block with the word Ad.
package com.fenrelia.gg.ggs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

final class SwlAdPlaceholder {

    static TextView create(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
