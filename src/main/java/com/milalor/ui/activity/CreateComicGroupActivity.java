/*
 * Lets the user move a list of collected comics into a shelf group, then returns that list to the
 * caller. launchForResult starts it with the collects, a group id and two display flags. initData
 * reads these, picks a list or grid layout, and loads the shelf groups on a background task,
 * dropping the excluded group and adding fixed entries. A tap goes through handleItemClick, which
 * either prompts for a new group name or calls moveCollectsToGroup directly. That method updates
 * each collect in the background and ends in finishWithResult, which sets RESULT_OK and closes
 * after a short delay.
 */
package com.milalor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicGroupAdapter;
import com.milalor.data.bean.ComicCollectBean;

import app.image.CallbackTask;
import app.account.task.BackgroundTask;
import app.util.AppUtils2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.comic.booklist.ShelfPresenter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import muguayuedu.xsapps.co.R;

public class CreateComicGroupActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
{
    /**
     * Masked character data for the intent extra keys and for the fixed group ids that mark the
     * special entries.
     */
    private static short[] $ = {7547, 7526, 7530, 7532, 7551, 7521, 7545, 7532, 7537, 7531, 7534, 7521, 7548, 7537,
            7537, 7541, 7521, 7538, 7543, 7533, 7530, 7521, 7541, 7547, 7527, 2500, 2521, 2517, 2515, 2496, 2526, 2502,
            2515, 2510, 2516, 2513, 2526, 2504, 2501, 2526, 2506, 2500, 2520, 6224, 6221, 6209, 6215, 6228, 6218, 6233,
            6236, 6214, 6209, 6218, 6232, 6234, 6225, 6224, 6218, 6238, 6224, 6220, 5222, 5243, 5239, 5233, 5218, 5244,
            5217, 5226, 5220, 5244, 5232, 5239, 5242, 5231, 5222, 5244, 5224, 5222, 5242, 1399, 1382, 1393, 1397, 1376,
            1393, 1387, 1398, 1403, 1403, 1407, 1395, 1382, 1403, 1377, 1380, 1387, 1376, 1403, 1387, 1383, 1404, 1393,
            1400, 1394, 5156, 5173, 5154, 5158, 5171, 5154, 5176, 5157, 5160, 5160, 5164, 5152, 5173, 5160, 5170, 5175,
            5176, 5156, 5173, 5154, 5158, 5171, 5154, 4089, -15920, -15923, -15935, -15929, -15916, -15926, -15918,
            -15929, -15910, -15936, -15931, -15926, -15913, -15910, -15910, -15906, -15926, -15911, -15908, -15930,
            -15935, -15926, -15906, -15920, -15924, -13132, -13143, -13147, -13149, -13136, -13138, -13130, -13149,
            -13122, -13148, -13151, -13138, -13128, -13131, -13138, -13126, -13132, -13144, -14479, -14484, -14496,
            -14490, -14475, -14485, -14472, -14467, -14489, -14496, -14485, -14471, -14469, -14480, -14479, -14485,
            -14465, -14479, -14483, -9880, -9867, -9863, -9857, -9876, -9870, -9873, -9884, -9878, -9870, -9858, -9863,
            -9868, -9887, -9880, -9870, -9882, -9880, -9868};
    public RecyclerView recyclerView;
    public ComicGroupAdapter adapter;
    /**
     * The collects passed in by the caller; every one is regrouped, and the same list is sent back
     * as the result.
     */
    public List<ComicCollectBean> collectList;
    /**
     * Group id read from the intent. A shelf entry with this id is removed, and a non-empty value
     * also adds a leading extra entry.
     */
    public String excludeGroupId;

