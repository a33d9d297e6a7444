/*
 * Shows a book's bookmarks in a list and lets the user either jump to one or select several for
 * deletion. The reader supplies a RecordStore callback and the night-mode flag, then fills the
 * list through showBookMarks. A plain tap reports the mark's chapter and page, and a long press
 * enters edit mode. In edit mode taps toggle selection, and the delete button hands the selected
 * marks to the callback. Edit mode is the adapter's editing flag together with the visibility of
 * the removal bar, and colors are reapplied on every data load.
 */
package com.nornenix.ebook.app.ui.book;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.adapter.BookMarkAdapter;
import com.nornenix.ebook.app.bean.BookMark;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ebook.core.main.listener.RecordStore;
import app.util.AppUtils2;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 新书签目录页面
 */

public class NewBookMarkFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ld)
    public LinearLayout mRemoveLayout;
    @BindView(R.id.km)
    public Button mDelBT;
    @BindView(R.id.kk)
    public Button mCancelBT;
    /**
     * Built in initData; holds the marks, the editing flag and the selection that the delete
     * button reads.
     */
    public BookMarkAdapter adapter;

    /**
     * These colors are handed to the adapter when it is built in initData and again by applyTheme.
     */
    public int primaryColor;
    public int secondaryColor;
    /**
     * Stored by setNightMode and read by initData and showBookMarks to choose the theme;
     * applyTheme itself never stores it.
     */
    public boolean nightMode;

    /**
     * Receives deletions and bookmark jumps; while it is null those actions are dropped.
     */
    public RecordStore callback;

    @Override
    public int getLayoutId() {
        return R.layout.d9;
    }

    @Override
    public boolean isUseVisible() {
        return false;
    }

    @Override
    public void initData() {
        adapter = new BookMarkAdapter(primaryColor, secondaryColor);
        AppUtils2.clearAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Night colors are applied at once here; the theme is applied again from this flag on each
        // showBookMarks.
        if (this.nightMode) {
            applyTheme(true);
        }
    }

    @Override
    public void initView() {
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCancelBT.setText(AppUtils2.getStringRes(R.string.hx));
        // Starts the delete button on its zero-count label.
        updateDeleteButton(0);
    }

    /**
     * Cancel leaves edit mode; delete reports the selected marks and resets the count label.
     */
    @OnClick({R.id.kk, R.id.km})
    public void menuClick(View view) {
        switch (view.getId()) {
            case R.id.kk:
                exitEditMode();
                break;
            case R.id.km:
                if (adapter != null) {
                    if (callback != null) {
                        callback.onDeleteBookMarks(adapter.takeSelectedMarks());
                    }
                    // The label goes back to zero even when no callback is set, and edit mode is
                    // not left here.
                    updateDeleteButton(0);
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void enterEditMode() {
        try {
            // An empty list never enters edit mode. The count label is reset before the removal
            // bar is shown.
            if (adapter.getItemCount() == 0) {
                return;
            }
            updateDeleteButton(0);
            mRemoveLayout.setVisibility(View.VISIBLE);
            if(adapter != null){
                adapter.setEditing(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hideRemoveLayout also clears the adapter's editing flag, so it ends false on this path
     * either way.
     */
    public void exitEditMode() {
        if (adapter != null) {
            adapter.setEditing(false);
        }
        hideRemoveLayout();
    }

    public void hideRemoveLayout() {
        try {
            mRemoveLayout.setVisibility(View.GONE);
            if(adapter != null){
                adapter.setEditing(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Before initData has built the adapter, this reports not editing.
     */
    public boolean isEditing() {
        return adapter == null ? false : adapter.isEditing();
    }

    /**
     * A count of 0 shows the plain delete label; any other count, e.g. 3, is formatted into the
     * counted label as the text "3".
     */
    public final void updateDeleteButton(int count) {
        if (count == 0) {
            mDelBT.setText(AppUtils2.getStringRes(R.string.i1));
        } else {
            mDelBT.setText(AppUtils2.getFormattedString(R.string.i2, String.valueOf(count)));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Any exception here, including a read page that is not a number, is printed and the
            // tap is ignored.
            BookMark marks = this.adapter.getItem(position);
            if (this.adapter.isEditing()) {
                // toggleSelection returns the selected count, which the delete label then shows.
                this.updateDeleteButton(this.adapter.toggleSelection(marks, position));
            } else {
                if (callback != null && marks != null) {
                    // The read page is stored as a string and parsed to an int; e.g. "12" reaches
                    // the callback as 12 together with the chapter id.
                    callback.onBookMarkSelected(marks.getChapterId(), Integer.parseInt(marks.getReadPage()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press while already editing changes nothing; returning true reports it as
        // handled.
        if (!this.adapter.isEditing()) {
            enterEditMode();
        }
        return true;
    }

    /**
     * Night mode takes three fixed colors from the character table, while day mode takes resource
     * colors. Either way the adapter's title and content colors are overwritten and the whole list
     * is redrawn. It needs the adapter, so its callers in initData and showBookMarks reach it only
     * after the adapter is built.
     */
    public final void applyTheme(boolean nightMode) {
        if (nightMode) {
            primaryColor = Color.parseColor(decodeString(0,7,4430));
            secondaryColor = Color.parseColor(decodeString(7,14,11911));
            mRemoveLayout.setBackgroundColor(Color.parseColor(decodeString(14,21,1283)));
        } else {
            primaryColor = getResources().getColor(R.color.color_333333);
            secondaryColor = getResources().getColor(R.color.color_666666);
            mRemoveLayout.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
        }
        adapter.titleColor = primaryColor;
        adapter.contentColor = secondaryColor;
        adapter.notifyDataSetChanged();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setOnBookCallbackListener(RecordStore callback) {
        this.callback = callback;
    }

    public void showBookMarks(List<BookMark> books) {
        adapter.setNewData(books);
        // The theme is reapplied from the stored flag, so setNightMode must come before this for
        // night colors to show.
        applyTheme(nightMode);
    }

    /**
     * Character data for decodeString. The ranges [0,7), [7,14) and [14,21) each pair with their
     * own key in applyTheme.
     */
    private static short[] encodedChars={4461,4367,4479,4367,4479,4367,4479,11940,
            11967,11967,11967,11967,11967,11967,1312,1330,1351,1330,1351,1330,1351};

    /**
     * XORs each entry of encodedChars in [i, j) with key and narrows it to a char; the result has
     * j-i characters.
     */
    private static String decodeString(int i, int j, int key){
        char[] chars=new char[j-i];
        for(int k=0;k<j-i;k++){
            chars[k]=(char) (encodedChars[i+k]^key);
        }
        return new String(chars);
    }
}
