package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class NewVersionBean implements Serializable {

    private String file;
    private String filePkg;
    private boolean force;
    private boolean force_user;
    private String landingtype;
    private int maxdays;
    private String md5;
    private int newVersion;
    private String other_pkg;
    private int showcounts;
    private String tips;
    private String tips2;
    private int xgDay_user;

    public String getFile() {
        return file;
    }

    public String getFilePkg() {
        return filePkg;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isForce_user() {
        return force_user;
    }

    public void setForce_user(boolean force_user) {
        this.force_user = force_user;
    }

    public String getLandingtype() {
        return landingtype;
    }

    public int getMaxdays() {
        return maxdays;
    }

    public String getMd5() {
        return md5;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public String getOther_pkg() {
        return other_pkg;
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

    public int getXgDay_user() {
        return xgDay_user;
    }

    public void setXgDay_user(int xgDay_user) {
        this.xgDay_user = xgDay_user;
    }
}
