package com.nornenix.ebook.app.widget.filepicker;

import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

/**
 * Rows of the import lists: a folder or a file with its size. The fragments keep the selection;
 * in either select mode a file's row marks whether the fragment's selection holds it.
 */
public class FilePickerAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public final FileFilter fileFilter;
    public boolean selectMode;
    public boolean singleSelect;
    public final Map<String, File> selectedFiles;

    public FilePickerAdapter(FileFilter fileFilter, Map<String, File> selectedFiles) {
        super(R.layout.books_file_item, new ArrayList<File>());
        this.fileFilter = fileFilter;
        this.selectedFiles = selectedFiles;
    }

    public void setFiles(List<File> files) {
        setNewData(new ArrayList<>(files));
    }

    public void enableSelectMode() {
        selectMode = true;
        notifyDataSetChanged();
    }

    public void enableSingleSelect() {
        singleSelect = true;
        notifyDataSetChanged();
    }

    /** Drops the row of the file at this path (a file just imported). */
    public void filter(String path) {
        removeFile(path);
    }

    public void removeFile(String path) {
        Iterator<File> it = getData().iterator();
        while (it.hasNext()) {
            if (it.next().getAbsolutePath().equals(path)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        helper.setText(R.id.books_file_name, item.getName());
        helper.setText(R.id.books_file_info, item.isDirectory() ? ""
                : Formatter.formatFileSize(helper.itemView.getContext(), item.length()));
        helper.setGone(R.id.books_file_check, (selectMode || singleSelect) && !item.isDirectory());
        helper.setChecked(R.id.books_file_check, selectedFiles.containsKey(item.getAbsolutePath()));
    }
}
