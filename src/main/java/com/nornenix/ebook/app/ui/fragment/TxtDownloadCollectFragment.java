/*
 * Shows TxtCollect records stored with LitePal as a list with two sections. getData submits
 * LoadDataTask to a CPU pool. It builds the list with queryCollectList and posts ApplyDataTask to
 * the activity, which swaps the data on the UI thread. initData loads once; firstResume skips the
 * matching first onResume, and loading avoids starting a resume reload while a query is running.
 * Child clicks delete a group, expand the first section, delete one entry by URL, or open an entry
 * in WebSiteActivity.
 */
package com.nornenix.ebook.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.TxtDownloadCollectAdapter;
import com.nornenix.ebook.app.bean.TxtCollect;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.WebSiteActivity;
import com.nornenix.ebook.app.widget.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.image.ThreadPoolManager;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

public class TxtDownloadCollectFragment extends BaseFragment {
    /**
     * Characters for the query strings and header titles used by queryCollectList, each an XORed
     * slice with its own key.
     */
    private static short[] encoded = {3787, 3784, 3783, 3791, 3805, 3802, 3790, 3793, 3805, 3791, 3783, 3791, 3805, 3802,
            3787, 3793, 3788, 3805, 3783, 3803, 3799, 3796, 3796, 3805, 3803, 3788, 3783, 3795, 3805, 3777, 4193, 4204,
            4136, 4204, 4205, 4219, 4203, 10830, 10819, 10826, 10847, 10778, 10759, 10778, 10757, 11826, 11839, 11830,
            11811, 11833, 11823, 11826, 11811, 11819, 11833, 11826, 11823, 11826, 11818, 11811, 11833, 11813, 11817,
            11818, 11818, 11811, 11813, 11826, 598, 603, 594, 583, 605, 587, 598, 583, 591, 605, 591, 589, 592, 583,
            563, 574, 567, 546, 568, 558, 563, 546, 554, 568, 563, 558, 563, 555, 546, 568, 559, 558, 564, 563, 552,
            565, 574, 1948, 1951, 1936, 1944, 1930, 1933, 1945, 1926, 1930, 1944, 1936, 1944, 1930, 1933, 1948, 1926,
            1947, 1930, 1936, 1927, 1926, 1948, 1947, 1920, 1949, 1942, 1936, 1924, 1930, 1942};
    // Encoded strings used by the item child click handler.
    private static short[] childClickEncoded = {8262, 8257, 8287, 8211, 8206, 8211, 8204, 4654, 4643, 4650, 4671, 4730, 4711,
            4730, 4709, 5958, 5957, 5962, 5954, 5968, 5975, 5955, 5980, 5968, 5954, 5962, 5954, 5968, 5975,
            5958, 5980, 5953, 5968, 5962, 5974, 5978, 5977, 5977, 5968, 5974, 5953, 5962, 5982, 5968, 5964,
            9849, 9850, 9845, 9853, 9839, 9832, 9852, 9827, 9839, 9853, 9845, 9853, 9839, 9832, 9849, 9827,
            9854, 9839, 9845, 9826, 9827, 9849, 9854, 9829, 9848, 9843, 9845, 9825, 9839, 9843};
    public TxtDownloadCollectAdapter adapter;
    /**
     * initData already calls getData, so the first onResume must not load again.
     */
    public boolean firstResume = true;
    /**
     * True from the start of a query until its result is posted; onResume checks it.
     */
    public boolean loading;
    /**
     * Raises the first section's limit from 3 to 30. It is only ever set to true here, so once
     * expanded it stays expanded.
     */
    public boolean showAll;
    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;

    class LoadDataTask implements Runnable {

        class ApplyDataTask implements Runnable {
            private final List<TxtCollect> collects;

            ApplyDataTask(List<TxtCollect> collects) {
                this.collects = collects;
            }

            /**
             * Runs on the UI thread through the activity's post. The list replaces the adapter's
             * data as a whole.
             */
            @Override
            public void run() {
                if (TxtDownloadCollectFragment.this.adapter != null) {
                    TxtDownloadCollectFragment.this.adapter.setNewData(collects);
                }
            }
        }

        LoadDataTask() {
        }

        @Override
        public void run() {
            // loading is cleared after posting, not after the apply, so the new data may land
            // slightly after the flag drops.
            TxtDownloadCollectFragment.this.loading = true;
            List<TxtCollect> collects = TxtDownloadCollectFragment.this.queryCollectList();
            TxtDownloadCollectFragment.this.getSupportActivity().post(new ApplyDataTask(collects));
            TxtDownloadCollectFragment.this.loading = false;
        }
    }

