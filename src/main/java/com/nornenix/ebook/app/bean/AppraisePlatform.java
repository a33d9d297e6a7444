package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class AppraisePlatform implements Serializable {

    private String defaultX;
    private String id;
    private String mktname;
    private String mktpgk;

    public String getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMktname() {
        return mktname;
    }

    public void setMktname(String mktname) {
        this.mktname = mktname;
    }

    public String getMktpgk() {
        return mktpgk;
    }

    public void setMktpgk(String mktpgk) {
        this.mktpgk = mktpgk;
    }
}
