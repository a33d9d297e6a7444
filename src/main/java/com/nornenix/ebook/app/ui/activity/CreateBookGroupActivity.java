/*
 * Lets the user pick a target group for a batch of collected books, then moves the books there.
 * launch packs the books, the source group id and two style flags into the Intent. initData reads
 * them back, chooses a list or grid layout, and loads the groups on a background task, dropping
 * the source group and adding extra entries. A tap goes through onGroupClicked to
 * moveBooksToGroupTask, which updates each book in the background and then, through
 * finishAfterDelay, returns the books as the result and closes. Extra keys and special group ids
 * are built at runtime by decode.
 */
package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.ebook.app.adapter.BookGroupAdapter;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.image.CallbackTask;
import app.book.presenter.CollectPresenter;
import app.account.task.BackgroundTask;
import app.util.AppUtils;
import app.util.AppUtils2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.io.Serializable;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 新建分组
 *
 */
public class CreateBookGroupActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    //加密存放的字符串数据，由 decode 按区间和密钥还原
    private static short[] ENCODED = {4559, 4562, 4574, 4568, 4555, 4565, 4557, 4568, 4549, 4575, 4570, 4565, 4552, 4549,
            4549, 4545, 4565, 4550, 4547, 4569, 4574, 4565, 4545, 4559, 4563, 11094, 11083, 11079, 11073, 11090, 11084,
            11092, 11073, 11100, 11078, 11075, 11084, 11098, 11095, 11084, 11096, 11094, 11082, 419, 446, 434, 436, 423,
            441, 426, 431, 437, 434, 441, 427, 425, 418, 419, 441, 429, 419, 447, 4047, 4050, 4062, 4056, 4043, 4053,
            4040, 4035, 4045, 4053, 4057, 4062, 4051, 4038, 4047, 4053, 4033, 4047, 4051, 143, 158, 137, 141, 152, 137,
            147, 142, 131, 131, 135, 139, 158, 131, 153, 156, 147, 152, 131, 147, 159, 132, 137, 128, 138, 3570, 3555,
            3572, 3568, 3557, 3572, 3566, 3571, 3582, 3582, 3578, 3574, 3555, 3582, 3556, 3553, 3566, 3570, 3555, 3572,
            3568, 3557, 3572, 1674, -13689, -13670, -13674, -13680, -13693, -13667, -13691, -13680, -13683, -13673,
            -13678, -13667, -13696, -13683, -13683, -13687, -13667, -13682, -13685, -13679, -13674, -13667, -13687,
            -13689, -13669, -15120, -15123, -15135, -15129, -15116, -15126, -15118, -15129, -15110, -15136, -15131,
            -15126, -15108, -15119, -15126, -15106, -15120, -15124, -9522, -9517, -9505, -9511, -9526, -9516, -9529,
            -9534, -9512, -9505, -9516, -9530, -9532, -9521, -9522, -9516, -9536, -9522, -9518, -7720, -7739, -7735,
            -7729, -7716, -7742, -7713, -7724, -7718, -7742, -7730, -7735, -7740, -7727, -7720, -7742, -7722, -7720,
            -7740};

    @BindView(R.id.bd)
    public RecyclerView mRecyclerView;

    public BookGroupAdapter adapter;
    public List<CollectBook> collectBooks;//批量移动分组 的书籍
    public String groupId;//批量移动分组 当前从哪个分组进来的

    /**
     * Builds a string of end - start characters, end exclusive, by XOR-ing each short of ENCODED
     * from index start with key and keeping the low 16 bits as a char. For example, decode(129,
     * 130, k) returns exactly one character.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The book list must be Serializable for putExtra, so the cast fails at runtime for a List
     * implementation that is not.
     */
    public static void launch(Activity activity, List<CollectBook> collectBooks, String groupId, boolean isStyleOne, boolean isStylePent) {
        Intent intent = new Intent(activity, CreateBookGroupActivity.class);
        intent.putExtra(decode(0, 25, 4490), (Serializable) collectBooks);//批量移动分组 的书籍
        intent.putExtra(decode(25, 43, 11027), groupId);//批量移动分组 当前从哪个分组进来的
        intent.putExtra(decode(43, 62, 486), isStyleOne);
        intent.putExtra(decode(62, 81, 3978), isStylePent);
        // Started for a result so the caller gets the books that finishAfterDelay puts back, under
        // request code 112.
        activity.startActivityForResult(intent, 112);
        activity.overridePendingTransition(R.anim.x, R.anim.y);
    }

    @Override
    public void finish() {
        super.finish();
        // Every path that closes this screen, including the delayed close, goes through here, so
        // the exit animation is always applied.
        overridePendingTransition(R.anim.y, R.anim.a0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }


    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.ix, R.string.ix);
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // These keys come from other ranges of ENCODED with other XOR keys. They must decode to
        // the same strings launch wrote, or the extras read back as null and false.
        collectBooks = (List<CollectBook>) getIntent().getSerializableExtra(decode(130, 155, -13630));
        groupId = intent.getStringExtra(decode(155, 173, -15179));
        boolean styleOne = intent.getBooleanExtra(decode(173, 192, -9589), false);
        boolean stylePent = intent.getBooleanExtra(decode(192, 211, -7779), false);
        int itemLayout;
        // Four layouts, for example: styleOne false and stylePent true gives item layout e_ in a
        // 3-column grid, and both false gives ea in a 4-column grid. styleOne true always uses a
        // vertical list, with eb or ec.
        if (styleOne) {
            if (stylePent) {
                itemLayout = R.layout.eb;
            } else {
                itemLayout = R.layout.ec;
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            //默认 网格
            int col;
            if (stylePent) {
                itemLayout = R.layout.e_;
                col = 3;
            } else {
                itemLayout = R.layout.ea;
                col = 4;
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, col));
        }
        // Created with no data. The list arrives later from the background task through
        // setNewData, so the screen first shows empty.
        adapter = new BookGroupAdapter(this, null, styleOne, stylePent, itemLayout, false);
        AppUtils2.clearMultiAdapter(adapter);
        mRecyclerView.setAdapter(adapter);
        //组装分组
        new CallbackTask<List<CollectBook>>().execute(new BackgroundTask<List<CollectBook>>() {
            private final short[] ENCODED = {-22046, -22029, -22044, -22048, -22027, -22044, -22018, -22045, -22034, -22034,
                    -22038, -22042, -22029, -22034, -22028, -22031, -22018, -22027, -22034, -22018, -22030, -22039,
                    -22044, -22035, -22041, -16467, -16452, -16469, -16465, -16454, -16469, -16463, -16468, -16479,
                    -16479, -16475, -16471, -16452, -16479, -16453, -16450, -16463, -16467, -16452, -16469, -16465,
                    -16454, -16469};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public List<CollectBook> doInBackground() {
                // Runs off the UI thread because grouping the collected books is done by
                // CollectPresenter, whose cost is not bounded here.
                List<CollectBook> list = CollectPresenter.groupCollectBooks(true);
                if (!TextUtils.isEmpty(groupId) && list != null) {
                    //先从列表中移除 当前所在的分组
                    for (CollectBook book : list) {
                        if (groupId.equals(book.getGroupId())) {
                            list.remove(book);
                            // Only the first matching group is removed. The break also stops the
                            // for-each right after the removal, which would otherwise make the
                            // iterator throw ConcurrentModificationException.
                            break;
                        }
                    }
                }
                // Only when the screen was opened from a group: a type-3 entry titled with
                // R.string.j6 is put first, so the books can be taken out of their current group.
                if (!TextUtils.isEmpty(groupId)) {
                    CollectBook book = new CollectBook();
                    book.setGroupId(decode(0, 25, -22111));
                    book.setItemType(3);
                    book.setGroupTitle(AppUtils2.getStringRes(R.string.j6));
                    list.add(0, book);
                }
                // Always appended last, with the same title resource as the new-group dialog, so
                // creating a group is offered even when the list has no other entry.
                CollectBook book = new CollectBook();
                book.setGroupId(decode(25, 48, -16402));
                book.setItemType(3);
                book.setGroupTitle(AppUtils2.getStringRes(R.string.iu));
                list.add(book);
                return list;
            }

            @Override
            public void onPostExecute(List<CollectBook> list) {
                super.onPostExecute(list);
                // Guards against a null result from the task so setNewData never gets null.
                if (adapter != null && list != null)
                    adapter.setNewData(list);
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passes false twice, so backing out sets no result and shows no toast.
        finishAfterDelay(false, false);
    }

    //延迟关闭页面，可选回传移动的书籍并提示
    public final void finishAfterDelay(final boolean isShortToast, final boolean isShowToast) {
        if (isShowToast)
            AppUtils2.showDefaultToast();
        postDelayed(new Runnable() {
            private final short[] ENCODED = {-17575, -17572, -17591, -17572};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                if (isShortToast) {
                    Intent intent = new Intent();
                    // Returns the same books that were received from launch, not a reloaded copy.
                    intent.putExtra(decode(0, 4, -17603), (Serializable) collectBooks);//批量移动分组 的书籍
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }, 200);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onGroupClicked(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onGroupClicked(position);
    }

    /**
     * Both a whole-item tap and a child-view tap end here. The item's group id is checked against
     * two decoded ids, one for no group and one for creating a group; any other id moves the books
     * straight into that existing group.
     */
    public final void onGroupClicked(int position) {
        CollectBook book = adapter.getItem(position);
        String id = book.getGroupId();
        if (decode(81, 106, 204).equals(id)) {//未分组
            // Empty id and empty title are written to each book, which detaches it from any group.
            moveBooksToGroupTask("", "");
        } else if (decode(106, 129, 3505).equals(id)) {//新建分组
            String title = AppUtils2.getStringRes(R.string.iu);
            // Default text is a string resource, one decoded character, then the adapter's item
            // count. With 5 items shown, it ends in "5".
            String placeholder = AppUtils2.getStringRes(R.string.iy) + decode(129, 130, 1706) + adapter.getItemCount();
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.autoOpenSoftInput(true);
            builder.asInputConfirm(title, null, placeholder, placeholder, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String groupId) {
                    if (!TextUtils.isEmpty(groupId)) {
                        // The typed text becomes the group title. The new group's id is the
                        // current time in milliseconds, so two groups made in the same millisecond
                        // would share an id. Blank input does nothing.
                        moveBooksToGroupTask(String.valueOf(System.currentTimeMillis()), groupId);
                    }
                }
            }).show();
        } else {
            moveBooksToGroupTask(book.getGroupId(), book.getGroupTitle());
        }
    }

    //移动分组
    public final void moveBooksToGroupTask(final String groupId, final String groupTitle) {
        // Writes are done in the background, one updateCollectBookState call per book keyed by its
        // collect id. If collectBooks is null or empty, nothing is written but the screen still
        // closes.
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() {
                if (collectBooks != null && collectBooks.size() > 0) {
                    for (CollectBook book : collectBooks) {
                        CollectPresenter.updateCollectBookState(book.getCollectId(), groupId, groupTitle);//批量移动分组
                    }
                }
                return super.doInBackground();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onPostExecute(Object object) {
                super.onPostExecute(object);
                // Runs only after all updates finish, so the caller gets RESULT_OK and a toast
                // only once the moves are stored.
                finishAfterDelay(true, true);
            }
        });
    }
}
