/*
 * Lets the user pick book files and saves each one as a CollectBook through CollectManager. After
 * a storage permission request, chooseFileSource either builds a two-page pager holding a
 * SmartScanFragment and a FilePickerFragment, or opens an external chooser whose result comes back
 * to onActivityResult. In pager mode, both fragments report selection changes through one shared
 * listener that refreshes the import button's count. Clicking the button passes the visible page's
 * selection to copyAndImport. In chooser mode, the picked content is first copied into the
 * download cache and imported, and then the activity finishes. copyAndImport does the copy and
 * builds the records in doInBackground, then inserts them and prunes the fragment lists in
 * onPostExecute.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.FilePickerFragment;
import com.nornenix.ebook.app.ui.fragment.SmartScanFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.Indicator;
import shared.indicator.adapter.CategoryPagerAdapter;
import app.util.AppUtils2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import shared.permission.request.HostState;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.collect.CollectManager;
import app.net.CacheDirs;
import app.util.date.DateUtil;
import app.util.FileUtils2;
import app.util.PrefsHelper;
import app.util.AppUtils;
import shared.reader.base.core.listener.SelectFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

/**
 * The two fragment fields stay null until setupTabs runs, so in chooser mode every fragment access
 * below is guarded by a null check.
 */
public class ImportFileActivity extends BaseActivity {
    /**
     * One shared table for every decode call in this class; each call picks its own slice [start,
     * end) and its own key, so slices must not overlap or shift if the table is edited.
     */
    private static short[] encoded = {7245, 7286, 7291, 7265, 7266, 7294, 7283, 7275, 7245, 7292, 7283, 7295, 7287, 10834,
            10842, 449, 5818, 5813, 5823, 5801, 5812, 5810, 5823, 5877, 5810, 5813, 5807, 5822, 5813, 5807, 5877, 5818,
            5816, 5807, 5810, 5812, 5813, 5877, 5780, 5771, 5790, 5781, 5764, 5791, 5780, 5784, 5774, 5782, 5790, 5781,
            5775, 15, 0, 10, 28, 1, 7, 10, 64, 7, 0, 26, 11, 0, 26, 64, 13, 15, 26, 11, 9, 1, 28, 23, 64, 33, 62, 43,
            32, 47, 44, 34, 43, 1537, 1552, 1549, 1537, 1626, 1541, 1561, 1556, 1564, 1563, 10822, 6152, 29716, 17416,
            18628, 16989, -32624, -32566, -32570, -32566};
    /**
     * Index order must match the fragment list in setupTabs: 0 is smart scan, 1 is the file
     * picker. The values are resolved once, when the class is initialized.
     */
    public static final String[] tabTitles = {AppUtils2.getStringRes(R.string.h2),
            AppUtils2.getStringRes(R.string.h0)};
    @BindView(R.id.a0x)
    public TextView  mImportTxt;
    public SmartScanFragment smartScanFragment;
    public FilePickerFragment filePickerFragment;
    @BindView(R.id.a0y)
    public Indicator mIndicator;
    @BindView(R.id.a0z)
    public ViewPager mViewPager;
    /**
     * Single-column projection; onActivityResult queries with it and reads that same column back
     * by name through getColumnIndexOrThrow.
     */
    public final String[] queryProjection = new String[]{decode(0, 13, 7186)};
    /**
     * Both fragments share this listener, so a change on either page recomputes the label for the
     * page currently shown, not for the page that changed.
     */
    public final SelectFileListener selectFileListener = new SelectFileListener() {
        @Override
        public void onSelectionChanged() {
            updateImportText(mViewPager.getCurrentItem());
        }
    };

