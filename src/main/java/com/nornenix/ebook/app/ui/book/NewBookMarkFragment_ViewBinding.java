/*
 * Binds NewBookMarkFragment's views from its inflated layout: the delete and cancel buttons, the
 * removal bar and the list. Each lookup is a required one and carries a description string built
 * by decodeString. Both buttons get debounced click listeners that forward to menuClick, which
 * tells them apart by view id. unbind does nothing, so fields stay set and listeners stay
 * attached.
 */
package com.nornenix.ebook.app.ui.book;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import muguayuedu.xsapps.co.R;

public class NewBookMarkFragment_ViewBinding implements Unbinder {

    @UiThread
    public NewBookMarkFragment_ViewBinding(final NewBookMarkFragment target, View source) {
        // The view found here is cast into mDelBT and also given the listener, so the field and
        // the click target are the same object.
        View view = Utils.findRequiredView(source, R.id.km, decodeString(0,37,7066));
        target.mDelBT = Utils.castView(view, R.id.km, decodeString(37,51,10172), Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.menuClick(clickedView);
            }
        });
        // The cancel button follows the same find, cast and listen steps as delete.
        view = Utils.findRequiredView(source, R.id.kk, decodeString(51,91,998));
        target.mCancelBT = Utils.castView(view, R.id.kk, decodeString(91,108,476), Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.menuClick(clickedView);
            }
        });
        // The remaining two views get no listeners, so each is found and type-checked in a single
        // call.
        target.mRemoveLayout = Utils.findRequiredViewAsType(source, R.id.ld, decodeString(108,129,5012), LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.a0i, decodeString(129,150,2241), RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
    /**
     * Character data for decodeString. Consecutive ranges from 0 to 150 each decode with their own
     * key, one range per lookup above.
     */
    private static short[] encodedChars={7164,7155,7167,7158,7166,7098,7101,7159,7134,7167,7158,7128,7118,
            7101,7098,7163,7156,7166,7098,7159,7167,7150,7154,7157,7166,7098,7101,
            7159,7167,7156,7151,7129,7158,7155,7161,7153,7101,10202,10197,10201,10192,
            10200,10140,10139,10193,10232,10201,10192,10238,10216,10139,896,911,899,906,
            898,966,961,907,933,903,904,901,899,906,932,946,961,966,903,904,898,
            966,907,899,914,910,905,898,966,961,907,899,904,915,933,906,911,
            901,909,961,442,437,441,432,440,508,507,433,415,445,434,447,441,
            432,414,392,507,5106,5117,5105,5112,5104,5044,5043,5113,5062,5105,5113,5115,
            5090,5105,5080,5109,5101,5115,5089,5088,5043,2215,2216,2212,2221,2213,2273,2278,
            2220,2195,2212,2210,2232,2210,2221,2212,2227,2199,2216,2212,2230,2278};

    /**
     * XORs each entry in [i, j) with key into a char; the result length is j-i.
     */
    private static String decodeString(int i, int j, int key){
        char[] chars=new char[j-i];
        for(int k=0;k<j-i;k++){
            chars[k]=(char) (encodedChars[i+k]^key);
        }
        return new String(chars);
    }
}
