package com.nornenix.ebook.app.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.nornenix.ebook.app.ui.BaseActivity;

import java.util.Locale;

import app.util.toast.ToastUtil;
import butterknife.BindView;

import muguayuedu.xsapps.co.R;

/**
 * Books over Wi-Fi: the network the device is on, whether it is on one, and the device's address
 * in it; a tap on the address copies it.
 */
public class WifiBookActivity extends BaseActivity {
    @BindView(R.id.a9i)
    public TextView mWifiNameTxtView;
    @BindView(R.id.a9j)
    public TextView mStateTextView;
    @BindView(R.id.a9h)
    public TextView mAdressTxtView;

    @Override
    public int getLayoutId() {
        return R.layout.wifi_book;
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.n_, R.string.books_wifi_title);
    }

    @Override
    public void initData() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null || !wifi.isWifiEnabled() ? null : wifi.getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip == 0) {
            mWifiNameTxtView.setText("");
            mStateTextView.setText(R.string.books_wifi_off);
            mAdressTxtView.setText("");
            return;
        }
        mWifiNameTxtView.setText(info.getSSID());
        mStateTextView.setText(R.string.books_wifi_on);
        mAdressTxtView.setText(String.format(Locale.ROOT, "http://%d.%d.%d.%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff));
    }

    public void menuClick() {
        String address = mAdressTxtView.getText().toString();
        if (!TextUtils.isEmpty(address)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(address, address));
                ToastUtil.showToast(R.string.books_copied);
            }
        }
    }
}
