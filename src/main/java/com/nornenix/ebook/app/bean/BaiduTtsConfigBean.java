package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import java.util.List;

public class BaiduTtsConfigBean implements Serializable {

    private int index;
    private String tagStr;
    private List<YyconfBean> yyconf;
    private String yyonline;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public List<YyconfBean> getYyconf() {
        return yyconf;
    }

    public String getYyonline() {
        return yyonline;
    }

    public void setYyonline(String yyonline) {
        this.yyonline = yyonline;
    }

    /** One set of speech credentials. */
    public static class YyconfBean implements Serializable {
        private String yyappid;
        private String yyskey;
        private String yyapikey;

        public String getYyappid() {
            return yyappid;
        }

        public String getYyskey() {
            return yyskey;
        }

        public String getYyapikey() {
            return yyapikey;
        }
    }
}
