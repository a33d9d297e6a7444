package com.nornenix.ebook.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class BookElement extends LitePalSupport implements Serializable, MultiItemEntity, Comparable<BookElement> {

    private String addTime;
    private int bookCount;
    private String cover;
    private String description;
    private boolean forMan;
    private int itemType;
    private String listId;
    private String title;
    private String type;
    private String updateTime;
    private String userName;

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForMan(boolean forMan) {
        this.forMan = forMan;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // Natural order: the most recently added book list first (addTime is a formatted date that sorts
    // as text).
    @Override
    public int compareTo(BookElement other) {
        return String.valueOf(other.addTime).compareTo(String.valueOf(addTime));
    }
}
