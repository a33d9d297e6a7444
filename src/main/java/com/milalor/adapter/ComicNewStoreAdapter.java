/*
 * Fills a comic store feed in which each ComicBean's item type picks both a registered layout and
 * a case in convert that fills its covers, names, authors, scores and tags. Rectangle ads and a
 * rank layout are registered as view instances rather than layout ids, so one view serves its
 * whole type. Each ad is created and starts loading in the constructor. Each ad is kept in adViews
 * under its type number so that pauseAds, resumeAds and destroyAds can reach every ad. The rank
 * row and the pager row rebind only when setTopTabs or useAltLayout asks for it.
 */
package com.milalor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.bean.ComicStoreBean;
import com.nornenix.ebook.app.widget.ComicStoreRankLayout;
import com.nornenix.ebook.app.widget.ComicViewPagerRecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;
import com.milalor.ui.activity.ComicDetailActivity;

import app.config.RemoteConfig;
import app.image.ImageLoader;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.SoftReferenceMap;

import java.util.List;
import java.util.Map;
import java.util.Set;

import muguayuedu.xsapps.co.R;

public class ComicNewStoreAdapter extends BaseMultiItemQuickAdapter<ComicBean, BaseViewHolder> {
    /**
     * Each text the adapter needs is kept as a range of this table and rebuilt by $(start, end,
     * key). Ranges 0-8 feed the ad load, 8-10 the author suffix, 10-15 the author/category
     * separator and 15-18 the change-flag value.
     */
    private static short[] $ = {5482, 5501, 5499, 5484, 5498, 5483, 5473, 5417, 6699, -24996, 6708, 6708, 6819, 6708,
            6708, 5138, 5134, 5144};
    public final Activity activity;
    /**
     * One-shot request to reload a type-4 pager row. convert clears it after every type-4 bind,
     * whether or not that bind reloaded.
     */
    public boolean useAltLayout;
    /**
     * The single view used for every type-12 row.
     */
    public final ComicStoreRankLayout rankLayout;
    /**
     * rankPending starts true, so the first type-12 bind pushes the tabs; it is cleared after that
     * bind and set again by setTopTabs. useFourColumns picks 4 pager columns instead of 3.
     */
    public boolean rankPending = true, useFourColumns;
    /**
     * These three values are passed unchanged to rankLayout.bindTopTabs.
     */
    public boolean topTabsFlag;
    public boolean topTabsGrouped;
    public List<ComicStoreBean.TopTabsBean> topTabs;
    /**
     * Stays null when the constructor creates no ads. Keys are the item type as a decimal string,
     * such as "100".
     */
    public SoftReferenceMap<String, AdViewRectangle> adViews;

