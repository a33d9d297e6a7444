package com.nornenix.ebook.app.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

import app.util.PrefsHelper;

/**
 * Where the reader stopped in a comic that is not on the shelf: the chapter and the page, kept
 * in the preferences under the comic's id.
 */
public class ReadFootprint implements Serializable {

    public static final String KEY_PREFIX = "read_footprint_";

    private String chapterId;
    private int readPage;

    public ReadFootprint(String chapterId, int readPage) {
        this.chapterId = chapterId;
        this.readPage = readPage;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getReadPage() {
        return readPage;
    }

    public static void addComicFootprint(String comicId, String chapterId, int readPage) {
        if (TextUtils.isEmpty(comicId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("chapterId", chapterId);
            json.put("readPage", readPage);
            PrefsHelper.putString(KEY_PREFIX + comicId, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The footprint of a comic, or null when there is none. */
    public static ReadFootprint getComicFootprint(String comicId) {
        String text = PrefsHelper.getString(KEY_PREFIX + comicId, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new ReadFootprint(json.optString("chapterId", null), json.optInt("readPage", 0));
        } catch (JSONException e) {
            return null;
        }
    }
}
