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

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public void setReadPage(String readPage) {
        this.readPage = readPage;
    }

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
