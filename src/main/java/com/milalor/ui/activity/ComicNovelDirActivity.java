package com.milalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.ui.widget.PublicLoadingView;

import java.util.List;

import app.account.task.BackgroundTask;
import app.chapter.ChapterCache;
import app.image.CallbackTask;
import comic.chapter.ui.ChapterListAdapter;

import muguayuedu.xsapps.co.R;

/**
 * One comic's chapter list (from the shelf menu, the detail page and shelf links). Chapters come
 * from the server, or from the stored list when none arrive; a tap records the chapter as the
 * comic's reading place and opens the reader there. The sort button jumps between the first and
 * the last chapter.
 */
public class ComicNovelDirActivity extends BaseActivity {
    @BindView(R.id.ia)
    public SectionPinListView mDirListView;
    @BindView(R.id.wu)
    public ImageView mDirSortView;
    @BindView(R.id.wz)
    public TextView mDirTitleTView;
    @BindView(R.id.yk)
    public PublicLoadingView mLoadingView;

    public ChapterListAdapter dirAdapter;
    public ComicBean comic;
    public boolean atEnd;

    public static void start(Context context, ComicBean comic) {
        Intent intent = new Intent(context, ComicNovelDirActivity.class);
        intent.putExtra("comic", comic);
        context.startActivity(intent);
    }

    public final String getComicId() {
        return comic != null ? comic.getId() : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.comic_novel_dir;
    }

    @Override
    public void initView() {
        comic = (ComicBean) getIntent().getSerializableExtra("comic");
        mLoadingView.setReloadListener(new PublicLoadingView.ReloadListener() {
            @Override
            public void onReload() {
                loadChapters();
            }
        });
    }

    @Override
    public void initData() {
        mDirTitleTView.setText(comic != null ? comic.getName() : "");
        if (comic != null)
            loadChapters();
    }

    public final void loadChapters() {
        new CallbackTask<List<ComicChapterBean>>().execute(new BackgroundTask<List<ComicChapterBean>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                mLoadingView.showLoading();
            }

            @Override
            public List<ComicChapterBean> doInBackground() {
                List<ComicChapterBean> chapters = ChapterCache.fetchChapters(getComicId());
                if (chapters == null || chapters.size() == 0)
                    chapters = ChapterCache.loadCachedChapters(getComicId());
                return chapters;
            }

            @Override
            public void onPostExecute(List<ComicChapterBean> chapters) {
                super.onPostExecute(chapters);
                if (chapters == null) {
                    mLoadingView.showError();
                    return;
                }
                showChapters(chapters);
                mLoadingView.hideLoading();
            }
        });
    }

    public final void showChapters(List<ComicChapterBean> chapters) {
        dirAdapter = new ChapterListAdapter(this, mDirListView, chapters);
        mDirListView.setAdapter(dirAdapter);
        mDirListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComicChapterBean chapter = dirAdapter.getItem(position);
                if (chapter == null || chapter.isGroup())
                    return;
                ChapterCache.updateCollectWithoutExtra(getComicId(), chapter.getOid(), chapter.getName(), 1);
                ComicReadActivity.start(ComicNovelDirActivity.this, comic, chapter.getOid());
            }
        });
    }

    @OnClick({R.id.wv, R.id.wu})
    public void menuClick(View view) {
        if (view.getId() == R.id.wv) {
            onBackPressed();
        } else if (view.getId() == R.id.wu && dirAdapter != null) {
            atEnd = !atEnd;
            mDirListView.setSelection(atEnd ? dirAdapter.getCount() : 0);
            mDirSortView.setRotation(atEnd ? 180f : 0f);
        }
    }
}
