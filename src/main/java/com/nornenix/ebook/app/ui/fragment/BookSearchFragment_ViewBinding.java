/*
 * Wires a BookSearchFragment to its layout. The constructor looks up each child of the given root
 * view by resource id and stores it in a field on the fragment. It attaches click listeners that
 * all forward to the fragment's menuClick. Each lookup is passed a description string that decode
 * rebuilds at run time from a slice of encodedChars, using that slice's own key. The fragment's
 * fields are filled only while this constructor runs, and unbind does nothing.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.widget.ClearEditText;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import muguayuedu.xsapps.co.R;

public class BookSearchFragment_ViewBinding implements Unbinder {

    /**
     * Holds the packed text for every lookup description. The constructor takes consecutive slices
     * with no gaps, 0–20, 20–62 and so on up to 436–454, and decodes each with a different key.
     * Lengthening or shortening one string therefore shifts the offsets of every later slice.
     */
    private static short[] encodedChars = new short[]{5916, 5907, 5919, 5910, 5918, 5978, 5981, 5911, 5943, 5909, 5896, 5919, 5934, 5915, 5917, 5932, 5907, 5919, 5901, 5981, 8787, 8796, 8784, 8793, 8785, 8725, 8722, 8792, 8806, 8773, 8796, 8795, 8795, 8784, 8775, 8801, 8781, 8769, 8722, 8725, 8788, 8795, 8785, 8725, 8792, 8784, 8769, 8797, 8794, 8785, 8725, 8722, 8792, 8784, 8795, 8768, 8822, 8793, 8796, 8790, 8798, 8722, 8704, 8719, 8707, 8714, 8706, 8774, 8769, 8715, 8757, 8726, 8719, 8712, 8712, 8707, 8724, 8754, 8734, 8722, 8769, 2341, 2346, 2342, 2351, 2343, 2403, 2404, 2350, 2320, 2342, 2338, 2353, 2336, 2347, 2310, 2343, 2346, 2359, 2404, 10119, 10120, 10116, 10125, 10117, 10177, 10182, 10124, 10153, 10126, 10133, 10162, 10116, 10112, 10131, 10114, 10121, 10163, 10116, 10114, 10136, 10114, 10125, 10116, 10131, 10167, 10120, 10116, 10134, 10182, 9967, 9952, 9964, 9957, 9965, 9897, 9902, 9956, 9921, 9952, 9978, 9981, 9958, 9979, 9968, 9935, 9957, 9964, 9969, 9963, 9958, 9969, 9925, 9960, 9968, 9958, 9980, 9981, 9902, 7662, 7649, 7661, 7652, 7660, 7592, 7599, 7662, 7657, 7675, 7676, 7620, 7657, 7665, 7655, 7677, 7676, 7599, 3943, 3944, 3940, 3949, 3941, 3873, 3878, 3943, 3936, 3954, 3957, 3923, 3940, 3938, 3960, 3938, 3949, 3940, 3955, 3927, 3944, 3940, 3958, 3878, 2718, 2705, 2717, 2708, 2716, 2776, 2783, 2709, 2730, 2717, 2699, 2701, 2708, 2700, 2740, 2713, 2689, 2711, 2701, 2700, 2783, 421, 426, 422, 431, 423, 483, 484, 430, 403, 439, 433, 384, 431, 418, 432, 432, 426, 416, 389, 433, 418, 430, 422, 399, 418, 442, 428, 438, 439, 484, 8020, 8027, 8023, 8030, 8022, 7954, 7957, 8031, 8032, 8023, 8017, 8011, 8017, 8030, 8023, 8000, 8036, 8027, 8023, 8005, 7957, 3555, 3564, 3552, 3561, 3553, 3493, 3490, 3560, 3542, 3552, 3561, 3552, 3558, 3569, 3523, 3564, 3563, 3564, 3574, 3565, 3527, 3537, 3490, 3493, 3556, 3563, 3553, 3493, 3560, 3552, 3569, 3565, 3562, 3553, 3493, 3490, 3560, 3552, 3563, 3568, 3526, 3561, 3564, 3558, 3566, 3490, 351, 336, 348, 341, 349, 281, 286, 340, 362, 348, 341, 348, 346, 333, 383, 336, 343, 336, 330, 337, 379, 365, 286, 7375, 7360, 7372, 7365, 7373, 7305, 7310, 7364, 7407, 7366, 7387, 7403, 7366, 7366, 7362, 7386, 7397, 7368, 7376, 7366, 7388, 7389, 7310, 3564, 3555, 3567, 3558, 3566, 3498, 3501, 3559, 3532, 3557, 3576, 3528, 3557, 3557, 3553, 3577, 3550, 3580, 3501, 2885, 2890, 2886, 2895, 2887, 2819, 2820, 2894, 2926, 2892, 2887, 2902, 2895, 2886, 2922, 2893, 2887, 2890, 2880, 2882, 2903, 2892, 2897, 2933, 2890, 2886, 2900, 2820, 3118, 3105, 3117, 3108, 3116, 3176, 3183, 3109, 3081, 3116, 3102, 3105, 3117, 3135, 3098, 3117, 3115, 3132, 3113, 3110, 3119, 3108, 3117, 3183, 3533, 3525, 3540, 3528, 3535, 3524, 3456, 3463, 3533, 3525, 3534, 3541, 3555, 3532, 3529, 3523, 3531, 3463};
    // XOR-decodes the slice [i, i2) of encodedChars with key i3
