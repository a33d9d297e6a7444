/*
 * Binds a BookShelfFragment to its layout. It looks up a pull-to-refresh frame and a RecyclerView
 * under the given root and stores both on the fragment. Each lookup's description string is
 * rebuilt by decode from encodedChars.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import muguayuedu.xsapps.co.R;

public class BookShelfFragment_ViewBinding implements Unbinder {

    /**
     * Two back-to-back slices, 0–30 and 30–51, are each XORed with their own key in the
     * constructor.
     */
    private static short[] encodedChars = new short[]{1301, 1306, 1302, 1311, 1303, 1363, 1364, 1310, 1315, 1287, 1281, 1328, 1311, 1298, 1280, 1280, 1306, 1296, 1333, 1281, 1298, 1310, 1302, 1343, 1298, 1290, 1308, 1286, 1287, 1364, 2225, 2238, 2226, 2235, 2227, 2295, 2288, 2234, 2181, 2226, 2228, 2222, 2228, 2235, 2226, 2213, 2177, 2238, 2226, 2208, 2288};

    // XOR-decodes the slice [i, i2) of encodedChars with key i3
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        int i4 = 0;
        while (true) {
            int i5 = i2 - i;
            if (i4 >= i5) {
                return new String(cArr);
            }
            // Each char is the stored short XORed with the key and truncated to 16 bits;
            // decode(30, 51, key) yields 21 characters.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
            i4++;
        }
    }
    @UiThread
    public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
        // No click handling is needed, so the typed getView lookup is enough for both fields.
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.mp, decode(0, 30, 1395), PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.mq, decode(30, 51, 2263), RecyclerView.class);
    }

    /**
     * The binding keeps no state, so there is nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
