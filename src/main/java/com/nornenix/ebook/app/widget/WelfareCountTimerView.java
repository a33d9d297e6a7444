/*
 * Custom LinearLayout that fills itself from layout j1 as soon as it is constructed and looks up
 * four text views in it.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import muguayuedu.xsapps.co.R;

public class WelfareCountTimerView extends LinearLayout {

    public WelfareCountTimerView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so initViews
        // runs once whichever constructor is used.
        this(context, null);
    }

    public WelfareCountTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareCountTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated views directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.j1, this);

        TextView hourTv = findViewById(R.id.a8f);
        TextView minuteTv = findViewById(R.id.a8g);
        TextView secondTv = findViewById(R.id.a8h);
        TextView millisecond = findViewById(R.id.a8i);
    }
}
