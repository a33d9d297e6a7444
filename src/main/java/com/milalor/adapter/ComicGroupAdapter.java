package com.milalor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.image.ImageLoader;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the comic shelf, of a group and of the group picker: a comic (type 2, or 0 as stored), a
 * group head or a picker entry (type 3) and the continue-reading row (type 1), all drawn with the row layout the
 * caller picks for its list or grid mode. In edit mode a tap marks a row; the marked rows are
 * handed back by getSelectedList / getSelectedItems.
 */
public class ComicGroupAdapter extends BaseMultiItemQuickAdapter<ComicCollectBean, BaseViewHolder> {
    public final Context context;
    public final boolean listMode;
    public final boolean compactMode;
    public final boolean isVip;
    public boolean editMode;
    public boolean paused;
    public final Set<String> selectedIds = new HashSet<>();
    public Map<String, ComicBean> addedComics;

    public ComicGroupAdapter(Context context, List<ComicCollectBean> data, boolean listMode, boolean compactMode,
                             int layoutId, boolean isVip) {
        super(data);
        this.context = context;
        this.listMode = listMode;
        this.compactMode = compactMode;
        this.isVip = isVip;
        setDefaultViewTypeLayout(layoutId);
        // Collects read straight from the table (the add-from-shelf list) keep type 0.
        addItemType(0, layoutId);
        addItemType(1, layoutId);
        addItemType(2, layoutId);
        addItemType(3, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicCollectBean item) {
        boolean groupRow = item.isGroup() || item.getItemType() == 3;
        String title = groupRow && !TextUtils.isEmpty(item.getGroupTitle()) ? item.getGroupTitle() : item.getName();
        helper.setText(R.id.comic_item_title, title == null ? "" : title);
        String info;
        if (groupRow) {
            List<ComicCollectBean> books = item.getGroupBooks();
            info = books == null ? "" : context.getString(R.string.g4, String.valueOf(books.size()));
        } else {
            info = item.getLastCapterName();
        }
        helper.setText(R.id.comic_item_info, info == null ? "" : info);
        ImageView cover = helper.getView(R.id.comic_item_cover);
        String icon = item.getIcon();
        if (groupRow && item.getGroupBooks() != null && item.getGroupBooks().size() > 0)
            icon = item.getGroupBooks().get(0).getIcon();
        if (!paused && !TextUtils.isEmpty(icon))
            ImageLoader.loadImage(icon, cover);
        boolean added = addedComics != null && addedComics.containsKey(item.getCollectId());
        boolean marked = added || selectedIds.contains(keyOf(item));
        helper.setGone(R.id.comic_item_check, editMode || addedComics != null);
        helper.setChecked(R.id.comic_item_check, marked);
        helper.setGone(R.id.rn, addedComics == null);
        helper.addOnClickListener(R.id.rn);
    }

    public final String keyOf(ComicCollectBean item) {
        return item.isGroup() ? item.getGroupId() : item.getCollectId();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode)
            selectedIds.clear();
        notifyDataSetChanged();
    }

    /** Marks or unmarks the row at position; returns how many rows are marked. */
    public int toggleSelected(int position) {
        ComicCollectBean item = getItem(position);
        if (item != null) {
            String key = keyOf(item);
            if (!selectedIds.remove(key))
                selectedIds.add(key);
            notifyItemChanged(position + getHeaderLayoutCount());
        }
        return selectedIds.size();
    }

    public int toggleSelection(int position) {
        return toggleSelected(position);
    }

    /** Marks every comic and group row (or unmarks all with clear); returns how many are marked. */
    public int selectAll(boolean clear) {
        selectedIds.clear();
        if (!clear)
            for (ComicCollectBean item : getData())
                if (item.getItemType() != 1)
                    selectedIds.add(keyOf(item));
        notifyDataSetChanged();
        return selectedIds.size();
    }

    /** The marked rows; a marked group stands for all its comics. */
    public List<ComicCollectBean> getSelectedList() {
        List<ComicCollectBean> list = new ArrayList<>();
        for (ComicCollectBean item : getData()) {
            if (item.getItemType() == 1 || !selectedIds.contains(keyOf(item)))
                continue;
            if (item.isGroup() && item.getGroupBooks() != null)
                list.addAll(item.getGroupBooks());
            else
                list.add(item);
        }
        return list;
    }

    public List<ComicCollectBean> getSelectedItems() {
        return getSelectedList();
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    public void setAddedComics(Map<String, ComicBean> addedComics) {
        this.addedComics = addedComics;
    }

    /** Leaves edit mode and forgets the marks. */
    public void reset() {
        editMode = false;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (paused) {
            paused = false;
            notifyDataSetChanged();
        }
    }
}
