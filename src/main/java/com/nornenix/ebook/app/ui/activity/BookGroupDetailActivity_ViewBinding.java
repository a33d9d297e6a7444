/*
 * Binds the book group detail screen's views into a BookGroupDetailActivity. It fills four
 * activity fields by resource id and attaches debouncing click listeners to three views, each
 * forwarding the click to target.menuClick. The clickable views are kept in view1 to view3 so that
 * unbind can detach them. unbind nulls the fields and listeners and may run only once.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nornenix.ebook.app.widget.ToggleEditTextView;

import muguayuedu.xsapps.co.R;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

public class BookGroupDetailActivity_ViewBinding implements Unbinder {
    private BookGroupDetailActivity target;
    private View view1;
    private View view2;
    private View view3;
    /**
     * Description strings, each a contiguous range recovered by decode with its own key; the
     * ranges used run from 0 to 187 without gaps.
     */
    private static short[] encodedStrings = {4684, 4675, 4687, 4678, 4686, 4618, 4621, 4679, 4734, 4675, 4702, 4678, 4687, 4719,
            4734, 4732, 4675, 4687, 4701, 4621, 7451, 7444, 7448, 7441, 7449, 7517, 7514, 7440, 7472, 7442, 7439, 7448,
            7467, 7444, 7448, 7434, 7514, 7517, 7452, 7443, 7449, 7517, 7440, 7448, 7433, 7445, 7442, 7449, 7517, 7514,
            7440, 7448, 7443, 7432, 7486, 7441, 7444, 7454, 7446, 7514, 6405, 6410, 6406, 6415, 6407, 6467, 6468, 6414,
            6446, 6412, 6417, 6406, 6453, 6410, 6406, 6420, 6468, 2383, 2368, 2380, 2373, 2381, 2313, 2318, 2372, 2412,
            2381, 2368, 2397, 2415, 2368, 2375, 2368, 2394, 2369, 2429, 2431, 2368, 2380, 2398, 2318, 2313, 2376, 2375,
            2381, 2313, 2372, 2380, 2397, 2369, 2374, 2381, 2313, 2318, 2372, 2380, 2375, 2396, 2410, 2373, 2368, 2378,
            2370, 2318, 6139, 6132, 6136, 6129, 6137, 6077, 6074, 6128, 6104, 6137, 6132, 6121, 6107, 6132, 6131, 6132,
            6126, 6133, 6089, 6091, 6132, 6136, 6122, 6074, 6334, 6321, 6333, 6324, 6332, 6392, 6399, 6325, 6282, 6333,
            6331, 6305, 6331, 6324, 6333, 6314, 6286, 6321, 6333, 6319, 6399, 6896, 6904, 6889, 6901, 6898, 6905, 6845,
            6842, 6896, 6904, 6899, 6888, 6878, 6897, 6900, 6910, 6902, 6842};

    // Decodes a string stored XOR-masked in the array.
    private static String decode(int start, int end, int key) {
        // A range of end minus start entries gives that many characters; for example, decode(0,
        // 20, 4650) gives 20.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookGroupDetailActivity_ViewBinding(final BookGroupDetailActivity target, View view) {
        this.target = target;
        target.mTitleETView = ViewUtils.getView(view, R.id.xp, decode(0, 20, 4650), ToggleEditTextView.class);
        // R.id.xo and R.id.xn each need a field and a listener, so each is found once, cast for
        // its field and kept for removing the listener.
        View view2 = ViewUtils.findView(view, R.id.xo, decode(20, 60, 7549));
        target.mMoreView = ViewUtils.castView(view2, R.id.xo, decode(60, 77, 6499), ImageView.class);
        this.view1 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        // The local view2 is reused for each clickable view; its earlier value was already copied
        // into this.view1, so reassigning it leaves that field intact.
        view2 = ViewUtils.findView(view, R.id.xn, decode(77, 124, 2345));
        target.mEditFinishTView = ViewUtils.castView(view2, R.id.xn, decode(124, 148, 6045), TextView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        target.mRecyclerView = ViewUtils.getView(view, R.id.bc, decode(148, 169, 6360), RecyclerView.class);
        // R.id.xm gets a listener but no activity field, so menuClick is its only link to the
        // activity.
        view2 = ViewUtils.findView(view, R.id.xm, decode(169, 187, 6813));
        this.view3 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BookGroupDetailActivity target = this.target;
        // A second call sees the cleared target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleETView = null;
        target.mMoreView = null;
        target.mEditFinishTView = null;
        target.mRecyclerView = null;

        // Listeners are detached because each anonymous listener holds the activity.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
