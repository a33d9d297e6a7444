package com.nornenix.ebook.app.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.nornenix.ebook.app.adapter.ShelfMenuAdapter;
import com.nornenix.ebook.app.bean.BookMenuItem;
import com.nornenix.ebook.app.bean.CollectBook;

import java.util.ArrayList;
import java.util.List;

import app.callback.DataCallback;
import app.image.ImageLoader;
import butterknife.ButterKnife;

import muguayuedu.xsapps.co.R;

/**
 * The menu a long press on a shelf row opens: the book's cover, name, author and newest chapter,
 * then its actions. Each row hands its action number to the caller's callback: for a group
 * 0 pin, 1 rename, 2 remove all, 3 edit; for an online book 0 pin, 2 chapters, 3 comments,
 * 4 cache, 5 share, 6 remove, 7 delete, 8 new group; for a local book 0 pin, 1 chapters, 2 rename,
 * 3 delete, 4 new group. The detail line hands on -1 (details, or open the group). Pinning waits
 * for the caller (onItemHandled / onActionDone); every other action closes the menu.
 */
public class BookMenuPopupView extends BottomPopupView {
    public RecyclerView menuRecyclerView;
    public ImageView headView;
    public TextView nameTxt;
    public TextView authorTxt;
    public TextView newChapterTxt;
    public TextView detailTxt;

    public final CollectBook book;
    public final DataCallback callback;
    public final boolean isGroup;
    public final List<Integer> keys = new ArrayList<>();

    public BookMenuPopupView(Context context, CollectBook book, DataCallback callback, boolean isGroup) {
        super(context);
        this.book = book;
        this.callback = callback;
        this.isGroup = isGroup;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.book_menu_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, getPopupImplView());
        nameTxt.setText(isGroup ? book.getGroupTitle() : book.getName());
        authorTxt.setText(isGroup ? "" : book.getAuthor());
        newChapterTxt.setText(isGroup ? "" : book.getLastCapterName());
        if (!isGroup && !TextUtils.isEmpty(book.getIcon())) {
            ImageLoader.loadImage(book.getIcon(), headView);
        }
        List<BookMenuItem> items = new ArrayList<>();
        int pin = TextUtils.isEmpty(book.getStickTime()) ? R.string.comic_menu_pin : R.string.comic_menu_unpin;
        if (isGroup) {
            add(items, 0, pin);
            add(items, 1, R.string.comic_menu_rename);
            add(items, 2, R.string.books_menu_remove_all);
            add(items, 3, R.string.comic_menu_edit);
        } else if (!book.isLocalBook(book.getFileType())) {
            add(items, 0, pin);
            add(items, 2, R.string.comic_menu_chapters);
            add(items, 3, R.string.comic_menu_comments);
            add(items, 4, R.string.comic_menu_download);
            add(items, 5, R.string.comic_menu_share);
            add(items, 6, R.string.comic_menu_remove);
            add(items, 7, R.string.comic_menu_delete);
            add(items, 8, R.string.comic_menu_new_group);
        } else {
            add(items, 0, pin);
            add(items, 1, R.string.comic_menu_chapters);
            add(items, 2, R.string.books_menu_rename_book);
            add(items, 3, R.string.comic_menu_delete);
            add(items, 4, R.string.comic_menu_new_group);
        }
        ShelfMenuAdapter adapter = new ShelfMenuAdapter(items);
        adapter.setOnItemClickListener((a, view, position) -> onAction(keys.get(position)));
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuRecyclerView.setAdapter(adapter);
    }

    public final void add(List<BookMenuItem> items, int key, int textId) {
        keys.add(key);
        items.add(new BookMenuItem(getContext().getString(textId), 0));
    }

    public final void onAction(int key) {
        if (callback != null) {
            callback.onData(key);
        }
        if (key != 0) {
            dismiss();
        }
    }

    public void menuClick(View v) {
        if (v.getId() == R.id.js) {
            onAction(-1);
        } else {
            dismiss();
        }
    }

    /** The caller has carried out the action (a pin toggle): the menu closes. */
    public void onItemHandled(int key) {
        dismiss();
    }

    public void onActionDone(int key) {
        dismiss();
    }
}
