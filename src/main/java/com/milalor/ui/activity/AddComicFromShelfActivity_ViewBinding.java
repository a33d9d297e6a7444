/*
 * Connects AddComicFromShelfActivity to its layout. It finds the finish button and the list by id,
 * stores them in the activity's fields, and sends clicks on both buttons to menuClick through
 * debouncing listeners. The views that hold listeners are kept so unbind can detach them and null
 * the activity's fields. unbind may run only once; a second call throws.
 */
package com.milalor.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import muguayuedu.xsapps.co.R;

public class AddComicFromShelfActivity_ViewBinding implements Unbinder {
    private AddComicFromShelfActivity target;
    private View view1;
    private View view2;
    @UiThread
    public AddComicFromShelfActivity_ViewBinding(final AddComicFromShelfActivity addComicFromShelfActivity, View view) {
        this.target = addComicFromShelfActivity;
        View findView = ViewUtils.findView(view, R.id.a1k, decode(0, 46, 7769));
        addComicFromShelfActivity.mSelectFinishBT = ViewUtils.castView(findView, R.id.a1k, decode(46, 69, 5033), Button.class);
        // Kept as view1 so unbind can later remove its listener.
        this.view1 = findView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on finish runs
        // menuClick only once.
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addComicFromShelfActivity.menuClick(view2);
            }
        });
        // The list gets no listener, so this binding keeps no reference to it, and unbind only
        // nulls the activity's field.
        addComicFromShelfActivity.mRecyclerView = ViewUtils.getView(view, R.id.a0i, decode(69, 90, 7855), RecyclerView.class);
        // The clear button is not stored on the activity; view2 is the only reference to it and is
        // needed to detach its listener.
        View findView2 = ViewUtils.findView(view, R.id.a1j, decode(90, 108, 6993));
        this.view2 = findView2;
        findView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addComicFromShelfActivity.menuClick(view2);
            }
        });
    }

    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {7743, 7728, 7740, 7733, 7741, 7801, 7806, 7732, 7690, 7740, 7733, 7740, 7738, 7725, 7711, 7728, 7735, 7728, 7722, 7729, 7707, 7693, 7806, 7801, 7736, 7735, 7741, 7801, 7732, 7740, 7725, 7729, 7734, 7741, 7801, 7806, 7732, 7740, 7735, 7724, 7706, 7733, 7728, 7738, 7730, 7806, 5071, 5056, 5068, 5061, 5069, 5001, 5006, 5060, 5114, 5068, 5061, 5068, 5066, 5085, 5103, 5056, 5063, 5056, 5082, 5057, 5099, 5117, 5006, 7881, 7878, 7882, 7875, 7883, 7823, 7816, 7874, 7933, 7882, 7884, 7894, 7884, 7875, 7882, 7901, 7929, 7878, 7882, 7896, 7816, 6972, 6964, 6949, 6969, 6974, 6965, 7025, 7030, 6972, 6964, 6975, 6948, 6930, 6973, 6968, 6962, 6970, 7030};

    /**
     * Uses the same scheme as the activity's decode, but over this class's own array.
     */
    private static String decode(int start, int end, int key) {
        StringBuilder sb = new StringBuilder(end - start);
        for (int index = 0; index < end - start; index++) {
            sb.append((char) (ENCODED[start + index] ^ key));
        }
        return sb.toString();
    }

    @Override
    public void unbind() {
        AddComicFromShelfActivity target = this.target;
        // target also serves as the bound flag; it is cleared first, so any second unbind fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectFinishBT = null;
        target.mRecyclerView = null;

        // Detaching the listeners stops late clicks from calling menuClick and releases their hold
        // on the activity.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
    }
}
