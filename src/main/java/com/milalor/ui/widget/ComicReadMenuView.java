package com.milalor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import muguayuedu.xsapps.co.R;

/**
 * The comic reader's menu, shown and hidden by a tap in the middle of the page: the title bar
 * (back, title) and the bottom bar (chapter progress, previous and next chapter, chapters, read
 * mode, night mode). Its taps go to the listener the reader sets.
 */
public class ComicReadMenuView extends FrameLayout {

    public interface MenuListener {
        void onMenuBack();

        void onMenuPrev();

        void onMenuNext();

        void onMenuCatalog();

        void onMenuMode();

        void onMenuNight();
    }

    public final TextView titleView;
    public final TextView prevView, nextView, catalogView, modeView, nightView;
    public final SeekBar progressBar;
    public MenuListener listener;

    public ComicReadMenuView(Context context) {
        this(context, null);
    }

    public ComicReadMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int bar = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(0xE0222222);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = item(context, R.string.comic_create_list_back);
        back.setOnClickListener(v -> {
            if (listener != null) listener.onMenuBack();
        });
        top.addView(back);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setBackgroundColor(0xE0222222);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setEnabled(false);
        bottom.addView(progressBar);
        LinearLayout buttons = new LinearLayout(context);
        prevView = item(context, R.string.comic_read_prev);
        catalogView = item(context, R.string.comic_menu_chapters);
        modeView = item(context, R.string.comic_read_mode);
        nightView = item(context, R.string.comic_read_night);
        nextView = item(context, R.string.comic_read_next);
        for (TextView view : new TextView[]{prevView, catalogView, modeView, nightView, nextView}) {
            view.setPadding(0, 0, 0, 0);
            buttons.addView(view, new LinearLayout.LayoutParams(0, bar, 1));
        }
        bottom.addView(buttons);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        prevView.setOnClickListener(v -> {
            if (listener != null) listener.onMenuPrev();
        });
        nextView.setOnClickListener(v -> {
            if (listener != null) listener.onMenuNext();
        });
        catalogView.setOnClickListener(v -> {
            if (listener != null) listener.onMenuCatalog();
        });
        modeView.setOnClickListener(v -> {
            if (listener != null) listener.onMenuMode();
        });
        nightView.setOnClickListener(v -> {
            if (listener != null) listener.onMenuNight();
        });
        // a tap beside the bars closes the menu
        setOnClickListener(v -> hide());
    }

    public static TextView item(Context context, int textRes) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMenuState(int progress, boolean enablePrev, boolean enableNext, boolean enableCatalog) {
        progressBar.setProgress(progress);
        prevView.setEnabled(enablePrev);
        prevView.setAlpha(enablePrev ? 1f : 0.4f);
        nextView.setEnabled(enableNext);
        nextView.setAlpha(enableNext ? 1f : 0.4f);
        catalogView.setEnabled(enableCatalog);
        catalogView.setAlpha(enableCatalog ? 1f : 0.4f);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void toggle() {
        if (isShowing())
            hide();
        else
            show();
    }
}
