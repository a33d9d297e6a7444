package com.milalor.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.milalor.data.bean.CreateComicList;
import com.nornenix.ebook.app.ui.BaseActivity;

import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

/**
 * Creates a comic list draft, opened from the list tab's menu and the my-list screens (request
 * code 2002). The draft is kept in the local CreateComicList table, which the list presenter's
 * local lists read; the screen ends with RESULT_OK once it is saved.
 */
public class CreateComicListActivity extends BaseActivity {
    public EditText mTitleEdit;
    public EditText mIntroEdit;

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
    }

    public void save() {
        String title = mTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(R.string.comic_create_list_no_title);
            return;
        }
        CreateComicList list = new CreateComicList();
        list.setBookListId(String.valueOf(System.currentTimeMillis()));
        list.setTitle(title);
        list.setIntro(mIntroEdit.getText().toString().trim());
        list.save();
        setResult(RESULT_OK);
        finish();
    }
}
