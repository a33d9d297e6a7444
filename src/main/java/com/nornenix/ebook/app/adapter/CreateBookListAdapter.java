/*
 * Renders books while the user builds a book list, each row with cover, name, author, latest
 * chapter and an editable note. Notes live in the notes map keyed by book id, which putNote
 * creates on first use. Each row's EditText writes into that map through a NoteTextWatcher, and
 * getNote reads the same map back when the row is rebound. A search keyword set by
 * setSearchKeyword decides whether a row's label view is shown.
 */
package com.nornenix.ebook.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.widget.labelview.LabelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class CreateBookListAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * Null until the first putNote; getNote and removeNote both treat null as having no notes.
     */
    public Map<String, String> notes;

    public String searchKeyword;

    public CreateBookListAdapter() {
        super(R.layout.fb);
    }

    public void removeNote(String bookId) {
        if (notes != null) {
            notes.remove(bookId);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        LabelView labelView = helper.getView(R.id.qk);
        // The keyword is matched against the book name from getName, in both directions. An empty
        // keyword or name always hides the label.
        String bookName = item.getName();
        boolean isContainKeyword = !TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(bookName)
                && (searchKeyword.contains(bookName) || bookName.contains(searchKeyword));
        labelView.setVisibility(isContainKeyword ? View.VISIBLE : View.GONE);

        //封面

        try{
            ImageView imgView = helper.getView(R.id.sx);
            ImageLoader.loadImage(item.getImg(), imgView);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            //书名
            helper.setText(R.id.tb, item.getName());
            //作者
            helper.setText(R.id.tp, AppUtils2.getFormattedString(R.string.vf, item.getAuthor()));
            //最新章节
            if (!TextUtils.isEmpty(item.getLastChapter())) {
                helper.setText(R.id.tk, AppUtils2.getFormattedString(R.string.vg, item.getLastChapter()));
            } else {
                // Without a last chapter the row falls back to getCName, shown without the
                // formatted prefix.
                helper.setText(R.id.tk, item.getCName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //书单描述
        ImageView goneNoteBtn = helper.getView(R.id.ql);
        EditText noteEt = helper.getView(R.id.qm);
        // A recycled view still carries the previous row's watcher in its tag; removing it first
        // stops the text set below from being stored under the old book id.
        if (noteEt.getTag() instanceof TextWatcher) {
            noteEt.removeTextChangedListener((TextWatcher) noteEt.getTag());
        }
        // The field is filled before the new watcher is attached, so this setText does not call
        // putNote.
        noteEt.setText(getNote(item.getId()));
        TextWatcher tw = new NoteTextWatcher(item.getId(), goneNoteBtn);
        noteEt.addTextChangedListener(tw);
        // The tag keeps the watcher so the next bind of this view can detach it.
        noteEt.setTag(tw);

        // Taps on these two child views go to the adapter's child click listener.
        helper.addOnClickListener(R.id.qo);
        helper.addOnClickListener(R.id.ql);
    }

    /**
     * Returns an empty string when there is no map or no entry; an entry stored as null is
     * returned as null.
     */
    public String getNote(String bookId) {
        String note = "";
        if (notes != null && notes.containsKey(bookId)) {
            note = notes.get(bookId);
        }
        return note;
    }

    public void putNote(String bookId, String note) {
        if (notes == null) {
            notes = new HashMap<>();
        }
        notes.put(bookId, note);
    }


    /**
     * Declared as an inner class so each watcher writes into its owning adapter's notes through
     * putNote.
     */
    public class NoteTextWatcher implements TextWatcher {
        public final String bookId;
        public final ImageView clearView;

        public NoteTextWatcher(String bookId, ImageView clearView) {
            this.bookId = bookId;
            this.clearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit replaces the stored note, so emptying the field stores an empty string
            // rather than removing the entry; the clear view is shown only while the text is
            // non-empty.
            putNote(bookId, s.toString());
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
