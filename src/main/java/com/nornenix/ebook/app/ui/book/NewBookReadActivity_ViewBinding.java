/*
 * Binds the reader screen's layout to the activity. The constructor copies views from the inflated
 * root into the activity's fields, one ViewUtils call per field with an id and a label string
 * built by $. Four of those views get debounced click listeners that all call the activity's
 * menuClick, and each of the four is kept in a field of this binder. unbind must be called at most
 * once after the constructor: it clears the activity fields, detaches the four listeners and drops
 * its own references.
 */
package com.nornenix.ebook.app.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.ad.ads.AdViewBanner;
import com.nornenix.ebook.app.ui.book.view.ReadBookLayout;
import com.nornenix.ebook.app.widget.BookPageTextView;
import com.nornenix.ebook.app.widget.BookTitleTextView;
import com.nornenix.ebook.app.widget.InterceptTouchViewPager;
import com.milalor.ui.widget.ComicReaderViewpager;
import com.milalor.ui.widget.PageRecyclerView;
import com.milalor.ui.widget.PublicLoadingView;

import muguayuedu.xsapps.co.R;

public class NewBookReadActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and a second unbind call then
     * throws.
     */
    private NewBookReadActivity target;
    /**
     * These four fields hold the views given click listeners, so unbind can remove those listeners
     * after the activity fields are cleared.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    /**
     * Character table read only by $; each label in the constructor takes its own consecutive
     * slice (0 to 17, 17 to 37, and so on up to 503) with its own XOR mask.
     */
    private static short[] $ = new short[]{5247, 5232, 5244, 5237, 5245, 5177, 5182, 5236, 5204, 5244, 5239, 5228, 5199, 5232,
            5244, 5230, 5182, 2854, 2857, 2853, 2860, 2852, 2912, 2919, 2861, 2828, 2863, 2849, 2852, 2857, 2862, 2855,
            2838, 2857, 2853, 2871, 2919, 2661, 2666, 2662, 2671, 2663, 2595, 2596, 2670, 2641, 2662, 2658, 2663, 2639,
            2658, 2682, 2668, 2678, 2679, 2596, 4324, 4331, 4327, 4334, 4326, 4258, 4261, 4335, 4300, 4331, 4325, 4330,
            4342, 4308, 4331, 4327, 4341, 4261, 4517, 4522, 4518, 4527, 4519, 4579, 4580, 4526, 4487, 4529, 4514, 4532,
            4518, 4529, 4495, 4514, 4538, 4524, 4534, 4535, 4580, 417, 430, 418, 427, 419, 487, 480, 426, 393, 424, 433,
            418, 427, 387, 430, 436, 395, 422, 446, 424, 434, 435, 480, 2657, 2670, 2658, 2667, 2659, 2599, 2592, 2666,
            2633, 2664, 2673, 2658, 2667, 2643, 2670, 2675, 2667, 2658, 2643, 2687, 2675, 2592, 4643, 4652, 4640, 4649,
            4641, 4709, 4706, 4648, 4630, 4650, 4663, 4657, 4620, 4648, 4644, 4642, 4640, 4706, 4709, 4644, 4651, 4641,
            4709, 4648, 4640, 4657, 4653, 4650, 4641, 4709, 4706, 4648, 4640, 4651, 4656, 4614, 4649, 4652, 4646, 4654,
            4706, 6472, 6471, 6475, 6466, 6474, 6414, 6409, 6467, 6525, 6465, 6492, 6490, 6503, 6467, 6479, 6473, 6475,
            6409, 8894, 8881, 8893, 8884, 8892, 8952, 8959, 8885, 8854, 8887, 8878, 8893, 8884, 8860, 8881, 8875, 8846,
            8881, 8893, 8879, 8840, 8889, 8895, 8893, 8874, 8959, 8191, 8176, 8188, 8181, 8189, 8121, 8126, 8180, 8155,
            8182, 8182, 8178, 8154, 8184, 8173, 8188, 8141, 8161, 8173, 8126, 8121, 8184, 8183, 8189, 8121, 8180, 8188,
            8173, 8177, 8182, 8189, 8121, 8126, 8180, 8188, 8183, 8172, 8154, 8181, 8176, 8186, 8178, 8126, 6634, 6629,
            6633, 6624, 6632, 6572, 6571, 6625, 6606, 6627, 6627, 6631, 6607, 6637, 6648, 6633, 6616, 6644, 6648, 6571,
            7301, 7306, 7302, 7311, 7303, 7363, 7364, 7310, 7329, 7308, 7308, 7304, 7342, 7298, 7313, 7304, 7351, 7323,
            7319, 7364, 7363, 7298, 7309, 7303, 7363, 7310, 7302, 7319, 7307, 7308, 7303, 7363, 7364, 7310, 7302, 7309,
            7318, 7328, 7311, 7306, 7296, 7304, 7364, 9863, 9864, 9860, 9869, 9861, 9921, 9926, 9868, 9891, 9870, 9870,
            9866, 9900, 9856, 9875, 9866, 9909, 9881, 9877, 9926, 3770, 3765, 3769, 3760, 3768, 3836, 3835, 3761, 3722,
            3765, 3769, 3755, 3724, 3773, 3771, 3769, 3758, 3835, 4158, 4145, 4157, 4148, 4156, 4216, 4223, 4149, 4106,
            4157, 4155, 4129, 4155, 4148, 4157, 4138, 4110, 4145, 4157, 4143, 4223, 7573, 7578, 7574, 7583, 7575, 7635,
            7636, 7582, 7585, 7574, 7568, 7562, 7568, 7583, 7574, 7553, 7615, 7570, 7562, 7580, 7558, 7559, 7636, 2161,
            2174, 2162, 2171, 2163, 2103, 2096, 2170, 2133, 2168, 2168, 2172, 2115, 2174, 2147, 2171, 2162, 2115, 2162,
            2159, 2147, 2113, 2174, 2162, 2144, 2096, 4733, 4722, 4734, 4727, 4735, 4667, 4668, 4726, 4697, 4724, 4724,
            4720, 4683, 4730, 4732, 4734, 4687, 4734, 4707, 4719, 4685, 4722, 4734, 4716, 4668, 5868, 5859, 5871, 5862,
            5870, 5802, 5805, 5863, 5835, 5870, 5852, 5859, 5871, 5885, 5832, 5867, 5860, 5860, 5871, 5880, 5805, 7470,
            7462, 7479, 7467, 7468, 7463, 7523, 7524, 7470, 7462, 7469, 7478, 7424, 7471, 7466, 7456, 7464, 7524};

    // Decodes an XOR-masked string from the table above.
    private static String $(int n, int n2, int n3) {
        // The result is n2 - n characters long, so the second argument is an exclusive end index.
        // For example $(0, 17, 5145) builds 17 characters from table entries 0 to 16. If n2 is
        // less than n the array size is negative and this throws; slices past the table's end
        // throw from the read below.
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            // Each table entry is XORed with the mask n3 and narrowed to a char, one output
            // character per entry.
            cArray[n4] = (char)(NewBookReadActivity_ViewBinding.$[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    @UiThread
    public NewBookReadActivity_ViewBinding(final NewBookReadActivity newBookReadActivity, View view) {
        // The target is stored before any field is set, so unbind always has the same activity to
        // clear.
        this.target = newBookReadActivity;
        // Each label string is passed along with the id and, where given, the class the activity
        // field expects.
        newBookReadActivity.mMenuView = ViewUtils.getView(view, R.id.yr, NewBookReadActivity_ViewBinding.$(0, 17, 5145), NewBookReadMenuView.class);
        newBookReadActivity.mLoadingView = ViewUtils.getView(view, R.id.g9, NewBookReadActivity_ViewBinding.$(17, 37, 2880), PublicLoadingView.class);
        newBookReadActivity.mReadLayout = ViewUtils.getView(view, R.id.yy, NewBookReadActivity_ViewBinding.$(37, 56, 2563), ReadBookLayout.class);
        // The night view is filled by findView with no class argument, unlike its neighbours.
        newBookReadActivity.mNightView = ViewUtils.findView(view, R.id.es, NewBookReadActivity_ViewBinding.$(56, 74, 4226));
        newBookReadActivity.mDrawerLayout = ViewUtils.getView(view, 2131296622, NewBookReadActivity_ViewBinding.$(74, 95, 4547), DrawerLayout.class);
        newBookReadActivity.mNovelDisLayout = ViewUtils.getView(view, R.id.c5, NewBookReadActivity_ViewBinding.$(95, 118, 455), LinearLayout.class);
        newBookReadActivity.mNovelTitleTxt = ViewUtils.getView(view, R.id.wz, NewBookReadActivity_ViewBinding.$(118, 140, 2567), TextView.class);
        // The sort view is fetched once and used twice: castView fills mSortImage from it, and the
        // same view receives the click listener.
        View sortView = ViewUtils.findView(view, R.id.wu, NewBookReadActivity_ViewBinding.$(140, 181, 4677));
        newBookReadActivity.mSortImage = ViewUtils.castView(sortView, R.id.wu, NewBookReadActivity_ViewBinding.$(181, 199, 6446), ImageView.class);
        this.view1 = sortView;
        // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks and calls doClick
        // for the one it lets through, so fast double taps reach menuClick once.
        sortView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                // All four listeners call the same menuClick with the clicked view, so the
                // activity must tell them apart by that view.
                newBookReadActivity.menuClick(view);
            }
        });
        newBookReadActivity.mNovelDisViewPager = ViewUtils.getView(view, R.id.x1, NewBookReadActivity_ViewBinding.$(199, 225, 8920), InterceptTouchViewPager.class);
        // Same pattern as the sort view: the category view is cast into mBookCateTxt and also
        // receives a click listener.
        View cateView = ViewUtils.findView(view, R.id.wx, NewBookReadActivity_ViewBinding.$(225, 268, 8089));
        newBookReadActivity.mBookCateTxt = ViewUtils.castView(cateView, R.id.wx, NewBookReadActivity_ViewBinding.$(268, 288, 6540), TextView.class);
        this.view2 = cateView;
        cateView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                newBookReadActivity.menuClick(view);
            }
        });
        // Same pattern again: the bookmark view is cast into mBookMarkTxt and receives a click
        // listener.
        View markView = ViewUtils.findView(view, R.id.ww, NewBookReadActivity_ViewBinding.$(288, 331, 7395));
        newBookReadActivity.mBookMarkTxt = ViewUtils.castView(markView, R.id.ww, NewBookReadActivity_ViewBinding.$(331, 351, 9953), TextView.class);
        this.view3 = markView;
        markView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                newBookReadActivity.menuClick(view);
            }
        });
        // From here to the ad banner, each field is a plain lookup with no listener attached.
        newBookReadActivity.mViewPager = ViewUtils.getView(view, R.id.z1, NewBookReadActivity_ViewBinding.$(351, 369, 3804), ComicReaderViewpager.class);
        newBookReadActivity.mRecyclerView = ViewUtils.getView(view, R.id.yz, NewBookReadActivity_ViewBinding.$(369, 390, 4184), PageRecyclerView.class);
        newBookReadActivity.mRecyclerLayout = ViewUtils.getView(view, R.id.z0, NewBookReadActivity_ViewBinding.$(390, 413, 7667), LinearLayout.class);
        newBookReadActivity.mBookTitleTextView = ViewUtils.getView(view, R.id.ew, NewBookReadActivity_ViewBinding.$(413, 439, 2071), BookTitleTextView.class);
        newBookReadActivity.mBookPageTextView = ViewUtils.getView(view, R.id.g2, NewBookReadActivity_ViewBinding.$(439, 464, 4635), BookPageTextView.class);
        newBookReadActivity.mAdViewBanner = ViewUtils.getView(view, R.id.d7, NewBookReadActivity_ViewBinding.$(464, 485, 5770), AdViewBanner.class);
        (this.view4 = ViewUtils.findView(view, R.id.wv, NewBookReadActivity_ViewBinding.$(485, 503, 7491))).setOnClickListener(new DebouncingOnClickListener(){

            // The fourth clickable view is assigned to no activity field; it is stored only in
            // view4 so unbind can detach its listener.
            @Override
            public void doClick(View view) {
                newBookReadActivity.menuClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        NewBookReadActivity target = this.target;
        // This check makes unbind one-shot: the first call nulls target, so a second call throws
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, while the local copy is used for the rest of the method.
        this.target = null;

        // Each field set by the constructor is reset to null, so the activity no longer holds
        // views of a torn-down layout.
        target.mMenuView = null;
        target.mLoadingView = null;
        target.mReadLayout = null;
        target.mNightView = null;
        target.mDrawerLayout = null;
        target.mNovelDisLayout = null;
        target.mNovelTitleTxt = null;
        target.mSortImage = null;
        target.mNovelDisViewPager = null;
        target.mBookCateTxt = null;
        target.mBookMarkTxt = null;
        target.mViewPager = null;
        target.mRecyclerView = null;
        target.mRecyclerLayout = null;
        target.mBookTitleTextView = null;
        target.mBookPageTextView = null;
        target.mAdViewBanner = null;

        // Each anonymous listener holds the activity passed to the constructor, so removing it
        // stops the view from keeping the activity reachable.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
    }
}
