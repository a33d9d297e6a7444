/*
 * Supplies tab views for an Indicator from either a List or an array of strings, depending on the
 * constructor used. Each tab is a TextView inflated from one layout and sized to fixedWidth when
 * it is nonzero, or else 18dp per character plus 16dp.
 */
package comic.chapter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DimenUtils;

import com.shizhefei.view.indicator.Indicator;

import java.util.List;

import muguayuedu.xsapps.co.R;

public class TextListAdapter extends Indicator.IndicatorAdapter {

	/**
	 * 0 means the width is computed from the text length.
	 */
	public int fixedWidth;
	public List<String> items;
	public String[] arrayItems;
	public Context context;

	public int charWidth;
	public int paddingWidth;

	public TextListAdapter(Context context, List<String> items) {
		this(context, items, 0);
	}

	public TextListAdapter(Context context, List<String> items, int fixedWidth) {
		this.context = context;
		this.items = items;
		this.fixedWidth = fixedWidth;
		// Rounded to pixels once here; at density 2, a 4-character title gets 36 × 4 + 32 = 176
		// px.
		this.charWidth = DimenUtils.dpToPxRounded(18.0F);
		this.paddingWidth = DimenUtils.dpToPxRounded(16.0F);
	}

	public TextListAdapter(Context context, String[] arrayItems) {
		this(context, arrayItems, 0);
	}

	public TextListAdapter(Context context, String[] arrayItems, int fixedWidth) {
		this.context = context;
		this.arrayItems = arrayItems;
		this.fixedWidth = fixedWidth;
		this.charWidth = DimenUtils.dpToPxRounded(18.0F);
		this.paddingWidth = DimenUtils.dpToPxRounded(16.0F);
	}

	@Override
	public int getCount() {
		// Each constructor sets only one source; if the list constructor got null, this reads the
		// null array and throws.
		return items != null ? items.size() : arrayItems.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.jc, parent, false);
		}
		TextView tabItemTextView = (TextView) convertView;
		if (arrayItems != null) {
			// When the first entry is empty, every tab uses fixedWidth, which may be 0.
			if(arrayItems == null || arrayItems.length <= 0 || TextUtils.isEmpty(arrayItems[0])){
				tabItemTextView.setWidth(fixedWidth);
			}else {
				if (fixedWidth != 0) tabItemTextView.setWidth(fixedWidth);
				else tabItemTextView.setWidth(charWidth * arrayItems[position].length() + paddingWidth);
			}
			if (arrayItems != null)
				tabItemTextView.setText(arrayItems[position]);
		} else if (items != null) {
			// An empty list takes fixedWidth, though with no items getView is not normally asked
			// for a position.
			if(items == null || items.size() <= 0){
				tabItemTextView.setWidth(fixedWidth);
			}else {
				if (fixedWidth != 0) tabItemTextView.setWidth(fixedWidth);
				else tabItemTextView.setWidth(charWidth * items.get(position).length() + paddingWidth);
			}
			if (items != null)
				tabItemTextView.setText(items.get(position));
		}
		return convertView;
	}

}
