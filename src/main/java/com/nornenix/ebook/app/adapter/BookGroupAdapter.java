package com.nornenix.ebook.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the book shelf, of a group and of the group picker: a book (stored type 0 or 2), a group
 * (its head book, type 3) and the feed placeholder (type 1), all drawn with the row layout the caller picks for its list
 * or grid mode. In edit mode a tap marks a row; the marked rows come back from getSelectedBooks
 * (a marked group stands for its books). Books already added (setAddedBooks) show marked.
 */
public class BookGroupAdapter extends BaseMultiItemQuickAdapter<CollectBook, BaseViewHolder> {
    public final Context context;
    public final boolean listMode;
    public final boolean largeCover;
    public final boolean hasPlaceholder;
    public boolean editMode;
    public boolean paused;
    public final Set<String> selectedIds = new HashSet<>();
    public Map<String, Book> addedBooks;

    public BookGroupAdapter(Context context, List<CollectBook> data, boolean listMode, boolean largeCover,
                            int layoutId, boolean hasPlaceholder) {
        super(data);
        this.context = context;
        this.listMode = listMode;
        this.largeCover = largeCover;
        this.hasPlaceholder = hasPlaceholder;
        setDefaultViewTypeLayout(layoutId);
        addItemType(0, layoutId);
        addItemType(1, layoutId);
        addItemType(2, layoutId);
        addItemType(3, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBook item) {
        boolean groupRow = item.getItemType() == 3;
        String title;
        String info;
        if (item.getItemType() == 1) {
            title = context.getString(R.string.books_feed_row);
            info = "";
        } else if (groupRow) {
            title = item.getGroupTitle();
            List<CollectBook> books = item.getGroupBooks();
            info = books == null ? "" : context.getString(R.string.g4, String.valueOf(books.size()));
        } else {
            title = item.getName();
            info = item.getLastCapterName();
        }
        helper.setText(R.id.comic_item_title, title == null ? "" : title);
        helper.setText(R.id.comic_item_info, info == null ? "" : info);
        ImageView cover = helper.getView(R.id.comic_item_cover);
        String icon = item.getIcon();
        if (groupRow && item.getGroupBooks() != null && item.getGroupBooks().size() > 0) {
            icon = item.getGroupBooks().get(0).getIcon();
        }
        if (!paused && !TextUtils.isEmpty(icon)) {
            ImageLoader.loadImage(icon, cover);
        }
        boolean added = addedBooks != null && addedBooks.containsKey(item.getCollectId());
        boolean marked = added || selectedIds.contains(keyOf(item));
        helper.setGone(R.id.comic_item_check, (editMode || addedBooks != null) && item.getItemType() != 1);
        helper.setChecked(R.id.comic_item_check, marked);
        helper.setGone(R.id.rn, addedBooks == null);
        helper.addOnClickListener(R.id.rn);
    }

    public final String keyOf(CollectBook item) {
        return item.getItemType() == 3 ? item.getGroupId() : item.getCollectId();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /** Marks or unmarks the row at position; returns how many rows are marked. */
    public int toggleSelected(int position) {
        CollectBook item = getItem(position);
        if (item != null && item.getItemType() != 1) {
            String key = keyOf(item);
            if (!selectedIds.remove(key)) {
                selectedIds.add(key);
            }
            notifyItemChanged(position + getHeaderLayoutCount());
        }
        return selectedIds.size();
    }

    public int toggleSelection(int position) {
        return toggleSelected(position);
    }

    public int toggleSelect(int position) {
        return toggleSelected(position);
    }

    /** Marks every book and group row (select), or unmarks them all; returns how many are marked. */
    public int selectAll(boolean select) {
        selectedIds.clear();
        if (select) {
            for (CollectBook item : getData()) {
                if (item.getItemType() != 1) {
                    selectedIds.add(keyOf(item));
                }
            }
        }
        notifyDataSetChanged();
        return selectedIds.size();
    }

    /** Marks every row, or unmarks them all when every row is marked already (and not keep). */
    public int toggleSelectAll(boolean keep) {
        int rows = 0;
        for (CollectBook item : getData()) {
            if (item.getItemType() != 1) {
                rows++;
            }
        }
        return selectAll(keep || selectedIds.size() < rows);
    }

    /** The marked rows; a marked group stands for all its books. */
    public List<CollectBook> getSelectedBooks() {
        List<CollectBook> list = new ArrayList<>();
        for (CollectBook item : getData()) {
            if (item.getItemType() == 1 || !selectedIds.contains(keyOf(item))) {
                continue;
            }
            if (item.isGroup() && item.getGroupBooks() != null) {
                list.addAll(item.getGroupBooks());
            } else {
                list.add(item);
            }
        }
        return list;
    }

    public void clearSelected() {
        selectedIds.clear();
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    public void setAddedBooks(Map<String, Book> addedBooks) {
        this.addedBooks = addedBooks;
    }

    public void pauseFeed() {
        paused = true;
    }

    public void resumeFeed() {
        if (paused) {
            paused = false;
            notifyDataSetChanged();
        }
    }

    /** The feed row holds no view of its own to release; the books' covers keep loading. */
    public void releaseFeed() {
    }
}
