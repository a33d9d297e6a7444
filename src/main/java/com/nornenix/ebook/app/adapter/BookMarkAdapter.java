/*
 * Binds bookmark rows into a list and tracks which ones the user has marked while edit mode is on.
 * Each bookmark is identified by a composite string from keyOf. convert uses that key to pick the
 * selected or unselected icon, and toggleSelection uses it to add or remove entries in
 * selectedMarks. Turning edit mode off through setEditing drops every selection and redraws the
 * list. takeSelectedMarks hands the selected bookmarks to the caller and empties the set.
 */
package com.nornenix.ebook.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.BookMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.SoftReferenceMap;
import app.util.date.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class BookMarkAdapter extends BaseQuickAdapter<BookMark, BaseViewHolder> {

    private static short[] CODES = {2240};
    /**
     * XORs each code in CODES from start up to end with key to give one char per code, so end must
     * be at least start and the range must lie inside CODES.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (CODES[start + j] ^ key);
        }
        return new String(chars);
    }

    /**
     * Keyed by keyOf, so two bookmarks with the same novel, chapter and read page count as one
     * selection.
     */
    public final SoftReferenceMap<String, BookMark> selectedMarks = new SoftReferenceMap<>();
    public boolean editing;
    /**
     * Zero means the layout's own color is kept, since convert only applies nonzero values.
     */
    public int contentColor;
    public int titleColor;

    public BookMarkAdapter(int titleColor, int contentColor) {
        super(R.layout.f8);
        this.titleColor = titleColor;
        this.contentColor = contentColor;
    }

    /**
     * Joins novel id, chapter id and read page with a one-character separator from decode; a null
     * bookmark yields an empty key.
     */
    public static String keyOf(BookMark bookMark) {
        if (bookMark != null) {
            String s =  bookMark.getNovelId();
            String separator = decode(0,1,2285);
            s = s + separator + bookMark.getChapterId();
            s = s + separator + bookMark.getReadPage();
            return s;
        }
        return "";
    }

    @Override
    public void convert(BaseViewHolder helper, BookMark item) {
        TextView nameTv = helper.getView(R.id.q7);
        nameTv.setText(item.getName());
        TextView contentTv = helper.getView(R.id.q5);
        contentTv.setText(item.getContent());
        TextView timeTv = helper.getView(R.id.q6);
        // getSaveTime must parse as a long, or Long.parseLong throws NumberFormatException and
        // binding of this row stops here.
        timeTv.setText(DateUtil.formatDateTime(Long.parseLong(item.getSaveTime())));
        if (titleColor != 0) {
            nameTv.setTextColor(titleColor);
        }
        if (contentColor != 0) {
            contentTv.setTextColor(contentColor);
            timeTv.setTextColor(contentColor);
        }

        ImageView delView = helper.getView(R.id.q8);
        if (editing) {
            delView.setVisibility(View.VISIBLE);
        } else {
            delView.setVisibility(View.GONE);
        }
        // The icon follows the selection state even while the view is hidden, so it is already
        // correct when edit mode turns on.
        if (selectedMarks.containsKey(keyOf(item))) {
            delView.setImageResource(R.drawable.fr);
        } else {
            delView.setImageResource(R.drawable.fq);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        try {
            this.editing = editing;
            // Leaving edit mode clears the selection, so entering it again starts with nothing
            // selected.
            if (!editing) {
                selectedMarks.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the selected values into a new list, then clears the map, so a second call returns an
     * empty list; if iteration throws, the partial list is returned and the map is left as it was.
     */
    public List<BookMark> takeSelectedMarks() {
        List<BookMark> result = new ArrayList<>();
        try {
            for (Map.Entry<String, BookMark> entry : selectedMarks.entrySet()) {
                result.add(entry.getValue());
            }
            selectedMarks.clear();
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the selection count after toggling: with two marks selected, toggling an unselected
     * one gives 3 and toggling a selected one gives 1. Only the row at position is redrawn, so
     * position must be the row that shows mark.
     */
    public int toggleSelection(BookMark mark, int position) {
        try {
            String key = keyOf(mark);
            if (selectedMarks.containsKey(key)) {
                selectedMarks.remove(key);
            } else {
                selectedMarks.put(key, mark);
            }

            notifyItemChanged(position);
        } catch (Exception e){
            e.printStackTrace();
        }
        return selectedMarks.size();
    }
}
