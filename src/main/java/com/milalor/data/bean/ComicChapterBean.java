package com.milalor.data.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class ComicChapterBean extends LitePalSupport implements Serializable {

    private boolean cache;
    private String changeSourceUrl;
    private String content;
    private boolean group;
    private boolean hasContent;
    private String hostKey;
    private String name;
    private String need_share;
    private String nid;
    private String novelId;
    private String oid;
    private String pid;
    private String rollName;
    private String url;

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public String getChangeSourceUrl() {
        return changeSourceUrl;
    }

    public void setChangeSourceUrl(String changeSourceUrl) {
        this.changeSourceUrl = changeSourceUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isHasContent() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeed_share() {
        return need_share;
    }

    public void setNeed_share(String need_share) {
        this.need_share = need_share;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRollName(String rollName) {
        this.rollName = rollName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
