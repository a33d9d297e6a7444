package com.milalor.ui.widget.barrage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The barrages of the comic chapters being read, kept per chapter id. The reader adds the ones
 * its user writes (answered through OnBarrageListener.onAddBarrage), asks for a chapter's list on
 * every page change (onResultBarrage once it is there) and reads the count shown in the menu.
 * Barrage views read the list of their chapter; while the list is scrolling they stay hidden.
 */
public class BarrageDataUtils {

    public interface OnBarrageListener {
        void onAddBarrage(BarrageBean barrageBean, boolean success, String msg);

        void onResultBarrage();
    }

    public static BarrageDataUtils instance;

    public final Map<String, List<BarrageBean>> barrages = new HashMap<>();
    public OnBarrageListener listener;
    public boolean scrollState = true;

    public static synchronized BarrageDataUtils getInstance() {
        if (instance == null)
            instance = new BarrageDataUtils();
        return instance;
    }

    public void setOnBarrageListener(OnBarrageListener listener) {
        this.listener = listener;
    }

    /** false while the reader scrolls: barrage views stop moving until it is true again. */
    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }

    public boolean isScrollState() {
        return scrollState;
    }

    public synchronized int getBarrageCount(String chapterId) {
        List<BarrageBean> list = barrages.get(chapterId);
        return list == null ? 0 : list.size();
    }

    public synchronized List<BarrageBean> getBarrages(String chapterId) {
        List<BarrageBean> list = barrages.get(chapterId);
        return list == null ? Collections.<BarrageBean>emptyList() : new ArrayList<>(list);
    }

    /** Adds the text the reader wrote to the chapter and answers the listener with the new entry. */
    public void addBarrageData(String type, String comicId, String chapterId, String text, String time) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(chapterId)) {
            if (listener != null)
                listener.onAddBarrage(null, false, text == null ? "" : text);
            return;
        }
        BarrageBean bean = new BarrageBean();
        bean.setChapterId(chapterId);
        bean.setContent(text);
        bean.setTime(time);
        synchronized (this) {
            List<BarrageBean> list = barrages.get(chapterId);
            if (list == null) {
                list = new ArrayList<>();
                barrages.put(chapterId, list);
            }
            list.add(bean);
        }
        if (listener != null)
            listener.onAddBarrage(bean, true, text);
    }

    /** Puts a chapter's list in place (for instance one read with GsonHelper.toListBarrageBean). */
    public synchronized void setBarrages(String chapterId, List<BarrageBean> list) {
        barrages.put(chapterId, list == null ? new ArrayList<BarrageBean>() : new ArrayList<>(list));
    }

    /** The chapter's list is the one kept here; the listener hears that it is ready. */
    public void loadBarrageData(String type, String comicId, String chapterId) {
        if (listener != null)
            listener.onResultBarrage();
    }
}
