/*
 * Shows a book's chapter list with pinned section headers and turns taps into chapter selections
 * for the reader. The reader fills it through updateChapters and positions it with jumpToChapter.
 * jumpToChapter also remembers the book, chapter and purchase-check flag, so the locate button can
 * repeat the jump. When checkPurchase is set, a chapter with no cached file is refused with a
 * toast instead of being selected. A loading bar can be shown or hidden, and scrollToEdge moves to
 * either end.
 */
package com.nornenix.ebook.app.ui.book;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;

import app.chapter.list.ChapterListAdapter;
import app.ebook.core.main.listener.RecordStore;
import app.reader.cache.ChapterContentLoader;
import app.util.toast.ToastUtil;

import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 新小说目录页面
 */

public class NewBookNovelDirFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.ia)
    public SectionPinListView mDirListView;
    public ChapterListAdapter dirAdapter;
    public RecordStore bookCallback;

    @BindView(R.id.uw)
    public LinearLayout mLoadingLayout;
    /**
     * bookId, chapterId and checkPurchase are set by jumpToChapter and read by menuClick and the
     * cache check in onItemClick.
     */
    public String bookId;
    public String chapterId;
    public boolean checkPurchase;
    /**
     * Stored by setReverseOrder and passed to the adapter's applyTheme on every jumpToChapter.
     */
    public boolean reverseOrder;

    @Override
    public int getLayoutId() {
        return R.layout.da;
    }

    @Override
    public boolean isUseVisible() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        dirAdapter = new ChapterListAdapter(NewBookNovelDirFragment.this.getActivity(), mDirListView);
        mDirListView.setAdapter(dirAdapter);
        mDirListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.ka)
    public void menuClick() {
        // Does nothing until jumpToChapter has stored a non-empty chapter id.
        if (!TextUtils.isEmpty(chapterId)) {
            jumpToChapter(bookId, chapterId, checkPurchase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ChapterBean book = dirAdapter.getItem(position);
        // Group rows are section headers rather than chapters, so taps on them are ignored.
        if (book.isGroup()) {
            return;
        }
        //校验加载章节是否已缓存
        if (checkPurchase && !ChapterContentLoader.hasCachedFile(bookId, book.getOid())) {
            ToastUtil.showToast(R.string.h4);
            return;
        }
        // Without checkPurchase no cache check is made, and the chapter reaches here directly.
        if (bookCallback != null && book != null) {
            book.setPosition(position);
            // The row position is saved on the bean. The label is position+1, a one-character
            // separator from decodeString, then the row count; e.g. row 4 of 120 gives 5, the
            // separator, then 120.
            bookCallback.onChapterSelected(book, (position + 1) + decodeString(0,1,-22495) + dirAdapter.getCount());
        }
    }

    /**
     * Ignored if initData has not built the adapter yet; the current id is set before the chapter
     * list.
     */
    public void updateChapters(List<ChapterBean> mBookBeans, String chapterId) {
        if (dirAdapter != null) {
            dirAdapter.setCurrentChapterId(chapterId);
            dirAdapter.setChapters(mBookBeans);
        }
    }

    /**
     * A flag of 0 selects the first row; any other value selects position getCount(), one past the
     * last index.
     */
    public void scrollToEdge(int flag) {
        try {
            if (flag == 0) {
                mDirListView.setSelection(0);
            } else {
                mDirListView.setSelection(dirAdapter.getCount());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOnBookCallbackListener(RecordStore callback) {
        this.bookCallback = callback;
    }

    public void setReverseOrder(boolean need) {
        this.reverseOrder = need;
    }

    /**
     * Selects the row before the first match so one earlier row stays above it. E.g. a match at 10
     * selects 9, while a match at 0 or no match selects 0.
     */
    public void jumpToChapter(String bookId, String chapterId, boolean checkPurchase) {
        try {
            this.bookId = bookId;
            this.chapterId = chapterId;
            this.checkPurchase = checkPurchase;
            int position = 0;
            if (dirAdapter != null && dirAdapter.getChapters() != null) {
                int count = dirAdapter.getChapters().size();
                for (int i=0; i < count; i++) {
                    if (dirAdapter.getItem(i).getOid().equals(chapterId)) {
                        position = i;
                        break;
                    }
                }
            }
            if (position > 0) {
                position --;
            }
            if (dirAdapter != null) {
                // The adapter gets the chapter id and order before the list is scrolled.
                dirAdapter.applyTheme(chapterId, reverseOrder);
                mDirListView.setSelection(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both loading methods skip the call when the layout view is not bound.
     */
    public void hideLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
    }
    public void showLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Character data for the single separator character used in onItemClick.
     */
    private static short[] encodedChars={-22514};

    /**
     * XORs each entry in [i, j) with key into a char; the result length is j-i.
     */
    private static String decodeString(int i, int j, int key){
        char[] chars=new char[j-i];
        for(int k=0;k<j-i;k++){
            chars[k]=(char) (encodedChars[i+k]^key);
        }
        return new String(chars);
    }
}
