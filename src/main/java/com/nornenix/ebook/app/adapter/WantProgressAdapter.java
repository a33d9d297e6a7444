/*
 * List adapter for UploadProgressBean rows. Each row shows the item's name, author, percentage and
 * a status text, plus a follow button once the threshold reaches 100. The constructor wires
 * ItemChildClickListener to the follow button and an item click that opens the book or comic
 * detail page, for complete items only. The ChannelType fixed at construction picks book or comic
 * handling throughout. showProgress and dismissProgress manage the ProgressHelper that
 * ChildClickTask opens before its background work and closes after it.
 */
package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nornenix.ebook.app.bean.UploadProgressBean;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.ui.activity.ComicDetailActivity;

import app.collect.CollectManager;
import app.comic.ui.progress.ProgressHelper;
import app.favorites.FavoriteManager;
import app.util.AppUtils2;
import app.util.ChannelType;
import app.util.DimenUtils;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

public class WantProgressAdapter extends BaseQuickAdapter<UploadProgressBean, BaseViewHolder> {
    public ProgressHelper progressDialog;
    public final ChannelType listType;

    public WantProgressAdapter(Activity activity, ChannelType channelType) {
        super(R.layout.gy, null);
        this.listType = channelType;
        setOnItemChildClickListener(new ItemChildClickListener(this, channelType, activity));
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UploadProgressBean uploadProgressBean = (UploadProgressBean) getItem(position);
                // Rows below 100, for example 80, ignore taps; only a threshold of exactly 100
                // opens a detail page.
                if (uploadProgressBean == null || uploadProgressBean.getThreshold() != 100) {
                    return;
                }
                if (channelType == ChannelType.BOOK) {
                    BookDetailActivity.openBookById(activity, uploadProgressBean.getBookId(), null);
                } else {
                    // Comic lists open the comic detail page with the same id instead of the book
                    // page.
                    ComicDetailActivity.startDetailAndAddToShelf(activity, uploadProgressBean.getBookId(), null);
                }
            }
        });
    }

    public static void showProgressOf(WantProgressAdapter adapter, Activity activity) {
        adapter.showProgress(activity);
    }

    public static void dismissProgressOf(WantProgressAdapter adapter) {
        adapter.dismissProgress();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UploadProgressBean item) {
        // getIsPass picks one of three status texts: -1 gives the first, 0 the second, and any
        // other value, such as 1, the third.
        String str = item.getIsPass() == -1 ? decodeString(0, 6, 9568) : item.getIsPass() == 0 ? decodeString(6, 12, 4771) : decodeString(12, 18, 5090);
        // The threshold is shown with a one-character suffix from the string table appended, so 80
        // displays as 80 followed by that character.
        helper.setText(R.id.rx, item.getBookName()).setText(R.id.pd, item.getAuthor()).setText(R.id.u5, item.getThreshold() + decodeString(18, 19, 256)).setText(R.id.rh, str);
        TextView tv = helper.getView(R.id.a72);
        boolean isFollow;
        // At 100 the rm view is hidden and the follow button is shown; below 100 the reverse
        // holds.
        if (item.getThreshold() == 100) {
            helper.setVisible(R.id.rm, false);
            if (this.listType == ChannelType.BOOK) {
                isFollow = CollectManager.findCollectById(item.getBookId()) != null;
            } else {
                isFollow = FavoriteManager.findCollectById(item.getBookId()) != null;
            }
            // In the followed state the button has plain text, no background and zero padding, so
            // it reads as a label rather than a button.
            if (isFollow) {
                tv.setText(AppUtils2.getStringRes(R.string.e));
                tv.setTextColor(AppUtils2.getColorValue(R.color.color_333333));
                tv.setBackgroundResource(0);
                tv.setPadding(0, 0, 0, 0);
            } else {
                tv.setText(AppUtils2.getStringRes(R.string.sr));
                tv.setTextColor(SkinCompatResources.getColor(this.mContext, SkinCompatHelper.checkResourceId(R.color.main_tab_txt_color)));
                tv.setBackgroundResource(R.drawable.bj);
                // The padding is 20dp horizontally and 10dp vertically, converted to pixels with
                // rounding.
                int dp10 = DimenUtils.dpToPxRounded(10.0f);
                int dp20 = DimenUtils.dpToPxRounded(20.0f);
                tv.setPadding(dp20, dp10, dp20, dp10);
            }
            tv.setVisibility(View.VISIBLE);
        } else {
            helper.setVisible(R.id.rm, true);
            tv.setVisibility(View.GONE);
        }
        // Registered on every row, even where the button is hidden, so child clicks always route
        // to ItemChildClickListener.
        helper.addOnClickListener(R.id.a72);
    }

    // Strings are stored XOR-encoded and decoded on use.
    private static short[] encodedChars = {27501, 31844, 20838, 21476, 27398, 22829, 30089, 18690, 31387, 25639, 23749, 28398, 19984, 18499, 31706, 25958, 23940, 28591, 293};

    /**
     * Builds end - start characters by XORing each stored short with key; start is inclusive and
     * end exclusive. For example, decodeString(18, 19, 256) yields one character from the last
     * table entry.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Does nothing if showProgress was never called; the reference is kept after the dialog is
     * closed.
     */
    public final void dismissProgress() {
        ProgressHelper dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showProgress(Activity activity) {
        // Replaces any earlier reference, so dismissProgress acts on the most recently shown
        // dialog.
        this.progressDialog = new ProgressHelper(activity);
        this.progressDialog.show();
    }
}