    class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        ItemChildClickListener() {
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            switch (view.getId()) {
                // Both group deletes share one condition string. Position 0 is the first header
                // added by queryCollectList, so it uses one argument; any other position uses the
                // other. The list is reloaded afterward.
                case R.id.oz: {
                    String condition = decode(childClickEncoded, 7, 15, 4698);
                    if (position == 0) {
                        LitePal.deleteAll(TxtCollect.class, condition, decode(childClickEncoded, 15, 45, 5909));
                    } else {
                        LitePal.deleteAll(TxtCollect.class, condition, decode(childClickEncoded, 45, 75, 9770));
                    }
                    TxtDownloadCollectFragment.this.getData();
                    break;
                }
                case R.id.ro: {
                    // Reloads with the first section's limit at 30. queryCollectList then leaves
                    // out the show-all row.
                    TxtDownloadCollectFragment.this.showAll = true;
                    TxtDownloadCollectFragment.this.getData();
                    break;
                }
                case R.id.u8: {
                    TxtCollect item = TxtDownloadCollectFragment.this.adapter.getItem(position);
                    if (item != null) {
                        // The row is removed from the adapter before the database delete, so it
                        // disappears at once. No reload follows, so the show-all row is not
                        // recounted until the next getData.
                        TxtDownloadCollectFragment.this.adapter.remove(position);
                        TxtDownloadCollectFragment.this.adapter.notifyDataSetChanged();
                        LitePal.deleteAll(TxtCollect.class, decode(childClickEncoded, 0, 7, 8243), item.getUrl());
                    }
                    break;
                }
                case R.id.u_: {
                    TxtCollect item = TxtDownloadCollectFragment.this.adapter.getItem(position);
                    if (item != null) {
                        // Opens the entry's title and URL in WebSiteActivity.
                        WebSiteActivity.launch(TxtDownloadCollectFragment.this.getSupportActivity(),
                                item.getTitle(), item.getUrl());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dx;
    }

    public static TxtDownloadCollectFragment newInstance() {
        return new TxtDownloadCollectFragment();
    }

    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (data[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    @Override
    public void initView() {
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        this.mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(this.mRecyclerView);
        // Attaches SwipeItemLayout's touch listener to the list.
        this.mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getSupportActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only later resumes reload, and only when no query is running.
        if (this.firstResume) {
            this.firstResume = false;
        } else if (!this.loading) {
            getData();
        }
    }

    @Override
    public void initData() {
        // The adapter must be assigned before setupItemChildClicks, which dereferences it. getData
        // is asynchronous, so listeners set after it are still in place when data arrives.
        AppUtils2.clearMultiAdapter(this.adapter = new TxtDownloadCollectAdapter(getSupportActivity()));
        this.mRecyclerView.setAdapter(this.adapter);
        getData();
        setupItemChildClicks();
    }

    public final void setupItemChildClicks() {
        this.adapter.setOnItemChildClickListener(new ItemChildClickListener());
    }

    public final void getData() {
        // Each call submits a new task. Only onResume checks loading before calling.
        ThreadPoolManager.getInstance().executeCpu(new LoadDataTask());
    }

    // Item types: 1 first group header, 2 collected entry, 3 show-all row, 4 second group header.
    public final List<TxtCollect> queryCollectList() {
        // These three strings are the where value, the order column and the where clause used by
        // both section queries.
        String myCollect = decode(encoded, 0, 30, 3736);
        String orderColumn = decode(encoded, 30, 37, 4104);
        String collect = decode(encoded, 37, 45, 10810);
        List<TxtCollect> result = new ArrayList<>();
        try {
            TxtCollect txtCollect = new TxtCollect("", "", decode(encoded, 45, 68, 11878));
            txtCollect.setItemType(1);
            result.add(txtCollect);
            // First section: up to 3 records, or 30 after show-all. The clause is given as the
            // first vararg and its argument as the second.
            List<TxtCollect> collects = LitePal.order(orderColumn).where(new String[]{collect, myCollect}).limit(this.showAll ? 30 : 3).find(TxtCollect.class);
            if (collects != null && collects.size() > 0) {
                for (TxtCollect item : collects) {
                    item.setItemType(2);
                }
                result.addAll(collects);
                // Example: with 5 matching records and showAll false, 3 entries appear, then the
                // show-all row. With showAll true, up to 30 appear and no row is added. If the
                // first query finds nothing, no show-all row is added either.
                if (!this.showAll && LitePal.where(collect, myCollect).count(TxtCollect.class) > 3) {
                    TxtCollect showAllItem = new TxtCollect("", "", decode(encoded, 68, 82, 514));
                    showAllItem.setItemType(3);
                    result.add(showAllItem);
                }
            }
            // The second header is added whether or not the first section found anything.
            TxtCollect groupItem = new TxtCollect("", "", decode(encoded, 82, 105, 615));
            groupItem.setItemType(4);
            result.add(groupItem);
            // Second section: the same where clause with a different argument, capped at 30.
            List<TxtCollect> find = LitePal.order(orderColumn).limit(30).where(collect, decode(encoded, 105, 135, 1999)).find(TxtCollect.class);
            if (find != null && find.size() > 0) {
                for (TxtCollect txtCollect2 : find) {
                    txtCollect2.setItemType(2);
                }
                result.addAll(find);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
