package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class SrhConfBean implements Serializable {

    private String mh_srh_url;
    private String srh_url;

    public String getMh_srh_url() {
        return mh_srh_url;
    }

    public String getSrh_url() {
        return srh_url;
    }
}