    // Decodes an XOR-masked slice of the table above.
    private static String $(int start, int end, int key)
    {
        // Covers $ from start inclusive to end exclusive, so (129, 130, key) gives a single
        // character.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++)
        {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void handleItemClick(int position)
    {
        // A null item makes the tap do nothing.
        ComicCollectBean item = adapter.getItem(position);
        if (item != null)
        {
            String groupId = item.getGroupId();
            // The first fixed id moves the collects to an empty group id and title. The second
            // opens a name prompt. Any other entry moves them into that entry's own group.
            if ($(81, 106, 1332).equals(groupId))
                moveCollectsToGroup("", "");
            else if ($(106, 129, 5223).equals(groupId))
            {
                String title = AppUtils2.getStringRes(R.string.iu);
                // The suggested name is a resource string, one separator character and the
                // adapter's item count, which includes the fixed entries. For example, two groups
                // plus the create and cancel entries give a count of 4.
                String hintText = AppUtils2.getStringRes(R.string.iy) + $(129, 130, 4057) + adapter.getItemCount();
                XPopup.Builder builder = new XPopup.Builder(CreateComicGroupActivity.this);
                // The keyboard opens together with the dialog.
                builder.autoOpenSoftInput(Boolean.TRUE);
                builder.asInputConfirm(title, null, hintText, hintText, new OnInputConfirmListener()
                        {
                            @Override
                            public void onConfirm(String groupName)
                            {
                                // An empty name moves nothing. Otherwise the current time in
                                // milliseconds becomes the id of the new group.
                                if (!TextUtils.isEmpty(groupName))
                                    moveCollectsToGroup(String.valueOf(System.currentTimeMillis()), groupName);
                            }
                        }).show();
            }
            else
                moveCollectsToGroup(item.getGroupId(), item.getGroupTitle());
        }
    }

    /**
     * Calls ShelfPresenter.setGroup off the main thread for each collect, all with the same id and
     * title, then finishes with a result and a toast once that work completes.
     */
    public final void moveCollectsToGroup(final String groupId, final String groupTitle)
    {
        CallbackTask callbackTask = new CallbackTask();
        callbackTask.execute(new BackgroundTask()
        {
            @Override
            public Object doInBackground()
            {
                // A null or empty list skips the updates but still finishes with RESULT_OK.
                if (collectList != null && collectList.size() > 0)
                    for (ComicCollectBean comicCollectBean : collectList)
                        ShelfPresenter.setGroup(comicCollectBean.getCollectId(), groupId, groupTitle);
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object o)
            {
                super.onPostExecute(o);
                finishWithResult(true, true);
            }
        });
    }

    /**
     * isResult decides whether RESULT_OK and the collect list are set before closing. When it is
     * false no result is set, so the caller sees RESULT_CANCELED. The close happens 200 ms after
     * the call.
     */
    public final void finishWithResult(final boolean isResult, boolean showDefaultToast)
    {
        if (showDefaultToast)
            AppUtils2.showDefaultToast();
        postDelayed(new Runnable()
        {
            private short[] $ = {-17543, -17540, -17559, -17540};

            // Decodes an XOR-masked slice of the table above.
            private String $(int start, int end, int key)
            {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++)
                {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run()
            {
                if (isResult)
                {
                    Intent intent = new Intent();
                    // collectList came from getSerializableExtra, so it can be put back as
                    // Serializable under the key the caller reads.
                    intent.putExtra($(0, 4, -17635), (Serializable) collectList);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }, 200L);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Every finish, including the delayed one, plays this exit animation; launchForResult sets
        // the matching entry animation.
        overridePendingTransition(R.anim.y, R.anim.a0);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.a3;
    }

    @Override
    public void initData()
    {
        Intent intent = getIntent();
        // Unchecked cast: the extra is expected to be the List<ComicCollectBean> that
        // launchForResult stores.
        collectList = (List<ComicCollectBean>) getIntent().getSerializableExtra($(130, 155, -15979));
        excludeGroupId = intent.getStringExtra($(155, 173, -13071));
        // The first flag picks a single-column list. Without it a grid is used, with 3 columns
        // when the second flag is set and 4 when it is not. Each of the four combinations has its
        // own item layout.
        boolean hasFixedSize = intent.getBooleanExtra($(173, 192, -14540), false);
        boolean hasShowDate = intent.getBooleanExtra($(192, 211, -9939), false);
        final int layoutId;
        if (hasFixedSize)
        {
            layoutId = hasShowDate ? R.layout.eb : R.layout.ec;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        else
        {
            final int spanCount;
            if (hasShowDate)
            {
                layoutId = R.layout.e_;
                spanCount = 3;
            }
            else
            {
                layoutId = R.layout.ea;
                spanCount = 4;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        }
        // Created with no data; the list arrives from the background task below and is set in
        // onPostExecute.
        adapter = new ComicGroupAdapter(this, null, hasFixedSize, hasShowDate, layoutId, false);
        AppUtils2.clearMultiAdapter(adapter);
        recyclerView.setAdapter(adapter);
        CallbackTask callbackTask = new CallbackTask();
        callbackTask.execute(new BackgroundTask<List<ComicCollectBean>>()
        {
            private short[] $ = {-16463, -16480, -16457, -16461, -16474, -16457, -16467, -16464, -16451, -16451,
                    -16455, -16459, -16480, -16451, -16473, -16478, -16467, -16474, -16451, -16467, -16479, -16454,
                    -16457, -16450, -16460, -17548, -17563, -17550, -17546, -17565, -17550, -17560, -17547, -17544,
                    -17544, -17540, -17552, -17563, -17544, -17566, -17561, -17560, -17548, -17563, -17550, -17546,
                    -17565, -17550};

            // Decodes an XOR-masked slice of the table above.
            private String $(int start, int end, int key)
            {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++)
                {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public List<ComicCollectBean> doInBackground()
            {
                // This local list shadows the field: it holds the shelf's group entries, not the
                // collects being moved.
                List<ComicCollectBean> collectList = ShelfPresenter.buildShelfList(true);
                removeExcluded:
                {
                    // Only the first entry with the excluded id is removed. Leaving the labeled
                    // block right after remove keeps the iterator from being used on the changed
                    // list, which would throw ConcurrentModificationException.
                    if (!TextUtils.isEmpty(excludeGroupId) && collectList != null)
                    {
                        Iterator<ComicCollectBean> iterator = collectList.iterator();
                        while (iterator.hasNext())
                        {
                            ComicCollectBean next = iterator.next();
                            if (excludeGroupId.equals(next.getGroupId()))
                            {
                                collectList.remove(next);
                                break removeExcluded;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(excludeGroupId))
                {
                    ComicCollectBean cancelItem = new ComicCollectBean();
                    // Leading entry with item type 3 and its own fixed id, added only when an
                    // excluded id was given.
                    cancelItem.setGroupId($(0, 25, -16398));
                    cancelItem.setItemType(3);
                    cancelItem.setGroupTitle(AppUtils2.getStringRes(R.string.j6));
                    collectList.add(0, cancelItem);
                }
                // A trailing entry with the other fixed id is always appended, so the returned
                // list is never empty.
                ComicCollectBean createItem = new ComicCollectBean();
                createItem.setGroupId($(25, 48, -17609));
                createItem.setItemType(3);
                createItem.setGroupTitle(AppUtils2.getStringRes(R.string.iu));
                collectList.add(createItem);
                return collectList;
            }

            @Override
            public void onPostExecute(List<ComicCollectBean> comicCollectBeanList)
            {
                super.onPostExecute(comicCollectBeanList);
                // Data is replaced only when both the adapter and the loaded list exist.
                if (adapter != null && comicCollectBeanList != null)
                    adapter.setNewData(comicCollectBeanList);
            }
        });
        // Taps on a row and on its child views both go to handleItemClick.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initView()
    {
        initTopBarOnlyTitle(R.id.ix, R.string.ix);
        recyclerView = (RecyclerView) findViewById(R.id.bd);
        recyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(recyclerView);
    }

    @Override
    public boolean isSwipeBackEnable()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // The base back handling runs first, then a close with no result and no toast is scheduled
        // 200 ms later.
        super.onBackPressed();
        finishWithResult(false, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        handleItemClick(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        handleItemClick(position);
    }

    /**
     * Starts the picker with request code 112, which the calling activity must match in
     * onActivityResult. collects is cast to Serializable, so a list type that does not implement
     * it throws ClassCastException.
     */
    public static void launchForResult(Activity activity, List<ComicCollectBean> collects, String currentGroupId, boolean gridMode, boolean showCreateFirst)
    {
        Intent intent = new Intent(activity, CreateComicGroupActivity.class);
        intent.putExtra($(0, 25, 7486), (Serializable) collects);
        intent.putExtra($(25, 43, 2433), currentGroupId);
        intent.putExtra($(43, 62, 6165), gridMode);
        intent.putExtra($(62, 81, 5155), showCreateFirst);
        activity.startActivityForResult(intent, 112);
        activity.overridePendingTransition(R.anim.x, R.anim.y);
    }
}
