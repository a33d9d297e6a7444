package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class MyInfoMsgBean implements Serializable {

    private int ver;

    public int getVer() {
        return ver;
    }
}
