package app.ads.common;

import android.view.View;

import com.tr.pridatec.sdk.commons.baseadapter.ViewHolder;

/**
 * A tap on a child view of a comment list row: the row's holder, the tapped view, the row's item
 * and its position.
 */
public interface OnItemChildClickListener<T> {
    void onItemChildClick(ViewHolder viewHolder, View view, T item, int position);
}
