/*
 * Wires the book detail screen's views into a BookDetailActivity and sends clicks back to it. The
 * constructor looks up each view by resource id through ViewUtils and stores it in the activity's
 * public fields. It also attaches a debouncing click listener to twelve views, and every one of
 * them calls target.menuClick with the clicked view, so menuClick must tell them apart by id. The
 * twelve clickable views are kept in view1 to view12 so that unbind can detach their listeners.
 * unbind may run once, after which the activity's view fields are null.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.ui.view.TopCommentLayout;
import com.nornenix.ebook.app.widget.ExpandableTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

/**
 * The binding is created with the activity and its root view, and keeps target non-null only
 * between construction and the first unbind.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses a null value to detect a second call.
     */
    private BookDetailActivity target;
    /**
     * view1 to view12 hold the twelve clickable views in the order they are wired: view1 is
     * R.id.at, view2 is R.id.b9, and view3 to view12 are the ten views from R.id.e_ to R.id.eh.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    /**
     * Holds every description string passed to ViewUtils as 16-bit values; each string occupies a
     * contiguous index range and is recovered by decode with its own key.
     */
    private static short[] encodedStrings = {6148, 6155, 6151, 6158, 6150, 6210, 6213, 6159, 6194, 6167, 6144, 6158, 6155, 6145,
            6190, 6157, 6147, 6150, 6155, 6156, 6149, 6196, 6155, 6151, 6165, 6213, 4692, 4699, 4695, 4702, 4694, 4626,
            4629, 4688, 4702, 4679, 4672, 4731, 4703, 4691, 4693, 4695, 4708, 4699, 4695, 4677, 4629, 8914, 8925, 8913,
            8920, 8912, 8852, 8851, 8924, 8913, 8917, 8912, 8913, 8902, 8952, 8917, 8909, 8923, 8897, 8896, 8851, 7881,
            7878, 7882, 7875, 7883, 7823, 7816, 7874, 7918, 7898, 7899, 7879, 7872, 7901, 7933, 7882, 7884, 7894, 7884,
            7875, 7882, 7901, 7929, 7878, 7882, 7896, 7816, 2977, 2990, 2978, 2987, 2979, 3047, 3040, 2986, 2965, 2978,
            2980, 2984, 2986, 2986, 2978, 2985, 2979, 2965, 2978, 2980, 3006, 2980, 2987, 2978, 2997, 2961, 2990, 2978,
            2992, 3040, 9308, 9299, 9311, 9302, 9310, 9242, 9245, 9303, 9336, 9301, 9301, 9297, 9331, 9300, 9294, 9288,
            9301, 9343, 9282, 9290, 9307, 9300, 9310, 9311, 9326, 9282, 9294, 9245, 3345, 3358, 3346, 3355, 3347, 3415,
            3408, 3354, 3382, 3347, 3347, 3384, 3333, 3379, 3346, 3355, 3364, 3359, 3346, 3355, 3345, 3381, 3363, 3408,
            3415, 3350, 3353, 3347, 3415, 3354, 3346, 3331, 3359, 3352, 3347, 3415, 3408, 3354, 3346, 3353, 3330, 3380,
            3355, 3358, 3348, 3356, 3408, 3544, 3543, 3547, 3538, 3546, 3486, 3481, 3539, 3583, 3546, 3546, 3569, 3532,
            3578, 3547, 3538, 3565, 3542, 3547, 3538, 3544, 3580, 3562, 3481, 3662, 3649, 3661, 3652, 3660, 3592, 3599,
            3653, 3680, 3661, 3657, 3660, 3681, 3653, 3657, 3663, 3661, 3599, 2274, 2285, 2273, 2280, 2272, 2212, 2211,
            2281, 2250, 2277, 2281, 2273, 2256, 2300, 2288, 2211, 8703, 8688, 8700, 8693, 8701, 8633, 8638, 8692, 8664,
            8684, 8685, 8689, 8694, 8683, 8653, 8673, 8685, 8638, 4924, 4915, 4927, 4918, 4926, 4986, 4989, 4919, 4891,
            4911, 4910, 4914, 4917, 4904, 4885, 4910, 4914, 4927, 4904, 4888, 4917, 4917, 4913, 4878, 4898, 4910, 4989,
            7912, 7911, 7915, 7906, 7914, 7854, 7849, 7907, 7901, 7905, 7931, 7932, 7917, 7915, 7898, 7926, 7930, 7849,
            5906, 5917, 5905, 5912, 5904, 5972, 5971, 5913, 5920, 5901, 5892, 5905, 5920, 5900, 5888, 5971, 4251, 4244,
            4248, 4241, 4249, 4317, 4314, 4240, 4275, 4248, 4234, 4286, 4245, 4252, 4237, 4233, 4248, 4239, 4265, 4244,
            4240, 4248, 4265, 4229, 4233, 4314, 9391, 9376, 9388, 9381, 9389, 9449, 9454, 9380, 9351, 9388, 9406, 9354,
            9377, 9384, 9401, 9405, 9388, 9403, 9373, 9376, 9405, 9381, 9388, 9373, 9393, 9405, 9454, 3161, 3158, 3162,
            3155, 3163, 3103, 3096, 3154, 3198, 3146, 3147, 3159, 3152, 3149, 3186, 3152, 3149, 3162, 3179, 3143, 3147,
            3096, 9140, 9147, 9143, 9150, 9142, 9202, 9205, 9151, 9089, 9126, 9139, 9120, 9092, 9139, 9150, 9127, 9143,
            9094, 9130, 9126, 9205, 9202, 9139, 9148, 9142, 9202, 9151, 9143, 9126, 9146, 9149, 9142, 9202, 9205, 9151,
            9143, 9148, 9127, 9105, 9150, 9147, 9137, 9145, 9205, 9435, 9428, 9432, 9425, 9433, 9373, 9370, 9424, 9454,
            9417, 9436, 9423, 9451, 9436, 9425, 9416, 9432, 9449, 9413, 9417, 9370, 3517, 3506, 3518, 3511, 3519, 3579,
            3580, 3510, 3470, 3499, 3511, 3508, 3514, 3519, 3482, 3502, 3503, 3507, 3508, 3497, 3471, 3501, 3580, 3436,
            3427, 3439, 3430, 3438, 3370, 3373, 3431, 3399, 3435, 3424, 3429, 3448, 3422, 3452, 3373, 5653, 5658, 5654,
            5663, 5655, 5715, 5716, 5662, 5671, 5650, 5652, 5685, 5663, 5654, 5643, 5649, 5660, 5643, 5695, 5650, 5642,
            5660, 5638, 5639, 5716, 7233, 7246, 7234, 7243, 7235, 7175, 7168, 7242, 7283, 7240, 7255, 7268, 7240, 7242,
            7242, 7234, 7241, 7251, 7275, 7238, 7262, 7240, 7250, 7251, 7168, 6080, 6095, 6083, 6090, 6082, 6022, 6017,
            6091, 6119, 6082, 6128, 6095, 6083, 6097, 6116, 6087, 6088, 6081, 6114, 6087, 6088, 6017, 6700, 6691, 6703,
            6694, 6702, 6762, 6765, 6695, 6667, 6702, 6684, 6691, 6703, 6717, 6664, 6699, 6692, 6701, 6670, 6699, 6692,
            6662, 6691, 6692, 6703, 6684, 6691, 6703, 6717, 6765, 877, 866, 878, 871, 879, 811, 812, 870, 842, 879, 857,
            878, 872, 895, 874, 869, 876, 871, 878, 861, 866, 878, 892, 812, 9220, 9228, 9245, 9217, 9222, 9229, 9289,
            9294, 9220, 9228, 9223, 9244, 9258, 9221, 9216, 9226, 9218, 9294};

    // Decodes a string stored XOR-masked in the array.
    private static String decode(int start, int end, int key) {
        // The length is end minus start with end exclusive, so decode(0, 26, 6242) builds a
        // 26-character string from entries 0 to 25.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is sign-extended to int before the XOR and the char cast keeps only the
            // low 16 bits, so each char is the stored bits XOR the low 16 bits of key.
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Must run on the main thread because it touches views and sets listeners; the ranges given to
     * decode abut each other, each starting where the previous one ended, from 0 up to 659.
     */
    @UiThread
    public BookDetailActivity_ViewBinding(final BookDetailActivity target, View view) {
        // Stored so that unbind can find the activity whose fields it must clear.
        this.target = target;
        // getView takes the root view, the id, a decoded description and the expected class, and
        // its result is assigned straight into the activity's field.
        target.mPublicLoadingView = ViewUtils.getView(view, R.id.yk, decode(0, 26, 6242), PublicLoadingView.class);
        target.blurImageView = ViewUtils.getView(view, R.id.eb, decode(26, 47, 4658), ImageView.class);
        target.headerLayout = ViewUtils.getView(view, R.id.ec, decode(47, 67, 8884), RelativeLayout.class);
        target.mAuthorRecyclerView = ViewUtils.getView(view, R.id.e9, decode(67, 94, 7855), RecyclerView.class);
        target.mRecommendRecyclerView = ViewUtils.getView(view, R.id.ei, decode(94, 124, 3015), RecyclerView.class);
        target.mBookIntroExpandeTxt = ViewUtils.getView(view, R.id.ee, decode(124, 152, 9274), ExpandableTextView.class);
        // The shelf button needs both a field and a listener, so it is found once as a plain View,
        // then cast for the field and kept for removing the listener later.
        View view2 = ViewUtils.findView(view, R.id.at, decode(152, 199, 3447));
        target.mAddOrDelShelfBT = ViewUtils.castView(view2, R.id.at, decode(199, 223, 3518), TextView.class);
        // Kept so that unbind can clear its listener; the local is named view2 but lands in field
        // view1.
        this.view1 = view2;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the main
        // thread has handled the previous debounced one, so a rapid double tap reaches menuClick
        // once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        target.mHeadImage = ViewUtils.getView(view, R.id.ay, decode(223, 241, 3624), ImageView.class);
        target.mNameTxt = ViewUtils.getView(view, R.id.b0, decode(241, 257, 2180), TextView.class);
        target.mAuthorTxt = ViewUtils.getView(view, R.id.au, decode(257, 275, 8601), TextView.class);
        target.mAuthorOtherBookTxt = ViewUtils.getView(view, R.id.e8, decode(275, 302, 4954), TextView.class);
        target.mSourceTxt = ViewUtils.getView(view, R.id.b6, decode(302, 320, 7822), TextView.class);
        target.mTypeTxt = ViewUtils.getView(view, R.id.b_, decode(320, 336, 6004), TextView.class);
        target.mNewChapterTimeTxt = ViewUtils.getView(view, R.id.b1, decode(336, 362, 4349), TextView.class);
        target.mNewChapterTitleTxt = ViewUtils.getView(view, R.id.b2, decode(362, 389, 9417), TextView.class);
        target.mAuthorMoreTxt = ViewUtils.getView(view, R.id.e6, decode(389, 411, 3135), TextView.class);
        // The star value text follows the same find, cast and listen steps as the shelf button,
        // and its view is kept in field view2.
        View view3 = ViewUtils.findView(view, R.id.b9, decode(411, 455, 9170));
        target.mStarValueTxt = ViewUtils.castView(view3, R.id.b9, decode(455, 476, 9405), TextView.class);
        this.view2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        target.mUploadAuthorTv = ViewUtils.getView(view, R.id.bb, decode(476, 499, 3547), TextView.class);
        target.mMajorTv = ViewUtils.getView(view, R.id.az, decode(499, 515, 3338), TextView.class);
        target.mTagFlexboxLayout = ViewUtils.getView(view, R.id.ax, decode(515, 540, 5747), FlexboxLayout.class);
        target.mTopCommentLayout = ViewUtils.getView(view, R.id.dk, decode(540, 565, 7207), TopCommentLayout.class);
        target.mAdViewBangDan = ViewUtils.getView(view, R.id.d4, decode(565, 587, 6054), AdViewBangDan.class);
        // Fetched with findView and no class check, so this field holds a plain View.
        target.mAdViewBangDanLineView = ViewUtils.findView(view, R.id.d5, decode(587, 617, 6730));
        target.mAdRectangleView = ViewUtils.getView(view, R.id.da, decode(617, 641, 779), AdViewRectangle.class);
        // One decoded description is shared by the ten click-only views below; none of them gets
        // an activity field, and each statement stores its view in a field and sets its listener
        // in one expression.
        String description = decode(641, 659, 9321);
        (this.view3 = ViewUtils.findView(view, R.id.e_, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view4 = ViewUtils.findView(view, R.id.en, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view5 = ViewUtils.findView(view, R.id.b3, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view6 = ViewUtils.findView(view, R.id.av, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view7 = ViewUtils.findView(view, R.id.b4, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view8 = ViewUtils.findView(view, R.id.b5, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view9 = ViewUtils.findView(view, R.id.aw, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view10 = ViewUtils.findView(view, R.id.ef, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view11 = ViewUtils.findView(view, R.id.e5, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        (this.view12 = ViewUtils.findView(view, R.id.eh, description)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local first lets the method clear this.target before nulling the
        // activity's fields; a second call finds null here and throws IllegalStateException.
        BookDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to the bound views, and any of
        // its code that reads these fields after unbind gets null.
        target.mPublicLoadingView = null;
        target.blurImageView = null;
        target.headerLayout = null;
        target.mAuthorRecyclerView = null;
        target.mRecommendRecyclerView = null;
        target.mBookIntroExpandeTxt = null;
        target.mAddOrDelShelfBT = null;
        target.mHeadImage = null;
        target.mNameTxt = null;
        target.mAuthorTxt = null;
        target.mAuthorOtherBookTxt = null;
        target.mSourceTxt = null;
        target.mTypeTxt = null;
        target.mNewChapterTimeTxt = null;
        target.mNewChapterTitleTxt = null;
        target.mAuthorMoreTxt = null;
        target.mStarValueTxt = null;
        target.mUploadAuthorTv = null;
        target.mMajorTv = null;
        target.mTagFlexboxLayout = null;
        target.mTopCommentLayout = null;
        target.mAdViewBangDan = null;
        target.mAdViewBangDanLineView = null;
        target.mAdRectangleView = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures the activity; a listener left in place would keep the activity reachable from
        // its view.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
        this.view6.setOnClickListener(null);
        this.view6 = null;
        this.view7.setOnClickListener(null);
        this.view7 = null;
        this.view8.setOnClickListener(null);
        this.view8 = null;
        this.view9.setOnClickListener(null);
        this.view9 = null;
        this.view10.setOnClickListener(null);
        this.view10 = null;
        this.view11.setOnClickListener(null);
        this.view11 = null;
        this.view12.setOnClickListener(null);
        this.view12 = null;
    }
}
