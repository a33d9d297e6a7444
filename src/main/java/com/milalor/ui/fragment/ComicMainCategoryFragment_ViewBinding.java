/*
 * Fills the public view fields of a ComicMainCategoryFragment from an inflated layout. Each field
 * is looked up by resource id and cast to its expected type. The one view found untyped also gets
 * a debounced click listener that forwards to the fragment's menuClick. All binding happens in the
 * constructor. unbind is empty, so fields and the listener stay in place afterwards. Each lookup
 * also passes ViewUtils a description string built by decodeString from the shared short table.
 */
package com.milalor.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.milalor.ui.widget.PublicLoadingView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import muguayuedu.xsapps.co.R;

public class ComicMainCategoryFragment_ViewBinding implements Unbinder {
    /**
     * Holds consecutive runs of shorts. Each decodeString call reads one half-open run [start,
     * end) with its own key.
     */
    private static short[] encodedChars = {8880,8895,8883,8890,8882,8950,8945,8885,8887,8866,8883,8881,8889,8868,8879,8836,8883,8885,8879,8885,8890,8883,8868,8832,8895,8883,8865,8945,673,686,674,683,675,743,736,695,678,693,674,681,691,644,678,691,674,672,680,693,702,651,678,702,680,690,691,736,8102,8105,8101,8108,8100,8160,8167,8112,8097,8114,8101,8110,8116,8067,8097,8116,8101,8103,8111,8114,8121,8082,8101,8099,8121,8099,8108,8101,8114,8086,8105,8101,8119,8167,9767,9768,9764,9773,9765,9825,9830,9781,9768,9772,9764,9758,9762,9769,9774,9774,9778,9764,9830,9825,9760,9775,9765,9825,9772,9764,9781,9769,9774,9765,9825,9830,9772,9764,9775,9780,9730,9773,9768,9762,9770,9830,3726,3713,3725,3716,3724,3784,3791,3740,3713,3717,3725,3767,3723,3712,3719,3719,3739,3725,3791,675,684,672,681,673,741,738,680,662,672,701,652,659,684,672,690,738,7365,7370,7366,7375,7367,7299,7300,7374,7394,7377,7366,7362,7402,7413,7370,7366,7380,7300,6923,6916,6920,6913,6921,6989,6986,6941,6937,6943,6958,6913,6924,6942,6942,6916,6926,6955,6943,6924,6912,6920,6945,6924,6932,6914,6936,6937,6986,7663,7648,7660,7653,7661,7593,7598,7661,7656,7677,7656,7643,7660,7658,7664,7658,7653,7660,7675,7647,7648,7660,7678,7598,745,742,746,739,747,687,680,738,707,736,750,747,742,737,744,729,742,746,760,680};
    /**
     * Returns a string of end minus start chars, each char being one short XORed with key and
     * narrowed to char. If end is below start the array size is negative and construction throws,
     * and end must not pass the table length. For example, start 0 and end 28 yields a 28-char
     * string.
     */
    private static String decodeString(int start,int end,int key){
        char[] arr = new char[end-start];
        for (int i = 0; i < end-start; i++){
            arr[i] = (char) (encodedChars[start+i] ^ key);
        }
        return new String(arr);
    }

    @UiThread
    public ComicMainCategoryFragment_ViewBinding(final ComicMainCategoryFragment fragment, View source) {
        // Each getView call passes the description string next to the id; the field receives the
        // view already cast to the class given.
        fragment.categoryRecyclerView = ViewUtils.getView(source, R.id.lp, decodeString(0,28,8918), RecyclerView.class);
        fragment.parentCategoryLayout = ViewUtils.getView(source, R.id.xf, decodeString(28,56,711), FrameLayout.class);
        fragment.parentCategoryRecyclerView = ViewUtils.getView(source, R.id.xg, decodeString(56,90,8128), RecyclerView.class);
        View view;
        // Found untyped first so the same View object can be cast into time_choose and also
        // receive the click listener below.
        view = ViewUtils.findView(source, R.id.a4l, decodeString(90,132,9793));
        fragment.time_choose = ViewUtils.castView(view, R.id.a4l, decodeString(132,151,3816), TextView.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the rest to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                // fragment is final so this anonymous listener can capture it; the clicked view is
                // passed straight to menuClick.
                fragment.menuClick(view);
            }
        });
        fragment.mSexIView = ViewUtils.getView(source, R.id.gl, decodeString(151,168,709), ScrollIndicatorView.class);
        fragment.mAreaIView = ViewUtils.getView(source, R.id.o5, decodeString(168,186,7331), ScrollIndicatorView.class);
        fragment.ptrClassicFrameLayout = ViewUtils.getView(source, R.id.zt, decodeString(186,215,7021), PtrClassicFrameLayout.class);
        fragment.dataRecyclerView = ViewUtils.getView(source, R.id.a0i, decodeString(215,239,7561), RecyclerView.class);
        fragment.mLoadingView = ViewUtils.getView(source, R.id.mk, decodeString(239,259,655), PublicLoadingView.class);
    }

    /**
     * Clears no field and detaches no listener.
     */
    @CallSuper
    public void unbind() {
    }
}
