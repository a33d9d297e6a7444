/*
 * Lists alternative sources for one chapter of a book and, when the user picks one, stores that
 * chapter's text in the local text cache and closes. start packs the book id, title, author and
 * chapter into the launching Intent, and init reads them back with the same keys. initData seeds
 * the list with an entry for the chapter's present URL and starts a pull-to-refresh, which runs
 * loadChangeSources in the background. onItemClick does nothing until the first load result has
 * set sourcesLoaded. After that it fetches the chosen source on a background task, then either
 * posts an event and finishes or shows a toast on failure.
 */
package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.ChapterSourceAdapter;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.ChapterSource;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.CacheDirs;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;
import app.reader.cache.ChapterContentLoader;
import app.ebook.lib.core.util.Access;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.FileManager;
import app.util.FileUtils;
import app.util.FileUtils2;
import app.util.HtmlUtils;
import app.util.toast.ToastUtil;
import com.chanven.lib.cptr.PtrDefaultHandler;

import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

//换书源
public class ChangeSourceActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Character table read by the static decrypt below; every intent key, path suffix, regex
     * pattern and database field in this class is one slice of it, paired with its own key.
     */
    private static short[] encodedChars = {12210, 7099, 7100, 7136, 7102, 7086, 7155, 7138, 1587, 1659, 1655, 1638, 1637, 1582,
            3741, 3779, 3795, 3743, 10501, 10587, 10571, 10521, 10518, 10503, 2344, 2363, 2422, 2406, 2346, 4550, 4490,
            4548, 7966, 2745, 2787, 2799, 2787, 2791, 2798, 2812, 2764, 2784, 2785, 2811, 2794, 2785, 2811, 12268,
            12269, 12276, 12263, 12270, 12235, 12262, 12194, 12223, 12194, 12221, 12194, 12259, 12268, 12262, 12194,
            12269, 12267, 12262, 12194, 12223, 12194, 12221, 5509, -3472, 2412, 8057, 10717, -941, 5542, 9994, 6518,
            -6585, 29702, 29707, 29707, 29711, 29741, 29696, 31384, 31381, 31381, 31377, 31412, 31387, 31383, 31391,
            31838, 31818, 31819, 31831, 31824, 31821, 27525, 27534, 27527, 27542, 27538, 27523, 27540, 27556, 27523,
            27527, 27528};

    /**
     * Both annotated views are filled in by ChangeSourceActivity_ViewBinding from the inflated
     * layout.
     */
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.zt)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    /**
     * Looked up lazily by showLoadingView, so it stays null until the first pick, which is why
     * hideLoadingView checks it.
     */
    public LinearLayout loadingView;

    public String bookId;
    public String bookTitle;
    public String bookAuthor;
    /**
     * Overwritten in init from the chapter, then passed through sanitizeName before it goes into
     * the source query.
     */
    public String chapterName = "";
    public ChapterBean chapter;

    public ChapterSourceAdapter sourceAdapter;
    /**
     * Entry for the chapter's present URL, labelled from a string resource; loadChangeSources puts
     * it first in the list even when the request returns nothing.
     */
    public ChapterSource currentSource;

    /**
     * Set once the first load has been shown and never reset; onItemClick ignores clicks until
     * then.
     */
    public boolean sourcesLoaded;

    /** Opened by the reader's change-source button; the extras go under the keys init reads. */
    public static void start(Activity activity, String bookId, String bookTitle, String bookAuthor, ChapterBean chapter, int requestCode) {
        Intent intent = new Intent(activity, ChangeSourceActivity.class);
        // Each key here must match the one init reads; both sides use the same slice and key of
        // the table.
        intent.putExtra(decrypt(80, 86, 29796), bookId);
        intent.putExtra(decrypt(86, 94, 31482), bookTitle);
        intent.putExtra(decrypt(94, 100, 31807), bookAuthor);
        intent.putExtra(decrypt(100, 111, 27622), chapter);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // When the reader is not in portrait mode this screen is locked to landscape, and
        // isSwipeBackEnable turns swipe-back off in that case as well.
        if (!ChapterCache.isPortrait())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Intent intent = getIntent();
        bookId = intent.getStringExtra(decrypt(80, 86, 29796));
        bookTitle = intent.getStringExtra(decrypt(86, 94, 31482));
        bookAuthor = intent.getStringExtra(decrypt(94, 100, 31807));
        chapter = (ChapterBean) intent.getSerializableExtra(decrypt(100, 111, 27622));
        // A missing chapter extra is replaced by an empty ChapterBean, so chapter is never null
        // after init and later calls on it don't throw.
        if (chapter == null) {
            chapter = new ChapterBean();
        }
        chapterName = chapter.getName();
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.h8, bookTitle);
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs on a manual pull and also on the autoRefresh that initData starts, so each
                // refresh rebuilds the whole list.
                if (chapter != null)
                    loadChangeSources();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull start only while the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void initData() {
        currentSource = new ChapterSource();
        currentSource.setUrl(chapter.getUrl());
        currentSource.setWebName(getString(R.string.at));
        sourceAdapter = new ChapterSourceAdapter();
        AppUtils2.clearAdapter(sourceAdapter);
        mRecyclerView.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener(this);
        // Posts autoRefresh, which reaches onRefreshBegin and so loadChangeSources; this is how
        // the list is first filled.
        updateRefreshState(true);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return ChapterCache.isPortrait();
    }

    /**
     * Queries the server with the title, author and sanitized chapter name, reads the array under
     * one field of the JSON reply and maps it with GsonHelper. A null reply, a missing array or an
     * empty list still returns a one-item list holding currentSource.
     */
    public final void loadChangeSources() {
        new CallbackTask<List<ChapterSource>>().execute(new BackgroundTask<List<ChapterSource>>() {
            // This task's own table; its decrypt hides the outer static one, so the slices below
            // index this array.
            private final short[] encodedChars = {-20563, -20568, -20547, -20568, -976, 7368, -3832};

            private String decrypt(int start, int end, int key) {
                char[] decryptedChars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(decryptedChars);
            }

            @Override
            public List<ChapterSource> doInBackground() {
                List<ChapterSource> listChapterSource = new ArrayList<>();
                JSONObject jsonObject = HttpClient.getJson(UrlBuilder.buildEncodedUrl(bookTitle, bookAuthor, sanitizeName(chapterName)), true);
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.optJSONArray(decrypt(0, 4, -20535));
                    if (jsonArray != null) {
                        List<ChapterSource> sources = GsonHelper.toListChapterSource(jsonArray);
                        if (sources != null && sources.size() > 0) {
                            int size = sources.size();
                            for (int i = 0; i < size; i++) {
                                String s = sources.get(i).getWebName();
                                if (decrypt(4, 7, -24680).equals(s)) {
                                    sources.add(i, sources.remove(i));
                                    break;
                                }
                            }
                            listChapterSource.addAll(sources);
                        }
                    }
                }
                // Added after the network results, at index 0, so the present source always heads
                // the list.
                listChapterSource.add(0, currentSource);
                return listChapterSource;
            }

            @Override
            public void onPostExecute(List<ChapterSource> chapterSources) {
                super.onPostExecute(chapterSources);
                // setNewData replaces the adapter's contents, so a repeated refresh does not
                // append duplicates.
                sourceAdapter.setNewData(chapterSources);
                sourcesLoaded = true;
                // Ends the pull animation that autoRefresh or the user's pull started.
                updateRefreshState(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks made before the first load finishes are dropped.
        if (sourcesLoaded && chapter != null) {
            ChapterSource source = sourceAdapter.getItem(position);
            // Copied into finals so the background task below can read them.
            final String url = source.getUrl();
            final String rege = source.getRegRule();
            final String replace = source.getReplacement();
            final String jxjName = source.getWebName();
            new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
                private final short[] encodedChars = {-22276, -16011, 8589, -13235, -16988, -16912, -16925, -16902, -25922,
                        -18664, -18622, -18610, -18622, -26555, -26546, -26553, -26552, -26559, -26557, -26535, -26539,
                        -26551, -26541, -26540, -26555, -26557, -26535, -26547, -26557, -26529};

                private String decrypt(int start, int end, int key) {
                    char[] decryptedChars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
                    }
                    return new String(decryptedChars);
                }

                @Override
                public Boolean doInBackground() {
                    // One-character string used to join path parts when building the cache file
                    // path.
                    String fs = decrypt(0, 1, -22317);
                    boolean flag = true;
                    // Choosing the entry whose URL equals the chapter's own URL fetches that chapter
                    // again from its own source. flag stays true.
                    if (url.equals(chapter.getUrl())) {
                        ChapterContentLoader.checkChapter(bookId, chapter.getOid());
                    } else if (decrypt(1, 4, -23843).equals(jxjName)) {
                        File zipFile = null;
                        File txtDir = null;
                        try {
                            // Current milliseconds plus a fixed suffix names both the downloaded
                            // archive in the cover dir and the extraction folder in the temp dir.
                            String time = System.currentTimeMillis() + decrypt(4, 8, -17014);
                            zipFile = new File(CacheDirs.getInstance().getCoverDir(), time);
                            txtDir = new File(CacheDirs.getInstance().getTempDir(), time);
                            // The && means unzipping runs only after a successful download; either
                            // failing sets flag to false.
                            if (FileUtils2.downloadFile(url, zipFile) && FileUtils.unzipFile(zipFile, txtDir, null)) {
                                File[] files = txtDir.listFiles();
                                if (files != null && files.length > 0) {
                                    // Only the first entry returned by listFiles is used, and
                                    // File.listFiles does not promise any order.
                                    File txtFile = files[0];
                                    if (txtFile != null && txtFile.exists()) {
                                        // The text is decoded with the charset detected from the
                                        // file itself.
                                        String content = FileUtils2.readFileContent(txtFile, Access.detectFileCharset(txtFile.getAbsolutePath()));
                                        // The result goes under the text cache in a folder named
                                        // by bookId, in a file named by the chapter's oid plus a
                                        // fixed suffix.
                                        FileManager.writeText(CacheDirs.getInstance().getTextDir()
                                                        + fs + bookId + fs + decrypt(8, 9, -25969),
                                                chapter.getOid() + decrypt(9, 13, -18634), content);
                                    } else {
                                        flag = false;
                                    }
                                    try {
                                        txtFile.delete();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    flag = false;
                                }
                            } else {
                                flag = false;
                            }
                            // Runs on both outcomes of the download step, so the temporary archive
                            // is removed whether or not its text was cached.
                            try {
                                zipFile.delete();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                txtDir.delete();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Exception ex) {
                            flag = false;
                            ex.printStackTrace();
                        }
                    } else {
                        // Any other source is fetched as a page and scraped with its regex rule
                        // and replacement text.
                        flag = cacheChapter(url, rege, replace, bookId, chapter.getOid());
                    }
                    return flag;
                }

                @Override
                public void onPostExecute(Boolean success) {
                    super.onPostExecute(success);
                    try {
                        hideLoadingView();
                        if (success) {
                            EventMessage.post(decrypt(13, 30, -26618));
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.rf);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    showLoadingView();
                }
            });
        }
    }

    /**
     * Builds a string of end - start chars; char i is encodedChars[start + i] XOR key, cut to 16
     * bits. For example, (70, 71, 5567) yields one char from entry 70.
     */
    private static String decrypt(int start, int end, int key) {
        char[] decryptedChars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decryptedChars);
    }

    /**
     * Returns exactly what downloadChapterContent returns.
     */
    public static boolean cacheChapter(String chapterUrl, String rege, String replace, String bookId, String oid) {
        boolean flag = downloadChapterContent(chapterUrl, rege, replace, bookId, oid);
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    public static String sanitizeName(String name) {
        return sanitizeText(name);
    }

    /**
     * Each call uses String.replace, which swaps every literal occurrence of one single-character
     * string for another. A null name throws.
     */
    public static String sanitizeText(String name) {
        return name.replace(decrypt(70, 71, 5567), decrypt(71, 72, 3434))
                .replace(decrypt(72, 73, 2382), decrypt(73, 74, 8025))
                .replace(decrypt(72, 73, 2382), decrypt(73, 74, 8025))
                .replace(decrypt(74, 75, 10722), decrypt(75, 76, 844))
                .replace(decrypt(76, 77, 5594), decrypt(77, 78, 580))
                .replace(decrypt(78, 79, 6492), decrypt(79, 80, 6182));
    }

    /**
     * Fetches the page, reads the whole body into memory in 1024-byte chunks, detects the charset
     * from those bytes and decodes them. It then rewrites the markup with regex replacements,
     * extracts text with HtmlUtils.selectText using the source's rule and replacement, formats it,
     * and writes it to the text cache. It returns false on a non-successful response or on any
     * exception before the write finishes.
     */
    public static boolean downloadChapterContent(String chapterUrl, String rege, String replace, String bookId, String oid) {
        String fs = decrypt(0, 1, 12189);
        boolean success = false;
        try {
            Response response = HttpClient.fetch(chapterUrl);
            if (response.isSuccessful()) {
                ByteArrayOutputStream byteArray = null;
                BufferedInputStream in = null;
                try {
                    byteArray = new ByteArrayOutputStream();
                    in = new BufferedInputStream(response.body().byteStream());
                    byte[] temp = new byte[1024];
                    int size = 0;
                    while ((size = in.read(temp)) != -1) {
                        byteArray.write(temp, 0, size);
                    }
                    in.close();
                    String charset = Access.detectCharset(byteArray.toByteArray());
                    String content = new String(byteArray.toByteArray(), charset);
                    // Two-character replacement text used by most of the substitutions below; one
                    // pattern is removed instead.
                    String tp = decrypt(1, 3, 7094);
                    // replaceAll treats each first argument as a regular expression, not a
                    // literal.
                    content = content.replaceAll(decrypt(3, 8, 7132), tp)
                            .replaceAll(decrypt(8, 14, 1557), "")
                            .replaceAll(decrypt(14, 18, 3745), tp)
                            .replaceAll(decrypt(18, 24, 10553), tp)
                            .replaceAll(decrypt(24, 29, 2324), tp)
                            .replaceAll(decrypt(29, 32, 4602), tp);
                    content = ChapterContentLoader.formatContent(HtmlUtils.selectText(content, rege, replace));
                    // Same layout as the archive path: a folder named by bookId under the text
                    // dir, and a file named by oid plus a fixed suffix.
                    FileManager.writeText(CacheDirs.getInstance().getTextDir()
                                    + fs + bookId + fs + decrypt(32, 33, 7983),
                            oid + decrypt(33, 37, 2711), content);
                    // 更新数据库
                    try {
                        ContentValues values = new ContentValues();
                        // Sets one boolean column to true on the ChapterBean rows that match a
                        // where clause bound to bookId and oid. A failure here is only logged, so
                        // a written file still counts as success.
                        values.put(decrypt(37, 47, 2703), true);
                        LitePal.updateAll(ChapterBean.class, values,
                                decrypt(47, 70, 12162), bookId, oid);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    success = true;
                } catch (Exception ex) {
                    success = false;
                    ex.printStackTrace();
                } finally {
                    // Closes both streams whatever happened above, ignoring any error while
                    // closing.
                    try {
                        if (byteArray != null) {
                            byteArray.close();
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return success;
    }

    /**
     * true posts autoRefresh to the layout's message queue, so it runs on a later UI-thread pass
     * instead of during setup; false ends the refresh animation. Both branches do nothing while
     * the layout is not yet bound.
     */
    public final void updateRefreshState(boolean enable) {
        if (enable) {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.post(new Runnable() {
                    public void run() {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                });
            }
        } else {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.refreshComplete();
            }
        }
    }

    public final void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Setting a null click listener still makes the overlay clickable, so taps on it don't reach
     * the list underneath.
     */
    public final void showLoadingView() {
        if (loadingView == null) {
            loadingView = (LinearLayout) findViewById(R.id.mk);
            loadingView.setOnClickListener(null);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
