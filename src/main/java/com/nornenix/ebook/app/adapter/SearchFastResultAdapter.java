package com.nornenix.ebook.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import muguayuedu.xsapps.co.R;

public class SearchFastResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static short[] ENCODED = {5281, 5371, 5362, 5363, 5353, 5309, 5374, 5362, 5361, 5362, 5359, 5309, 5280,
            5309, 5311, 5310, 5337, 5285, 5292, 5336, 5293, 5291, 5311, 5283, 3241, 3258, 3315, 3322, 3323, 3297, 3243};
    public String keyword;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public SearchFastResultAdapter() {
        super(R.layout.gi);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        ((TextView) holder.getView(R.id.sf)).setText(Html.fromHtml(highlightKeyword(item, keyword)));
    }

    /**
     * Returns content unchanged for an empty keyword, no match, or any exception.
     */
    public static String highlightKeyword(String content, String keyword) {
        try {
            if (TextUtils.isEmpty(keyword)) return content;
            if (content.contains(keyword)) {
                // split treats the keyword as a regex, so metacharacters can throw, and the catch
                // returns content. The split stops after the first match: "abXcdXef" with "X" gives
                // "ab" + markup + "X" + markup + "cdXef". The length guards cover any split that
                // yields fewer than two parts.
                String[] parts = content.split(keyword, 2);
                String prefix = parts.length > 0 ? parts[0] : "";
                String suffix = parts.length > 1 ? parts[1] : "";
                return prefix + decode(0, 24, 5277) + keyword + decode(24, 31, 3221) + suffix;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
