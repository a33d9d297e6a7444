package com.nornenix.ebook.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;
import org.litepal.crud.LitePalSupport;

public class CollectBook extends LitePalSupport implements Serializable, MultiItemEntity {

    private long addTime;
    private String author;
    private String bookType;
    private String collectId;
    private String dbBaseObjId;
    private String desc;
    private int fileType;
    private String firstChapterId;
    private List<CollectBook> groupBooks;
    private String groupBookCount;
    private List<String> groupIcons;
    private String groupId;
    private String groupTitle;
    private String icon;
    private int isGroup;
    private int itemType;
    private String lastCapterId;
    private String lastCapterName;
    private String lastUpdateTime;
    private String loginName;
    private String majorCharacters;
    private int max;
    private String name;
    private boolean newFlag;
    private int progress;
    private String readChapterId;
    private String readChapterName;
    private int readPage;
    private String saveTime;
    private int state;
    private String stickTime;
    private String tagJson;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getDbBaseObjId() {
        return dbBaseObjId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(String firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public boolean isGroup() {
        return isGroup == 1;
    }

    public List<CollectBook> getGroupBooks() {
        return groupBooks;
    }

    public void setGroupBooks(List<CollectBook> groupBooks) {
        this.groupBooks = groupBooks;
    }

    public void setGroupBookCount(String groupBookCount) {
        this.groupBookCount = groupBookCount;
    }

    public void setGroupIcons(List<String> groupIcons) {
        this.groupIcons = groupIcons;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLastCapterId() {
        return lastCapterId;
    }

    public void setLastCapterId(String lastCapterId) {
        this.lastCapterId = lastCapterId;
    }

    public String getLastCapterName() {
        return lastCapterName;
    }

    public void setLastCapterName(String lastCapterName) {
        this.lastCapterName = lastCapterName;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMajorCharacters(String majorCharacters) {
        this.majorCharacters = majorCharacters;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNew() {
        return newFlag;
    }

    public void setNew(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getReadChapterId() {
        return readChapterId;
    }

    public void setReadChapterId(String readChapterId) {
        this.readChapterId = readChapterId;
    }

    public String getReadChapterName() {
        return readChapterName;
    }

    public void setReadChapterName(String readChapterName) {
        this.readChapterName = readChapterName;
    }

    public int getReadPage() {
        return readPage;
    }

    public void setReadPage(int readPage) {
        this.readPage = readPage;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStickTime() {
        return stickTime;
    }

    public void setStickTime(String stickTime) {
        this.stickTime = stickTime;
    }

    public void setTagJson(String tagJson) {
        this.tagJson = tagJson;
    }

    /** Imported files (file type 1 and up) are local; books from the store have type 0. */
    public boolean isLocalBook(int fileType) {
        return fileType > 0;
    }
}
