package com.nornenix.ebook.app.bean;

import java.io.Serializable;

// GEN
public class BaiduTtsConfigBean implements Serializable {

    private int index;
    private String tagStr;
    private String yyconf;
    private String yyonline;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public String getYyconf() {
        return yyconf;
    }

    public String getYyonline() {
        return yyonline;
    }

    public void setYyonline(String yyonline) {
        this.yyonline = yyonline;
    }
}
