package com.milalor.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.milalor.data.bean.ComicCollectBean;

import app.callback.DataCallback;

import muguayuedu.xsapps.co.R;

/**
 * The menu a long press on a comic shelf row opens. Each row hands its action number to the
 * shelf's callback: for a group -1 open, 0 pin, 1 rename, 2 ungroup, 3 edit; for a comic -1
 * detail, 0 pin, 2 chapters, 3 comments, 4 download, 5 share, 6 remove, 7 delete, 8 new group.
 * Pinning waits for the shelf (onActionHandled); every other action closes the menu.
 */
public class ComicMenuPopupView extends BottomPopupView {
    public final ComicCollectBean bean;
    public final DataCallback callback;
    public final boolean isGroup;

    public ComicMenuPopupView(Context context, ComicCollectBean bean, DataCallback callback, boolean isGroup) {
        super(context);
        this.bean = bean;
        this.callback = callback;
        this.isGroup = isGroup;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.comic_menu_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.comic_menu_title);
        titleView.setText(isGroup ? bean.getGroupTitle() : bean.getName());
        LinearLayout actions = findViewById(R.id.comic_menu_actions);
        int pinText = TextUtils.isEmpty(bean.getStickTime()) ? R.string.comic_menu_pin : R.string.comic_menu_unpin;
        if (isGroup) {
            addAction(actions, -1, R.string.comic_menu_open);
            addAction(actions, 0, pinText);
            addAction(actions, 1, R.string.comic_menu_rename);
            addAction(actions, 2, R.string.comic_menu_ungroup);
            addAction(actions, 3, R.string.comic_menu_edit);
        } else {
            addAction(actions, -1, R.string.comic_menu_detail);
            addAction(actions, 0, pinText);
            addAction(actions, 2, R.string.comic_menu_chapters);
            addAction(actions, 3, R.string.comic_menu_comments);
            addAction(actions, 4, R.string.comic_menu_download);
            addAction(actions, 5, R.string.comic_menu_share);
            addAction(actions, 6, R.string.comic_menu_remove);
            addAction(actions, 7, R.string.comic_menu_delete);
            addAction(actions, 8, R.string.comic_menu_new_group);
        }
    }

    public final void addAction(LinearLayout actions, final int actionId, int textId) {
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.comic_menu_item, actions, false);
        row.setText(textId);
        row.setOnClickListener(v -> {
            if (callback != null)
                callback.onData(actionId);
            if (actionId != 0)
                dismiss();
        });
        actions.addView(row);
    }

    /** The shelf has carried out the action (a pin toggle): the menu closes. */
    public void onActionHandled(int actionId) {
        dismiss();
    }
}
