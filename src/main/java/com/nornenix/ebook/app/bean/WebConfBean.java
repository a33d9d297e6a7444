package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class WebConfBean implements Serializable {

    private String az_xz_url2;
    private String bdaivoice2;
    private int svasize;

    public String getAz_xz_url2() {
        return az_xz_url2;
    }

    public String getBdaivoice2() {
        return bdaivoice2;
    }

    public int getSvasize() {
        return svasize;
    }
}
