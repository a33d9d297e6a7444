/*
 * Binds the views of a BookMenuPopupView: the constructor finds a recycler view, an image view and
 * four text views inside the given root view, stores them in the target's fields, and wires two
 * clickable views to the target's menuClick through debouncing listeners. The binding keeps the
 * target and both clickable views so that unbind can clear the fields and detach the listeners.
 * Unbind works only once, because a second call finds the target already cleared and throws.
 */
package com.nornenix.ebook.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class BookMenuPopupView_ViewBinding implements Unbinder {
    private BookMenuPopupView target;
    private View view1;
    private View view2;
    /**
     * Holds character data that decode turns into the text passed as the third argument of each
     * ViewUtils call; every call uses its own slice and key.
     */
    private static short[] ENCODED = {3306, 3301, 3305, 3296, 3304, 3244, 3243, 3297, 3305, 3298, 3321, 3294, 3305, 3311, 3317, 3311, 3296, 3305, 3326, 3290, 3301, 3305, 3323, 3243, 6738, 6749, 6737, 6744, 6736, 6676, 6675, 6748, 6737, 6741, 6736, 6754, 6749, 6737, 6723, 6675, 866, 877, 865, 872, 864, 804, 803, 874, 869, 873, 865, 848, 892, 880, 803, 1532, 1523, 1535, 1526, 1534, 1466, 1469, 1531, 1519, 1518, 1522, 1525, 1512, 1486, 1506, 1518, 1469, 4769, 4782, 4770, 4779, 4771, 4839, 4832, 4777, 4770, 4784, 4740, 4783, 4774, 4791, 4787, 4770, 4789, 4755, 4799, 4787, 4832, 2859, 2852, 2856, 2849, 2857, 2925, 2922, 2857, 2856, 2873, 2860, 2852, 2849, 2841, 2869, 2873, 2922, 2925, 2860, 2851, 2857, 2925, 2848, 2856, 2873, 2853, 2850, 2857, 2925, 2922, 2848, 2856, 2851, 2872, 2830, 2849, 2852, 2862, 2854, 2922, 3723, 3716, 3720, 3713, 3721, 3789, 3786, 3721, 3720, 3737, 3724, 3716, 3713, 3769, 3733, 3737, 3786, 61, 53, 36, 56, 63, 52, 112, 119, 61, 53, 62, 37, 19, 60, 57, 51, 59, 119};

    // XOR-decodes the range [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookMenuPopupView_ViewBinding(final BookMenuPopupView bookMenuPopupView, View view) {
        this.target = bookMenuPopupView;
        bookMenuPopupView.menuRecyclerView = ViewUtils.getView(view, R.id.jx, decode(0, 24, 3212), RecyclerView.class);
        bookMenuPopupView.headView = ViewUtils.getView(view, R.id.jt, decode(24, 40, 6708), ImageView.class);
        bookMenuPopupView.nameTxt = ViewUtils.getView(view, R.id.jv, decode(40, 55, 772), TextView.class);
        bookMenuPopupView.authorTxt = ViewUtils.getView(view, R.id.jq, decode(55, 72, 1434), TextView.class);
        bookMenuPopupView.newChapterTxt = ViewUtils.getView(view, R.id.jw, decode(72, 93, 4807), TextView.class);
        // The view is looked up once and used twice: castView gives the typed detailTxt field, and
        // the same View object receives the click listener and is kept in view1 for unbind.
        View detailView = ViewUtils.findView(view, R.id.js, decode(93, 133, 2893));
        bookMenuPopupView.detailTxt = ViewUtils.castView(detailView, R.id.js, decode(133, 150, 3821), TextView.class);
        this.view1 = detailView;
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bookMenuPopupView.menuClick(v);
            }
        });
        // This view gets only a click listener and no field on the target, so view2 is the
        // binding's only reference to it.
        View clickView = ViewUtils.findView(view, R.id.xr, decode(150, 168, 80));
        this.view2 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bookMenuPopupView.menuClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BookMenuPopupView target = this.target;
        // The target is cleared first, so calling unbind a second time reaches this check and
        // fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuRecyclerView = null;
        target.headView = null;
        target.nameTxt = null;
        target.authorTxt = null;
        target.newChapterTxt = null;
        target.detailTxt = null;

        // Removing the listeners stops these views from calling menuClick on a target whose
        // bindings have been released.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
    }
}
