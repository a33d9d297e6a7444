/*
 * Binds the chapter directory screen: it assigns the loading view, title, sort button and list
 * onto the activity's fields by resource id. It also attaches debouncing click listeners to the
 * sort button and the back view, and both listeners forward to the activity's menuClick. unbind
 * does nothing and leaves the fields and listeners in place.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class BookNovelDirActivity_ViewBinding implements Unbinder {
    private static short[] STRINGS = {409, 406, 410, 403, 411, 479, 472, 402, 435, 400, 414, 411, 406, 401, 408, 425,
            406, 410, 392, 472, 4764, 4755, 4767, 4758, 4766, 4826, 4829, 4759, 4798, 4755, 4744, 4782, 4755, 4750, 4758,
            4767, 4782, 4780, 4755, 4767, 4749, 4829, 6747, 6740, 6744, 6737, 6745, 6685, 6682, 6736, 6777, 6740, 6735,
            6766, 6738, 6735, 6729, 6763, 6740, 6744, 6730, 6682, 6685, 6748, 6739, 6745, 6685, 6736, 6744, 6729, 6741,
            6738, 6745, 6685, 6682, 6736, 6744, 6739, 6728, 6782, 6737, 6740, 6750, 6742, 6682, 1603, 1612, 1600, 1609,
            1601, 1541, 1538, 1608, 1633, 1612, 1623, 1654, 1610, 1623, 1617, 1651, 1612, 1600, 1618, 1538, 5531, 5524,
            5528, 5521, 5529, 5597, 5594, 5520, 5561, 5524, 5519, 5553, 5524, 5518, 5513, 5547, 5524, 5528, 5514, 5594,
            5143, 5151, 5134, 5138, 5141, 5150, 5210, 5213, 5143, 5151, 5140, 5135, 5177, 5142, 5139, 5145, 5137, 5213};

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public BookNovelDirActivity_ViewBinding(final BookNovelDirActivity target, View source) {
        target.mLoadingView = ViewUtils.getView(source, R.id.yk, decode(0, 20, 511), PublicLoadingView.class);
        target.mDirTitleTView = ViewUtils.getView(source, R.id.wz, decode(20, 42, 4858), TextView.class);
        // The sort view is found once and used twice: it is cast and stored as an ImageView, and
        // the same instance receives the click listener.
        View view = ViewUtils.findView(source, R.id.wu, decode(42, 85, 6717));
        target.mDirSortView = ViewUtils.castView(view, R.id.wu, decode(85, 105, 1573), ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.menuClick(view2);
            }
        });
        target.mDirListView = ViewUtils.getView(source, R.id.ia, decode(105, 125, 5629), SectionPinListView.class);
        // The back view is not stored in any field. Only its click listener is attached, and
        // menuClick picks the back action by this id.
        ViewUtils.findView(source, R.id.wv, decode(125, 143, 5242)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.menuClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