    /**
     * Builds end - start chars by XORing each table entry in [start, end) with key. The range must
     * lie inside the table, and end below start gives a negative array size.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * pendingRectAds is the number of ad slots to create. Zero or a negative count creates none
     * and leaves adViews null.
     */
    public ComicNewStoreAdapter(Activity activity, List<ComicBean> data, int pendingRectAds) {
        super(data);
        this.activity = activity;
        // These type numbers must match what the items report. A type with no entry here has no
        // layout to inflate.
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

        // Built once, so every type-12 row shares this one view and its state.
        rankLayout = new ComicStoreRankLayout(activity);
        addItemType(12, rankLayout);
        addItemType(4, R.layout.bv);

        if (pendingRectAds > 0) {
            if (adViews == null) adViews = new SoftReferenceMap<>();
            for (int i = 0; i < pendingRectAds; i++) {
                // Each ad starts loading here, before any row shows it.
                AdViewRectangle rectangle = new AdViewRectangle(activity);
                rectangle.loadAd2(activity, RemoteConfig.getInstance().getAdConfig(), null, $(0, 8, 5400));
                // ad item types start at 100
                int itemType = i + 100;
                addItemType(itemType, rectangle);
                // The key is stored as a string so that hasAdView can be asked with the string
                // form of a type. With pendingRectAds = 3, types 100, 101 and 102 are registered
                // and keyed "100", "101" and "102".
                adViews.put(itemType + "", rectangle);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ComicBean item) {
        int type = helper.getItemViewType();
        // Rebuilt on each call and appended to the author in several cases below.
        String authorSuffix = $(8, 10, 6667);
        switch (type) {
            case 1:
                ImageView navIcon = helper.getView(R.id.u2);
                // The header icon is shown only for a non-empty URL. Otherwise it is set to GONE,
                // so it takes no space.
                if (!TextUtils.isEmpty(item.getNavIcon())) {
                    ImageLoader.loadImageWithPlaceholder(item.getNavIcon(), navIcon, 0, false);
                    navIcon.setVisibility(View.VISIBLE);
                } else {
                    navIcon.setVisibility(View.GONE);
                }
                helper.setText(R.id.u4, item.getCategoryTitle());
                ImageView changeView = helper.getView(R.id.u3);
                // Shown only when the flag equals the rebuilt value exactly. A null flag fails the
                // equals check and hides the view.
                changeView.setVisibility($(15, 18, 5227).equals(item.getChangeFlag()) ? View.VISIBLE : View.GONE);
                // Registered even while the view is hidden, so taps on the change and more views
                // reach the adapter's child-click listener whenever those views are visible.
                helper.addOnClickListener(R.id.u3);
                TextView moreView = helper.getView(R.id.u1);
                moreView.setVisibility(!TextUtils.isEmpty(item.getMore()) ? View.VISIBLE : View.GONE);
                helper.addOnClickListener(R.id.u1);
                break;
            case 2:
                try {
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.tk, item.getDesc());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
                    // The score text is set first, then hidden for a score of zero or less.
                    helper.setVisible(R.id.ti, item.getScore() > 0);
                    helper.setText(R.id.tp, item.getCName());
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
            // Types 3 and 22 share one binding.
            case 22:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getHot());
                } catch (Exception ignored) {
                }
                break;
            case 4:
                ComicViewPagerRecyclerView layout = helper.getView(R.id.u0);
                // Reloads the pager only when useAltLayout forces it or the pager has no adapter
                // yet. A recycled row therefore keeps the pages it already shows.
                if (useAltLayout || !layout.hasPagerAdapter()) {
                    layout.setData(item.getDatas(), useFourColumns ? 4 : 3);
                }
                useAltLayout = false;
                break;
            case 5:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                } catch (Exception ignored) {
                }
                break;
            case 6:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    helper.setText(R.id.st, item.getCName());
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Fills a fixed grid of up to six slots by index. Index 5 goes to the t1 views, slots
            // 0 and 5 have no hot text, and entries past index 5 are ignored. Slots with no entry
            // keep whatever an earlier bind left in them.
            case 7:
                ImageView iv1 = helper.getView(R.id.t0);
                ImageView iv6 = helper.getView(R.id.t1);
                ImageView iv2 = helper.getView(R.id.t2);
                ImageView iv3 = helper.getView(R.id.t3);
                ImageView iv4 = helper.getView(R.id.sy);
                ImageView iv5 = helper.getView(R.id.sz);

                List<ComicBean> datas = item.getDatas();
                int count = datas.size();
                for (int i = 0; i < count; i++) {
                    ComicBean data = datas.get(i);
                    if (i == 0) {
                        loadCover(data, iv1);
                        helper.setText(R.id.t8, data.getName());
                        helper.setText(R.id.so, data.getTag());
                        bindItemClick(helper.getView(R.id.tc), data, i);
                    } else if (i == 1) {
                        loadCover(data, iv2);
                        helper.setText(R.id.t_, data.getName());
                        helper.setText(R.id.sq, data.getTag());
                        helper.setText(R.id.tg, data.getHot());
                        bindItemClick(helper.getView(R.id.tl), data, i);
                    } else if (i == 2) {
                        loadCover(data, iv3);
                        helper.setText(R.id.ta, data.getName());
                        helper.setText(R.id.sr, data.getTag());
                        helper.setText(R.id.th, data.getHot());
                        bindItemClick(helper.getView(R.id.to), data, i);
                    } else if (i == 3) {
                        loadCover(data, iv4);
                        helper.setText(R.id.t4, data.getName());
                        helper.setText(R.id.sm, data.getTag());
                        helper.setText(R.id.te, data.getHot());
                        bindItemClick(helper.getView(R.id.su), data, i);
                    } else if (i == 4) {
                        loadCover(data, iv5);
                        helper.setText(R.id.t5, data.getName());
                        helper.setText(R.id.sn, data.getTag());
                        helper.setText(R.id.tf, data.getHot());
                        bindItemClick(helper.getView(R.id.sv), data, i);
                    } else if (i == 5) {
                        loadCover(data, iv6);
                        helper.setText(R.id.t9, data.getName());
                        helper.setText(R.id.sp, data.getTag());
                        bindItemClick(helper.getView(R.id.td), data, i);
                    }
                }
                break;
            case 8:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    helper.setText(R.id.tm, item.getHot());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, String.valueOf(item.getScore())));
                    helper.setText(R.id.tk, item.getDesc());
                    // Author and category are joined by the rebuilt separator, giving author +
                    // separator + category.
                    helper.setText(R.id.tj, item.getAuthor() + $(10, 15, 6676) + item.getCName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getHot());
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    // Shows the tag when it is non-empty and falls back to the string form of the
                    // score otherwise.
                    helper.setText(R.id.ti, (!TextUtils.isEmpty(item.getTag()) ? item.getTag() : item.getScore() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                // rankPending is cleared before the bind, so later binds of the same row skip it
                // until setTopTabs sets it again.
                if (rankLayout != null && rankPending) {
                    rankPending = false;
                    rankLayout.bindTopTabs(topTabsFlag, topTabsGrouped, topTabs);
                }
                break;
            case 16:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // falls through to the shared binding below
            case 17:
                // Reached directly for type 17 and by falling through from 16, so a type-16 row
                // ends with this case's values, including the tag in ss.
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getTag());
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                try {
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.tk, item.getDesc());
                    helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
                    helper.setVisible(R.id.ti, item.getScore() > 0);
                    helper.setText(R.id.tp, item.getCName());
                    helper.setText(R.id.tm, item.getTag());
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                } catch (Exception ignored) {
                }
                break;
            case 20:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getCName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 21:
                try {
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.tk, item.getDesc());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    helper.setText(R.id.ti, item.getHot());
                    helper.setText(R.id.tp, item.getCName());
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                } catch (Exception ignored) {
                }
                break;
            case 24:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ti, (!TextUtils.isEmpty(item.getTag()) ? item.getTag() : item.getScore() + ""));
                } catch (Exception ignored) {
                }
                break;
            case 25:
                try {
                    loadCover(item, (ImageView) helper.getView(R.id.sx));
                    helper.setText(R.id.tb, item.getName());
                    helper.setText(R.id.ss, item.getAuthor() + authorSuffix);
                    helper.setText(R.id.ti, (!TextUtils.isEmpty(item.getTag()) ? item.getTag() : item.getScore() + ""));
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * type is the string form of an item type, such as "100". Returns false when no ads were
     * created.
     */
    public boolean hasAdView(String type) {
        if (adViews != null) {
            return adViews.containsKey(type);
        }
        return false;
    }

    /**
     * For cartoon items this uses loadImage; for all others it uses loadImagePlaceholder.
     */
    public final void loadCover(ComicBean item, ImageView image) {
        if (item.isCartton()) {
            ImageLoader.loadImage(item.getImg(), image);
        } else {
            ImageLoader.loadImagePlaceholder(item.getImg(), image);
        }
    }

    /**
     * Pauses every stored ad and skips null values. resumeAds and destroyAds walk the map the same
     * way.
     */
    public void pauseAds() {
        if (adViews != null) {
            Set<Map.Entry<String, AdViewRectangle>> entries = adViews.entrySet();
            for (Map.Entry<String, AdViewRectangle> entry : entries) {
                AdViewRectangle value = entry.getValue();
                if (value != null) {
                    value.pause();
                }
            }
        }
    }

    public void resumeAds() {
        if (adViews != null) {
            Set<Map.Entry<String, AdViewRectangle>> entries = adViews.entrySet();
            for (Map.Entry<String, AdViewRectangle> entry : entries) {
                AdViewRectangle value = entry.getValue();
                if (value != null) {
                    value.resume();
                }
            }
        }
    }

    /**
     * Releases each ad but leaves its entry in the map, so hasAdView still reports true
     * afterwards.
     */
    public void destroyAds() {
        if (adViews != null) {
            Set<Map.Entry<String, AdViewRectangle>> entries = adViews.entrySet();
            for (Map.Entry<String, AdViewRectangle> entry : entries) {
                AdViewRectangle value = entry.getValue();
                if (value != null) {
                    value.release();
                }
            }
        }
    }

    /**
     * Takes effect only at the next type-4 bind that actually reloads, that is when useAltLayout
     * is set or the pager has no adapter yet.
     */
    public void setFourColumns(boolean enabled) {
        this.useFourColumns = enabled;
    }

    /**
     * Stores the tab inputs and sets rankPending again. The rank layout picks them up only the
     * next time a type-12 row is bound.
     */
    public void setTopTabs(boolean flag, boolean grouped, List<ComicStoreBean.TopTabsBean> tabs) {
        this.rankPending = true;
        this.topTabsFlag = flag;
        this.topTabsGrouped = grouped;
        this.topTabs = tabs;
    }

    /**
     * Opens the detail screen on a debounced click. The source label is a rebuilt prefix plus the
     * 1-based rank, so index 0 yields the prefix followed by "1". A null item does nothing.
     */
    public final void bindItemClick(View view, final ComicBean item, final int rank) {
        view.setOnClickListener(new DebouncedClickListener() {
            // Holds the label prefix, rebuilt by the $ method below with the same XOR scheme as
            // the outer table.
            private short[] $ = {23102, -18807, 9980};

            private String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onNoDoubleClick(View v) {
                if (item != null) {
                    ComicDetailActivity.startDetailAndRecordBookById(mContext, $(0, 3, 9856) + (rank + 1), item.getId(), item.getName());
                }
            }
        });
    }
}
