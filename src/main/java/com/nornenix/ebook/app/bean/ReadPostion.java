package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class ReadPostion extends LitePalSupport implements Serializable {

    private String bookId;
    private int readPostion;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setReadPostion(int readPostion) {
        this.readPostion = readPostion;
    }
}
