package com.milalor.ui.widget.barrage;

import java.io.Serializable;

/**
 * One barrage (bullet comment) entry of a comic chapter, as GsonHelper.toListBarrageBean reads
 * it from a list and the comic reader hands it to BarrageView.addData: the text and the time the
 * reader gave it, on one chapter.
 */
public class BarrageBean implements Serializable {
    private String chapterId;
    private String content;
    private String time;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
