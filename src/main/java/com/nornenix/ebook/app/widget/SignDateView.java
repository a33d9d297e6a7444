/*
 * A sign-in calendar for the month current when the view is created. initView inflates layout iy,
 * sets the title to the year and month, and fills one grid with seven weekday labels and another
 * with the days. DateAdapter puts blank cells before day 1 so it lands in its weekday column and
 * keys each day with buildDateKey. It shows the signed icon when that key is among the strings
 * passed to setSignDateAdapter, and marks today's day number. Calendar fields are used by number:
 * 1 is YEAR, 2 is the zero-based MONTH, 5 is DAY_OF_MONTH and 7 is DAY_OF_WEEK.
 */
package com.nornenix.ebook.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class SignDateView extends LinearLayout {
    public TextView titleView;
    public GridView dayGrid;
    public GridView weekGrid;
    public DateAdapter dayAdapter;

    private static short[] encodedChars = { 9190, 2778, 26908, 17687, };

    public SignDateView(Context context) {
        super(context);
        initView();
    }

    public SignDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedChars[start + i] ^ key);
        return new String(chars);
    }

    public static int getLastDay() { return getCurrentMonthLastDay(); }
    public static int getFirstWeekday() { return getFirstDayOfMonth(); }
    public static String getDateKeyForDay(int i) { return buildDateKey(i); }
    /**
     * Builds year, separator, month, separator, day, with a one-character prefix on a month or day
     * below 10. Signed dates only match when the caller's strings follow this exact form.
     */
    public static String buildDateKey(int i) { Calendar instance = Calendar.getInstance(); String str = "" + instance.get(1) + decodeString(0, 1, 9163); int month = instance.get(2) + 1; str = str + (month < 10 ? decodeString(1, 2, 2794) + month : Integer.valueOf(month)) + decodeString(0, 1, 9163); return str + (i < 10 ? decodeString(1, 2, 2794) + i : Integer.valueOf(i)); }
    /**
     * Setting day 1 and then rolling the day back by one wraps within the same month to its last
     * day without changing the month. For example, February in a leap year gives 29.
     */
    public static int getCurrentMonthLastDay() { Calendar instance = Calendar.getInstance(); instance.set(5, 1); instance.roll(5, -1); return instance.get(5); }
    public static String getCurrentYearAndMonth() { Calendar instance = Calendar.getInstance(); return "" + instance.get(1) + decodeString(2, 3, 14184) + (instance.get(2) + 1) + decodeString(3, 4, 8735); }
    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and DateAdapter uses it to count the
     * blank cells.
     */
    public static int getFirstDayOfMonth() { Calendar instance = Calendar.getInstance(); instance.set(5, 1); return instance.get(7); }

    public static class WeekAdapter extends BaseAdapter {
        public Context context;
        /**
         * Seven header labels, one for each grid column.
         */
        public String[] weekLabels = new String[] { decodeString(0, 2, 3285), decodeString(2, 4, 6356), decodeString(4, 6, 5819), decodeString(6, 8, 1692), decodeString(8, 10, 2149), decodeString(10, 12, 1471), decodeString(12, 14, 2801) };

        private static short[] encodedChars = { 22717, 26928, 19644, 22228, 17107, 22583, 21236, 18581, 23565, 24254, 20951, 19243, 24217, 23452, };

        // XOR-decodes the slice [start, end) of this adapter's encodedChars with the given key.
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedChars[start + i] ^ key);
            return new String(chars);
        }

        public WeekAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return weekLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return weekLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View reuseView, ViewGroup parent) {
            ViewHolder holder;
            if (reuseView == null) {
                reuseView = LayoutInflater.from(context).inflate(R.layout.f9, null);
                holder = new ViewHolder();
                reuseView.setTag(holder);
            } else {
                holder = (ViewHolder) reuseView.getTag();
            }
            holder.label = reuseView.findViewById(R.id.sj);
            // Size unit 2 is scaled pixels, so the label follows the user's font scale.
            holder.label.setTextSize(2, 13.0f);
            holder.label.setText(weekLabels[position]);
            // Header cells reuse the day layout, so its today marker is hidden here.
            reuseView.findViewById(R.id.si).setVisibility(GONE);
            return reuseView;
        }

        public static class ViewHolder {
            public TextView label;
        }
    }

    public static class DateAdapter extends BaseAdapter {
        public Context context;
        public int today;
        public List<DateItem> items = new ArrayList<>();
        public Map<String, String> signedDates = new HashMap<>();

        public DateAdapter(Context context) {
            this.context = context;
            int daysInMonth = getLastDay();
            // Adds one blank cell for each weekday before the 1st. A month starting on Wednesday
            // (4) gets three blanks.
            for (int i = 0; i < getFirstWeekday() - 1; i++) {
                DateItem item = new DateItem("", "");
                items.add(item);
            }
            for (int i = 0; i < daysInMonth; i++) {
                // Day numbers are 1-based. Each cell carries both its key and its display number.
                String dateKey = getDateKeyForDay(i + 1);
                DateItem item = new DateItem(dateKey, String.valueOf(i + 1));
                items.add(item);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Today is captured once, as a day of the month. It is compared with each cell's
            // number text, not its full key.
            today = calendar.get(5);
        }

        public void setSignedDates(List<String> dates) {
            // The map serves as a set, so duplicates collapse. Entries are only ever added. A null
            // list adds nothing but still refreshes the grid.
            if (dates != null) for (String date : dates) signedDates.put(date, "");
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View reuseView, ViewGroup parent) {
            DayViewHolder holder;
            if (reuseView == null) {
                reuseView = LayoutInflater.from(context).inflate(R.layout.f9, null);
                holder = new DayViewHolder();
                reuseView.setTag(holder);
            } else {
                holder = (DayViewHolder) reuseView.getTag();
            }
            holder.container = reuseView.findViewById(R.id.sk);
            holder.dayText = reuseView.findViewById(R.id.sj);
            holder.signedIcon = reuseView.findViewById(R.id.sl);
            holder.todayMark = reuseView.findViewById(R.id.si);
            DateItem item = items.get(position);
            holder.dayText.setText(item.getDay());
            // Blank padding cells have an empty day and are hidden completely.
            holder.container.setVisibility(TextUtils.isEmpty(item.getDay()) ? GONE : VISIBLE);
            holder.signedIcon.setVisibility(signedDates.containsKey(item.getDate()) ? VISIBLE : GONE);
            // INVISIBLE rather than GONE keeps the marker's space, so cells stay the same size.
            holder.todayMark.setVisibility(item.getDay().equals(String.valueOf(today)) ? VISIBLE : INVISIBLE);
            return reuseView;
        }

        public static class DayViewHolder {
            public FrameLayout container;
            public TextView dayText;
            public ImageView signedIcon;
            public View todayMark;
        }
    }

    public static class DateItem {
        public String date;
        public String day;

        public DateItem(String date, String day) {
            this.date = date;
            this.day = day;
        }

        /**
         * Null-safe getters return "", so getView can call equals and isEmpty without checks.
         */
        public String getDate() {
            return this.date != null ? this.date : "";
        }

        public String getDay() {
            return this.day != null ? this.day : "";
        }
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.iy, this);
        titleView = view.findViewById(R.id.a6z);
        weekGrid = view.findViewById(R.id.o3);
        dayGrid = view.findViewById(R.id.o2);
        // Title and grids reflect the month at inflation time and are not updated later.
        titleView.setText(getCurrentYearAndMonth());
        weekGrid.setAdapter(new WeekAdapter(getContext()));
        dayAdapter = new DateAdapter(getContext());
        dayGrid.setAdapter(dayAdapter);
    }

    /**
     * Delegates to the adapter created in initView, which refreshes the day grid.
     */
    public void setSignDateAdapter(List<String> signDates) {
        dayAdapter.setSignedDates(signDates);
    }
}
