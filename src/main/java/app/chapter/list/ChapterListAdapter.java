/*
 * List adapter for a book's chapter list, with two row kinds: group headers (view type 0) and
 * chapters (type 1), decided by ChapterBean.isGroup. The constructor picks the accent and base
 * text colors from skin or app resources. applyTheme later replaces the header and text colors,
 * parsing night-mode values from strings built by decode. getView reuses each row through a holder
 * stored as the view's tag. Rows are colored by whether the chapter is the current one or has
 * content, and a cache marker is shown or hidden.
 */
package app.chapter.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;

import app.util.AppUtils2;

import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

import comic.book.reader.app.ui.section.SectionPinAdapter;

public class ChapterListAdapter extends SectionPinAdapter
{
    /**
     * Source slices for decode; each [start, end) range becomes one color string for
     * Color.parseColor.
     */
    private static short[] encoded = {2913, 2820, 2820, 2820,
            2820, 2820, 2820, 575, 557, 607, 557, 607, 557, 607, 3517, 3495, 3495, 3495, 3495,
            3495, 3495, 7672, 7650, 7650, 7650, 7650, 7650, 7650, 7650, 7650, 1075, 1059, 1059,
            1059, 1059, 1059, 1059, 4289, 4257, 4263, 4257, 4314, 4257, 4306};

    public final LayoutInflater inflater;
    public List<ChapterBean> chapters;
    public String currentChapterId;

    public int headerTextColor;
    public int headerBackgroundColor;
    public int contentTextColor;
    public int uncachedTextColor;
    public final int accentColor;

    /**
     * Same XOR scheme as elsewhere: char i is key XOR encoded[start + i], and the length is end -
     * start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    /**
     * accentColor is fixed here and applyTheme never changes it. The header colors stay 0 until
     * applyTheme runs, and getView treats 0 as "leave the layout's color".
     */
    public ChapterListAdapter(Context context, SectionPinListView listView)
    {
        inflater = LayoutInflater.from(context);
        if (AppContext.getInstance().isNightMode()) {
            accentColor = AppUtils2.getColorValue(R.color.colorAccent);
        } else {
            accentColor = SkinCompatResources.getColor(context.getApplicationContext(),
                    SkinCompatHelper.checkResourceId(R.color.colorAccent));
        }
        contentTextColor = SkinCompatResources.getColor(context.getApplicationContext(),
                SkinCompatHelper.checkResourceId(R.color.color_333333));
        uncachedTextColor = SkinCompatResources.getColor(context.getApplicationContext(),
                SkinCompatHelper.checkResourceId(R.color.color_999999));
    }

    @Override
    public boolean isSectionHeader(int position)
    {
        return getItemViewType(position) == 0;
    }

    public List<ChapterBean> getChapters()
    {
        return chapters;
    }

    @Override
    public ChapterBean getItem(int index)
    {
        return chapters.get(index);
    }

    /**
     * A null list is ignored, so the previous chapters and display stay in place.
     */
    public void setChapters(List<ChapterBean> chapters)
    {
        if (chapters != null)
        {
            this.chapters = chapters;
            notifyDataSetChanged();
        }
    }

    public void setCurrentChapterId(String chapterId)
    {
        this.currentChapterId = chapterId;
    }

    /**
     * Night mode parses four decoded strings (Color.parseColor throws IllegalArgumentException on
     * an unknown format). Day mode parses the two header colors and takes the text colors from
     * resources. Either way the list is redrawn.
     */
    public void applyTheme(String chapterId, boolean nightMode) {
        this.currentChapterId = chapterId;

        if (nightMode) {
            headerTextColor = Color
                    .parseColor(decode(0, 7, 2882));
            headerBackgroundColor = Color.parseColor(decode(7, 14, 540));
            contentTextColor = Color.parseColor(decode(14, 21, 3486));
            uncachedTextColor = Color.parseColor(decode(21, 30, 7643));
        } else {
            headerTextColor = Color.parseColor(decode(30, 37, 1040));
            headerBackgroundColor = Color.parseColor(decode(37, 44, 4322));
            contentTextColor = AppUtils2.getColorValue(R.color.color_333333);
            uncachedTextColor = AppUtils2.getColorValue(R.color.color_999999);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Must only return 0 or 1, matching getViewTypeCount, or recycled views of the wrong holder
     * type would be cast.
     */
    @Override
    public int getItemViewType(int position)
    {
        return getItem(position).isGroup() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    /**
     * Recycled views already carry a holder of the right type, because Android only recycles views
     * of the same view type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (getItemViewType(position) == 0)
        {
            GroupViewHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.en, parent, false);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // Zero means applyTheme has not set a color, so the inflated layout's own colors stay.
            if (headerBackgroundColor != 0) {
                GroupViewHolder.getTitleView(holder).setBackgroundColor(headerBackgroundColor);
            }
            if (headerTextColor != 0) {
                GroupViewHolder.getTitleView(holder).setTextColor(headerTextColor);
            }
            GroupViewHolder.getTitleView(holder).setText(getItem(position).getName());
            view = convertView;
        } else if (getItemViewType(position) == 1) {
            ChapterViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.g5, parent, false);
                holder = new ChapterViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }

            ChapterBean chapter = getItem(position);
            ChapterViewHolder.getTitleView(holder).setText(chapter.getName());
            // Priority: the current chapter gets the accent even if it has no content; then
            // content rows get contentTextColor and the rest uncachedTextColor. A null
            // currentChapterId matches nothing.
            if (chapter.getOid().equals(currentChapterId)) {
                ChapterViewHolder.getTitleView(holder).setTextColor(accentColor);
            } else if (chapter.isHasContent()) {
                ChapterViewHolder.getTitleView(holder).setTextColor(contentTextColor);
            } else {
                ChapterViewHolder.getTitleView(holder).setTextColor(uncachedTextColor);
            }
            if (chapter.isCache()) {
                ChapterViewHolder.getCacheView(holder).setVisibility(View.VISIBLE);
            } else {
                ChapterViewHolder.getCacheView(holder).setVisibility(View.GONE);
            }

            view = convertView;
        } else {
            // Only reached if getItemViewType returns something other than 0 or 1.
            view = null;
        }
        return view;
    }

    /**
     * The header layout's root is the title TextView itself, so the cast needs that root type.
     */
    public static class GroupViewHolder
    {
        public final TextView titleView;

        public GroupViewHolder(View view)
        {
            this.titleView = (TextView) view;
        }

        public static TextView getTitleView(GroupViewHolder holder)
        {
            return holder.titleView;
        }
    }

    /**
     * Looks up the title and cache-marker views inside the chapter row layout once per inflated
     * row.
     */
    public static class ChapterViewHolder
    {
        public final TextView titleView;
        public final TextView cacheView;

        public ChapterViewHolder(View view)
        {
            titleView = view.findViewById(R.id.rz);
            cacheView = view.findViewById(R.id.ry);
        }

        public static TextView getTitleView(ChapterViewHolder holder)
        {
            return holder.titleView;
        }

        public static TextView getCacheView(ChapterViewHolder holder)
        {
            return holder.cacheView;
        }
    }
}
