package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import java.util.List;

public class BookInfoEntity implements Serializable {

    private String addTime;
    private int bookCount;
    private List<Book> books;
    private String cover;
    private String description;
    private boolean forMan;
    private String title;

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForMan() {
        return forMan;
    }

    public void setForMan(boolean forMan) {
        this.forMan = forMan;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