    // 按区间取出编码数据，逐个与密钥异或还原字符串
    private static String decode(int start, int end, int key) {
        // The result length is end - start. For example, decode(15, 16, 488) reads only
        // encoded[15], XORs it with 488 and keeps the low 16 bits as one char.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    public void initData() {
        requestStoragePermission();
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.a0w, R.string.h3);
        AppUtils2.setupScrollBar(this, mIndicator, 45, 14);
        // With exactly two pages, a limit of 2 keeps both fragments alive, so neither page's
        // selection is lost when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Position 0 reads the smart scan count and position 1 the file picker count. Any other
     * position or a null fragment leaves the count at 0. A count of 0 formats gw with an empty
     * string and uses background bh. Otherwise the count is wrapped between two decoded pieces and
     * the selector background is used.
     */
    public final void updateImportText(int position) {
        int checkedCount = 0;
        switch (position) {
            case 0:
                if (smartScanFragment != null) {
                    checkedCount = smartScanFragment.getSelectedCount();
                }
                break;
            case 1:
                if (filePickerFragment != null) {
                    checkedCount = filePickerFragment.getSelectedCount();
                }
                break;
        }
        if (checkedCount == 0) {
            mImportTxt.setText(AppUtils2.getFormattedString(R.string.gw, ""));
            mImportTxt.setBackgroundResource(R.drawable.bh);
        } else {
            // With 3 files checked, the argument is the first decoded piece, then "3", then the
            // second decoded piece.
            mImportTxt.setText(AppUtils2.getFormattedString(R.string.gw, decode(13, 15, 10874) + checkedCount + decode(15, 16, 488)));
            mImportTxt.setBackgroundResource(R.drawable.selector_register_bg);
        }
    }


    /**
     * Both callbacks end in chooseFileSource, so the page always proceeds. A denial only adds the
     * settings dialog first.
     */
    public final void requestStoragePermission() {
        XXPermissions helper = XXPermissions.with(this);
        helper.permission(Permission.Group.STORAGE);
        helper.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                chooseFileSource();
            }

