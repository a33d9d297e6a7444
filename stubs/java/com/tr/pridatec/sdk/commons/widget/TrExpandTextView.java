// Stand-in for the comment SDK's expandable text (com.tr.pridatec.sdk.commons.widget
// TrExpandTextView): a TextView that shows the whole comment text.
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TrExpandTextView extends AppCompatTextView {

    public TrExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
