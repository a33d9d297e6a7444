package com.milalor.ui.widget.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.Classify;

import java.util.ArrayList;
import java.util.List;

import app.util.DimenUtils;
import channel.model.ClassifyItem;

import muguayuedu.xsapps.co.R;

/**
 * The category editor: the first group holds the chosen channels, the groups after it the others.
 * A tap on a chosen channel selects it; in edit mode a tap moves a chosen channel (past the fixed
 * ones) to the others, and a tap on another channel moves it to the chosen ones. Finishing the edit
 * hands the chosen group's order to the listener.
 */
public class BookChannelView extends LinearLayout {
    private static final int COLUMNS = 4;

    public interface OnChannelItemClickListener {
        void onChannelEditFinished();

        void onChannelSelected(int position, ClassifyItem item);

        void saveChannelOrder(List<ClassifyItem> groupItems);
    }

    private final List<String> groupTitles = new ArrayList<>();
    private final List<List<ClassifyItem>> groups = new ArrayList<>();
    private String selectId;
    private int fixedCount;
    private String subTitleName;
    private String otherSubTitleName;
    private int normalBackground;
    private int editBackground;
    private int focusedBackground;
    private boolean editing;
    private OnChannelItemClickListener listener;

    public BookChannelView(Context context) {
        this(context, null);
    }

    public BookChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void setChannelFixedCount(int fixedCount) {
        this.fixedCount = fixedCount;
    }

    public void addChannelGroup(String title, List<ClassifyItem> items) {
        groupTitles.add(title);
        groups.add(new ArrayList<>(items));
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitleName = subTitleName;
        refreshChannels();
    }

    public void setOtherSubTitleName(String otherSubTitleName) {
        this.otherSubTitleName = otherSubTitleName;
        refreshChannels();
    }

    public void setChannelNormalBackground(int resId) {
        this.normalBackground = resId;
        refreshChannels();
    }

    public void setChannelEditBackground(int resId) {
        this.editBackground = resId;
        refreshChannels();
    }

    public void setChannelFocusedBackground(int resId) {
        this.focusedBackground = resId;
        refreshChannels();
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener listener) {
        this.listener = listener;
    }

    /** The groups after the first (the channels not chosen). */
    public List<List<ClassifyItem>> getOtherChannel() {
        return groups.size() > 1 ? groups.subList(1, groups.size()) : new ArrayList<List<ClassifyItem>>();
    }

    public boolean isEditing() {
        return editing;
    }

    /** Starts the edit, or finishes it and hands the chosen group's order on. */
    public void toggleEdit() {
        if (editing) {
            editing = false;
            if (listener != null && !groups.isEmpty()) {
                listener.saveChannelOrder(groups.get(0));
                listener.onChannelEditFinished();
            }
        } else {
            editing = true;
        }
        refreshChannels();
    }

    public void refreshChannels() {
        removeAllViews();
        int pad = DimenUtils.dpToPxRounded(8.0f);
        for (int g = 0; g < groups.size(); g++) {
            LinearLayout header = new LinearLayout(getContext());
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(getContext());
            title.setText(groupTitles.get(g));
            title.setTextColor(0xFF333333);
            header.addView(title);
            TextView sub = new TextView(getContext());
            sub.setText(g == 0 ? subTitleName : otherSubTitleName);
            sub.setTextColor(0xFF999999);
            sub.setPadding(pad, 0, 0, 0);
            header.addView(sub, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (g == 0) {
                TextView edit = new TextView(getContext());
                edit.setId(R.id.channel_edit);
                edit.setText(editing ? R.string.channel_done : R.string.channel_edit);
                edit.setTextColor(0xFFE5533D);
                edit.setOnClickListener(v -> toggleEdit());
                header.addView(edit);
            }
            addView(header);

            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(COLUMNS);
            List<ClassifyItem> items = groups.get(g);
            for (int i = 0; i < items.size(); i++) {
                grid.addView(channelView(g, i, items.get(i), pad));
            }
            addView(grid);
        }
    }

    private View channelView(final int group, final int position, final ClassifyItem item, int pad) {
        TextView view = new TextView(getContext());
        view.setText(item.getName());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        view.setLayoutParams(lp);
        int background = editing && group == 0 && position >= fixedCount ? editBackground
                : isSelected(item) ? focusedBackground : normalBackground;
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        view.setOnClickListener(v -> onChannelClick(group, position, item));
        return view;
    }

    private boolean isSelected(ClassifyItem item) {
        Object data = item.getData();
        return selectId != null && data instanceof Classify && selectId.equals(((Classify) data).getCId());
    }

    private void onChannelClick(int group, int position, ClassifyItem item) {
        if (group == 0) {
            if (editing) {
                if (position >= fixedCount && groups.size() > 1) {
                    groups.get(0).remove(position);
                    groups.get(1).add(0, item);
                    refreshChannels();
                }
            } else if (listener != null) {
                listener.onChannelSelected(position, item);
            }
        } else {
            groups.get(group).remove(position);
            groups.get(0).add(item);
            if (!editing) {
                editing = true;
            }
            refreshChannels();
        }
    }
}
