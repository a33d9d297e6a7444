/*
 * A two-tab bar that switches the sort order between the two values in SORT_TYPES. Clicking the
 * unselected tab flips both tabs' selected states, stores that tab's value in sortType and tells
 * the registered SortChangeListener; clicking the already selected tab does nothing. It starts on
 * the first tab and takes its background from SdkFacade.isHostEnabled().
 */
package com.tr.pridatec.sdk.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tr.pridatec.sdk.R;

import app.ads.common.SdkFacade;

/**
 * @描述 排序切换条
 */
public class TrSortChangeView extends FrameLayout implements View.OnClickListener {

    public TextView hotTab, lastTab;

    /**
     * Character codes for the two sort values; decrypt XORs each slice with its key. This array
     * must stay declared above SORT_TYPES, because static fields are initialized in textual order
     * and decrypt would otherwise read a null array.
     */
    private static short[] encryptedStrings = {2434,2437,2462,2462,2447,2457,2462,1301,1304,1293,1293,1308,1290,1293};

    /**
     * Decoded once at class load: index 0 belongs to the hot tab and index 1 to the last tab, so
     * sortType always holds one of these two.
     */
    public final static String[] SORT_TYPES = {decrypt(0,7,2538), decrypt(7,14,1401)};

    public String sortType;   //默认的选择条件

    public interface SortChangeListener {

        /**
         * 切换过滤条件
         *
         * @param sortType 过滤类型
         */
        void onSortTypeChanged(String sortType);

    }

    /**
     * Builds a string of end − start characters, each encryptedStrings[start + i] XOR key; both
     * slices here are 7 characters long.
     */
    private static String decrypt(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(result);
    }

    public SortChangeListener sortListener;

    public TrSortChangeView(@NonNull Context context) {
        this(context, null);
    }

    public TrSortChangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrSortChangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.tr_sdk_sort_layout, this);
        initViews();
    }

    /**
     * Starts on the hot tab with sortType set to its value, without notifying any listener.
     */
    public final void initViews() {
        hotTab = findViewById(R.id.tr_sdk_sort_type_hot);
        lastTab = findViewById(R.id.tr_sdk_sort_type_last);
        hotTab.setSelected(true);
        hotTab.setOnClickListener(this);
        lastTab.setOnClickListener(this);
        sortType = SORT_TYPES[0];
        if (SdkFacade.isHostEnabled()){
            setBackgroundResource(R.drawable.tr_sdk_shape_reply_night);
        }else {
            setBackgroundResource(R.drawable.tr_sdk_shape_reply);
        }

    }

    public String getSortType() {
        return sortType;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tr_sdk_sort_type_hot) {
            // A click on the tab that is already selected returns early, so the listener hears
            // only real changes.
            if (hotTab.isSelected()) {
                return;
            }
            hotTab.setSelected(true);
            lastTab.setSelected(false);
            sortType = SORT_TYPES[0];
        } else if (v.getId() == R.id.tr_sdk_sort_type_last) {
            if (lastTab.isSelected()) {
                return;
            }
            lastTab.setSelected(true);
            hotTab.setSelected(false);
            sortType = SORT_TYPES[1];
        }

        if (null != sortListener) sortListener.onSortTypeChanged(getSortType());
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnTrSortListenner(SortChangeListener onClickListenner) {
        this.sortListener = onClickListenner;
    }


}
