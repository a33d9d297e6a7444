/*
 * Shows the chapter directory of one book and opens the reader at a tapped chapter. initView reads
 * the book and its source tag from the launching intent, sets a default source, and prepares the
 * reload and sort controls. initData depends on the book that initView set: it shows the title and
 * picks a load mode, local only for a collected local book and otherwise online with a local
 * fallback. loadChapters fetches off the UI thread, then either builds the list or shows an error
 * that can trigger another online load. The sort button keeps its toggle state in the view's tag
 * and jumps to either end of the list.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;
import com.milalor.ui.widget.PublicLoadingView;

import app.chapter.list.ChapterListAdapter;
import app.image.CallbackTask;
import app.account.task.BackgroundTask;
import app.collect.CollectManager;
import reader.cache.ReaderDataHelper;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class BookNovelDirActivity extends BaseActivity {
    private static short[] STRINGS = {2670, 2659, 2659, 2663, 5787, 5782, 5782, 5778, 3303, 3306, 3299, 3318, 947, 946,
            931, 950, 958, 955, 12127, 12114, 12114, 12118, 4199, 4202, 4195, 4214, 6203, 6176, 6189, 6180, 6190, 10828,
            10817, 10842, 10842, 10817, 10819, 18278, 18301, 18274, 20172, 20161, 20186, 20186, 20161, 20163};
    /**
     * Replaced by a new adapter on every successful load, and null until the first one.
     */
    public ChapterListAdapter dirAdapter;
    public Book book;
    /**
     * Handed to the reader on each chapter tap. initView gives it a fixed default when the intent
     * has no value or an empty one.
     */
    public String bookFrom;
    @BindView(R.id.ia)
    public SectionPinListView mDirListView;
    @BindView(R.id.wu)
    public ImageView mDirSortView;
    @BindView(R.id.wz)
    public TextView mDirTitleTView;
    @BindView(R.id.yk)
    public PublicLoadingView mLoadingView;

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }

    public static List<ChapterBean> loadLocalChapters(String str) {
        return ReaderDataHelper.loadChapters(str);
    }

    public static List<ChapterBean> loadOnlineChapters(String str) {
        return ReaderDataHelper.fetchChapters(str);
    }

    public static void startWithBook(Context context, Book book) {
        Intent intent = new Intent(context, BookNovelDirActivity.class);
        intent.putExtra(decode(0, 4, 2572), book);
        context.startActivity(intent);
    }

    /**
     * Differs from startWithBook only by adding a second string extra with a fixed value, which
     * initView reads into bookFrom.
     */
    public static void startWithBookAndSource(Context context, Book book) {
        Intent intent = new Intent(context, BookNovelDirActivity.class);
        intent.putExtra(decode(4, 8, 5881), book);
        intent.putExtra(decode(8, 12, 3219), decode(12, 18, 983));
        context.startActivity(intent);
    }

    public final String getBookId() {
        Book book = this.book;
        // Returns an empty string when there is no book, so a reload without a book queries with
        // an empty id instead of failing here.
        return book != null ? book.getId() : "";
    }

    public final String getBookName() {
        Book book = this.book;
        return book != null ? book.getName() : "";
    }

    /**
     * Each call creates a new adapter and a new click listener, so reloading replaces the previous
     * list rather than adding to it.
     */
    public final void setupChapterList(List<ChapterBean> list) {
        this.dirAdapter = new ChapterListAdapter(this, this.mDirListView);
        this.mDirListView.setAdapter(this.dirAdapter);
        this.dirAdapter.setChapters(list);
        this.mDirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                ChapterBean item = BookNovelDirActivity.this.dirAdapter.getItem(i);
                // Group rows are section headers and are ignored. A chapter row opens the reader
                // at that chapter's oid, passing bookFrom.
                if (!item.isGroup() && BookNovelDirActivity.this.book != null) {
                    NewBookReadActivity.startRead(BookNovelDirActivity.this, BookNovelDirActivity.this.book, item.getOid(), BookNovelDirActivity.this.bookFrom);
                }
            }
        });
    }

    /**
     * A type of 1 reads only the local store. Any other value, such as the 2 used by initData and
     * by reload, tries online first.
     */
    public void loadChapters(final int type) {
        new CallbackTask<List<ChapterBean>>().execute(new BackgroundTask<List<ChapterBean>>() {
            @Override
            public List<ChapterBean> doInBackground() {
                List<ChapterBean> chapterBeans;
                if (type == 1) {
                    chapterBeans = BookNovelDirActivity.loadLocalChapters(BookNovelDirActivity.this.getBookId());
                } else {
                    chapterBeans = BookNovelDirActivity.loadOnlineChapters(BookNovelDirActivity.this.getBookId());
                    // A null or empty online result falls back to local chapters, so an offline
                    // book can still show a directory.
                    if (chapterBeans == null || chapterBeans.size() == 0) {
                        chapterBeans = BookNovelDirActivity.loadLocalChapters(BookNovelDirActivity.this.getBookId());
                    }
                }
                return chapterBeans;
            }

            @Override
            public void onPostExecute(List<ChapterBean> list) {
                super.onPostExecute(list);
                // Any non-null list, even an empty one, is shown and the loading view is hidden.
                // Only null leads to the error state, whose reload listener starts an online load.
                if (list != null) {
                    BookNovelDirActivity.this.setupChapterList(list);
                    if (BookNovelDirActivity.this.mLoadingView != null) {
                        BookNovelDirActivity.this.mLoadingView.hideLoading();
                        return;
                    }
                    return;
                }
                PublicLoadingView publicLoadingView = BookNovelDirActivity.this.mLoadingView;
                if (publicLoadingView != null) {
                    publicLoadingView.showError();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Unlike onPostExecute, this step does not check mLoadingView for null.
                BookNovelDirActivity.this.mLoadingView.showLoading();
            }
        });
    }

    /**
     * A position of 0 selects the first row. Any other value selects the adapter's count, one past
     * the last index, to move to the end. If no list has loaded yet, dirAdapter is null and the
     * exception is caught and printed.
     */
    public void scrollToEdge(int position) {
        try {
            if (position == 0) {
                this.mDirListView.setSelection(0);
            } else {
                this.mDirListView.setSelection(this.dirAdapter.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.al;
    }

    @Override
    public void initData() {
        this.mDirTitleTView.setText(getBookName());
        if (this.book != null) {
            CollectBook findCollectById = CollectManager.findCollectById(this.book.getId());
            // A missing collect record counts as not local, so such a book uses the online-first
            // mode. When book is null nothing is loaded at all.
            if (findCollectById == null || !findCollectById.isLocalBook(findCollectById.getFileType())) {
                loadChapters(2);
            } else {
                loadChapters(1);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar(true);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if the extra is missing. initData then skips loading and the title
            // becomes empty.
            this.book = (Book) intent.getSerializableExtra(decode(18, 22, 12093));
            this.bookFrom = intent.getStringExtra(decode(22, 26, 4115));
        }
        if (TextUtils.isEmpty(this.bookFrom)) {
            this.bookFrom = decode(26, 31, 6216);
        }
        this.mLoadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                // A reload always uses the online-first mode, even for a local book.
                BookNovelDirActivity.this.loadChapters(2);
            }
        });
        // Sets the sort button's starting tag. menuClick uses the tag as its toggle state and does
        // nothing when the tag matches neither of its two values.
        this.mDirSortView.setTag(decode(31, 37, 10798));
    }

    @OnClick({R.id.wv, R.id.wu})
    public void menuClick(View view) {
        // Both ids are wired to this method by the binding class, so the id decides between going
        // back and toggling the sort.
        if (view.getId() == R.id.wv) {
            onBackPressed();
        } else if (view.getId() == R.id.wu) {
            // In one state the button jumps to the top, shows icon fc and switches its tag. In the
            // other it jumps to the end, shows icon fd and switches back. This needs the tag set
            // in initView, since a null tag would throw here.
            if (this.mDirSortView.getTag().equals(decode(37, 40, 18194))) {
                scrollToEdge(0);
                this.mDirSortView.setImageResource(R.drawable.fc);
                this.mDirSortView.setTag(decode(40, 46, 20142));
            } else if (this.mDirSortView.getTag().equals(decode(40, 46, 20142))) {
                scrollToEdge(1);
                this.mDirSortView.setImageResource(R.drawable.fd);
                this.mDirSortView.setTag(decode(37, 40, 18194));
            }
        }
    }
}
