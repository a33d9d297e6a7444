/*
 * Connects UploadBookActivity to its inflated layout. Seven fields are looked up by id and
 * type-checked, and three views (a7v, a7q, a7p) get debounced listeners that all call menuClick.
 * The description strings passed to ButterKnife's Utils come from decodeString over this class's
 * own table.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.ebook.app.widget.ClearEditText;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import muguayuedu.xsapps.co.R;

public class UploadBookActivity_ViewBinding implements Unbinder {
    /**
     * Read by range: 0–15, 15–32, 32–53, 53–68 and 68–84 for the typed fields, 84–128 and 128–149
     * for a7v, 149–168 for the tag view, and 168–186 for the shared click description.
     */
    private static short[] encodedStrings = {3750, 3753, 3749, 3756, 3748, 3808, 3815, 3757, 3726, 3745, 3757, 3749, 3717, 3764,
            3815, 6827, 6820, 6824, 6817, 6825, 6893, 6890, 6816, 6796, 6840, 6841, 6821, 6818, 6847, 6792, 6841, 6890,
            7291, 7284, 7288, 7281, 7289, 7229, 7226, 7284, 7283, 7289, 7284, 7294, 7292, 7273, 7282, 7279, 7243, 7284,
            7288, 7274, 7226, 6583, 6584, 6580, 6589, 6581, 6641, 6646, 6588, 6557, 6584, 6591, 6586, 6548, 6565, 6646,
            3522, 3533, 3521, 3528, 3520, 3460, 3459, 3529, 3559, 3531, 3538, 3521, 3542, 3565, 3538, 3459, 3673, 3670,
            3674, 3667, 3675, 3615, 3608, 3666, 3692, 3674, 3667, 3674, 3676, 3659, 3705, 3670, 3667, 3674, 3691, 3657,
            3608, 3615, 3678, 3665, 3675, 3615, 3666, 3674, 3659, 3671, 3664, 3675, 3615, 3608, 3666, 3674, 3665, 3658,
            3708, 3667, 3670, 3676, 3668, 3608, 7013, 7018, 7014, 7023, 7015, 6947, 6948, 7022, 6992, 7014, 7023, 7014,
            7008, 7031, 6981, 7018, 7023, 7014, 6999, 7029, 6948, 463, 448, 460, 453, 461, 393, 398, 452, 509, 465, 477,
            509, 456, 462, 511, 448, 460, 478, 398, 8064, 8072, 8089, 8069, 8066, 8073, 8141, 8138, 8064, 8072, 8067,
            8088, 8110, 8065, 8068, 8078, 8070, 8138};

    // 按区间和密钥还原加密字符串
    private static String decodeString(int start, int end, int key) {
        // Same XOR decoding as the activity's decodeString, but over this table.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @UiThread
    public UploadBookActivity_ViewBinding(UploadBookActivity target, View source) {
        // ButterKnife throws IllegalStateException when the id is missing or the view has the
        // wrong type. The decoded description appears in that error message.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.a7r, decodeString(0, 15, 3776), ClearEditText.class);
        target.mAuthorEt = Utils.findRequiredViewAsType(source, R.id.a7x, decodeString(15, 32, 6861), ClearEditText.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.a7y, decodeString(32, 53, 7197), ScrollIndicatorView.class);
        target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.a7n, decodeString(53, 68, 6609), ClearEditText.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.a7o, decodeString(68, 84, 3492), ImageView.class);
        // a7v is fetched once as a plain View, because it is both cast into mSelectFileTv and
        // given a click listener.
        View view = Utils.findRequiredView(source, R.id.a7v, decodeString(84, 128, 3647));
        target.mSelectFileTv = Utils.castView(view, R.id.a7v, decodeString(128, 149, 6915), TextView.class);
        // ButterKnife's debouncing listener drops repeat clicks fired in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        target.mTxtTagView = Utils.findRequiredViewAsType(source, R.id.a7w, decodeString(149, 168, 425), TextView.class);
        // One description serves both a7q and a7p, since neither is stored in a field.
        String methodDescription = decodeString(168, 186, 8173);
        View view2 = Utils.findRequiredView(source, R.id.a7q, methodDescription);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.a7p, methodDescription);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.menuClick(view);
            }
        });
    }

    /**
     * Leaves every field and listener in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
