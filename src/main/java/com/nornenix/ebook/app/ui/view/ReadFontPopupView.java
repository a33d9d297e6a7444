/*
 * Shows downloadable reading fonts in a bottom popup, downloads a font when its button is tapped,
 * and selects a font once it is downloaded. onCreate builds the list first, then asks
 * FontPresenter to load fonts, which come back through showFonts, and then registers for event bus
 * messages. initView must run before initData because showFonts writes to the adapter it creates.
 * Each row's state comes from DownloadTaskManager's copy of the font, looked up by URL, so
 * download progress comes from that manager rather than from the list data. When an event with a
 * matching tag arrives, only the matching row is refreshed through ReadFontAdapter.updateFont.
 */
package com.nornenix.ebook.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.bean.NewReadFont;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import app.listener.AdImageListener;
import app.image.ImageLoader;
import app.book.presenter.FontPresenter;
import app.ui.view.ReadFontView;
import app.util.AppUtils2;
import app.util.DownloadTaskManager;
import app.util.EventMessage;
import app.util.PrefsHelper;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadFontPopupView extends BottomPopupView implements View.OnClickListener, ReadFontView {

    /**
     * Character table read by $(int,int,int); each call turns the slice from i up to but not
     * including i1 into a string by XOR with i2.
     */
    private static short[] $ = {-28393, -28395, -28393, -28388, -28399, -28373, -28400, -28389, -28413, -28390, -28392,
            -28389, -28395, -28400, -28373, -28398, -28389, -28390, -28416, -28373, -28409, -28416, -28395, -28410,
            -28416};

    /**
     * 适配器控件
     */
    public ReadFontAdapter adapter;

    /**
     * 解码字符串常量
     */
    private static String $(int i, int i1, int i2) {
        // The result length is i1 - i, so $(0, 25, k) gives 25 characters taken from the first 25
        // entries.
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public ReadFontPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Static accessor that the anonymous listeners use to reach the adapter field of the enclosing
     * popup.
     */
    public static ReadFontAdapter getAdapter(ReadFontPopupView view) {
        return view.adapter;
    }

    @Override
    public void showFonts(List<NewReadFont> data) {
        // A null list leaves the current rows in place, while a non-null list replaces all of
        // them.
        if (data != null) {
            adapter.setNewData(data);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.h8;
    }


    @Override
    public int getMaxHeight() {
        // Caps the popup at half of the height the base popup would otherwise allow.
        return super.getMaxHeight() / 2;
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // The cast needs the popup to be built with an Activity context, or it throws
        // ClassCastException; loaded fonts return through showFonts on this view.
        FontPresenter fontPresenter = new FontPresenter((Activity) getContext(), this);
        fontPresenter.loadFonts();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.y0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AppUtils2.createDividerForTheme(getContext(), recyclerView, true);
        // The adapter keeps the RecyclerView so updateItemViews can later find a row's views by
        // tag.
        adapter = new ReadFontAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the r1 child reacts here, and convert registers r1 as a child click target
                // in every row.
                if (view.getId() == R.id.r1) {
                    NewReadFont font = getAdapter(ReadFontPopupView.this).getItem(position);
                    if (font != null) {
                        // The manager's tracked instance is preferred because it carries the live
                        // download state for that URL.
                        NewReadFont temp = DownloadTaskManager.getInstance().getFont(font.getUrl());
                        if (temp != null) {
                            font = temp;
                        }
                        // Skips fonts the manager already knows, so repeated taps do not start a
                        // second download of the same URL.
                        if (!DownloadTaskManager.getInstance().hasFont(font.getUrl())) {
                            DownloadTaskManager.getInstance().downloadFont(getContext(), font);
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private final short[] $ = {-25552, -25561, -25564, -25552, -25561, -25551, -25558, -25571, -25552, -25561,
                    -25565, -25562, -25571, -25564, -25555, -25556, -25546, -25571, -25545, -25552, -25554, -29340,
                    -29325, -29328, -29340, -29325, -29339, -29314, -29367, -29340, -29325, -29321, -29326, -29367,
                    -29328, -29319, -29320, -29342};

            private String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewReadFont font = getAdapter(ReadFontPopupView.this).getItem(position);
                if (font != null) {
                    NewReadFont temp = DownloadTaskManager.getInstance().getFont(font.getUrl());
                    if (temp != null) {
                        font = temp;
                    }
                    // Tapping a font that is not fully downloaded does nothing, so the user must
                    // download it first with the row button.
                    if (font.isDownloadOk()) {
                        String path = font.getUrl();
                        // Stores the selected font URL in preferences under a decoded key.
                        PrefsHelper.putString($(0, 21, -25534), path);
                        getAdapter(ReadFontPopupView.this).setCurrentUrl(font.getUrl());
                        // A full refresh is needed so both the old and the new current row redraw
                        // their check icon.
                        getAdapter(ReadFontPopupView.this).notifyDataSetChanged();
                        // Posts the chosen font with a decoded tag so other subscribers can switch
                        // to it.
                        EventMessage.postWithData($(21, 38, -29418), font);
                    }
                }
            }
        });
        this.findViewById(R.id.xz).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the xz view is given this listener, so any click here closes the popup.
        dismiss();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        initData();
        // Registration comes after initView, so by the time an event is handled the adapter
        // already exists.
        AppUtils2.registerEvent(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching a destroyed popup.
        AppUtils2.unregisterEvent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        String messageTag = message.getTag();
        // The cast to NewReadFont runs inside the try, so a message with other data is logged and
        // ignored.
        if ($(0, 25, -28300).equals(messageTag)) {
            try {
                NewReadFont font = (NewReadFont) message.getData();
                if (adapter != null && font != null) {
                    adapter.updateFont(font);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds font rows and keeps the URL of the selected font so each row can show one of three
     * states.
     */
    public static class ReadFontAdapter extends BaseQuickAdapter<NewReadFont, BaseViewHolder> {

        private static short[] $ = {795, 780, 783, 795, 780, 794, 769, 822, 795, 780, 776, 781, 822, 783, 774, 775, 797,
                822, 796, 795, 773, 10044, 10045, 10046, 10041, 10029, 10036, 10028, 9991, 10046, 10039, 10038, 10028,
                9991, 10029, 10026, 10036, 4743, 4748, 4756, 4749, 4751, 4748, 4738, 4743, 4791, 4763, 4759, 6357, 6355,
                6341, 6377, 6349, 6337, 6343, 6341, 5298, 5288, 5307, 5284, 5269, 5305, 5301, 6691, 6696, 6704, 6697,
                6699, 6696, 6694, 6691, 6675, 6719, 6707, 6695, 6689, 6711, 6683, 6719, 6707, 6709, 6711, 8414, 8388,
                8407, 8392, 8441, 8405, 8409, 9443, 9442, 9441, 9446, 9458, 9451, 9459, 9432, 9441, 9448, 9449, 9459,
                9432, 9458, 9461, 9451};

        /**
         * URL of the selected font; updateItemViews compares each row's URL with it.
         */
        public String currentUrl;

        public final RecyclerView recyclerView;

        private static String $(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) ($[i + i3] ^ i2);
            }
            return new String(cs);
        }

        public ReadFontAdapter(RecyclerView recyclerView) {
            super(R.layout.gc);
            // Starts from the saved selection, with a decoded default when nothing has been saved.
            String url = PrefsHelper.getString($(0, 21, 873), $(21, 37, 10072));
            setCurrentUrl(url);
            this.recyclerView = recyclerView;
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, NewReadFont font) {
            // Same merge as in the click handlers, so rows show the manager's progress and
            // completion.
            NewReadFont temp = DownloadTaskManager.getInstance().getFont(font.getUrl());
            if (temp != null) {
                font = temp;
            }
            helper.setText(R.id.r3, font.getFontname());
            ImageView iv = (ImageView) helper.getView(R.id.r2);
            if (!TextUtils.isEmpty(font.getImg())) {
                // The preview image stays visible only if it loads, and it is hidden on failure or
                // when there is no image URL.
                ImageLoader.loadImageWithCallback(font.getImg(),
                        iv, 0, new AdImageListener() {
                            @Override
                            public void onSuccess() {
                                iv.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFailure() {
                                iv.setVisibility(View.GONE);
                            }
                        }, false);
            } else {
                iv.setVisibility(View.GONE);
            }
            DownloadProgressButton button = helper.getView(R.id.r1);
            // Tags join a decoded prefix with the font id, so updateItemViews can find these views
            // later by tag; a lookup there only succeeds if its prefix yields the same tag as
            // here.
            button.setTag($(37, 48, 4835) + font.getFid());
            ImageView progressView = (ImageView) helper.getView(R.id.r5);
            progressView.setTag($(48, 56, 6304) + font.getFid());
            TextView sizeView = (TextView) helper.getView(R.id.r4);
            sizeView.setTag($(56, 63, 5313) + font.getFid());
            sizeView.setText(font.getSize());
            updateItemViews(button, progressView, sizeView, font);
            // Registers r1 for child clicks, which routes taps to the download handler in
            // initView.
            helper.addOnClickListener(R.id.r1);
        }


        /**
         * Passing null views makes updateItemViews find them by tag; if the row is off screen,
         * nothing is found and convert draws the right state when the row is next bound.
         */
        public void updateFont(NewReadFont font) {
            updateItemViews(null, null, null, font);
        }

        /**
         * If the font is current, only the progress icon shows; if it is downloaded or its URL
         * equals a decoded constant, all three views are hidden; otherwise the button shows
         * progress and the size label is visible.
         */
        public final void updateItemViews(DownloadProgressButton button, ImageView progressView, TextView sizeView, NewReadFont font) {
            try {
                if (button == null) {
                    button = (DownloadProgressButton) recyclerView.findViewWithTag($(63, 74, 6727) + font.getFid());
                }
                if (progressView == null) {
                    progressView = (ImageView) recyclerView.findViewWithTag($(74, 82, 6738) + font.getFid());
                }
                if (sizeView == null) {
                    sizeView = (TextView) recyclerView.findViewWithTag($(82, 89, 8365) + font.getFid());
                }
                // All three views must be found, or the row is left as it is.
                if (button != null && progressView != null && sizeView != null) {
                    String downloadUrl = font.getUrl();
                    if (currentUrl.equals(downloadUrl)) {
                        button.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                        sizeView.setVisibility(View.GONE);
                    } else {
                        if ($(89, 105, 9351).equals(downloadUrl)) {
                            button.setVisibility(View.INVISIBLE);
                            progressView.setVisibility(View.GONE);
                            sizeView.setVisibility(View.GONE);
                        } else {
                            if (font.isDownloadOk()) {
                                button.setVisibility(View.INVISIBLE);
                                progressView.setVisibility(View.GONE);
                                sizeView.setVisibility(View.GONE);
                            } else {
                                String downloadBtnText = AppUtils2.getStringRes(R.string.g0);
                                button.setCurrentText(downloadBtnText);
                                button.setState(1);
                                // Total and current sizes are passed straight to the button, which
                                // draws the progress from them.
                                button.setMaxProgress(font.getTotalSize());
                                button.setProgress(font.getCurrentSize());
                                button.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                                sizeView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a wrong view type behind a tag, is logged and leaves the
                // row unchanged.
                e.printStackTrace();
            }
        }


        public void setCurrentUrl(String currentUrl) {
            this.currentUrl = currentUrl;
        }
    }


}
