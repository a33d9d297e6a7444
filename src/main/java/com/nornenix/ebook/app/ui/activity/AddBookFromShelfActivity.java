/*
 * Lets the user pick books from their collected shelf and hands them back to the calling screen as
 * a result. The caller starts it through launch with the books it already holds. initData copies
 * those into selectedBooks, keyed by id, and gives them to the adapter, while onItemClick refuses
 * to toggle them. On finish, the adapter's selected CollectBook entries are converted to Book
 * objects and returned in the result intent, which getPickedBooks reads back. Both intent extras
 * use keys from decodeString with fixed ranges, so each writer and reader must keep the same range
 * and key.
 */
package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.adapter.BookGroupAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.collect.CollectManager;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

/**
 * 从书架中添加书籍
 */
public class AddBookFromShelfActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.a1k)
    public Button mSelectFinishBT;

    public BookGroupAdapter bookGroupAdapter;
    /**
     * Holds only the books passed in by the caller; the user's own toggles live in the adapter.
     */
    public final Map<String, Book> selectedBooks = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.p;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Uses the same range and key as launch, so the extra written there is found here.
        String key=decodeString(0,5,-8050);
        if (intent.hasExtra(key)) {
            List<Book> selectedBooks = (List<Book>) intent.getSerializableExtra(key);
            // A missing, null or empty list leaves the map empty, and a repeated id keeps the last
            // book with that id.
            if (selectedBooks != null && selectedBooks.size() > 0) {
                for (Book book : selectedBooks) {
                    this.selectedBooks.put(book.getId(), book);
                }
            }
        }
        bookGroupAdapter = new BookGroupAdapter(this, CollectManager.findSortedCollectsTop(), true, true, R.layout.eb, false);
        bookGroupAdapter.setAddedBooks(selectedBooks);
        AppUtils2.clearMultiAdapter(bookGroupAdapter);
        mRecyclerView.setAdapter(bookGroupAdapter);
        bookGroupAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.d2, R.string.es);
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The button label starts at 0 before any item is toggled.
        updateSelectedCount(0);
    }

    @OnClick({R.id.a1j, R.id.a1k})
    public void menuClick(View v) {
        // Clears the adapter's selection, redraws the whole list and resets the label to 0; any
        // exception is printed and the screen stays as it was.
        if (v.getId() == R.id.a1j) {//取消全选
            try {
                bookGroupAdapter.clearSelected();
                bookGroupAdapter.notifyDataSetChanged();
                updateSelectedCount(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.a1k) {//完成
            try {
                List<CollectBook> selecteds = bookGroupAdapter.getSelectedBooks();
                // With nothing selected, no result is set and the screen stays open.
                if (selecteds != null && selecteds.size() > 0) {
                    ArrayList<Book> books = new ArrayList<>();
                    for (CollectBook ch : selecteds) {
                        Book book = new Book();
                        // The collect id becomes the book id, matching the key used for
                        // selectedBooks in initData.
                        book.setId(ch.getCollectId());
                        book.setName(ch.getName());
                        book.setImg(ch.getIcon());
                        book.setCName(ch.getBookType());
                        book.setAuthor(ch.getAuthor());
                        book.setDesc(ch.getDesc());
                        book.setLastChapter(ch.getLastCapterName());
                        book.setLastChapterId(ch.getLastCapterId());
                        book.setFirstChapterId(ch.getFirstChapterId());
                        books.add(book);
                    }
                    Intent intent = new Intent();
                    // This key comes from range 5 to 10 with key 25475, the same pair
                    // getPickedBooks reads.
                    intent.putExtra(decodeString(5,10,25475), books);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            CollectBook book = bookGroupAdapter.getItem(position);
            if (book != null) {
                // Books the caller passed in are fixed: clicking them changes neither the
                // selection nor the count.
                if (selectedBooks.containsKey(book.getCollectId())) {//已传入的书籍不可切换选择
                    return;
                }
                // toggleSelected returns the selected count, which goes straight to the label.
                int num = bookGroupAdapter.toggleSelected(position);
                updateSelectedCount(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置底部的已选中书籍数量
     *
     * @param num 已选中数量
     */
    public final void updateSelectedCount(int num) {
        try {
            // The count fills the R.string.jp format as text, so a count of 3 is passed as "3".
            mSelectFinishBT.setText(getString(R.string.jp, String.valueOf(num)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the picker with the books already chosen (they show marked and stay). */
    public static void launch(Activity activity, ArrayList<Book> selected, int requestCode) {
        Intent intent = new Intent(activity, AddBookFromShelfActivity.class);
        intent.putExtra(decodeString(0, 5, -8050), selected);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The books picked, from the result this screen sets. */
    public static ArrayList<Book> getPickedBooks(Intent data) {
        // Null data, for example when the screen was left without finishing, gives null instead of
        // throwing.
        return data == null ? null : (ArrayList<Book>) data.getSerializableExtra(decodeString(5, 10, 25475));
    }

    private static short[] encodedChars=new short[]{-7956, -7967, -7967, -7963, -7939, 25569, 25580, 25580, 25576, 25584};
    private static String decodeString(int begin,int end,int key){
        char chars[]=new char[end-begin];
        for (int i=0;i<end-begin;i++){
            chars[i]=(char)(encodedChars[begin+i]^key);
        }
        return new String(chars);
    }
}
