package com.nornenix.ebook.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import muguayuedu.xsapps.co.R;

/**
 * The bar that suggests the partner app of the remote config (MhtgTwoBean): its tip, and a button
 * that opens the app when it is installed, else its download address. refresh() looks again
 * whether it is installed (after an install or removal). The close button (ge) is wired by the
 * screen that shows the bar.
 */
public class MhtgDownloadLayout extends LinearLayout {
    public TextView tipsView;
    public TextView actionView;
    public boolean onShelf;
    public String pkgName;
    public String apkUrl;
    public String tipsInstalled;
    public String tips;
    public boolean installed;

    public MhtgDownloadLayout(Context context) {
        super(context);
    }

    public MhtgDownloadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipsView = findViewById(R.id.mhtg_tips);
        actionView = findViewById(R.id.mhtg_action);
        actionView.setOnClickListener(v -> open());
    }

    public void bindData(boolean onShelf, boolean isReset, int residualDays, String pkgName, String apkUrl,
                         String tips2, String tips) {
        setDownloadInfo(onShelf, isReset, residualDays, pkgName, apkUrl, tips2, tips);
    }

    public void setDownloadInfo(boolean onShelf, boolean isReset, int residualDays, String pkgName, String apkUrl,
                                String tips2, String tips) {
        this.onShelf = onShelf;
        this.pkgName = pkgName;
        this.apkUrl = apkUrl;
        this.tipsInstalled = tips2;
        this.tips = tips;
        refresh();
    }

    public void refresh() {
        installed = false;
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                getContext().getPackageManager().getPackageInfo(pkgName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        tipsView.setText(installed ? tipsInstalled : tips);
    }

    public final void open() {
        try {
            Intent intent = installed ? getContext().getPackageManager().getLaunchIntentForPackage(pkgName)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
