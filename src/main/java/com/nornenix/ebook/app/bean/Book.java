package com.nornenix.ebook.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class Book implements Serializable, MultiItemEntity {

    private String author;
    private String bookStatus;
    private BookVote bookVote;
    private String cName;
    private String categoryTitle;
    private String changeFlag;
    private List<String> cloudList;
    private List<CommendMediaListNameBean> commendMediaList;
    private List<Book> datas;
    private String desc;
    private String firstChapterId;
    private boolean haveShelf;
    private String hot;
    private String id;
    private String img;
    private int itemType;
    private String lastChapter;
    private String lastChapterId;
    private String lastTime;
    private String majorCharacters;
    private String more;
    private String name;
    private String navIcon;
    private boolean novel;
    private List<SameCategoryBooksNameBean> sameCategoryBooks;
    private List<SameUserBooksNameBean> sameUserBooks;
    private float score;
    private String tag;
    private String tagJson;
    private String upUser;
    private String updateTime;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public BookVote getBookVote() {
        return bookVote;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getChangeFlag() {
        return changeFlag;
    }

    public List<String> getCloudList() {
        return cloudList;
    }

    public List<CommendMediaListNameBean> getCommendMediaList() {
        return commendMediaList;
    }

    public List<Book> getDatas() {
        return datas;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(String firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public void setHaveShelf(boolean haveShelf) {
        this.haveShelf = haveShelf;
    }

    public boolean isHaveShelf() {
        return haveShelf;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterId(String lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getMajorCharacters() {
        return majorCharacters;
    }

    public String getMore() {
        return more;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNavIcon() {
        return navIcon;
    }

    public boolean isNovel() {
        return novel;
    }

    public List<SameCategoryBooksNameBean> getSameCategoryBooks() {
        return sameCategoryBooks;
    }

    public List<SameUserBooksNameBean> getSameUserBooks() {
        return sameUserBooks;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTag() {
        return tag;
    }

    public String getTagJson() {
        return tagJson;
    }

    public String getUpUser() {
        return upUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /** A vote summary of the book. */
    public static class BookVote implements Serializable {
        private float score;

        public float getScore() {
            return score;
        }
    }

    /** A book of the same category. */
    public static class SameCategoryBooksNameBean implements Serializable {
        private String id;
        private String name;
        private String author;
        private String img;
        private String lastChapter;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getImg() {
            return img;
        }

        public String getLastChapter() {
            return lastChapter;
        }
    }

    /** A book of the same author. */
    public static class SameUserBooksNameBean extends SameCategoryBooksNameBean {
    }
}
