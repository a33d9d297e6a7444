package core.popup.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small drop-down list of PopupMenuItem rows shown under an anchor view. A tap on a row goes to
 * the listener and closes the menu; the listener also hears when the menu closes.
 */
public class PopupListMenu {

    public interface OnMenuItemListener {
        void onDismiss();

        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final PopupWindow popupWindow;
    private int gravity = Gravity.START;

    /**
     * animated: the popup fades in and out; showIcon: rows with an icon (these items carry none).
     */
    public PopupListMenu(Context context, final List<PopupMenuItem> items, final OnMenuItemListener listener,
            boolean animated, boolean showIcon) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new MenuAdapter(context, items));
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animated) {
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    /** Gravity.END lines the menu up with the anchor's right edge, anything else with its left. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        popupWindow.setFocusable(dismiss);
    }

    public void show(View anchor) {
        int xOffset = 0;
        if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
            xOffset = anchor.getWidth() - popupWindow.getWidth();
        }
        popupWindow.showAsDropDown(anchor, xOffset, 0);
    }

    private static class MenuAdapter extends BaseAdapter {
        private final Context context;
        private final List<PopupMenuItem> items;

        MenuAdapter(Context context, List<PopupMenuItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public PopupMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            PopupMenuItem item = getItem(position);
            textView.setText(item.getTitle());
            textView.setTextColor(item.getTextColor() != 0 ? item.getTextColor() : Color.DKGRAY);
            // The checked row stands out in bold.
            textView.setTypeface(null, item.isChecked() ? Typeface.BOLD : Typeface.NORMAL);
            return textView;
        }
    }
}
