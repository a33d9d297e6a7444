// Stand-in for the GDT (Tencent ads) SDK's express ad view: a placeholder that reports rendered
// and seen when render() runs.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight(100);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public void render() {
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
