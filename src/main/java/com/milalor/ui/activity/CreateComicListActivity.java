package com.milalor.ui.activity;

import android.content.ContentValues;
import android.text.TextUtils;
import android.widget.EditText;

import com.milalor.data.bean.CreateComicList;
import com.milalor.ui.fragment.ComicMyListChildFragment;
import com.nornenix.ebook.app.ui.BaseActivity;

import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

/**
 * Creates a comic list draft, opened from the list tab's menu and the my-list screens (request
 * code 2002), or changes the draft whose id the drafts tab hands it. The draft is kept in the
 * local CreateComicList table, which the list presenter's local lists read; the screen ends with
 * RESULT_OK once it is saved.
 */
public class CreateComicListActivity extends BaseActivity {
    public EditText mTitleEdit;
    public EditText mIntroEdit;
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
        findViewById(R.id.comic_create_list_back).setOnClickListener(v -> finish());
        findViewById(R.id.comic_create_list_save).setOnClickListener(v -> save());
        draftId = getIntent().getStringExtra(ComicMyListChildFragment.getDraftIdExtra());
        if (draftId != null) {
            CreateComicList draft = LitePal.where("bookListId = ?", draftId).findFirst(CreateComicList.class);
            mTitleEdit.setText(draft.getTitle());
            mIntroEdit.setText(draft.getIntro());
        }
    }

    public void save() {
        String title = mTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(R.string.comic_create_list_no_title);
            return;
        }
        if (draftId != null) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("intro", mIntroEdit.getText().toString().trim());
            LitePal.updateAll(CreateComicList.class, values, "bookListId = ?", draftId);
        } else {
            CreateComicList list = new CreateComicList();
            list.setBookListId(String.valueOf(System.currentTimeMillis()));
            list.setTitle(title);
            list.setIntro(mIntroEdit.getText().toString().trim());
            list.save();
        }
        setResult(RESULT_OK);
        finish();
    }
}
