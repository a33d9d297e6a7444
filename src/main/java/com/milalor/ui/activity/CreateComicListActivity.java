package com.milalor.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milalor.adapter.ComicReadEndAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.CreateComicList;
import com.milalor.ui.fragment.ComicMyListChildFragment;
import com.nornenix.ebook.app.ui.BaseActivity;

import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a comic list draft, opened from the list tab's menu and the my-list screens (request
 * code 2002), or changes the draft whose id the drafts tab hands it. The draft is kept in the
 * local CreateComicList table, which the list presenter's local lists read; the screen ends with
 * RESULT_OK once it is saved. Its comics are picked from the shelf through AddComicFromShelfActivity
 * and kept in the draft's books (JSON) and bookCount.
 */
public class CreateComicListActivity extends BaseActivity {
    public static final int REQUEST_PICK = 3002;

    public EditText mTitleEdit;
    public EditText mIntroEdit;
    public RecyclerView mRecyclerView;
    public ComicReadEndAdapter adapter;
    /** The id of the draft being changed, or null for a new one. */
    public String draftId;

    @Override
    public int getLayoutId() {
        return R.layout.comic_create_list;
    }

    @Override
    public void initView() {
        mTitleEdit = findViewById(R.id.comic_create_list_title);
        mIntroEdit = findViewById(R.id.comic_create_list_intro);
        mRecyclerView = findViewById(R.id.comic_create_list_comics);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComicReadEndAdapter(this, false);
        mRecyclerView.setAdapter(adapter);
        findViewById(R.id.comic_create_list_back).setOnClickListener(v -> finish());
        findViewById(R.id.comic_create_list_add).setOnClickListener(
                v -> AddComicFromShelfActivity.launch(this, new ArrayList<>(adapter.getData()), REQUEST_PICK));
        findViewById(R.id.comic_create_list_save).setOnClickListener(v -> save());
        draftId = getIntent().getStringExtra(ComicMyListChildFragment.getDraftIdExtra());
        if (draftId != null) {
            CreateComicList draft = LitePal.where("bookListId = ?", draftId).findFirst(CreateComicList.class);
            mTitleEdit.setText(draft.getTitle());
            mIntroEdit.setText(draft.getIntro());
            if (!TextUtils.isEmpty(draft.getBooks())) {
                adapter.setNewData(new Gson().fromJson(draft.getBooks(), new TypeToken<List<ComicBean>>() {
                }.getType()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker lets no comic already listed be picked again, so the picked ones are added.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            List<ComicBean> picked = AddComicFromShelfActivity.getPickedComics(data);
            if (picked != null)
                adapter.addData(picked);
        }
    }

    public void save() {
        String title = mTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(R.string.comic_create_list_no_title);
            return;
        }
        List<ComicBean> comics = adapter.getData();
        String cover = comics.isEmpty() ? "" : comics.get(0).getImg();
        if (draftId != null) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("intro", mIntroEdit.getText().toString().trim());
            values.put("books", new Gson().toJson(comics));
            values.put("bookCount", comics.size());
            values.put("cover", cover);
            LitePal.updateAll(CreateComicList.class, values, "bookListId = ?", draftId);
        } else {
            CreateComicList list = new CreateComicList();
            list.setBookListId(String.valueOf(System.currentTimeMillis()));
            list.setTitle(title);
            list.setIntro(mIntroEdit.getText().toString().trim());
            list.setBooks(new Gson().toJson(comics));
            list.setBookCount(comics.size());
            list.setCover(cover);
            list.save();
        }
        setResult(RESULT_OK);
        finish();
    }
}
