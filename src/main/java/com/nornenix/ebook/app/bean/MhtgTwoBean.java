package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class MhtgTwoBean implements Serializable {

    private String apkurl;
    private int maxdays;
    private int moredays;
    private String pgname;
    private int read;
    private int showcounts;
    private String tips;
    private String tips2;

    public String getApkurl() {
        return apkurl;
    }

    public int getMaxdays() {
        return maxdays;
    }

    public int getMoredays() {
        return moredays;
    }

    public String getPgname() {
        return pgname;
    }

    public int getRead() {
        return read;
    }

    public int getShowcounts() {
        return showcounts;
    }

    public String getTips() {
        return tips;
    }

    public String getTips2() {
        return tips2;
    }
}
