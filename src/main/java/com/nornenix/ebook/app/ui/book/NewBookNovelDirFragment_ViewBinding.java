/*
 * Binds NewBookNovelDirFragment's list and loading bar as required typed views. It attaches a
 * debounced listener to the locate button that calls menuClick. Each lookup carries a description
 * from decodeString. unbind is empty, leaving the fields and the listener in place.
 */
package com.nornenix.ebook.app.ui.book;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;

import muguayuedu.xsapps.co.R;

public class NewBookNovelDirFragment_ViewBinding implements Unbinder {

    @UiThread
    public NewBookNovelDirFragment_ViewBinding(final NewBookNovelDirFragment target, View source) {
        target.mDirListView = Utils.findRequiredViewAsType(source, R.id.ia, decodeString(0,20,1790), SectionPinListView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.uw, decodeString(20,42,5878), LinearLayout.class);
        // Only the listener is kept for this view; no field stores the button.
        View view = Utils.findRequiredView(source, R.id.ka, decodeString(42,60,4642));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.menuClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
    /**
     * Three ranges, [0,20), [20,42) and [42,60), each decoded with its own key.
     */
    private static short[] encodedChars={1688,1687,1691,1682,1690,1758,1753,1683,1722,1687,1676,1714,1687,
            1677,1674,1704,1687,1691,1673,1753,5776,5791,5779,5786,5778,5846,5841,5787,
            5818,5785,5783,5778,5791,5784,5777,5818,5783,5775,5785,5763,5762,5841,4687,
            4679,4694,4682,4685,4678,4610,4613,4687,4679,4684,4695,4705,4686,4683,
            4673,4681,4613};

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
