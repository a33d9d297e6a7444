/*
 * A file browser that lists one directory at a time, filtered by extension, and keeps the chosen
 * files in selectedFiles keyed by absolute path. initData runs only when the external storage
 * state matches a decoded value. It picks a start directory, builds the adapter with the selection
 * map, loads the first listing on a CPU pool thread and posts it back after 200 ms. Tapping a
 * directory enters it, tapping a file toggles it and notifies the SelectFileListener, and the back
 * view moves to the parent. setSelectMode may be called before or after initData, since both paths
 * enable the adapter's select mode.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.widget.filepicker.FilePickerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import shared.reader.base.core.listener.SelectFileListener;
import app.image.ThreadPoolManager;
import app.net.CacheDirs;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.widget.file.ExtensionFileFilter;
import app.widget.file.FileComparator;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class FilePickerFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Table read by decode for the storage state, the root guard, the start-path suffix and the
     * file extension.
     */
    private static short[] ENCODED = {1452, 1454, 1460, 1455, 1461, 1444, 1445, 5426, -14640, -14661, -14704, -14712,
            -14703, -14701, -14704, -14690, -14693, -11739, -11735, -11739};
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.a70)
    public TextView mTvBack;
    @BindView(R.id.a7a)
    public TextView mTvPath;

    /**
     * Stays null if storage is not mounted; goUp then returns at once.
     */
    public String currentPath;
    //文件过滤
    public ExtensionFileFilter fileFilter;
    public FilePickerAdapter adapter;
    public SelectFileListener selectListener;
    public boolean multiSelect;
    /**
     * The same map instance is passed to the adapter's constructor; LinkedHashMap keeps files in
     * the order they were picked.
     */
    public LinkedHashMap<String, File> selectedFiles = new LinkedHashMap<>();

    // XOR-decodes a slice of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * listFiles returns null when the path is not a readable directory, which gives an empty list
     * here. Entries named like the channel code are dropped, and the rest are sorted by
     * FileComparator into a new mutable list.
     */
    public static List<File> listFiles2(String path, FileFilter filter) {
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> fileList = Arrays.asList(files);
        List<File> list = new ArrayList<>();
        for (File file : fileList) {
            if (!file.getName().equals(AppUtils.getChannelCode())) {
                list.add(file);
            }
        }
        Collections.sort(list, new FileComparator());
        return list;
    }

    public static boolean isSdCardMounted() {
        // True only when the storage state string equals the decoded constant.
        return Environment.getExternalStorageState().equals(decode(0, 7, 1473));
    }

    public final List<File> listFilesIn(String path) {
        return listFiles2(path, fileFilter);
    }

    public LinkedHashMap<String, File> getSelectedFiles() {
        return selectedFiles;
    }

    public final void setupListeners() {
        adapter.setOnItemClickListener(this);
    }

    public void refreshList() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void removeSelected(String path) {
        selectedFiles.remove(path);
    }

    public int getSelectedCount() {
        return selectedFiles.size();
    }

    public void setSelectMode(SelectFileListener listener, boolean multiple) {
        selectListener = listener;
        multiSelect = multiple;
        // The adapter may not exist yet, which is why initData repeats this check after creating
        // it.
        if (adapter != null && multiple) {
            adapter.enableSelectMode();
        }
    }

    public final void showPath(String path) {
        mTvPath.setText(path);
    }

    public void removeItem(String path) {
        if (adapter != null) {
            adapter.removeFile(path);
        }
    }

    public void goUp() {
        if (currentPath == null || adapter == null) {
            return;
        }
        File curDir = new File(currentPath);
        String parentPath = curDir.getParent();
        // Going up stops at the filesystem root (parent null) and at a parent equal to the decoded
        // string. Each step up clears the selection and notifies the listener.
        if (parentPath != null && !parentPath.equals(decode(7, 8, 5405))) {
            currentPath = parentPath;
            adapter.setFiles(listFilesIn(parentPath));
            mRecyclerView.scrollToPosition(0);
            showPath(currentPath);
            selectedFiles.clear();
            if (selectListener != null) {
                selectListener.onSelectionChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dh;
    }

    @Override
    public void initData() {
        if (!isSdCardMounted()) {
            return;
        }
        // The start path is the external storage path with a decoded suffix; if that does not
        // exist, the download cache directory is used.
        currentPath = Environment.getExternalStorageDirectory().getPath() + decode(8, 17, -14593);
        if (!new File(currentPath).exists()) {
            currentPath = CacheDirs.getInstance().getDownloadDir();
        }
        mTvPath.setText(currentPath);
        fileFilter = new ExtensionFileFilter(new String[]{decode(17, 20, -11695)});
        adapter = new FilePickerAdapter(fileFilter, selectedFiles);
        AppUtils2.clearAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        loadFilesAsync();
        setupListeners();
        // Applies a multiSelect flag that setSelectMode set before the adapter existed.
        if (adapter != null && multiSelect) {
            adapter.enableSelectMode();
        }
    }

    public final void loadFilesAsync() {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                // The listing is read off the main thread and posted back after 200 ms. An empty
                // or null result is never applied, so the adapter keeps what it had.
                final List files = listFilesIn(getCurrentPath(FilePickerFragment.this));
                getSupportActivity().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getAdapter(FilePickerFragment.this) != null) {
                            if (files != null && files.size() > 0) {
                                getAdapter(FilePickerFragment.this).setFiles(files);
                            }
                        }
                    }
                }, 200);
            }
        });
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
    }

    @OnClick(R.id.a70)
    public void menuClick() {
        goUp();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception from a tap is printed and swallowed, so a bad item leaves the selection as
        // it was.
        try {
            File tmpFile = this.adapter.getItem(position);
            if (tmpFile != null) {
                if (tmpFile.isDirectory()) {
                    navigateTo(tmpFile.getAbsolutePath());
                } else {
                    // Tapping a selected file removes it. Otherwise, with multiSelect true the map
                    // is cleared first and ends up holding just this file, and with it false the
                    // files add up.
                    if (selectedFiles.containsKey(tmpFile.getAbsolutePath())) {
                        selectedFiles.remove(tmpFile.getAbsolutePath());
                    } else {
                        if (multiSelect) {
                            selectedFiles.clear();
                        }
                        selectedFiles.put(tmpFile.getAbsolutePath(), tmpFile);
                    }
                    if (selectListener != null) {
                        selectListener.onSelectionChanged();
                    }
                    // A full redraw runs only in multiSelect mode.
                    if (multiSelect && this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void navigateTo(String dir) {
        this.currentPath = dir;
        // currentPath is updated even for an empty dir, but the path label and the listing change
        // only for a non-empty one. Unlike goUp, entering a directory keeps the current selection.
        if (!TextUtils.isEmpty(dir)) {
            showPath(this.currentPath);
            adapter.setFiles(listFilesIn(this.currentPath));
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void setSelectFileListener(SelectFileListener receiver) {
        // Sets the listener with multiSelect false.
        setSelectMode(receiver, false);
    }

    public static String getCurrentPath(FilePickerFragment fragment) {
        return fragment.currentPath;
    }

    /**
     * Static helpers that give the anonymous Runnables access to the fragment's fields and
     * listing.
     */
    public static List listFilesFor(FilePickerFragment fragment, String path) {
        return fragment.listFilesIn(path);
    }

    public static FilePickerAdapter getAdapter(FilePickerFragment fragment) {
        return fragment.adapter;
    }

}
