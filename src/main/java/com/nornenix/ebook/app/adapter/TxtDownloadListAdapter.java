/*
 * Shows download tasks, each with a name, sizes, a progress bar, a status line, and either a
 * resume/pause button, a done label (qu) or, in edit mode, a check image. Each bind looks up
 * OkGo's Progress by the task URL, first in DownloadTaskManager and then in DownloadManager.
 * Selection is a map keyed by URL: toggleSelection or selectAll creates it on first use,
 * setEditMode clears it, and convert reads it through isSelected.
 */
package com.nornenix.ebook.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.TaskInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DownloadTaskManager;
import app.util.FileManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.HashMap;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class TxtDownloadListAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {
    /**
     * Public field that setEditMode also sets. Assigning it directly skips the clearing and redraw
     * that setEditMode performs.
     */
    public boolean editMode;
    /**
     * Null until the first toggleSelection or selectAll. Tasks that share a URL share one entry.
     */
    public Map<String, TaskInfo> selectedTasks;
    private static short[] encodedChars = {9434, 5713, 3226, 3205, 3226};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decode(int start, int end, int key) {
        char[] result = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[i + start] ^ key);
        }
        return new String(result);
    }

    public TxtDownloadListAdapter() {
        super(R.layout.gx);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TaskInfo taskInfo) {
        // Becomes true only for status 3. It sets the button's selected state and the status text
        // for rows whose status is not 5.
        boolean paused;
        TextView textView = (TextView) baseViewHolder.getView(R.id.qq);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.qs);
        TextView textView3 = (TextView) baseViewHolder.getView(R.id.qt);
        ProgressBar progressBar = (ProgressBar) baseViewHolder.getView(R.id.qr);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.qp);
        TextView textView4 = (TextView) baseViewHolder.getView(R.id.qu);
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.qx);
        textView.setText(taskInfo.getName());
        // The DownloadTaskManager entry is preferred, and DownloadManager's stored record is used
        // only when that entry is missing.
        Progress download = DownloadTaskManager.getTask(taskInfo.getUrl());
        if (download == null) {
            download = DownloadManager.getInstance().get(taskInfo.getUrl());
        }
        if (download != null) {
            // Shows the current size, a decoded separator, and then either the total size or a
            // decoded placeholder when the total is unknown (OkGo keeps no total then).
            textView2.setText(FileManager.formatFileSize(download.currentSize) + decode(0, 1, 9461) + (download.totalSize <= 0 ? decode(1, 2, 5756) : FileManager.formatFileSize(download.totalSize)));
            // With no known total the bar spins, except for status 4, which shows a still bar.
            if (download.totalSize <= 0) {
                if (download.status == 4) {
                    progressBar.setIndeterminate(false);
                } else {
                    progressBar.setIndeterminate(true);
                }
                paused = false;
            } else {
                progressBar.setIndeterminate(false);
                // Percent as an int: 512 of 2048 bytes gives 25. The total is above 0 in this
                // branch, so there is no division by zero.
                progressBar.setProgress((int) (download.currentSize * 100.0 / download.totalSize));
                paused = false;
            }
            if (download.status == 3) {
                paused = true;
            }
            // Status 5 shows the fy text. Outside edit mode the qu label replaces the button, and
            // in edit mode only the check image shows.
            if (download.status == 5) {
                textView3.setText(this.mContext.getString(R.string.fy));
                if (this.editMode) {
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setSelected(isSelected(taskInfo.getUrl()));
                    textView4.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView2.setVisibility(View.GONE);
                    textView4.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
            } else {
                if (this.editMode) {
                    imageView2.setVisibility(View.VISIBLE);
                    imageView2.setSelected(isSelected(taskInfo.getUrl()));
                    textView4.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView2.setVisibility(View.GONE);
                    textView4.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
                // The button is selected exactly when paused is false. Status 4 shows the fo text,
                // status 3 shows fs, and any other status shows fn.
                imageView.setImageResource(R.drawable.cz);
                if (paused) {
                    if (download.status == 4) {
                        textView3.setText(this.mContext.getString(R.string.fo));
                    } else {
                        textView3.setText(this.mContext.getString(R.string.fs));
                    }
                    imageView.setSelected(false);
                } else {
                    if (download.status == 4) {
                        textView3.setText(this.mContext.getString(R.string.fo));
                    } else {
                        textView3.setText(this.mContext.getString(R.string.fn));
                    }
                    imageView.setSelected(true);
                }
            }
        } else {
            // With no record at all the row shows a fixed decoded size text, an empty bar and no
            // status. The button is set INVISIBLE, which keeps its space, unlike GONE.
            textView2.setText(decode(2, 5, 3242));
            progressBar.setIndeterminate(false);
            progressBar.setProgress(0);
            textView3.setText("");
            textView4.setVisibility(View.GONE);
            imageView2.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
            imageView2.setSelected(isSelected(taskInfo.getUrl()));
            imageView.setVisibility(View.INVISIBLE);
        }
        // The button's word shows and hides with it, and says Pause while it is selected (running).
        baseViewHolder.getView(R.id.txt_download_resume).setVisibility(imageView.getVisibility());
        baseViewHolder.setText(R.id.txt_download_resume, imageView.isSelected() ? R.string.button_pause : R.string.button_resume);
        // Registered on every row, including rows where qp is hidden or invisible.
        baseViewHolder.addOnClickListener(R.id.qp);
    }

    /**
     * Clears any selection whenever the mode is set, whether entering or leaving edit mode. It
     * then redraws each data row one by one so check images and buttons swap.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.selectedTasks != null) {
            this.selectedTasks.clear();
        }
        int itemCount = getData().size();
        for (int i = 0; i < itemCount; i++) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedCount() {
        if (this.selectedTasks != null) {
            return this.selectedTasks.size();
        }
        return 0;
    }

    /**
     * Returns the live map, so changing it changes the selection. It is null if nothing was ever
     * selected.
     */
    public Map<String, TaskInfo> getSelectedTasks() {
        return this.selectedTasks;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public final boolean isSelected(String str) {
        if (this.selectedTasks != null) {
            return this.selectedTasks.containsKey(str);
        }
        return false;
    }

    /**
     * Adds every task keyed by URL, so duplicate URLs collapse: three tasks with two distinct URLs
     * give a count of 2.
     */
    public void selectAll() {
        if (this.selectedTasks == null) {
            this.selectedTasks = new HashMap<>();
        }
        for (TaskInfo taskInfo : getData()) {
            this.selectedTasks.put(taskInfo.getUrl(), taskInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Works like the search adapter's toggle but returns nothing; getSelectedCount gives the new
     * total.
     */
    public void toggleSelection(int i) {
        TaskInfo taskInfo = getItem(i);
        if (taskInfo != null) {
            if (this.selectedTasks == null) {
                this.selectedTasks = new HashMap<>();
            }
            String url = taskInfo.getUrl();
            if (this.selectedTasks.containsKey(url)) {
                this.selectedTasks.remove(url);
            } else {
                this.selectedTasks.put(url, taskInfo);
            }
            notifyItemChanged(i);
        }
    }
}
