/*
 * Shows an in-app upgrade panel for a NewVersionBean and moves its download button through
 * waiting, downloading and ready states. A caller first calls show or showWithOptions. That call
 * stores the activity, the force flag and the day count, binds the child views, and fills in the
 * tips text and the button. Download progress, completion and stop arrive through the three
 * on-download callbacks, which update the same button and progress text. The shared filePath field
 * links these steps: showVersionInfo seeds it from the upgrade manager's cached file,
 * onDownloadFinished overwrites it, and the click listener installs from it when that file exists.
 */
package com.nornenix.ebook.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.ebook.app.bean.NewVersionBean;

import app.image.UpgradeManager;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.FileManager;
import core.app.base.common.util.NavigationHelper;

import java.io.File;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

public class AppUpgradeLayout extends FrameLayout {
    /**
     * Masked character source for the static decode helper; showVersionInfo reads entries 0..6 and
     * updateButtonState reads entries 6..8.
     */
    private static short[] ENCODED = {8377, 8358, 8355, 8379, 8369, 8383, 8070, 8065};
    /**
     * Day count put into the non-forced tips text, copied from the bean's per-user day value.
     */
    public int upgradeDays;
    public Activity activity;
    public boolean forceUpdate;
    public TextView tipsText,closeButtonView,progressText;
    public DownloadProgressButton downloadButton;
    public NewVersionBean versionBean;
    /**
     * Local path of an already downloaded package; when it is empty, a forced update starts
     * downloading by itself.
     */
    public String filePath;

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public AppUpgradeLayout(Context context) {
        this(context, null);
    }

