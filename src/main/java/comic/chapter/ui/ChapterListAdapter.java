/*
 * Adapts a list of ComicChapterBean to a SectionPinListView with two row types: group beans become
 * section header rows and all others become chapter rows. positionOf records the selected oid that
 * getView compares to colour rows, so the highlight depends on it being called before the rows are
 * drawn. Chapter text colour follows selection first, then whether the chapter has content, and a
 * subtitle view is shown for cached chapters. setChapters swaps the list and asks the view to
 * redraw.
 */
package comic.chapter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.widget.pinnedheaderlistview.SectionPinListView;
import com.milalor.data.bean.ComicChapterBean;

import comic.book.reader.app.ui.section.SectionPinAdapter;
import app.util.AppUtils2;

import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

public class ChapterListAdapter extends SectionPinAdapter {

	public final LayoutInflater inflater;
	/**
	 * The three colours are resolved once in the constructor, so a theme change needs a new
	 * adapter.
	 */
	public final int highlightColor;
	public final int titleColor;
	public final int subtitleColor;
	public List<ComicChapterBean> chapters;
	/**
	 * Set by positionOf; getView compares each chapter's oid with it.
	 */
	public String selectedOid;
	/**
	 * Picks the alternate header layout, but only for header views inflated after it is set, since
	 * recycled views keep their layout.
	 */
	public boolean compactLayout;

	public ChapterListAdapter(Context context, SectionPinListView pinListView, List<ComicChapterBean> chapters) {
		inflater = LayoutInflater.from(context);
		this.chapters = chapters;
		// In night mode the accent colour is read directly. In day mode its id first goes through
		// SkinCompatHelper.
		if (AppContext.getInstance().isNightMode()) {
			highlightColor = AppUtils2.getColorValue(R.color.colorAccent);
		} else {
			highlightColor = SkinCompatResources.getColor(context.getApplicationContext(), SkinCompatHelper.checkResourceId(R.color.colorAccent));
		}
		titleColor = context.getResources().getColor(R.color.color_3F3F3F);
		subtitleColor = context.getResources().getColor(R.color.color_999999);
	}

	@Override
	public boolean isSectionHeader(int position) {
		// Type 0 marks group beans, which the pinned list treats as section headers.
		return getItemViewType(position) == 0;
	}

	@Override
	public int getCount() {
		return chapters == null ? 0 : chapters.size();
	}

	@Override
	public ComicChapterBean getItem(int position) {
		// Throws if chapters is null; getCount then returns 0, so the list has no positions to
		// request.
		return chapters.get(position);
	}

	public void setChapters(List<ComicChapterBean> chapters) {
		this.chapters = chapters;
		notifyDataSetChanged();
	}

	/**
	 * Marks the given chapter as selected and returns the position just before it (or 0).
	 */
	public int positionOf(String targetOid) {
		// A match at index 5 returns 4, while a match at 0 and no match both return 0; every oid
		// in the list is dereferenced, so a null oid throws.
		int result = 0;
		selectedOid = targetOid;
		if (chapters != null) {
			int count = chapters.size();
			for (int i = 0; i < count; i++) {
				if (chapters.get(i).getOid().equals(targetOid)) {
					result = i;
					break;
				}
			}
		}
		return result > 0 ? result - 1 : result;
	}

	public void enableCompactLayout() {
		compactLayout = true;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the list hand back only convertViews of the matching type, which the tag
		// casts in getView depend on.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (getItem(position).isGroup()) {
			return 0;
		}
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (getItemViewType(position) == 0) {
			TitleViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						compactLayout ? R.layout.eo : R.layout.en, parent, false);
				holder = new TitleViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TitleViewHolder) convertView.getTag();
			}
			holder.titleView.setText(getItem(position).getName());
			view = convertView;
		} else if (getItemViewType(position) == 1) {
			ChapterViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.bz, parent, false);
				holder = new ChapterViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ChapterViewHolder) convertView.getTag();
			}
			ComicChapterBean chapter = getItem(position);
			holder.titleView.setText(chapter.getName());
			// Selection is tested first, so a selected chapter is highlighted even when it has no
			// content.
			if (chapter.getOid().equals(selectedOid)) {
				holder.titleView.setTextColor(highlightColor);
			} else if (chapter.isHasContent()) {
				holder.titleView.setTextColor(titleColor);
			} else {
				holder.titleView.setTextColor(subtitleColor);
			}
			// Visibility is set in both branches because a recycled view keeps the previous row's
			// state.
			if (chapter.isCache()) {
				holder.subtitleView.setVisibility(View.VISIBLE);
			} else {
				holder.subtitleView.setVisibility(View.GONE);
			}
			view = convertView;
		}
		return view;
	}

	public static class ChapterViewHolder {
		public final TextView titleView;
		public final TextView subtitleView;

		public ChapterViewHolder(View convertView) {
			titleView = (TextView) convertView.findViewById(R.id.rz);
			subtitleView = (TextView) convertView.findViewById(R.id.ry);
		}
	}

	public static class TitleViewHolder {
		public final TextView titleView;

		public TitleViewHolder(View convertView) {
			// The header layout's root view is itself the TextView.
			this.titleView = (TextView) convertView;
		}
	}

}
