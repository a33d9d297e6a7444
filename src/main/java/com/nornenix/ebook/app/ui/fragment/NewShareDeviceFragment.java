package com.nornenix.ebook.app.ui.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.ui.BaseFragment;

import app.account.ShareHelper;
import app.image.UrlBuilder;
import app.util.QrCodeUtils;

import muguayuedu.xsapps.co.R;

/**
 * Sharing to a device at hand: the QR code of the share link (the stored share token, else the
 * share config's landing page) and the number of devices the share has reached.
 */
public class NewShareDeviceFragment extends BaseFragment {
    public ImageView mQrImage;
    public TextView mCountTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device;
    }

    @Override
    public boolean isUseVisible() {
        return false;
    }

    @Override
    public void initView() {
        mQrImage = mRootView.findViewById(R.id.share_device_qr);
        mCountTv = mRootView.findViewById(R.id.share_device_count);
    }

    @Override
    public void initData() {
        mCountTv.setText(getString(R.string.share_device_count, ShareHelper.getCount()));
        String token = ShareHelper.getToken();
        if (TextUtils.isEmpty(token)) {
            token = ShareHelper.fetchShareUrl();
        }
        if (!TextUtils.isEmpty(token)) {
            mQrImage.setImageBitmap(QrCodeUtils.createQrBitmap(UrlBuilder.buildLandingUrl(token)));
        }
    }
}
