package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class UploadProgressBean implements Serializable {

    private String author;
    private String bookId;
    private String bookName;
    private int isPass;
    private int threshold;

    public String getAuthor() {
        return author;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getIsPass() {
        return isPass;
    }

    public int getThreshold() {
        return threshold;
    }
}
