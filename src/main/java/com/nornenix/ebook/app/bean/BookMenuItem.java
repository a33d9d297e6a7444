package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class BookMenuItem implements Serializable {

    private boolean check;
    private int resId;
    private boolean switchFlag;
    private String title;

    public BookMenuItem(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public boolean isCheck() {
        return check;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSwitch() {
        return switchFlag;
    }

    public String getTitle() {
        return title;
    }
}