            @Override
            public void onDenied(List<String> deniedForever, boolean isAll) {
                showGoToSettingsDialog();
                // 不管有没有永远拒绝，都继续选择文件来源
                chooseFileSource();
            }
        });
    }

    /**
     * 导入选中的文件
     */
    public final void importSelectedFiles(final LinkedHashMap<String, File> selectMap) {
        // A null uri skips the copy step, so the map built from the fragments is imported as it
        // stands.
        copyAndImport(selectMap, null, null);
    }

    /**
     * 从 URI 复制文件到缓存目录，然后导入
     */
    public final void copyAndImport(final LinkedHashMap<String, File> selectMap,
                               final Uri uri, final String fileName) {
        // When uri is non-null, the content is copied into the download cache dir and added to
        // selectMap, keyed by the original fileName, before the map is turned into records.
        // onPreExecute shows loading; onPostExecute inserts the records, updates the lists, and
        // hides loading.
        new CallbackTask<LinkedList<CollectBook>>()
                .execute(new BackgroundTask<LinkedList<CollectBook>>() {
                    @Override
                    public LinkedList<CollectBook> doInBackground() {
                        if (uri != null) {
                            // 从 URI 复制到缓存
                            InputStream is = null;
                            FileOutputStream fos = null;

                            try {
                                is = getContentResolver().openInputStream(uri);
                                // getName keeps only the last path segment, so a name like
                                // "a/b/book" becomes "book" and the copy lands directly in the
                                // download dir. Empty, "." and ".." are rejected because they
                                // would name the directory itself or its parent.
                                String localName = new File(fileName).getName();
                                if (localName.isEmpty() || ".".equals(localName) || "..".equals(localName)) {
                                    throw new IOException("Invalid file name: " + fileName);
                                }
                                File destFile = new File(CacheDirs.getInstance().getDownloadDir(), localName);
                                // FileOutputStream truncates an existing file, so a second import
                                // with the same name replaces the earlier copy.
                                fos = new FileOutputStream(destFile);
                                byte[] data = FileUtils2.readStreamBytes(is);
                                fos.write(data);
                                // The entry is added only after the write succeeds. On an
                                // IOException the map keeps its earlier contents, which for the
                                // chooser path is an empty map, giving an empty book list.
                                if (selectMap != null) {
                                    selectMap.put(fileName, destFile);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Each stream is closed in its own try, so a failure closing one
                                // still lets the other close.
                                try {
                                    if (is != null) is.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (fos != null) fos.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs in the background task too, after the copy, so the copied file
                        // already exists when the exists() check runs.
                        return buildCollectBooks(selectMap);
                    }

                    @Override
                    public void onPostExecute(LinkedList<CollectBook> books) {
                        super.onPostExecute(books);
                        try {
                            if (books != null) {
                                // getIcon returns the absolute path set in buildCollectBooks,
                                // which both fragments use as the key for removal. The adapters
                                // are refreshed once after the loop, not once per book.
                                for (CollectBook book : books) {
                                    CollectManager.insertCollectBook(book);
                                    // 从列表中移除已导入的文件
                                    if (smartScanFragment != null) {
                                        smartScanFragment.removeSelected(book.getIcon());
                                        smartScanFragment.filterFiles(book.getIcon());
                                    }
                                    if (filePickerFragment != null) {
                                        filePickerFragment.removeSelected(book.getIcon());
                                        filePickerFragment.removeItem(book.getIcon());
                                    }
                                }
                                if (smartScanFragment != null) {
                                    smartScanFragment.refreshAdapter();
                                }
                                if (filePickerFragment != null) {
                                    filePickerFragment.refreshList();
                                }
                            }
                            // Recomputed after the removals so the label reflects what is still
                            // selected. The whole block sits in a try so that hideLoading and
                            // finish still run if any step throws.
                            updateImportText(mViewPager.getCurrentItem());
                            AppUtils2.showDefaultToast();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                        // 从外部选择的文件导入后关闭页面
                        if (uri != null) {
                            finish();
                        }
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        showLoading();
                    }
                });
    }

    /**
     * 设置Tab切换
     */
    public final void setupTabs() {
        // Both fragments get the shared listener before the adapter is set. Their list order must
        // match tabTitles.
        smartScanFragment = new SmartScanFragment();
        smartScanFragment.setSelectFileListener(selectFileListener);
        filePickerFragment = new FilePickerFragment();
        filePickerFragment.setSelectFileListener(selectFileListener);

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(smartScanFragment);
        mFragments.add(filePickerFragment);

        IndicatorViewPager helper = new IndicatorViewPager(mIndicator, mViewPager);
        CategoryPagerAdapter mCategoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), tabTitles, mFragments);
        helper.setAdapter(mCategoryAdapter);
        // Sets the label for the page shown first, before any selection has been reported.
        updateImportText(mViewPager.getCurrentItem());
    }

    /**
     * 选择文件来源
     */
    public final void chooseFileSource() {
        // When failHosts() is true, legacy external storage gets the pager and scoped storage gets
        // the external chooser; when it is false, the pager is always used.
        if (HostState.failHosts()) {
            if (Environment.isExternalStorageLegacy()) {
                setupTabs();
            } else {
                launchFileChooser();
            }
        } else {
            setupTabs();
        }
    }

    /**
     * 启动外部选择页面，结果在 onActivityResult 中处理
     */
    public final void launchFileChooser() {
        Intent intent = new Intent(decode(16, 51, 5851));
        intent.addCategory(decode(51, 83, 110));
        intent.setType(decode(83, 93, 1653));
        // 156 must match the request-code check in onActivityResult.
        startActivityForResult(intent, 156);
    }

    /**
     * Map entries keep insertion order, so the list follows the order of selection. Entries whose
     * file does not exist are skipped, and an exception on one entry skips only that entry.
     */
    public final LinkedList<CollectBook> buildCollectBooks(LinkedHashMap<String, File> selectMap) {
        LinkedList<CollectBook> bookArrayList = new LinkedList<>();

        for (Map.Entry<String, File> entry : selectMap.entrySet()) {
            try {
                File temp = entry.getValue();
                if (temp.exists()) {
                    CollectBook collectBook = new CollectBook();
                    // 使用文件路径生成 collectId
                    int id = temp.getPath().hashCode();
                    collectBook.setCollectId(String.valueOf(id));
                    String name = temp.getName();
                    try {
                        // The name is cut at the last occurrence of a one-character separator;
                        // with the separator at index 4, the first four characters are kept. If it
                        // is absent, lastIndexOf gives -1, substring(0, -1) throws, the exception
                        // is caught, and the full name is kept.
                        int lastIndex = name.lastIndexOf(decode(93, 94, 10856));
                        name = name.substring(0, lastIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    collectBook.setName(name);
                    collectBook.setReadChapterId("");
                    collectBook.setReadChapterName("");
                    // A new record starts at page 1 with empty chapter, author and description
                    // fields.
                    collectBook.setReadPage(1);
                    collectBook.setIcon(temp.getAbsolutePath());
                    collectBook.setLastCapterName("");
                    collectBook.setLastCapterId("");
                    collectBook.setFirstChapterId(decode(94, 95, 6200));
                    collectBook.setLastUpdateTime(DateUtil.getCurrentDateTime());
                    // Save time is stored as epoch milliseconds in string form, while last update
                    // time comes from DateUtil.
                    collectBook.setSaveTime(String.valueOf(System.currentTimeMillis()));
                    collectBook.setStickTime("");
                    collectBook.setNew(false);
                    collectBook.setAuthor("");
                    collectBook.setDesc("");
                    collectBook.setBookType(decode(95, 99, 4920));
                    collectBook.setLoginName("");
                    collectBook.setFileType(1);

                    bookArrayList.add(collectBook);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bookArrayList;
    }

    @OnClick(R.id.a0x)
    public void menuClick() {
        // Only the visible page's selection is imported. putAll into a fresh map gives the task a
        // map of its own, and an empty selection does nothing.
        LinkedHashMap<String, File> selectMap = new LinkedHashMap<>();
        if (mViewPager.getCurrentItem() == 0) {
            selectMap.putAll(smartScanFragment.getSelectedFiles());
        } else {
            selectMap.putAll(filePickerFragment.getSelectedFiles());
        }
        if (selectMap.size() > 0) {
            importSelectedFiles(selectMap);
        }
    }

    /**
     * The dialog cannot be closed by an outside touch or by Back, so the user must press confirm
     * or cancel. Any exception while building it is caught and the dialog is simply not shown.
     */
    public final void showGoToSettingsDialog() {
        try {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(false).dismissOnBackPressed(false);
            builder.setPopupCallback(new SimpleCallback() {
                // This callback has its own table and decode, shadowing the activity's, so its
                // slice indexes refer only to this array.
                private short[] encoded = {2763, 2760, 2759, 2762, 2781, 2761, 2765, 2781, 2763, 2764, 2759, 2763,
                        2780, 2759, 2760, 2781, 2762, 2773, 2769, 2763, 2763, 2769, 2775, 2774, 2763, 2759, 2768, 2733,
                        2759, 2771, 2781, 2753};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    // 读取保存的链接，存在时显示可点击的说明文字
                    final String url = PrefsHelper.getString(decode(0, 32, 2712), null);

                    if (!android.text.TextUtils.isEmpty(url)) {
                        TextView explainTxt = popupView.findViewById(R.id.a77);
                        if (explainTxt != null) {
                            explainTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            explainTxt.setVisibility(View.VISIBLE);
                            explainTxt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 用 WebViewActivity 打开链接
                                    WebViewActivity.start(ImportFileActivity.this, url);
                                }
                            });
                        }
                    }
                }
            });
            // The title is lg and the message is lf formatted with the channel name, inside custom
            // layout cz. The cancel listener is null, so cancel only closes the dialog.
            ConfirmPopupView confirmPopupView = builder.asConfirm(AppUtils2.getStringRes(R.string.lg),
                    AppUtils2.getFormattedString(R.string.lf, AppUtils.getChannelName()), new OnConfirmListener() {
                        private short[] encoded = {-6478, -6467, -6473, -6495, -6468, -6470, -6473, -6403, -6496,
                                -6474, -6489, -6489, -6470, -6467, -6476, -6496, -6403, -6510, -6525, -6525, -6497,
                                -6502, -6512, -6510, -6521, -6502, -6500, -6499, -6516, -6505, -6506, -6521, -6510,
                                -6502, -6497, -6528, -6516, -6528, -6506, -6521, -6521, -6502, -6499, -6508, -6528,
                                -5721, -5706, -5708, -5700, -5706, -5712, -5710, -5651};

                        private String decode(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                chars[i] = (char) (encoded[start + i] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(decode(0, 45, -6445));
                            // The data URI is a decoded prefix followed by this app's package
                            // name.
                            intent.setData(Uri.parse(decode(45, 53, -5673) + getPackageName()));
                            startActivity(intent);
                        }
                    }, null, R.layout.cz);
            confirmPopupView.setCancelText(AppUtils2.getStringRes(R.string.lb));
            confirmPopupView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every path that does not reach copyAndImport ends in finish(): a non-OK result, null
        // data, a null or empty cursor, or an exception. The return skips it because onPostExecute
        // finishes the activity after the import.
        if (requestCode == 156) {
            // 外部选择页面返回
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri uri = data.getData();
                    try {
                        Cursor cursor;
                        cursor = getContentResolver().query(uri, queryProjection, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int nameIdx = cursor.getColumnIndexOrThrow(queryProjection[0]);
                            String fileName = cursor.getString(nameIdx);
                            if (TextUtils.isEmpty(fileName)) {
                                // An empty name falls back to the current time in milliseconds
                                // plus a decoded suffix, so the copy step never sees an empty
                                // name.
                                fileName = System.currentTimeMillis() + decode(99, 103, -32578);
                            }
                            // A fresh empty map receives the single copied file inside
                            // copyAndImport.
                            copyAndImport(new LinkedHashMap<String, File>(), uri, fileName);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }
}
