/*
 * Lets the user pick files found by a content resolver query run off the UI thread, shown in a
 * RecyclerView. A click on the bound search layout calls menuClick, which hides that layout and
 * runs ScanTask through CallbackTask. ScanTask shows the loading layout, calls queryLargeFiles in
 * the background, then fills the adapter or shows the empty view. Selection lives in
 * selectedFiles, keyed by absolute path; the same map is given to FilePickerAdapter and returned
 * to callers. setSelectMode may run before or after initData, so both check singleSelect before
 * calling enableSingleSelect.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.widget.filepicker.FilePickerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.FileManager;
import app.image.CallbackTask;
import app.account.task.BackgroundTask;
import app.widget.file.ExtensionFileFilter;
import shared.reader.base.core.listener.SelectFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class SmartScanFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Character data for every string this class builds through decode. Each string is a slice of
     * this array XORed with its own key, so each call's index range and key must stay paired with
     * this data.
     */
    private static short[] encoded = {2393, 2402, 2407, 2418, 2407, 7794, 7806, 7807, 7781, 7796, 7807, 7781, 7723, 7742,
            7742, 7804, 7796, 7797, 7800, 7792, 7742, 7796, 7785, 7781, 7796, 7779, 7807, 7792, 7805, 7742, 7799, 7800,
            7805, 7796, 2304, 2363, 2366, 2347, 2366, 2431, 2355, 2358, 2356, 2362, 2431, 2400, 6627, 6632, 6578, 6590,
            6578, 10900, 10897, 10884, 10901, 10927, 10909, 10911, 10900, 10905, 10902, 10905, 10901, 10900, 10960,
            10932, 10933, 10915, 10931, -14050, -14062, -14050};
    /**
     * Created in initData and sharing selectedFiles, so selection changes made here show up in the
     * adapter's rows.
     */
    public FilePickerAdapter fileAdapter;
    /**
     * Looked up lazily by showLoading on its first call and cached after that.
     */
    public LinearLayout loadingLayout;
    /**
     * Read by initData and onItemClick; in single mode a new pick clears the map before it is
     * added.
     */
    public boolean singleSelect;
    public SelectFileListener selectListener;
    @BindView(R.id.kp)
    public View mEmptyView;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.a0u)
    public LinearLayout mSearchLayout;
    /**
     * Insertion-ordered, so callers get files in the order they were picked. It is the live map
     * handed to the adapter and to getSelectedFiles, not a copy.
     */
    public LinkedHashMap<String, File> selectedFiles = new LinkedHashMap<>();

    /**
     * Runs one scan: the query runs in the background and the list is updated in the post step.
     */
    class ScanTask extends BackgroundTask<List<File>> {
        ScanTask() {
        }

        @Override
        public List<File> doInBackground() {
            // Uses the fragment's activity as the Context for the content resolver query.
            return SmartScanFragment.queryLargeFiles(SmartScanFragment.this.getSupportActivity());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs before the background work starts, so the loading layout is visible for the
            // whole query.
            SmartScanFragment.this.showLoading();
        }

        @Override
        public void onPostExecute(List<File> list) {
            // Loading is hidden before the null or empty check, so it is cleared even when nothing
            // is found.
            super.onPostExecute(list);
            try {
                SmartScanFragment.this.hideLoading();
                // queryLargeFiles returns an empty list rather than null, but both are handled;
                // either one shows the empty view and leaves the adapter as it was.
                if (list == null || list.size() == 0) {
                    SmartScanFragment.this.mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                SmartScanFragment.this.fileAdapter.setFiles(list);
                // Jumps back to the first row, so a rescan starts at the top of the new list.
                SmartScanFragment.this.mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dw;
    }

    /**
     * Sets up the list and fills a label from string h1 with a formatted 307200 bytes, which is
     * 300 × 1024, the same threshold queryLargeFiles applies.
     */
    @Override
    public void initView() {
        this.mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        ((TextView) findViewById(R.id.a0v)).setText(AppUtils2.getFormattedString(R.string.h1, FileManager.formatFileSize(307200L)));
    }

    @Override
    public void initData() {
        // The adapter filters by a single extension taken from decode slice 69–72, three
        // characters long, and receives selectedFiles as its selection store.
        AppUtils2.clearAdapter(fileAdapter = new FilePickerAdapter(new ExtensionFileFilter(new String[]{decode(encoded, 69, 72, -13974)}), selectedFiles));
        this.mRecyclerView.setAdapter(this.fileAdapter);
        this.fileAdapter.setOnItemClickListener(this);
        // Applies a single-select mode that setSelectMode may have set before the adapter existed.
        if (this.fileAdapter != null && this.singleSelect) {
            this.fileAdapter.enableSingleSelect();
        }
    }

    /**
     * Toggles the tapped file. In single mode, with A selected, tapping B clears A and then adds
     * B. Tapping a selected file removes it and leaves nothing selected.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            File file = this.fileAdapter.getItem(position);
            if (file != null) {
                if (this.selectedFiles.containsKey(file.getAbsolutePath())) {
                    this.selectedFiles.remove(file.getAbsolutePath());
                } else {
                    if (this.singleSelect) {
                        this.selectedFiles.clear();
                    }
                    this.selectedFiles.put(file.getAbsolutePath(), file);
                }
            }
            // The listener is told even when the item is null and nothing changed.
            if (this.selectListener != null) {
                this.selectListener.onSelectionChanged();
            }
            // In single mode a cleared entry may sit in another row, so the whole list is redrawn
            // instead of one row.
            if (this.singleSelect && this.fileAdapter != null) {
                this.fileAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to the search layout's click in the binding class. Each click starts a fresh scan.
     */
    @OnClick(2131297351)
    public void menuClick() {
        // A GONE view takes no clicks, so the trigger disappears while it is hidden.
        this.mSearchLayout.setVisibility(View.GONE);
        new CallbackTask<List<File>>().execute(new ScanTask());
    }

    public void refreshAdapter() {
        if (this.fileAdapter != null) {
            this.fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callers that change this map change the fragment's selection directly.
     */
    public LinkedHashMap<String, File> getSelectedFiles() {
        return this.selectedFiles;
    }

    public int getSelectedCount() {
        return this.selectedFiles.size();
    }

    /**
     * Turns on multi-select by passing false for singleSelect.
     */
    public void setSelectFileListener(SelectFileListener listener) {
        setSelectMode(listener, false);
    }

    public void setSelectMode(SelectFileListener listener, boolean singleSelect) {
        this.selectListener = listener;
        this.singleSelect = singleSelect;
        // Passing false here does not call anything on the adapter.
        if (this.fileAdapter != null && singleSelect) {
            this.fileAdapter.enableSingleSelect();
        }
    }

    /**
     * Throws if called before the view exists, because findViewById then has nothing to search.
     */
    public final void showLoading() {
        if (this.loadingLayout == null) {
            this.loadingLayout = (LinearLayout) findViewById(R.id.mk);
        }
        this.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if showLoading never ran.
     */
    public final void hideLoading() {
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    public void filterFiles(String filter) {
        if (this.fileAdapter != null) {
            this.fileAdapter.filter(filter);
        }
    }

    /**
     * Changes only the map. Rows are redrawn only when refreshAdapter or another notify runs.
     */
    public void removeSelected(String filePath) {
        this.selectedFiles.remove(filePath);
    }

    /**
     * XORs each short in the half-open range [start, end) with key and narrows it to a char. For
     * example, range 0–5 gives a five-character string.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (data[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    // Keeps media store files of at least 300 KB whose path does not contain the channel code.
    public static List<File> queryLargeFiles(Context context) {
        // The one projected column is later read by name to get the file path.
        String[] projection = new String[]{decode(encoded, 0, 5, 2310)};
        List<File> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The URI, selection, one selection argument and sort order all come from decode
            // slices of encoded.
            cursor = context.getContentResolver().query(Uri.parse(decode(encoded, 5, 34, 7697)), projection, decode(encoded, 34, 46, 2399), new String[]{decode(encoded, 46, 51, 6598)}, decode(encoded, 51, 69, 10992));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Catching per row means a bad row is skipped and the scan continues.
                    try {
                        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                        File file = new File(path);
                        // File.length() returns 0 for a missing path, so rows pointing at deleted
                        // files drop out here.
                        if (file.length() >= 307200L) {
                            if (!path.contains(AppUtils.getChannelCode())) {
                                list.add(file);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on success and on failure. The list returned may be partial or
            // empty but is never null.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
