package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornenix.ebook.app.adapter.CreateBookListAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.BookMyListChildFragment;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

/**
 * Makes or edits one of the user's own book lists: its title, introduction and books (picked from
 * the shelf, each with a note). Saving stores it as a CreateBookList row, which the "created"
 * tab of the user's lists shows (BookInfoPresenter.loadListBooks); the caller hears RESULT_OK.
 * Opened with a list to edit again or a created list's id (under the extras BookMyListChildFragment
 * passes them) it edits that list.
 */
public class CreateBookListActivity extends BaseActivity {
    public static final int REQUEST_PICK = 3001;

    public EditText mTitleEdit;
    public EditText mIntroEdit;
    public RecyclerView mRecyclerView;
    public CreateBookListAdapter adapter;
    public CreateBookList bookList;

    @Override
    public int getLayoutId() {
        return R.layout.create_book_list;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.n_, R.string.books_create_list);
        mTitleEdit = findViewById(R.id.create_list_title);
        mIntroEdit = findViewById(R.id.create_list_intro);
        mRecyclerView = findViewById(R.id.create_list_books);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateBookListAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.qo) {
                Book book = adapter.getItem(position);
                if (book != null) {
                    adapter.removeNote(book.getId());
                }
                adapter.remove(position);
            } else if (view.getId() == R.id.ql) {
                Book book = adapter.getItem(position);
                if (book != null) {
                    adapter.putNote(book.getId(), "");
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            }
        });
        findViewById(R.id.create_list_add).setOnClickListener(
                v -> AddBookFromShelfActivity.launch(this, new ArrayList<>(adapter.getData()), REQUEST_PICK));
        findViewById(R.id.create_list_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String listId = intent.getStringExtra(BookMyListChildFragment.listIdExtra());
        if (intent.getSerializableExtra(BookMyListChildFragment.listDataExtra()) instanceof CreateBookList) {
            bookList = (CreateBookList) intent.getSerializableExtra(BookMyListChildFragment.listDataExtra());
        } else if (!TextUtils.isEmpty(listId)) {
            bookList = LitePal.where("bookListId = ?", listId).findFirst(CreateBookList.class);
        }
        if (bookList != null) {
            mTitleEdit.setText(bookList.getTitle());
            mIntroEdit.setText(bookList.getIntro());
            if (!TextUtils.isEmpty(bookList.getBooks())) {
                List<Book> books = new Gson().fromJson(bookList.getBooks(), new TypeToken<List<Book>>() {
                }.getType());
                adapter.setNewData(books);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            List<Book> picked = AddBookFromShelfActivity.getPickedBooks(data);
            if (picked != null) {
                List<Book> books = new ArrayList<>(adapter.getData());
                for (Book book : picked) {
                    boolean known = false;
                    for (Book old : books) {
                        known |= old.getId() != null && old.getId().equals(book.getId());
                    }
                    if (!known) {
                        books.add(book);
                    }
                }
                adapter.setNewData(books);
            }
        }
    }

    public final void save() {
        String title = mTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(R.string.books_list_needs_title);
            return;
        }
        if (bookList == null) {
            bookList = new CreateBookList();
            bookList.setBookListId(String.valueOf(System.currentTimeMillis()));
        }
        List<Book> books = adapter.getData();
        bookList.setTitle(title);
        bookList.setIntro(mIntroEdit.getText().toString().trim());
        bookList.setBooks(new Gson().toJson(books));
        bookList.setBookCount(books.size());
        bookList.setCover(books.isEmpty() ? "" : books.get(0).getImg());
        bookList.saveOrUpdate("bookListId = ?", bookList.getBookListId());
        setResult(RESULT_OK);
        finish();
    }
}
