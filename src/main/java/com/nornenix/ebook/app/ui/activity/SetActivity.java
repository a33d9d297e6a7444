package com.nornenix.ebook.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornenix.ebook.app.adapter.SwitchSkinAdapter;
import com.nornenix.ebook.app.bean.NewVersionBean;
import com.nornenix.ebook.app.bean.SkinModel;
import com.nornenix.ebook.app.ui.BaseActivity;

import java.io.File;
import java.util.List;

import app.book.presenter.AppraisePresenter;
import app.book.presenter.CacheClearPresenter;
import app.image.CallbackTask;
import app.image.ThreadPoolManager;
import app.image.UpgradeCheckTask;
import app.image.UpgradeManager;
import app.net.CacheDirs;
import app.reader.cache.ChapterCache;
import app.ui.dialog.ClickCallback;
import app.ui.popup.listener.CacheSizeUpdateRunnable;
import app.ui.view.ActionView;
import app.ui.view.EmptyView;
import app.util.AppUtils2;
import app.util.FileManager;
import app.util.PrefsHelper;
import skin.support.SkinCompatManager;

import muguayuedu.xsapps.co.R;

/**
 * Settings: the book and comic cache sizes and their clearing (CacheClearPresenter), the skins
 * (SwitchSkinAdapter), night mode, the upgrade check (UpgradeManager), rating the app
 * (AppraisePresenter), the about page and logging out.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener, EmptyView, ActionView {
    public TextView mBookCacheSizeTxt;
    public TextView mComicCacheSizeTxt;
    public CheckBox mNightCheckBox;
    public SwitchSkinAdapter mSkinAdapter;
    public CacheClearPresenter mCacheClearPresenter;
    public AppraisePresenter mAppraisePresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.set_header, getString(R.string.set_title));
        mBookCacheSizeTxt = findViewById(R.id.set_book_cache_size);
        mComicCacheSizeTxt = findViewById(R.id.set_comic_cache_size);
        mNightCheckBox = findViewById(R.id.set_night);
        findViewById(R.id.set_clear_cache).setOnClickListener(this);
        findViewById(R.id.set_upgrade).setOnClickListener(this);
        findViewById(R.id.set_appraise).setOnClickListener(this);
        findViewById(R.id.set_about).setOnClickListener(this);
        findViewById(R.id.set_logout).setOnClickListener(this);
        mCacheClearPresenter = new CacheClearPresenter(this, this);
        mAppraisePresenter = new AppraisePresenter(this, this);

        mNightCheckBox.setChecked(ChapterCache.isNightMode());
        mNightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChapterCache.setFollowSystemNight(false);
                ChapterCache.setNightMode(isChecked);
            }
        });

        RecyclerView skinList = findViewById(R.id.set_skins);
        skinList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final List<SkinModel> skins = AppUtils2.getSkinModels();
        mSkinAdapter = new SwitchSkinAdapter(skins);
        skinList.setAdapter(mSkinAdapter);
        mSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PrefsHelper.putInt(SwitchSkinAdapter.getSkinPositionKey(), position);
                if (position == 0) {
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                } else {
                    SkinCompatManager.getInstance().loadSkin(skins.get(position).getTag(), SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                }
                mSkinAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Sums the book text cache and the image cache on a worker thread and shows both. */
    public final void updateCacheSize() {
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                String bookSize = FileManager.formatFileSize(FileManager.computeSize(new File(CacheDirs.getInstance().getTextDir())));
                String comicSize = FileManager.formatFileSize(FileManager.computeSize(new File(getCacheDir(), "image_manager_disk_cache")));
                post(new CacheSizeUpdateRunnable(SetActivity.this, bookSize, comicSize));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_clear_cache) {
            mCacheClearPresenter.showClearCacheDialog();
        } else if (id == R.id.set_upgrade) {
            checkUpgrade();
        } else if (id == R.id.set_appraise) {
            mAppraisePresenter.showAppraiseDialog(this);
        } else if (id == R.id.set_about) {
            startActivity(new Intent(this, AbountActivity.class));
        } else if (id == R.id.set_logout) {
            mCacheClearPresenter.showLogoutDialog();
        }
    }

    /** Asks the server for a newer version; UpgradeManager tells this screen what it found. */
    public final void checkUpgrade() {
        final UpgradeManager manager = UpgradeManager.getInstance();
        manager.setSetUpgradeListener(new UpgradeManager.UpgradeListener() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onNewVersion(NewVersionBean newVersionBean) {
                showTipDialog(SetActivity.this, newVersionBean.getTips(), new ClickCallback() {
                    @Override
                    public void onClick() {
                        manager.handleUpgradeClick(SetActivity.this);
                    }
                });
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onDownloaded(File file) {
            }

            @Override
            public void onRelease() {
            }
        });
        new CallbackTask<Object>().execute(new UpgradeCheckTask(manager, true));
    }

    /** AppraisePresenter ends its market lookup: the loading that onConfirm showed closes. */
    @Override
    public void onCancel() {
        hideLoading();
    }

    /** AppraisePresenter starts its market lookup. */
    @Override
    public void onConfirm() {
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCacheSize();
    }

    @Override
    public void onDestroy() {
        UpgradeManager.getInstance().clearSetListener();
        super.onDestroy();
    }
}
