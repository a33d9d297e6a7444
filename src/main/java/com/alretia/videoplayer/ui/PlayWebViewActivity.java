package com.alretia.videoplayer.ui;

import android.content.Context;

import com.nornenix.ebook.app.ui.activity.WebViewActivity;

/**
 * Plays a listen or video item in a web page under a header with its name. ListenLinks and
 * PlayHistoryHelper start it after they stored the item and before they save its history; the
 * label and the kind only say where it came from. WebViewActivity's set-up serves it.
 */
public class PlayWebViewActivity extends WebViewActivity {

    public static void start(Context context, String title, String label, String url, String kind) {
        launch(context, PlayWebViewActivity.class, title, url);
    }

    /** The item's name as it is given. */
    @Override
    public String headerTitle(String title, String url) {
        return title;
    }
}
