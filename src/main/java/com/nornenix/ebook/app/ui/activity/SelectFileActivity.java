/*
 * Lets the user pick one book file from two tabs, a scan list and a file browser, shown in a
 * ViewPager with a tab indicator, and hands the chosen file's absolute path back to the caller as
 * an activity result. Both fragments share pageChangeListener, so any change in their selection
 * re-runs updateImportButton for the visible tab, which swaps the import button's background by
 * selected count. initData builds the pager and then asks for storage permission. A denial opens a
 * confirm popup whose confirm button starts an intent aimed at this app's package. menuClick,
 * wired to the import view's click, returns the first selected file of the current tab.
 */
package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.fragment.FilePickerFragment;
import com.nornenix.ebook.app.ui.fragment.SmartScanFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import shared.reader.base.core.listener.SelectFileListener;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.PrefsHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.shizhefei.view.indicator.Indicator;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class SelectFileActivity extends BaseActivity {

    /**
     * Character table read by decodeString; its first eight entries give the extra key that
     * menuClick uses for the returned path.
     */
    private static short[] encoded = {25019, 25012, 25009, 25016, 24973, 25020, 25001, 25013};

    /**
     * Titles are resolved once, when the class loads, and their order must match fragmentList in
     * initData: index 0 is the scan tab, index 1 the file picker.
     */
    public static final String[] tabTitles = {AppUtils2.getStringRes(R.string.h2), AppUtils2.getStringRes(R.string.h0)};

    @BindView(R.id.a0z)
    public ViewPager mViewPager;
    @BindView(R.id.a0y)
    public Indicator mIndicator;
    @BindView(R.id.a0x)
    public TextView mImportTxt;

    public SmartScanFragment smartScanFragment;
    public FilePickerFragment filePickerFragment;

    /**
     * Passed to both fragments in initData, so each of them can tell the activity that its
     * selection changed.
     */
    public SelectFileListener pageChangeListener = new SelectFileListener() {
        @Override
        public void onSelectionChanged() {
            onPageSelected(SelectFileActivity.this, mViewPager.getCurrentItem());
        }
    };

    /** Decodes an XOR-encoded slice of the string table. */
    private static String decodeString(int start, int end, int key) {
        // Each output char is encoded[start + index] XOR key, so the result has end - start chars;
        // start and end must lie within the table.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static bridge used by the listener, forwarding the tab index unchanged.
     */
    public static void onPageSelected(SelectFileActivity selectFileActivity, int i) {
        selectFileActivity.updateImportButton(i);
    }

    public final void updateImportButton(int index) {
        int selectedCount = 0;
        // Any index other than 0 or 1, or a fragment not yet created, leaves the count at 0.
        switch (index) {
            case 0:
                if (smartScanFragment != null) {
                    selectedCount = smartScanFragment.getSelectedCount();
                }
                break;
            case 1:
                if (filePickerFragment != null) {
                    selectedCount = filePickerFragment.getSelectedCount();
                }
                break;
        }

        // Zero selected gives the idle drawable, and one or more gives the selector background.
        if (selectedCount == 0) {
            mImportTxt.setBackgroundResource(R.drawable.bh);
        } else {
            mImportTxt.setBackgroundResource(R.drawable.selector_register_bg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.as;
    }

    @Override
    public void initData() {
        smartScanFragment = new SmartScanFragment();
        smartScanFragment.setSelectMode(pageChangeListener, true);
        filePickerFragment = new FilePickerFragment();
        filePickerFragment.setSelectMode(pageChangeListener, true);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(smartScanFragment);
        fragmentList.add(filePickerFragment);
        // The limit equals the page count, 2, which keeps both fragments alive when switching tabs
        // so that their selections are not lost.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        com.shizhefei.view.indicator.IndicatorViewPager helper = new com.shizhefei.view.indicator.IndicatorViewPager(mIndicator,mViewPager);

        shared.indicator.adapter.CategoryPagerAdapter adapter = new shared.indicator.adapter.CategoryPagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList);
        helper.setAdapter(adapter);
        // Sets the button's first state for the starting tab, before any selection callback has
        // fired.
        updateImportButton(mViewPager.getCurrentItem());

        // Runs only after the pager is built, so the popup a denial brings up appears over a
        // complete screen.
        requestPermissions();
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.a0w, R.string.h3);
        AppUtils2.setupScrollBar(this,mIndicator, 45, 14);
    }

    @OnClick(2131297354)
    public void menuClick() {
        int curItem = mViewPager.getCurrentItem();
        // Any tab other than 0 reads the file picker, matching the tab order in tabTitles.
        LinkedHashMap<String, File> list = null;
        if (curItem == 0) {
            list = smartScanFragment.getSelectedFiles();
        } else {
            list = filePickerFragment.getSelectedFiles();
        }

        File file = null;
        if (list != null) {
            // The LinkedHashMap iterates in insertion order, so only the first entry put in is
            // returned, even when several files are selected.
            for (Map.Entry<String, File> entry : list.entrySet()) {
                file = entry.getValue();
                break;
            }
        }
        // With no selection nothing happens and the activity stays open.
        if (file != null) {
            Intent intent = new Intent();

            String absPath = file.getAbsolutePath();
            // The extra key is the first eight table entries decoded with key 25053. The caller
            // has to read the path under that key.
            intent.putExtra(decodeString(0, 8, 25053), absPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public static void onPermissionCallback(SelectFileActivity selectFileActivity) {
        selectFileActivity.showPermissionDialog();
    }

    public final void requestPermissions() {
        // Requests the whole storage permission group. The callback below acts only on denial.
        XXPermissions permissionHelper = XXPermissions.with(this);
        permissionHelper.permission(Permission.Group.STORAGE);
        permissionHelper.request(new OnPermissionCallback() {

            // Only a refusal shows the dialog. A grant needs nothing more.
            @Override
            public void onGranted(List<String> list, boolean z) {

            }

            @Override
            public void onDenied(List<String> list, boolean z) {
                onPermissionCallback(SelectFileActivity.this);
            }
        });
    }

    /**
     * Builds and shows a confirm popup with a custom layout. It can also show an optional link,
     * taken from preferences, that opens in WebViewActivity.
     */
    public final void showPermissionDialog(){
        try {
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(this);
            // Touching outside cannot dismiss the popup, so the user has to press one of its
            // buttons.
            builder.dismissOnTouchOutside(false);
            builder.setPopupCallback(new SimpleCallback() {
                // Local table for this callback's own decodeString, which works like the outer
                // one. It is used once, for the preference key.
                private short[] encoded = {3690, 3689, 3686, 3691, 3708, 3688, 3692, 3708, 3690, 3693, 3686,
                        3690, 3709, 3686, 3689, 3708, 3691, 3700, 3696, 3690, 3690, 3696, 3702, 3703, 3690, 3686, 3697,
                        3596, 3686, 3698, 3708, 3680};

                private String decodeString(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encoded[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    // With a null default, a missing preference keeps the link view in its layout
                    // state and adds no click handler.
                    final String url = PrefsHelper.getString(decodeString(0, 32, 3641), null);
                    if (!TextUtils.isEmpty(url)) {
                        TextView textView = popupView.findViewById(R.id.a77);
                        if (textView != null) {
                            // Underlines the link text before making it visible.
                            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            textView.setVisibility(View.VISIBLE);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WebViewActivity.start(SelectFileActivity.this, url);
                                }
                            });
                        }
                    }
                }
            });
            // Arguments are the title, a message formatted with the channel name, the confirm
            // handler, a null cancel handler and the popup layout.
            ConfirmPopupView popup = builder.asConfirm(AppUtils2.getStringRes(R.string.lg),
                    AppUtils2.getFormattedString(R.string.lf, new Object[] {AppUtils.getChannelName()}),
                    new com.lxj.xpopup.interfaces.OnConfirmListener() {
                        private short[] encoded = {-7052, -7045, -7055, -7065, -7046, -7044, -7055, -7109,
                                -7066, -7056, -7071, -7071, -7044, -7045, -7054, -7066, -7109, -7084, -7099, -7099,
                                -7079, -7076, -7082, -7084, -7103, -7076, -7078, -7077, -7094, -7087, -7088, -7103,
                                -7084, -7076, -7079, -7098, -7094, -7098, -7088, -7103, -7103, -7076, -7077, -7086,
                                -7098, -900, -915, -913, -921, -915, -917, -919, -970};

                        private String decodeString(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int index = 0; index < end - start; index++) {
                                chars[index] = (char) (encoded[start + index] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public void onConfirm() {
                            // The intent action is entries 0–45 of this table decoded with key
                            // -7147. The data URI is entries 45–53 decoded with key -1012,
                            // followed by this app's package name.
                            Intent intent = new Intent(decodeString(0, 45, -7147));
                            intent.setData(Uri.parse(decodeString(45, 53, -1012)+getPackageName()));
                            startActivity(intent);
                        }
                    }, null,  R.layout.cz);
            popup.setCancelText( AppUtils2.getStringRes(R.string.lb));
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
