package com.nornenix.ebook.app.bean;

import java.io.Serializable;

public class ChapterSource implements Serializable {

    private String regRule;
    private String replacement;
    private String url;
    private String webName;

    public String getRegRule() {
        return regRule;
    }

    public String getReplacement() {
        return replacement;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebName() {
        return webName;
    }

    public void setWebName(String webName) {
        this.webName = webName;
    }
}
