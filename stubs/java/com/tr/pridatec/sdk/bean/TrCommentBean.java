// Stand-in for the comment SDK's (com.tr.pridatec) comment record, with the fields its callers
// read and write.
package com.tr.pridatec.sdk.bean;

public class TrCommentBean {
    private String id;
    private String userId;
    private String userName;
    private String userFace;
    private String content;
    private String bookId;
    private String chapterId;
    private String updateTime;
    private String clicktype;
    private String apk_pkg;
    private String target;
    private int commendCount;
    private boolean userAdd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setClicktype(String clicktype) {
        this.clicktype = clicktype;
    }

    public void setApk_pkg(String apk_pkg) {
        this.apk_pkg = apk_pkg;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getCommendCount() {
        return commendCount;
    }

    public void setCommendCount(int commendCount) {
        this.commendCount = commendCount;
    }

    public boolean isUserAdd() {
        return userAdd;
    }

    public void setUserAdd(boolean userAdd) {
        this.userAdd = userAdd;
    }
}
