package com.milalor.data.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class ComicDownloadBean extends LitePalSupport implements Serializable {

    private int max;
    private String novelId;
    private int progress;
    private int state;

    public int getMax() {
        return max;
    }

    public String getNovelId() {
        return novelId;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }
}
