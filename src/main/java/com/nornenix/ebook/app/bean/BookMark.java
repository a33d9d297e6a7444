package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class BookMark extends LitePalSupport implements Serializable {

    private String chapterId;
    private String content;
    private String name;
    private String novelId;
    private String readPage;
    private String saveTime;

    public String getChapterId() {
        return chapterId;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getReadPage() {
        return readPage;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