    public AppUpgradeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUpgradeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Inflates the panel content into this frame. Passing null to setOnClickListener still marks
     * the view clickable, so taps on the panel do not reach views beneath it.
     */
    public final void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.ir, this);
        setOnClickListener(null);
    }

    /**
     * Needs findViews to have run first, because it writes to tipsText, closeButtonView and
     * downloadButton without null checks; it does nothing when no bean is set.
     */
    public final void showVersionInfo() {
        if (versionBean != null) {
            String updateTip;
            // A forced update hides the close button so the panel cannot be dismissed, and shows
            // the second tips text instead.
            if (forceUpdate) {
                closeButtonView.setVisibility(View.GONE);
                updateTip = versionBean.getTips2();
                tipsText.setText(Html.fromHtml(updateTip));
            } else {
                updateTip = versionBean.getTips();
                String xgDay = upgradeDays + "";
                // Replaces every occurrence of a fixed placeholder with the day count; for
                // example, upgradeDays 3 puts "3" into the text.
                updateTip = updateTip.replace(decode(0, 6, 8386),  xgDay);
                tipsText.setText(Html.fromHtml(updateTip));
            }
            filePath = UpgradeManager.getInstance().getCachedApkPath();
            // Passing forceUpdate means the tips text is rebuilt only for a forced update, and
            // that rebuild replaces the text set just above.
            updateButtonState(forceUpdate);
            // For a forced update with no cached file, the download starts through a simulated
            // tap; posting it runs the click on a later UI-thread pass, after this setup has
            // finished.
            if (forceUpdate && TextUtils.isEmpty(filePath)) {
                downloadButton.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadButton.performClick();
                    }
                });
            }
        }
    }

    /**
     * Binds the child views and styles the download button with skin-aware colours; it must run
     * before showVersionInfo or any download callback touches these views. It sets state 1, the
     * same state onDownloadProgress uses, and updateButtonState later switches the button to state
     * 3.
     */
    public final void findViews() {
        tipsText = findViewById(R.id.dk);
        closeButtonView = findViewById(R.id.dl);
        progressText = findViewById(R.id.dq);
        downloadButton = findViewById(R.id.dp);
        downloadButton.setButtonRadius(25);
        downloadButton.setBtnTextColor(AppUtils2.getColorValue(R.color.color_ffffff));
        downloadButton.setBackgroundSecondColor(SkinCompatResources.getColor(getContext(), SkinCompatHelper.checkResourceId(R.color.half_colorPrimary_color)));
        downloadButton.setmBackgroundColor(SkinCompatResources.getColor(getContext(), SkinCompatHelper.checkResourceId(R.color.colorAccent)));
        downloadButton.setCurrentText(AppUtils2.getStringRes(R.string.k_));
        downloadButton.setState(1);
        closeButtonView.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
    }


    /**
     * Debounced handler shared by the close, download and back views; it chooses the action by
     * view id.
     */
    public final DebouncedClickListener clickListener = new DebouncedClickListener() {
        private final short[] encoded = {12732, 12787, 12770, 12793};

        // Decodes the XOR-masked characters encoded[start..end) with the given key.
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onNoDoubleClick(View view) {
            if (view.getId() == R.id.dl) {
                // Close only hides the panel; the panel stays attached and can be shown again.
                AppUpgradeLayout.this.setVisibility(View.GONE);
            } else if (view.getId() == R.id.dp) {
                String file = versionBean.getFile();
                // A non-empty file value that lacks a fixed four-character suffix is opened as a
                // link; any other value falls through to the package handling below.
                if (!TextUtils.isEmpty(file) && !file.endsWith(decode(0, 4, 12690))) {
                    NavigationHelper.openUrl(activity,  file);
                }else {
                    // Order of preference: launch the target app if its package is installed,
                    // otherwise install a cached file that still exists on disk, otherwise let the
                    // upgrade manager handle the click.
                    if (versionBean != null && AppUtils.isAppInstalled(versionBean.getFilePkg())) {
                        AppUtils.launchApp(activity,  versionBean.getFilePkg());
                    }else if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
                        AppUtils.installApkByPath(activity, filePath);
                    }else {
                        UpgradeManager.getInstance().handleUpgradeClick(activity);
                    }
                }
            } else if (view.getId() == R.id.dm) {
                // This branch can only run when showWithOptions has registered the listener on the
                // back view.
                if (activity != null)  activity.finish();
            }
        }
    };

    /**
     * 下载进度更新回调
     */
    public void onDownloadProgress( long progress,long max) {
        // Labels the button with the percentage from FileManager.formatPercent and gives it max as
        // its range, cast to int, and progress as its fill; the progress text becomes visible on
        // the first update.
        if (null != downloadButton) {
            downloadButton.setCurrentText(FileManager.formatPercent(progress,max));
            downloadButton.setState(1);
            downloadButton.setMaxProgress((int) max);
            downloadButton.setProgress(progress);
        }
        if (null != progressText) {
            if(progressText.getVisibility() != View.VISIBLE){
                progressText.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 下载完成回调
     */
    public void onDownloadFinished(File file) {
        // Records the finished file so a later tap on the download button installs it instead of
        // downloading again; passing false leaves the tips text unchanged.
        filePath = file.getPath();
        updateButtonState(false);
        if (null != progressText) {
            if(progressText.getVisibility() != View.INVISIBLE){
                progressText.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 下载停止回调
     */
    public void onDownloadStopped() {
        if (null != downloadButton) {
            // Only the label changes here; the button keeps the state the last progress update
            // gave it, and filePath stays as it was.
            downloadButton.setCurrentText(AppUtils2.getStringRes(R.string.rj));
        }

        if (null != progressText) {
            if(progressText.getVisibility() != View.INVISIBLE){
                progressText.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 显示升级对话框
     */
    public void show(@NonNull Activity activity, NewVersionBean versionBean) {
        // Same as showWithOptions with the back button hidden.
        showWithOptions(activity,  versionBean, false);
    }

    public void showWithOptions(@NonNull Activity activity, NewVersionBean versionBean,boolean showBackBtn) {
        // These fields must be set before findViews and showVersionInfo read them; versionBean
        // must be non-null because its flags are read straight away.
        this.activity = activity;
        forceUpdate = versionBean.isForce_user();
        upgradeDays = versionBean.getXgDay_user();
        this.versionBean = versionBean;
        findViews();
        showVersionInfo();
        // The back container stays hidden unless asked for, and its click listener is registered
        // only in that case.
        if(showBackBtn){
            findViewById(R.id.dn).setVisibility(VISIBLE);
            findViewById(R.id.dm).setOnClickListener(clickListener);
        }
    }


    public final void updateButtonState(boolean showTips) {
        // Two-character separator, added twice between the tips and the install prompt.
        String separator = decode(6, 8, 8075);
        try {
            boolean isInstalled=false;
            if (versionBean != null && AppUtils.isAppInstalled(versionBean.getFilePkg())) {
                isInstalled=true;
            }
            // When asked, the tips text is rebuilt as the second tips text, two separators, and
            // then an install prompt, which is left out if the app is already installed.
            if (showTips && null != tipsText) {
                StringBuilder stringBuilder = new StringBuilder();
                if(versionBean != null){
                    stringBuilder.append(Html.fromHtml(versionBean.getTips2()));
                    stringBuilder.append(separator);
                    stringBuilder.append(separator);
                }
                if(!isInstalled){
                    stringBuilder.append(AppUtils2.getStringRes(R.string.q));
                }
                tipsText.setText(stringBuilder.toString());
            }

            // Uses one label when the target package is installed and another when it is not; in
            // both cases the button moves to state 3.
            if (null != downloadButton) {
                if (isInstalled) {
                    downloadButton.setCurrentText(AppUtils2.getStringRes(R.string.kh));
                } else {
                    downloadButton.setCurrentText(AppUtils2.getStringRes(R.string.ij));
                }
                downloadButton.setState(3);
            }
        } catch (Exception e) {
            // Any exception, for example from the package lookup, is only printed, so the views
            // keep whatever they showed before.
            e.printStackTrace();
        }
    }
}