private static String decode(int i, int i2, int i3) {
        // The result length is i2 - i, so decode(62, 81, key) gives 19 characters and equal bounds
        // give an empty string; i2 below i throws NegativeArraySizeException.
        char[] cArr = new char[(i2 - i)];
        int i4 = 0;
        while (true) {
            int i5 = i2 - i;
            if (i4 >= i5) {
                return new String(cArr);
            }
            // The short is widened to int, XORed with the key and cast back to char, which keeps
            // the low 16 bits; an index past the array's end throws
            // ArrayIndexOutOfBoundsException.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
            i4++;
        }
    }
    /**
     * Must run on the main thread because it reads views and attaches listeners. Fields on target
     * are written directly, so they cannot be private.
     */
    @UiThread
    public BookSearchFragment_ViewBinding(final BookSearchFragment target, View source) {
        // Looked up without a class argument, unlike the getView calls below.
        target.mMoreTagView = ViewUtils.findView(source, R.id.a1i, decode(0, 20, 6010));
        // The spinner view is first fetched untyped and kept in view. After castView stores it on
        // target as a TextView, the same object can still be given a click listener.
        View view = ViewUtils.findView(source, R.id.a1d, decode(20, 62, 8757));
        target.mSpinnerTxt = ViewUtils.castView(view, R.id.a1d, decode(62, 81, 8806), TextView.class);
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before doClick
        // runs, so quick double taps do not reach menuClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener in this constructor calls the same menuClick, so that method can
                // tell the sources apart only from the view it receives.
                target.menuClick(view);
            }
        });
        // getView looks up and types a view in one call. These views get no listener, so no
        // separate untyped reference is kept.
        target.mSearchEdit = ViewUtils.getView(source, R.id.a1b, decode(81, 100, 2371), ClearEditText.class);
        target.mHotSearchRecyclerView = ViewUtils.getView(source, R.id.a1_, decode(100, 130, 10209), RecyclerView.class);
        target.mHistoryFlexboxLayout = ViewUtils.getView(source, R.id.a18, decode(130, 159, 9865), FlexboxLayout.class);
        target.fastLayout = ViewUtils.getView(source, R.id.a15, decode(159, 177, 7560), FrameLayout.class);
        target.fastRecyclerView = ViewUtils.getView(source, R.id.a16, decode(177, 201, 3841), RecyclerView.class);
        target.mResultLayout = ViewUtils.getView(source, R.id.a1e, decode(201, 222, 2808), LinearLayout.class);
        target.mPtrClassicFrameLayout = ViewUtils.getView(source, R.id.zt, decode(222, 252, 451), PtrClassicFrameLayout.class);
        target.mRecyclerView = ViewUtils.getView(source, R.id.a0i, decode(252, 273, 7986), RecyclerView.class);
        // Same two-step pattern as the spinner: the untyped view2 is kept so the finish button can
        // get a listener after being cast to Button.
        View view2 = ViewUtils.findView(source, R.id.a1k, decode(273, 319, 3461));
        target.mSelectFinishBT = ViewUtils.castView(view2, R.id.a1k, decode(319, 342, 313), Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        target.mForBooksLayout = ViewUtils.getView(source, R.id.a1f, decode(342, 365, 7337), LinearLayout.class);
        target.mForBooksTv = ViewUtils.getView(source, R.id.a1g, decode(365, 384, 3466), TextView.class);
        target.mModuleIndicatorView = ViewUtils.getView(source, R.id.a1c, decode(384, 412, 2851), ScrollIndicatorView.class);
        target.mAdViewRectangle = ViewUtils.getView(source, R.id.dd, decode(412, 436, 3144), AdViewRectangle.class);
        // One description string serves the five click-only views below, so it is decoded once
        // rather than five times.
        String s = decode(436, 454, 3488);
        // view3 to view7 are never stored on target. Once their listeners are set, the fragment
        // reaches them only through the view passed to menuClick.
        View view3 = ViewUtils.findView(source, R.id.a14, s);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        View view4 = ViewUtils.findView(source, R.id.a17, s);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        View view5 = ViewUtils.findView(source, R.id.a1a, s);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        View view6 = ViewUtils.findView(source, R.id.a19, s);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        View view7 = ViewUtils.findView(source, R.id.a1j, s);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    /**
     * Holds no reference to target, so there is nothing to release; the fields set on target and
     * the click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
