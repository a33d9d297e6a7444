package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class SearchStr extends LitePalSupport implements Serializable {

    private String str;
    private int type;

    public String getStr() {
        return str;
    }

    public SearchStr() {
    }

    public SearchStr(String str) {
        this.str = str;
    }
}
