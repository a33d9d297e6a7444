/*
 * Binds a mixed store list of Book items to views. The constructor maps each numeric item type to
 * a layout resource, to the single rank view, or to one rectangle ad view per ad index, and
 * convert fills the holder according to the holder's view type. Most book types load a cover
 * through loadCover and set name, author, score or tag texts inside try blocks that catch any
 * exception. The rank row and the pager row rebind only when a flag says their data changed:
 * setRankData sets rankPending and convert clears it, while needsRefresh is cleared on every pager
 * bind. Ad views live in a soft-reference map keyed by item type as a string, and onPause,
 * onResume and onDestroy forward to each ad view still held.
 */
package com.nornenix.ebook.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.StoreBean;
import app.config.RemoteConfig;
import app.image.ImageLoader;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.SoftReferenceMap;
import com.nornenix.ebook.app.widget.StoreRankLayout;
import com.nornenix.ebook.app.widget.ViewPagerRecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class NewStoreAdapter extends BaseMultiItemQuickAdapter<Book, BaseViewHolder> {
    /**
     * Encoded characters that are read only through decode with a slice and a key; convert reads
     * the slices [0,2), [2,7) and [7,10), and the ad branch reads [10,18).
     */
    private static short[] ENCODED = {1933, -31750, 3979, 3979, 3868, 3979, 3979, 4881, 4877, 4891, 2613, 2594, 2596,
            2611, 2597, 2612, 2622, 2678};
    /**
     * rankMore, topTabs and rankVisible hold the arguments of the last setRankData call until the
     * next bind of the type-12 row hands them to rankLayout.
     */
    public boolean rankMore;
    public List<StoreBean.TopTabsBean> topTabs;
    /**
     * A single instance, created in the constructor and registered as the view for type 12.
     */
    public final StoreRankLayout rankLayout;
    public boolean rankVisible;
    /**
     * Starts true so the first type-12 bind pushes rank data; convert clears it after bindTopTabs,
     * and later rebinds skip the call until setRankData sets it again.
     */
    public boolean rankPending = true;
    /**
     * When true, the next type-4 bind reloads the pager even if it already has an adapter; convert
     * resets it after every type-4 bind.
     */
    public boolean needsRefresh;
    /**
     * Selects the second argument passed to ViewPagerRecyclerView.setData on a type-4 reload: 4
     * when true, 3 otherwise.
     */
    public boolean compactMode;
    public final Activity activity;
    /**
     * Ad views keyed by their item type as a decimal string, such as "100" for the first one;
     * stays null when the constructor gets an adCount of zero or less, so each method here checks
     * for null first.
     */
    public SoftReferenceMap<String, AdViewRectangle> adViews;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters; end past the array length makes the indexing
        // throw.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Registers every item type before any binding happens; the rows in data must carry these type
     * values, and ad rows must use types 100 to 99 + adCount.
     */
    public NewStoreAdapter(Activity activity, List<Book> data, int adCount) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.g4);
        addItemType(2, R.layout.g1);
        addItemType(21, R.layout.fz);
        addItemType(3, R.layout.fr);
        addItemType(20, R.layout.fm);
        addItemType(5, R.layout.fs);
        addItemType(6, R.layout.ft);
        addItemType(7, R.layout.g3);
        addItemType(8, R.layout.fw);
        addItemType(9, R.layout.g0);
        addItemType(10, R.layout.fv);
        addItemType(11, R.layout.fn);
        addItemType(15, R.layout.fl);
        addItemType(16, R.layout.fy);
        addItemType(17, R.layout.fu);
        addItemType(18, R.layout.g2);
        addItemType(19, R.layout.fo);
        addItemType(22, R.layout.fp);
        addItemType(24, R.layout.fq);
        addItemType(25, R.layout.fx);


        // The rank view is built here against the activity rather than inflated from a layout
        // resource, so the same object is bound on every type-12 bind.
        rankLayout = new StoreRankLayout(activity);
        addItemType(12, rankLayout);
        addItemType(4, R.layout.em);
        if (adCount > 0) {
            if (adViews == null) {
                adViews = new SoftReferenceMap<>();
            }
            // Ad item types start at 100.
            for (int i = 0; i < adCount; i++) {
                AdViewRectangle adViewRectangle = new AdViewRectangle(activity);
                // With adCount 3, types 100, 101 and 102 each get their own AdViewRectangle,
                // stored under the keys "100", "101" and "102".
                int index = i + 100;
                addItemType(index, adViewRectangle);
                adViews.put("" + index, adViewRectangle);
            }
        }
    }

    @Override
    public void convert(final BaseViewHolder holder, final Book item) {
        // Dispatch uses the holder's view type, while the ad branch looks up adViews by
        // item.getItemType(), so both must carry the same number for an ad to load.
        int type = holder.getItemViewType();
        // Decoded once per bind and appended after the author name in types 2, 6, 8, 19, 21 and
        // 25.
        String authorSuffix = decode(0, 2, 1965);
        switch (type) {
            case 1:
                ImageView navIcon = holder.getView(R.id.u2);
                // The icon is shown after loading when the item has a nav icon URL, and set to
                // GONE when it has none.
                if (!TextUtils.isEmpty(item.getNavIcon())) {
                    ImageLoader.loadImageWithPlaceholder(item.getNavIcon(), navIcon, 0, false);
                    navIcon.setVisibility(View.VISIBLE);
                } else {
                    navIcon.setVisibility(View.GONE);
                }
                holder.setText(R.id.u4, item.getCategoryTitle());
                ImageView moreHot = holder.getView(R.id.u3);
                String change = item.getChangeFlag();
                // Shown only when the change flag equals a fixed decoded value; a null flag never
                // matches because equals is called on the decoded string.
                moreHot.setVisibility(decode(7, 10, 4968).equals(change) ? View.VISIBLE : View.GONE);
                // Taps on u3 and u1 go to the adapter's child-click listener registered by the
                // caller, not to a handler in this class.
                holder.addOnClickListener(R.id.u3);
                // u1 is visible only when the item has a non-empty more value.
                holder.setVisible(R.id.u1, !TextUtils.isEmpty(item.getMore()));
                holder.addOnClickListener(R.id.u1);
                break;
            case 2:
                // When a call throws, the exception is printed and the views after that call keep
                // whatever the recycled holder showed before.
                try {
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.tk, item.getDesc());
                    holder.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    // The score is turned into text by string concatenation and formatted through
                    // the string resource vi; most book types repeat this pattern.
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                    holder.setText(R.id.tp, item.getCName());
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 3:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    // ignored
                }

                break;

            case 4:
                ViewPagerRecyclerView pagerRecyclerView = holder.getView(R.id.u0);
                // Reloads only when a refresh is flagged or on the first bind, when the pager has
                // no adapter yet; later rebinds keep the pager as it is.
                if (needsRefresh || !pagerRecyclerView.hasAdapter()) {
                    pagerRecyclerView.setData(item.getDatas(), compactMode ? 4 : 3);
                }
                // Cleared even when no reload happened, so a refresh request covers only the next
                // type-4 bind.
                needsRefresh = false;
                break;

            case 5:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                } catch (Exception exception) {
                    // ignored
                }
                break;

            case 8:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    holder.setText(R.id.tm, item.getHot());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 11:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    // A non-empty tag takes priority; a null or empty tag falls back to the
                    // formatted score, as in types 24 and 25.
                    holder.setText(R.id.ti, !TextUtils.isEmpty(item.getTag()) ? item.getTag() : AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;

            case 6:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    holder.setText(R.id.st, item.getCName());
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 10:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getHot());
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 24:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ti, !TextUtils.isEmpty(item.getTag()) ? item.getTag() : AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    // ignored
                }


                break;

            case 25:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    holder.setText(R.id.ti, !TextUtils.isEmpty(item.getTag()) ? item.getTag() : AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    // ignored
                }


                break;

            case 16:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // falls through to the shared binding of case 17
            case 17:
                // Also reached by type 16, which then sets its cover, name and score again and
                // gets the tag in ss as well.
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getTag());
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                } catch (Exception exception) {
                    // ignored
                }

                break;

            case 7:
                // Fills up to six fixed slots from the nested list, each with its own cover, name,
                // tag and click target; entries past index 5 are skipped, and slots with no entry
                // keep their earlier content. Slots 0 and 5 show no hot text.
                List<Book> datas = item.getDatas();
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    Book book = datas.get(i);
                    if (i == 0) {
                        loadCover(book, (ImageView) holder.getView(R.id.t0));
                        holder.setText(R.id.t8, book.getName());
                        holder.setText(R.id.so, book.getTag());
                        // The slot index goes to bindBookClick, so the source string sent on a
                        // click ends with index + 1, for example 1 for slot 0.
                        bindBookClick(holder.getView(R.id.tc), book, i);
                    } else if (i == 1) {
                        loadCover(book, (ImageView) holder.getView(R.id.t2));
                        holder.setText(R.id.t_, book.getName());
                        holder.setText(R.id.sq, book.getTag());
                        holder.setText(R.id.tg, book.getHot());
                        bindBookClick(holder.getView(R.id.tl), book, i);
                    } else if (i == 2) {
                        loadCover(book, (ImageView) holder.getView(R.id.t3));
                        holder.setText(R.id.ta, book.getName());
                        holder.setText(R.id.sr, book.getTag());
                        holder.setText(R.id.th, book.getHot());
                        bindBookClick(holder.getView(R.id.to), book, i);
                    } else if (i == 3) {
                        loadCover(book, (ImageView) holder.getView(R.id.sy));
                        holder.setText(R.id.t4, book.getName());
                        holder.setText(R.id.sm, book.getTag());
                        holder.setText(R.id.te, book.getHot());
                        bindBookClick(holder.getView(R.id.su), book, i);
                    } else if (i == 4) {
                        loadCover(book, (ImageView) holder.getView(R.id.sz));
                        holder.setText(R.id.t5, book.getName());
                        holder.setText(R.id.sn, book.getTag());
                        holder.setText(R.id.tf, book.getHot());
                        bindBookClick(holder.getView(R.id.sv), book, i);
                    } else if (i == 5) {
                        loadCover(book, (ImageView) holder.getView(R.id.t1));
                        holder.setText(R.id.t9, book.getName());
                        holder.setText(R.id.sp, book.getTag());
                        bindBookClick(holder.getView(R.id.td), book, i);
                    }
                }

                break;

            case 18:
                try {
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.tk, item.getDesc());
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                    holder.setText(R.id.tp, item.getCName());
                    holder.setText(R.id.tm, AppUtils2.getFormattedString(R.string.vi, "" + item.getScore()));
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 19:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getAuthor() + authorSuffix);
                } catch (Exception exception) {
                    // ignored
                }
                break;

            case 20:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getCName());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 9:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, String.valueOf(item.getScore())));
                    holder.setText(R.id.tk, item.getDesc());
                    // Author and category name are joined by a separator decoded from the second
                    // slice.
                    holder.setText(R.id.tj, item.getAuthor() + decode(2, 7, 4011) + item.getCName());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;

            case 21:
                try {
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.tk, item.getDesc());
                    holder.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    holder.setText(R.id.ti, item.getHot());
                    holder.setText(R.id.tp, item.getCName());
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                } catch (Exception exception) {
                    // ignored
                }

                break;

            case 22:
                try {
                    ImageView ivCover = holder.getView(R.id.sx);
                    loadCover(item, ivCover);
                    holder.setText(R.id.tb, item.getName());
                    holder.setText(R.id.ss, item.getHot());
                } catch (Exception exception) {
                    // ignored
                }
                break;

            case 12:
                // The rank view is bound once per setRankData call; rebinding the row later leaves
                // it unchanged.
                if (rankLayout != null && rankPending) {
                    rankPending = false;
                    rankLayout.bindTopTabs(rankVisible, rankMore, topTabs);
                }
                break;

            case 15:
                // Type 15 rows show their layout as inflated and take nothing from the item.
                break;

            default:
                try {
                    // The key is the item type as a decimal string, the same form the constructor
                    // stores; a null result from the map is skipped.
                    if (adViews != null && adViews.containsKey("" + item.getItemType())) {
                        AdViewRectangle adView = adViews.get("" + item.getItemType());
                        // The load is requested only while isActivityBound returns false, so a
                        // rebind after the ad view reports itself bound does not request another
                        // load.
                        if (adView != null && !adView.isActivityBound()) {
                            adView.loadAd2(activity, RemoteConfig.getInstance().getTopConfig(), null, decode(10, 18, 2631));

                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }

    /**
     * Keys use the constructor's decimal-string form, such as "101"; returns false when no ad
     * views were created.
     */
    public boolean containsAdView(String position) {
        return adViews != null && adViews.containsKey(position);
    }

    public final void loadCover(Book item, ImageView ivCover) {
        // Novels load through loadImage, all other books through loadImagePlaceholder; only
        // isNovel decides which.
        if (item.isNovel()) {
            ImageLoader.loadImage(item.getImg(), ivCover);
        } else {
            ImageLoader.loadImagePlaceholder(item.getImg(), ivCover);
        }
    }

    /**
     * Forwards pause to each ad view the map still holds, skipping null values, and does nothing
     * when there are no ads.
     */
    public void onPause() {
        if (adViews != null) {
            for (Map.Entry<String, AdViewRectangle> entry : adViews.entrySet()) {
                AdViewRectangle value = entry.getValue();
                if (value != null) {
                    value.pause();
                }
            }
        }
    }

    /**
     * Forwards resume to each ad view the map still holds, skipping null values.
     */
    public void onResume() {
        if (adViews != null) {
            for (Map.Entry<String, AdViewRectangle> entry : adViews.entrySet()) {
                AdViewRectangle value = entry.getValue();
                if (value != null) {
                    value.resume();
                }
            }
        }
    }

    /**
     * Calls release on each held ad view but leaves the entries in the map.
     */
    public void onDestroy() {
        if (adViews != null) {
            for (Map.Entry<String, AdViewRectangle> entry : adViews.entrySet()) {
                AdViewRectangle value = entry.getValue();
                if (value != null) {
                    value.release();
                }
            }

        }
    }

    /**
     * Takes effect only on the next type-4 bind that reloads the pager; if the pager already has
     * an adapter, needsRefresh must also be set.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Only stores the values and sets rankPending again; they reach the rank view on the next bind
     * of the type-12 row, not at once.
     */
    public void setRankData(boolean rankVisible, boolean rankMore, java.util.List<StoreBean.TopTabsBean> topTabs) {
        this.rankPending = true;
        this.rankVisible = rankVisible;
        this.rankMore = rankMore;
        this.topTabs = topTabs;
    }

    /**
     * Sets a new debounced click listener on itemView each time this is called; a click opens the
     * book detail with a source string made of a decoded prefix and sourceType + 1, and does
     * nothing when book is null.
     */
    public final void bindBookClick(View itemView, Book book, int sourceType) {
        itemView.setOnClickListener(new DebouncedClickListener() {
            private final short[] encoded = {17794, -22219, 14656};

            // XOR-decodes the slice [start, end) of encoded with the given key.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onNoDoubleClick(View v) {
                if (book != null) {
                    BookDetailActivity.openBookFromSource(NewStoreAdapter.this.mContext, decode(0, 3, 14652) + (sourceType + 1), book);
                }
            }
        });
    }
}
