/*
 * Shows the about screen: it fills one text view with the app's version name and another with a
 * fixed text, sets the title bar, and makes two rows open a web page. Each row opens
 * WebViewActivity with a title from a string resource and a URL from UrlBuilder.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.nornenix.ebook.app.ui.BaseActivity;

import app.image.UrlBuilder;
import app.util.AppUtils;
import app.util.AppUtils2;

import muguayuedu.xsapps.co.R;

/**
 * 关于页面
 */
public class AbountActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.n;
    }

    @Override
    public void initData() {
        TextView mcbTV = findViewById(R.id.br);
        mcbTV.setText(AppUtils.getVersionName());
        TextView mtVersionTipsTV = findViewById(R.id.bq);
        // The tip text is built from the first 20 entries of the table with key -11633, and the
        // title from the last two entries with key 10604.
        mtVersionTipsTV.setText(decodeString(0, 20, -11633));
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.bl, decodeString(20, 22, 10604));
        findViewById(R.id.ye).setOnClickListener(this);
        findViewById(R.id.yf).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String title;
        String url;
        // Only ye and yf are given this listener, so any id other than ye takes the privacy
        // branch.
        if (v.getId() == R.id.ye) {
            title = AppUtils2.getStringRes(R.string.m7);
            url = UrlBuilder.buildCompanyInfo();
        } else {
            title = AppUtils2.getStringRes(R.string.m9);
            url = UrlBuilder.buildPrivacyInfo();
        }
        WebViewActivity.launch(this, title, url);
    }

    private static short[] encodedChars=new short[]{-11548, -11542, -11543, -11526, -11543, -11538, -11551, -11548, -11526, -11546, -11569, -11544, -11550, -11538, -11546, -11549, -11615, -11540, -11552, -11550, 30751, 26594};
    /**
     * Each output char is the table entry at begin+i XORed with key, giving end-begin chars; end
     * below begin or past the table length throws.
     */
    private static String decodeString(int begin,int end,int key){
        char chars[]=new char[end-begin];
        for (int i=0;i<end-begin;i++){
            chars[i]=(char)(encodedChars[begin+i]^key);
        }
        return new String(chars);
    }
}
