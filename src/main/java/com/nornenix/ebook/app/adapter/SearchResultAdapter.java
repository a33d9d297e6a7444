/*
 * Binds search results of several view types to a list and, in edit mode, lets the user pick
 * books. Types 1 and 3 draw a full row: the name has the keyword highlighted, and an action block
 * changes with editMode, the book's shelf flag or the shelfBooks map. Type 4 draws the same text
 * with the book status and hides that block, and type 2 is an optional ad view. Picks live in
 * selectedBooks, keyed by book id. toggleSelection fills that map and convert reads it to mark
 * each row's check image.
 */
package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.ebook.app.ad.ads.AdViewBangDan;
import com.nornenix.ebook.app.bean.Book;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.RemoteConfig;
import app.image.ImageLoader;
import app.reader.cache.ChapterCache;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

import muguayuedu.xsapps.co.R;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<Book, BaseViewHolder> {
    public final Activity activity;
    /**
     * Fixed at construction. For types 1 and 3 it chooses between the shelf action image (gz) and
     * the selection check image (gn).
     */
    public final boolean editMode;
    /**
     * Read once from the skin resources when the adapter is built. Night-mode binds tint with
     * AppUtils2's accent value instead.
     */
    public final int accentColor;
    /**
     * Null until the first toggleSelection. Insertion order keeps the order in which books were
     * picked, and getSelectedBooks returns them in that order.
     */
    public LinkedHashMap<String, Book> selectedBooks;
    /**
     * Read only in edit mode. A book whose id is a key here is shown as already on the shelf and
     * cannot be picked.
     */
    public Map<String, Book> shelfBooks;
    /**
     * Text to highlight in each name. A null or empty keyword leaves names unchanged.
     */
    public String keyword;
    /**
     * Created only when showAd is true, so every ad call checks it for null first.
     */
    public AdViewBangDan adView;
    private static short[] encodedChars = {9417, 9363, 9370, 9371, 9345, 9429, 9366, 9370, 9369, 9370, 9351, 9429, 9416, 9429, 9431, 9430, 9393, 9421, 9412, 9392, 9413, 9411, 9431, 9419, 3064, 3051, 2978, 2987, 2986, 2992, 3066, 2140, 2048, 2140, 2660, 2674, 2678, 2661, 2676, 2687, 2681, 2678, 2659, 2686, 2657, 2674};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decode(int start, int end, int key) {
        // The slice runs from start inclusive to end exclusive, so decode(31, 34, k) gives three
        // chars. Both bounds must lie within encodedChars.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[i + start] ^ key);
        }
        return new String(result);
    }

    // Sets the row click again, since a shelf row bound earlier to this view may have cleared it.
    private void bindRowClick(final BaseViewHolder holder) {
        // With no item click listener there is nothing to forward, so the row keeps whatever click
        // handler it already had.
        if (getOnItemClickListener() == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is -1 while the row is being removed or laid out, hence the
                // check. Subtracting the header count turns the adapter position into a data
                // index: adapter position 3 with one header reports item 2.
                int position = holder.getAdapterPosition();
                if (position >= 0 && getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SearchResultAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
    }

    public SearchResultAdapter(Activity activity, boolean editMode, boolean showAd) {
        // Starts with no data.
        super(null);
        this.activity = activity;
        this.editMode = editMode;
        this.accentColor = SkinCompatResources.getColor(activity, SkinCompatHelper.checkResourceId(R.color.colorAccent));
        // Types 1, 3, 4 and 5 share one row layout. convert has no case for type 5, so those rows
        // are not filled in.
        addItemType(1, R.layout.gk);
        addItemType(3, R.layout.gk);
        addItemType(4, R.layout.gk);
        addItemType(5, R.layout.gk);
        // The ad view and view type 2 exist only with showAd. Auto refresh is switched off, so ads
        // change only when convert calls refreshAd or loadAds.
        if (showAd) {
            this.adView = new AdViewBangDan(activity);
            this.adView.setAutoRefresh(false);
            addItemType(2, this.adView);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Book book) {
        // Types 1 and 3 return after their own setup and type 2 drives the ad. Type 4 falls
        // through the break to hide the action block, and any other type does nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 1: {
                // In night mode every tint below uses AppUtils2's accent colour rather than the
                // one cached at construction.
                boolean useSkinColor = ChapterCache.isNightMode();
                // Text and cover binding sit in their own try, so a failure here still lets the
                // action block and its click be set up.
                try {
                    ImageLoader.loadImage(book.getImg(), (ImageView) baseViewHolder.getView(R.id.qc));
                    baseViewHolder.setText(R.id.qi, book.getCName());
                    baseViewHolder.setText(R.id.qb, book.getAuthor());
                    baseViewHolder.setText(R.id.qd, book.getDesc());
                    ((TextView) baseViewHolder.getView(R.id.qe)).setText(Html.fromHtml(highlightKeyword(book.getName(), this.keyword)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.go);
                    // Visibility is written only when it differs from the current value.
                    if (linearLayout.getVisibility() != View.VISIBLE) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) baseViewHolder.getView(R.id.gz);
                    ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.gn);
                    TextView textView = (TextView) baseViewHolder.getView(R.id.a72);
                    String id = book.getId();
                    // Outside edit mode gz is the shelf action. A book already on the shelf hides
                    // it and shows the gd text instead. Any other book shows gz with the fk image
                    // and hides the text.
                    if (!this.editMode) {
                        if (useSkinColor) {
                            imageView.setColorFilter(AppUtils2.getColorValue(R.color.colorAccent));
                        } else {
                            imageView.setColorFilter(this.accentColor);
                        }
                        if (imageView.getVisibility() != View.VISIBLE) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        // Here the book's own isHaveShelf flag decides, while edit mode checks the
                        // shelfBooks map instead.
                        if (book.isHaveShelf()) {
                            imageView.setImageResource(R.drawable.at);
                            if (imageView.getVisibility() != View.GONE) {
                                imageView.setVisibility(View.GONE);
                            }
                            textView.setText(AppUtils2.getStringRes(R.string.gd));
                            if (textView.getVisibility() != View.VISIBLE) {
                                textView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.fk);
                            if (textView.getVisibility() != View.GONE) {
                                textView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // In edit mode the shelf action is hidden and gn serves as the check
                        // image.
                        if (imageView.getVisibility() != View.GONE) {
                            imageView.setVisibility(View.GONE);
                        }
                        // A book already on the shelf gets the ge text, no check image and no row
                        // click, so it cannot be picked.
                        if (this.shelfBooks != null && this.shelfBooks.containsKey(id)) {
                            textView.setText(AppUtils2.getStringRes(R.string.ge));
                            if (textView.getVisibility() != View.VISIBLE) {
                                textView.setVisibility(View.VISIBLE);
                            }
                            if (imageView2.getVisibility() != View.GONE) {
                                imageView2.setVisibility(View.GONE);
                            }
                            baseViewHolder.itemView.setOnClickListener(null);
                        } else {
                            if (textView.getVisibility() != View.GONE) {
                                textView.setVisibility(View.GONE);
                            }
                            if (imageView2.getVisibility() != View.VISIBLE) {
                                imageView2.setVisibility(View.VISIBLE);
                            }
                            bindRowClick(baseViewHolder);
                            // A picked row is marked selected and tinted with the accent. An
                            // unpicked one loses both, which also clears state left over from a
                            // recycled view.
                            if (this.selectedBooks != null && this.selectedBooks.containsKey(id)) {
                                imageView2.setSelected(true);
                                if (useSkinColor) {
                                    imageView2.setColorFilter(AppUtils2.getColorValue(R.color.colorAccent));
                                } else {
                                    imageView2.setColorFilter(this.accentColor);
                                }
                            } else {
                                imageView2.setSelected(false);
                                imageView2.clearColorFilter();
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Registered after both try blocks, so clicks on the action block reach the
                // child-click listener even when binding failed.
                baseViewHolder.addOnClickListener(R.id.go);
                return;
            }
            case 2:
                // With showAd off, adView is null and type 2 was never registered, so nothing
                // happens.
                if (this.adView != null) {
                    // A view that already has an activity only refreshes. Otherwise ads are loaded
                    // with the activity, the remote ad position id and a fixed decoded string.
                    if (this.adView.hasActivity()) {
                        this.adView.refreshAd();
                        return;
                    } else {
                        this.adView.loadAds(this.activity, RemoteConfig.getInstance().getAdPositionId(), decode(34, 46, 2583));
                        return;
                    }
                }
                return;
            // Same as type 1, except that the cover is loaded through loadImagePlaceholder.
            case 3: {
                boolean useSkinColor = ChapterCache.isNightMode();
                try {
                    ImageLoader.loadImagePlaceholder(book.getImg(), (ImageView) baseViewHolder.getView(R.id.qc));
                    baseViewHolder.setText(R.id.qi, book.getCName());
                    baseViewHolder.setText(R.id.qb, book.getAuthor());
                    baseViewHolder.setText(R.id.qd, book.getDesc());
                    ((TextView) baseViewHolder.getView(R.id.qe)).setText(Html.fromHtml(highlightKeyword(book.getName(), this.keyword)));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                try {
                    LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.go);
                    if (linearLayout.getVisibility() != View.VISIBLE) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) baseViewHolder.getView(R.id.gz);
                    ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.gn);
                    TextView textView = (TextView) baseViewHolder.getView(R.id.a72);
                    String id = book.getId();
                    if (!this.editMode) {
                        if (useSkinColor) {
                            imageView.setColorFilter(AppUtils2.getColorValue(R.color.colorAccent));
                        } else {
                            imageView.setColorFilter(this.accentColor);
                        }
                        if (imageView.getVisibility() != View.VISIBLE) {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        if (book.isHaveShelf()) {
                            imageView.setImageResource(R.drawable.at);
                            if (imageView.getVisibility() != View.GONE) {
                                imageView.setVisibility(View.GONE);
                            }
                            textView.setText(AppUtils2.getStringRes(R.string.gd));
                            if (textView.getVisibility() != View.VISIBLE) {
                                textView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.fk);
                            if (textView.getVisibility() != View.GONE) {
                                textView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (imageView.getVisibility() != View.GONE) {
                            imageView.setVisibility(View.GONE);
                        }
                        if (this.shelfBooks != null && this.shelfBooks.containsKey(id)) {
                            textView.setText(AppUtils2.getStringRes(R.string.ge));
                            if (textView.getVisibility() != View.VISIBLE) {
                                textView.setVisibility(View.VISIBLE);
                            }
                            if (imageView2.getVisibility() != View.GONE) {
                                imageView2.setVisibility(View.GONE);
                            }
                            baseViewHolder.itemView.setOnClickListener(null);
                        } else {
                            if (textView.getVisibility() != View.GONE) {
                                textView.setVisibility(View.GONE);
                            }
                            if (imageView2.getVisibility() != View.VISIBLE) {
                                imageView2.setVisibility(View.VISIBLE);
                            }
                            bindRowClick(baseViewHolder);
                            if (this.selectedBooks != null && this.selectedBooks.containsKey(id)) {
                                imageView2.setSelected(true);
                                if (useSkinColor) {
                                    imageView2.setColorFilter(AppUtils2.getColorValue(R.color.colorAccent));
                                } else {
                                    imageView2.setColorFilter(this.accentColor);
                                }
                            } else {
                                imageView2.setSelected(false);
                                imageView2.clearColorFilter();
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                baseViewHolder.addOnClickListener(R.id.go);
                return;
            }
            case 4:
                try {
                    ImageLoader.loadImagePlaceholder(book.getImg(), (ImageView) baseViewHolder.getView(R.id.qc));
                    // The title text is getCName(), then a fixed three-char separator, then
                    // getBookStatus(), all in one TextView.
                    baseViewHolder.setText(R.id.qi, book.getCName() + decode(31, 34, 2172) + book.getBookStatus());
                    baseViewHolder.setText(R.id.qb, book.getAuthor());
                    baseViewHolder.setText(R.id.qd, book.getDesc());
                    ((TextView) baseViewHolder.getView(R.id.qe)).setText(Html.fromHtml(highlightKeyword(book.getName(), this.keyword)));
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            default:
                return;
        }
        // Only type 4 reaches this line, through the break. Passing false hides the action block,
        // since type 4 uses the same layout as types 1 and 3.
        baseViewHolder.setGone(R.id.go, false);
    }

    /**
     * Empties the selection but keeps the map, then redraws every row so no check image stays
     * marked.
     */
    public void clearSelection() {
        if (this.selectedBooks != null) {
            this.selectedBooks.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in pick order. It is empty, not null, when nothing was ever picked, and
     * changing it does not change the selection.
     */
    public List<Book> getSelectedBooks() {
        List<Book> arrayList = new ArrayList<>();
        if (this.selectedBooks != null) {
            for (Map.Entry<String, Book> value : this.selectedBooks.entrySet()) {
                arrayList.add(value.getValue());
            }
        }
        return arrayList;
    }

    /**
     * These lifecycle calls only forward to the ad view and do nothing when the adapter was built
     * without an ad.
     */
    public void resumeAd() {
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public void pauseAd() {
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    public void destroyAd() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * Wraps the first occurrence of keyword in source between two fixed decoded strings; convert
     * passes the result through Html.fromHtml. A null or empty keyword, or one not found in
     * source, returns source unchanged.
     */
    public static String highlightKeyword(String source, String keyword) {
        try {
            if (!TextUtils.isEmpty(keyword) && source.contains(keyword)) {
                // split treats keyword as a regular expression, and limit 2 cuts only at the first
                // match. So "sea and sea" with keyword "sea" gives ["", " and sea"], and only the
                // leading word is wrapped. A keyword that is not a valid pattern throws, the
                // exception is caught, and source is returned.
                String[] split = source.split(keyword, 2);
                String str = split.length > 0 ? split[0] : "";
                StringBuilder append = new StringBuilder().append(str).append(decode(0, 24, 9461)).append(keyword).append(decode(24, 31, 3012));
                return append.append(split.length > 1 ? split[1] : "").toString();
            }
        } catch (Exception e) {
            // A null source also ends up here, thrown by contains, and null is then returned.
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Adds or removes the book at data position i in selectedBooks, keyed by its id, redraws that
     * row, and returns how many are now picked; picking a third book returns 3. If getItem gives
     * null nothing changes, and the current count is returned, or 0 if there is no map yet.
     */
    public int toggleSelection(int i) {
        Book book = getItem(i);
        if (book != null) {
            if (this.selectedBooks == null) {
                this.selectedBooks = new LinkedHashMap<>();
            }
            if (this.selectedBooks.containsKey(book.getId())) {
                this.selectedBooks.remove(book.getId());
            } else {
                this.selectedBooks.put(book.getId(), book);
            }
            notifyItemChanged(i);
        }
        return this.selectedBooks != null ? this.selectedBooks.size() : 0;
    }

    /**
     * Stores the map without redrawing, so rows show the change only when they are next bound.
     */
    public void setShelfBooks(Map<String, Book> map) {
        this.shelfBooks = map;
    }

    /**
     * As with setShelfBooks, a new keyword appears only after rows are bound again.
     */
    public void setKeyword(String str) {
        this.keyword = str;
    }
}
