/*
 * Wires the reading menu view to its layout: one constructor call, given the target
 * NewBookReadMenuView and the root view source, looks up each child by resource id, stores it in a
 * field of target, attaches click listeners, and gathers four groups of text views into lists.
 * Each lookup also passes a descriptive string that decode rebuilds at run time from the shared
 * encoded table by XOR with a per-call key, so the table and every start, end and key argument
 * must stay in step. All 48 click listeners forward the clicked view to target.menuClick, which
 * makes that method the single entry point for taps on these controls. The constructor writes the
 * target's fields and calls menuClick directly, so those members cannot be private in
 * NewBookReadMenuView.
 */
package com.nornenix.ebook.app.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.widget.StatusBarView;

import muguayuedu.xsapps.co.R;

/**
 * Implements ButterKnife's Unbinder so callers can hold the binding as that interface; all of the
 * work happens in the constructor, and the instance keeps no state of its own.
 */
public class NewBookReadMenuView_ViewBinding implements Unbinder {

    /**
     * Source for every description string handed to ViewUtils. Entries are read in slices, one per
     * decode call, and the slices used by the constructor run back to back from 0 up to 1342 in
     * call order, so inserting or removing entries shifts every later slice and requires each
     * start and end after the change to move by the same amount.
     */
    private static short[] encoded = {8296, 8295, 8299, 8290, 8298, 8238, 8233, 8291, 8282, 8289, 8318, 8258, 8303, 8311,
            8289, 8315, 8314, 8233, 3580, 3571, 3583, 3574, 3582, 3514, 3517, 3575, 3544, 3573, 3566, 3566, 3573, 3575,
            3542, 3579, 3555, 3573, 3567, 3566, 3517, 5254, 5257, 5253, 5260, 5252, 5312, 5319, 5261, 5284, 5253, 5254,
            5269, 5249, 5269, 5260, 5268, 5292, 5249, 5273, 5263, 5269, 5268, 5319, 8994, 9005, 8993, 9000, 8992, 9060,
            9059, 9001, 8969, 9003, 9014, 8993, 8973, 9001, 8997, 8995, 8993, 9059, 9060, 8997, 9002, 8992, 9060, 9001,
            8993, 9008, 9004, 9003, 8992, 9060, 9059, 9001, 8993, 9002, 9009, 8967, 9000, 9005, 8999, 9007, 9059, 8551,
            8552, 8548, 8557, 8549, 8481, 8486, 8556, 8524, 8558, 8563, 8548, 8520, 8556, 8544, 8550, 8548, 8486, 9985,
            9998, 9986, 9995, 9987, 10055, 10048, 9994, 10036, 10000, 9998, 10003, 9988, 9999, 10025, 9998, 9984, 9999,
            10003, 10048, 10055, 9990, 9993, 9987, 10055, 9994, 9986, 10003, 9999, 9992, 9987, 10055, 10048, 9994, 9986,
            9993, 10002, 10020, 9995, 9998, 9988, 9996, 10048, 5114, 5109, 5113, 5104, 5112, 5052, 5051, 5105, 5071,
            5099, 5109, 5096, 5119, 5108, 5074, 5109, 5115, 5108, 5096, 5051, 6585, 6582, 6586, 6579, 6587, 6655, 6648,
            6578, 6556, 6576, 6578, 6578, 6586, 6577, 6571, 6648, 6655, 6590, 6577, 6587, 6655, 6578, 6586, 6571, 6583,
            6576, 6587, 6655, 6648, 6578, 6586, 6577, 6570, 6556, 6579, 6582, 6588, 6580, 6648, 5521, 5534, 5522, 5531,
            5523, 5591, 5584, 5530, 5556, 5528, 5530, 5530, 5522, 5529, 5507, 5584, 2052, 2059, 2055, 2062, 2054, 2114,
            2117, 2063, 2087, 2075, 2055, 2065, 2058, 2059, 2055, 2062, 2054, 2117, 2114, 2051, 2060, 2054, 2114, 2063,
            2055, 2070, 2058, 2061, 2054, 2114, 2117, 2063, 2055, 2060, 2071, 2081, 2062, 2059, 2049, 2057, 2117, 1767,
            1768, 1764, 1773, 1765, 1697, 1702, 1772, 1732, 1784, 1764, 1778, 1769, 1768, 1764, 1773, 1765, 1702, 9495,
            9496, 9492, 9501, 9493, 9553, 9558, 9500, 9523, 9488, 9475, 9511, 9496, 9492, 9478, 9558, 137, 134, 138,
            131, 139, 207, 200, 130, 172, 135, 142, 159, 155, 138, 157, 188, 138, 138, 132, 173, 142, 157, 200, 3521,
            3534, 3522, 3531, 3523, 3463, 3456, 3530, 3573, 3522, 3521, 3541, 3522, 3540, 3535, 3571, 3551, 3539, 3456,
            3463, 3526, 3529, 3523, 3463, 3530, 3522, 3539, 3535, 3528, 3523, 3463, 3456, 3530, 3522, 3529, 3538, 3556,
            3531, 3534, 3524, 3532, 3456, 7455, 7440, 7452, 7445, 7453, 7513, 7518, 7444, 7467, 7452, 7455, 7435, 7452,
            7434, 7441, 7469, 7425, 7437, 7518, 2015, 2000, 2012, 2005, 2013, 1945, 1950, 2004, 2027, 2012, 1993, 2006,
            1995, 1997, 2047, 2008, 2000, 2005, 2012, 2013, 2029, 1985, 1997, 1950, 1945, 2008, 2007, 2013, 1945, 2004,
            2012, 1997, 2001, 2006, 2013, 1945, 1950, 2004, 2012, 2007, 1996, 2042, 2005, 2000, 2010, 2002, 1950, 612,
            619, 615, 622, 614, 546, 549, 623, 592, 615, 626, 621, 624, 630, 580, 611, 619, 622, 615, 614, 598, 634,
            630, 549, 8222, 8209, 8221, 8212, 8220, 8280, 8287, 8213, 8251, 8208, 8217, 8214, 8223, 8221, 8235, 8215,
            8205, 8202, 8219, 8221, 8236, 8192, 8204, 8287, 8280, 8217, 8214, 8220, 8280, 8213, 8221, 8204, 8208, 8215,
            8220, 8280, 8287, 8213, 8221, 8214, 8205, 8251, 8212, 8209, 8219, 8211, 8287, 2950, 2953, 2949, 2956, 2948,
            3008, 3015, 2957, 2979, 2952, 2945, 2958, 2951, 2949, 2995, 2959, 2965, 2962, 2947, 2949, 2996, 2968, 2964,
            3015, 9867, 9860, 9864, 9857, 9865, 9933, 9930, 9856, 9903, 9868, 9887, 9887, 9868, 9866, 9864, 9918, 9882,
            9860, 9881, 9870, 9861, 9915, 9860, 9864, 9882, 9930, 9933, 9868, 9859, 9865, 9933, 9856, 9864, 9881, 9861,
            9858, 9865, 9933, 9930, 9856, 9864, 9859, 9880, 9902, 9857, 9860, 9870, 9862, 9930, 408, 407, 411, 402, 410,
            478, 473, 403, 444, 415, 396, 396, 415, 409, 411, 429, 393, 407, 394, 413, 406, 424, 407, 411, 393, 473,
            6323, 6332, 6320, 6329, 6321, 6389, 6386, 6328, 6295, 6324, 6311, 6311, 6324, 6322, 6320, 6278, 6320, 6331,
            6321, 6275, 6332, 6320, 6306, 6386, 6389, 6324, 6331, 6321, 6389, 6328, 6320, 6305, 6333, 6330, 6321, 6389,
            6386, 6328, 6320, 6331, 6304, 6294, 6329, 6332, 6326, 6334, 6386, 9964, 9955, 9967, 9958, 9966, 9898, 9901,
            9959, 9928, 9963, 9976, 9976, 9963, 9965, 9967, 9945, 9967, 9956, 9966, 9948, 9955, 9967, 9981, 9901, 3608,
            3607, 3611, 3602, 3610, 3678, 3673, 3603, 3629, 3611, 3594, 3634, 3615, 3591, 3601, 3595, 3594, 3673, 3748,
            3755, 3751, 3758, 3750, 3810, 3813, 3759, 3712, 3749, 3728, 3751, 3745, 3771, 3745, 3758, 3751, 3760, 3732,
            3755, 3751, 3765, 3813, 2294, 2297, 2293, 2300, 2292, 2224, 2231, 2301, 2258, 2274, 2297, 2295, 2296, 2276,
            2302, 2293, 2275, 2275, 2243, 2293, 2293, 2299, 2258, 2289, 2274, 2231, 1164, 1155, 1167, 1158, 1166, 1226,
            1229, 1159, 1209, 1171, 1177, 1182, 1167, 1159, 1192, 1176, 1155, 1165, 1154, 1182, 1214, 1170, 1182, 1229,
            1226, 1163, 1156, 1166, 1226, 1159, 1167, 1182, 1154, 1157, 1166, 1226, 1229, 1159, 1167, 1156, 1183, 1193,
            1158, 1155, 1161, 1153, 1229, 7515, 7508, 7512, 7505, 7513, 7453, 7450, 7504, 7534, 7492, 7502, 7497, 7512,
            7504, 7551, 7503, 7508, 7514, 7509, 7497, 7529, 7493, 7497, 7450, 4611, 4620, 4608, 4617, 4609, 4677, 4674,
            4616, 4662, 4626, 4620, 4625, 4614, 4621, 4646, 4618, 4624, 4629, 4617, 4620, 4619, 4610, 4657, 4637, 4625,
            4674, 4677, 4612, 4619, 4609, 4677, 4616, 4608, 4625, 4621, 4618, 4609, 4677, 4674, 4616, 4608, 4619, 4624,
            4646, 4617, 4620, 4614, 4622, 4674, 3515, 3508, 3512, 3505, 3513, 3581, 3578, 3504, 3470, 3498, 3508, 3497,
            3518, 3509, 3486, 3506, 3496, 3501, 3505, 3508, 3507, 3514, 3465, 3493, 3497, 3578, 6024, 6023, 6027, 6018,
            6026, 6094, 6089, 6019, 6056, 6017, 6016, 6042, 6077, 6023, 6036, 6027, 6074, 6038, 6042, 6089, 8542, 8529,
            8541, 8532, 8540, 8472, 8479, 8533, 8564, 8529, 8534, 8541, 8523, 8520, 8537, 8539, 8541, 8556, 8512, 8524,
            8479, 2975, 2960, 2972, 2965, 2973, 3033, 3038, 2964, 2987, 2972, 2968, 2973, 3000, 2965, 2966, 2956, 2973,
            2997, 2968, 2944, 2966, 2956, 2957, 3038, 9882, 9877, 9881, 9872, 9880, 9948, 9947, 9873, 9900, 9885, 9865,
            9871, 9881, 9902, 9881, 9871, 9865, 9873, 9881, 9898, 9877, 9881, 9867, 9947, 9948, 9885, 9874, 9880, 9948,
            9873, 9881, 9864, 9876, 9875, 9880, 9948, 9947, 9873, 9881, 9874, 9865, 9919, 9872, 9877, 9887, 9879, 9947,
            9875, 9884, 9872, 9881, 9873, 9941, 9938, 9880, 9893, 9876, 9856, 9862, 9872, 9895, 9872, 9862, 9856, 9880,
            9872, 9891, 9884, 9872, 9858, 9938, 6381, 6370, 6382, 6375, 6383, 6315, 6316, 6374, 6345, 6383, 6367, 6399,
            6392, 6365, 6372, 6370, 6376, 6382, 6343, 6378, 6386, 6372, 6398, 6399, 6316, 8843, 8836, 8840, 8833, 8841,
            8909, 8906, 8832, 8890, 8836, 8843, 8836, 8889, 8857, 8862, 8865, 8844, 8852, 8834, 8856, 8857, 8906, 1001,
            998, 1002, 995, 1003, 943, 936, 994, 984, 998, 1001, 998, 987, 1019, 1020, 987, 998, 1023, 987, 1017, 936,
            4661, 4666, 4662, 4671, 4663, 4723, 4724, 4670, 4626, 4669, 4663, 4641, 4668, 4666, 4663, 4615, 4647, 4640,
            4613, 4666, 4668, 4656, 4662, 4625, 4647, 4669, 4724, 4723, 4658, 4669, 4663, 4723, 4670, 4662, 4647, 4667,
            4668, 4663, 4723, 4724, 4670, 4662, 4669, 4646, 4624, 4671, 4666, 4656, 4664, 4724, 6946, 6957, 6945, 6952,
            6944, 7012, 7011, 6953, 6917, 6954, 6944, 6966, 6955, 6957, 6944, 6928, 6960, 6967, 6930, 6957, 6955, 6951,
            6945, 6918, 6960, 6954, 7011, 6409, 6406, 6410, 6403, 6411, 6479, 6472, 6402, 6446, 6426, 6427, 6400, 6461,
            6410, 6414, 6411, 6435, 6414, 6422, 6400, 6426, 6427, 6472, 4453, 4458, 4454, 4463, 4455, 4387, 4388, 4462,
            4418, 4470, 4471, 4460, 4433, 4454, 4450, 4455, 4432, 4467, 4454, 4454, 4455, 4437, 4450, 4463, 4470, 4454,
            4388, 635, 627, 610, 638, 633, 626, 566, 561, 635, 627, 632, 611, 597, 634, 639, 629, 637, 561, 8530, 8541,
            8529, 8536, 8528, 8468, 8467, 8537, 8548, 8533, 8531, 8529, 8544, 8525, 8516, 8529, 8546, 8541, 8529, 8515,
            8519, 8467, 5229, 5218, 5230, 5223, 5231, 5163, 5164, 5222, 5209, 5230, 5226, 5231, 5194, 5223, 5220, 5246,
            5231, 5215, 5234, 5243, 5230, 5213, 5218, 5230, 5244, 5240, 5164, 7578, 7573, 7577, 7568, 7576, 7644, 7643,
            7569, 7592, 7573, 7569, 7577, 7566, 7594, 7573, 7577, 7563, 7567, 7643, 5370, 5365, 5369, 5360, 5368, 5308,
            5307, 5361, 5341, 5353, 5352, 5363, 5326, 5369, 5373, 5368, 5320, 5349, 5356, 5369, 5322, 5365, 5369, 5355,
            5359, 5307};

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decode(int start, int end, int key) {
        // The result has exactly end minus start characters; for example, decode(18, 39, 3482)
        // yields 21. If start exceeds end, the allocation throws NegativeArraySizeException. If
        // end passes the table length, the loop throws ArrayIndexOutOfBoundsException. When start
        // equals end, the result is an empty string.
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short entry is widened to int, XORed with key, then cast to char, which keeps
            // only the low 16 bits; every table entry is non-negative, so sign extension plays no
            // part.
            c[i] = (char) (NewBookReadMenuView_ViewBinding.encoded[start + i] ^ key);
        }
        // A new String is built on each call with nothing cached, so every binding repeats the
        // decoding.
        return new String(c);
    }

    /**
     * Must run on the main thread, as the annotation marks, because it looks up views and sets
     * listeners on them. target is final so the anonymous listeners can capture it, and each
     * listener keeps a reference to target for as long as its view holds that listener.
     */
    @UiThread
    public NewBookReadMenuView_ViewBinding(final NewBookReadMenuView target, View source) {
        // Plain lookups call ViewUtils.getView with the id, a decoded description and the expected
        // class, and store the result straight into the target field; views fetched this way get
        // no listener in this class.
        target.mTopLayout = ViewUtils.getView(source,
            R.id.g1, decode(0, 18, 8206),
            LinearLayout.class);
        target.mBottomLayout = ViewUtils.getView(source,
            R.id.f7, decode(18, 39, 3482),
            RelativeLayout.class);
        target.mDefuaultLayout = ViewUtils.getView(source,
            R.id.fb, decode(39, 62, 5344),
            LinearLayout.class);
        // Reused holder for views that are both stored in a field and made clickable: findView
        // fetches the raw View, castView turns that same object into the field's type, and the
        // listener is then set on it, so the field and the clicked view are one instance.
        View view;
        // The findView description and the castView description come from separate slices, so each
        // clickable field uses two consecutive ranges: here 62 to 103, then 103 to 121.
        view = ViewUtils.findView(source, R.id.zd, decode(62, 103, 9028));
        target.mMoreImage = ViewUtils.castView(view, R.id.zd, decode(103, 121, 8449),
            ImageView.class);
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the main thread, so a second tap on any of these
        // controls before that post runs is dropped. The handler body goes in doClick, not
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the view itself rather than an id, so menuClick can tell the controls
                // apart only through v.
                target.menuClick(v);
            }
        });
        // Same three-step pattern as the block above, with only the field type and description
        // slices differing; it repeats for every clickable field down to mAndroidTtsVioceBtn.
        view = ViewUtils.findView(source, R.id.za, decode(121, 164, 10087));
        target.mSwitchNight = ViewUtils.castView(view, R.id.za, decode(164, 184, 5020),
            ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.z_, decode(184, 223, 6623));
        target.mComment = ViewUtils.castView(view, R.id.z_, decode(223, 239, 5623),
            ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.zb, decode(239, 280, 2146));
        target.mEyeshield = ViewUtils.castView(view, R.id.zb, decode(280, 298, 1665),
            ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        target.mBarView = ViewUtils.getView(source,
            R.id.g0, decode(298, 314, 9585),
            StatusBarView.class);
        // Only the reference is stored; no click or seek listener is attached here, so progress
        // changes on this bar do not pass through menuClick.
        target.mChapterSeekBar = ViewUtils.getView(source,
            R.id.fa, decode(314, 337, 239),
            SeekBar.class);
        // These text fields are wired exactly like the image fields above, each with its own pair
        // of slices; this one uses 337 to 379 for findView and 379 to 398 for castView.
        view = ViewUtils.findView(source, R.id.zf, decode(337, 379, 3495));
        target.mRefreshTxt = ViewUtils.castView(view, R.id.zf, decode(379, 398, 7545),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.zg, decode(398, 445, 1977));
        target.mReportFailedTxt = ViewUtils.castView(view, R.id.zg, decode(445, 469, 514),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.z8, decode(469, 516, 8312));
        target.mChangeSourceTxt = ViewUtils.castView(view, R.id.z8, decode(516, 540, 3040),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.yt, decode(540, 589, 9965));
        target.mBarrageSwitchView = ViewUtils.castView(view, R.id.yt, decode(589, 615, 510),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.zh, decode(615, 662, 6357));
        target.mBarrageSendView = ViewUtils.castView(view, R.id.zh, decode(662, 686, 9866),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // Layouts such as this one are stored for the target to use; none of them receives a
        // listener in this class.
        target.mSetLayout = ViewUtils.getView(source,
            R.id.fy, decode(686, 704, 3710),
            LinearLayout.class);
        // Stored without an adapter or layout manager, since neither is set in this class.
        target.mBgRecyclerView = ViewUtils.getView(source,
            R.id.f6, decode(704, 727, 3778),
            RecyclerView.class);
        // As with mChapterSeekBar, only the reference is kept and no listener is attached.
        target.mBrightnessSeekBar = ViewUtils.getView(source,
            R.id.f8, decode(727, 753, 2192),
            SeekBar.class);
        view = ViewUtils.findView(source, R.id.f9, decode(753, 800, 1258));
        target.mSystemBrightTxt = ViewUtils.castView(view, R.id.f9, decode(800, 824, 7485),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        view = ViewUtils.findView(source, R.id.fz, decode(824, 873, 4709));
        target.mSwitchCouplingTxt = ViewUtils.castView(view, R.id.fz, decode(873, 899, 3549),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // mFontSizeTxt and mLinespaceTxt are display-only here: their ids receive no listener
        // anywhere in this binding.
        target.mFontSizeTxt = ViewUtils.getView(source,
            R.id.ff, decode(899, 919, 6126),
            TextView.class);
        target.mLinespaceTxt = ViewUtils.getView(source,
            R.id.fj, decode(919, 940, 8504),
            TextView.class);
        target.mReadAloudLayout = ViewUtils.getView(source,
            R.id.fp, decode(940, 964, 3065),
            LinearLayout.class);
        // Clickable like the other fields bound with findView and castView, so its taps also reach
        // menuClick.
        view = ViewUtils.findView(source, R.id.ft, decode(964, 1011, 9980));
        target.mPauseResumeView = ViewUtils.castView(view, R.id.ft, decode(1011, 1035, 9973),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // The two layouts and the tip text are fetched without listeners; nothing in this class
        // decides which of them is visible.
        target.mBdTtsVoiceLayout = ViewUtils.getView(source,
            R.id.f5, decode(1035, 1060, 6283),
            LinearLayout.class);
        target.mWifiTtsLayout = ViewUtils.getView(source,
            R.id.et, decode(1060, 1082, 8941),
            LinearLayout.class);
        target.mWifiTtsTipTv = ViewUtils.getView(source,
            R.id.g7, decode(1082, 1103, 911),
            TextView.class);
        // mAndroidTtsVioceBtn is the last field bound with its own findView and castView
        // description pair; every later click target is not kept in a field.
        view = ViewUtils.findView(source, R.id.ey, decode(1103, 1153, 4691));
        target.mAndroidTtsVioceBtn = ViewUtils.castView(view, R.id.ey, decode(1153, 1180, 6980),
            TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        target.mAutoReadLayout = ViewUtils.getView(source,
            R.id.f3, decode(1180, 1203, 6511),
            LinearLayout.class);
        // Display-only, like mFontSizeTxt; nothing in this binding changes its text or makes it
        // clickable.
        target.mAutoReadSpeedValue = ViewUtils.getView(source,
            R.id.e3, decode(1203, 1230, 4355),
            TextView.class);
        // One decoded description is shared by every click-only id that follows, since those views
        // are not stored in fields and need only a lookup before the listener is set; decoding it
        // once here covers all 35 of them.
        String description = decode(1230, 1248, 534);
        // Click-only binding: the View that findView returns is used immediately, so the listener
        // is attached without a cast and no field keeps the view.
        ViewUtils.findView(source, R.id.z6,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.ze,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fn,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.f_,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fx,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fc,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fd,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fi,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fh,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fe,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // a8d, a8b and a8e get listeners here and are fetched again below for mPageTypeViews, so
        // these three views are both tap targets and list members; changing one of these ids means
        // changing it in both places.
        ViewUtils.findView(source, R.id.a8d,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.a8b,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.a8e,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fg,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fl,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.f0,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.f1,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.ez,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // f1, ez and f4 are also collected below into mAutoReadTypeViews, while f0 and f2 get only
        // their listeners.
        ViewUtils.findView(source, R.id.f4,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.f2,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fk,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fo,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // fr, fv, fs and fw are clickable here and are collected below into mReadAloudTypeViews in
        // the same order.
        ViewUtils.findView(source, R.id.fq,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fr,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fv,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fs,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.fw,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.e2,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.e1,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // zm, zo, zn and zl are clickable here and also collected below into mTimerViews, in this
        // same order.
        ViewUtils.findView(source, R.id.zm,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.zo,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.zn,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.zl,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // eu and ev close the click-only run; neither appears in any list.
        ViewUtils.findView(source, R.id.eu,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        ViewUtils.findView(source, R.id.ev,
            description).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.menuClick(v);
            }
        });
        // Each list is built by fetching its member views again through getView into a fixed-size
        // array, so the array length has to match the number of slots filled, or an unfilled slot
        // stays null in the array passed to asList.
        TextView[] pageTypeViews = new TextView[3];
        // Each group shares one decoded description across its members, taken from its own slice
        // of the table.
        String pageTypeViewName = decode(1248, 1270, 8500);
        pageTypeViews[0] = ViewUtils.getView(source, R.id.a8d, pageTypeViewName, TextView.class);
        pageTypeViews[1] = ViewUtils.getView(source, R.id.a8b, pageTypeViewName, TextView.class);
        pageTypeViews[2] = ViewUtils.getView(source, R.id.a8e, pageTypeViewName, TextView.class);
        // List position follows array index, so any index used against mPageTypeViews maps 0 to
        // a8d, 1 to a8b and 2 to a8e; reordering these lines changes which view an index means.
        target.mPageTypeViews = ViewUtils.asList(pageTypeViews);
        TextView[] aloudTypeViews = new TextView[4];
        String aloudTypeViewName = decode(1270, 1297, 5131);
        aloudTypeViews[0] = ViewUtils.getView(source, R.id.fr, aloudTypeViewName, TextView.class);
        aloudTypeViews[1] = ViewUtils.getView(source, R.id.fv, aloudTypeViewName, TextView.class);
        aloudTypeViews[2] = ViewUtils.getView(source, R.id.fs, aloudTypeViewName, TextView.class);
        aloudTypeViews[3] = ViewUtils.getView(source, R.id.fw, aloudTypeViewName, TextView.class);
        // Index 0 holds fr, 1 holds fv, 2 holds fs and 3 holds fw, matching the order of their
        // listeners above.
        target.mReadAloudTypeViews = ViewUtils.asList(aloudTypeViews);
        // The local array is named for read-aloud types but ends up in mTimerViews; only the field
        // name matters to the target.
        TextView[] readAloudTypeViews = new TextView[4];
        String readAloudTypeViewArray = decode(1297, 1316, 7676);
        readAloudTypeViews[0] = ViewUtils.getView(source,
            R.id.zm, readAloudTypeViewArray,
            TextView.class);
        readAloudTypeViews[1] = ViewUtils.getView(source,
            R.id.zo, readAloudTypeViewArray,
            TextView.class);
        readAloudTypeViews[2] = ViewUtils.getView(source,
            R.id.zn, readAloudTypeViewArray,
            TextView.class);
        readAloudTypeViews[3] = ViewUtils.getView(source,
            R.id.zl, readAloudTypeViewArray,
            TextView.class);
        // Index 0 holds zm, 1 holds zo, 2 holds zn and 3 holds zl, which is not the alphabetical
        // order of the ids.
        target.mTimerViews = ViewUtils.asList(readAloudTypeViews);
        // Holds f1 at index 0, ez at 1 and f4 at 2; f0 and f2, though wired for clicks above, are
        // left out.
        TextView[] mAutoReadTypeViews = new TextView[3];
        String mAutoReadTypeViewsArray = decode(1316, 1342, 5276);
        mAutoReadTypeViews[0] = ViewUtils.getView(source,
            R.id.f1, mAutoReadTypeViewsArray,
            TextView.class);
        mAutoReadTypeViews[1] = ViewUtils.getView(source,
            R.id.ez, mAutoReadTypeViewsArray,
            TextView.class);
        mAutoReadTypeViews[2] = ViewUtils.getView(source,
            R.id.f4, mAutoReadTypeViewsArray,
            TextView.class);
        // Last step of the constructor; once it returns, every field and list named here has been
        // assigned on target.
        target.mAutoReadTypeViews = ViewUtils.asList(mAutoReadTypeViews);
    }

    @Override
    public void unbind() {
    }
}
