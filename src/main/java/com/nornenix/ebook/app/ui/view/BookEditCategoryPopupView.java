/*
 * Bottom popup that loads the categories of one type from the LitePal database and shows them in a
 * BookChannelView as two groups, chosen and not chosen, then saves the user's new order. onCreate
 * binds the view and loads the data. Tapping a channel stores its position and closes the popup;
 * callers then read that position through getClickPosition. When the channel view reports a new
 * order, saveChannelOrder numbers the chosen items first and the others after them, checks whether
 * the current category has moved, and writes the sort and select values back on a worker thread
 * before posting an event.
 */
package com.nornenix.ebook.app.ui.view;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nornenix.ebook.app.bean.Classify;
import com.lxj.xpopup.core.BottomPopupView;
import com.milalor.ui.widget.channel.BookChannelView;

import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import app.util.DimenUtils;
import app.util.EventMessage;

import channel.model.ClassifyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

@SuppressLint("ViewConstructor")
public class BookEditCategoryPopupView extends BottomPopupView implements BookChannelView.OnChannelItemClickListener {
    /**
     * Masked characters for the column name used in the query in initData.
     */
    private static short[] ENCODED = {-15528, -15538, -15533, -15605, -15594, -15605, -15596};

    @BindView(R.id.hu)
    public BookChannelView channelView;

    /**
     * categoryType filters rows by type; selectedId is the id of the category treated as current.
     */
    public String categoryType,selectedId;
    /**
     * Index of selectedId in the chosen group at load time; stays -1 if that category is not in
     * the group.
     */
    public int selectedIndex = -1;
    /**
     * Position reported to the caller; stays -1 until a channel is tapped or the current category
     * moves.
     */
    public int clickPosition = -1;

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public BookEditCategoryPopupView(@NonNull Context context,String categoryType,String selectedId) {
        super(context);
        this.categoryType = categoryType;
        this.selectedId = selectedId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bb;
    }

    @Override
    public int getMaxHeight() {
        // Lets the popup grow to the full screen height.
        return DimenUtils.getScreenHeight();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public final void initView() {

    }

    public final void initData() {
        // Loads every category of categoryType and sorts the list in Classify's natural order,
        // which sets the order within both groups.
        List<Classify> classifyList = LitePal.where(new String[]{decode(0, 7, -15573), categoryType}).find(Classify.class);
        Collections.sort(classifyList);
        List<ClassifyItem> selectedItemList = new ArrayList<>();
        List<ClassifyItem> unSelectedItemList = new ArrayList<>();
        // Splits the rows by their select flag; each item keeps its Classify as its data.
        for (Classify classify:classifyList) {
            ClassifyItem viewPagerItem = new ClassifyItem(classify.getName(), classify);
            boolean isChecked = classify.isSelect();
            if(isChecked){
                selectedItemList.add(viewPagerItem);
            }else {
                unSelectedItemList.add(viewPagerItem);
            }
        }
        // Finds the current category's index in the chosen group; for example, selectedId in third
        // place gives 2.
        for(int i = 0, len = selectedItemList.size(); i < len; i++) {
            ClassifyItem classifyItem = selectedItemList.get(i);
            if(classifyItem != null){
                Classify classify = (Classify) classifyItem.getData();
                if(classify != null && classify.getCId().equals(selectedId)){
                    selectedIndex = i;
                    break;
                }
            }
        }

        channelView.setSelectId(selectedId);
        channelView.setChannelFixedCount(1);
        // The chosen group is added first and the unchosen group second; refreshChannels runs only
        // after both are added.
        channelView.addChannelGroup(AppUtils2.getStringRes(R.string.dx), selectedItemList);
        channelView.addChannelGroup(AppUtils2.getStringRes(R.string.dy), unSelectedItemList);
        channelView.refreshChannels();
        channelView.setSubTitleName(AppUtils2.getStringRes(R.string.dv));
        channelView.setOtherSubTitleName(AppUtils2.getStringRes(R.string.dw));
        channelView.setChannelNormalBackground(R.drawable.m);
        channelView.setChannelEditBackground(R.drawable.k);
        channelView.setChannelFocusedBackground(R.drawable.l);
        channelView.setOnChannelItemClickListener(this);
    }

    @OnClick(R.id.xs)
    public void menuClick(){
        dismiss();
    }

    @Override
    public void onChannelEditFinished() {
    }

    @Override
    public void onChannelSelected(int clickPosition, ClassifyItem classifyItem) {
        // Stores the tapped position before dismissing, so the caller can read it through
        // getClickPosition once the popup has closed.
        this.clickPosition = clickPosition;
        dismiss();
    }

    public int getClickPosition() {
        return clickPosition;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the channels after a configuration change such as rotation; the null check
        // covers a change that arrives before binding.
        if (channelView != null) {
            channelView.refreshChannels();
        }
    }


    @Override
    public void saveChannelOrder(List<ClassifyItem> groupItems) {
        // groupItems holds the chosen group in its new order; classifyList collects every row to
        // be written.
        final List<Classify> classifyList=new ArrayList<>();
        Classify classify;
        // Gives the chosen items sort values 0..n-1 and sets select to true.
        updateChannelItemState(groupItems,classifyList);
        try {
            // Items in the first other group continue the numbering after the chosen ones and are
            // unmarked; for example, 3 chosen items and 2 others get sorts 0, 1, 2 and then 3, 4.
            // If this step fails, the error is printed and only the chosen items are saved.
            List<ClassifyItem> itemList = channelView.getOtherChannel().get(0);
            if (itemList != null) {
                int saveIndex = groupItems.size();
                for (int i = 0, len = itemList.size(); i < len; i ++) {
                    classify = (Classify) itemList.get(i).getData();
                    classify.setSort(saveIndex + i);
                    classify.setSelect(false);
                    classifyList.add(classify);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // New index of selectedId in the chosen order; stays 0 if that category is not found.
        int curId = 0;
        ClassifyItem classifyItem;
        Classify classifyM;
        for(int i = 0, len = groupItems.size(); i < len; i++) {
            classifyItem = groupItems.get(i);
            if(classifyItem != null){
                classifyM = (Classify) classifyItem.getData();
                if(classifyM != null && classifyM.getCId().equals(selectedId)){
                    curId = i;
                    break;
                }
            }
        }
        // If the current category has moved, its new index becomes clickPosition; for example, an
        // item loaded at index 2 and moved to 0 sets clickPosition to 0.
        if(selectedIndex != curId){
            clickPosition = curId;
        }
        // The database writes run off the UI thread; classifyList is already filled before this
        // task is queued.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            private final short[] encoded = {-21803, -21815, -21804, -21806, -17613, -17627, -17620, -17627, -17629, -17612,
                    -17656, -17634, -17661, -17573, -17594, -17573, -17596, -17573, -17638, -17643, -17633, -17573,
                    -17640, -17614, -17633, -17573, -17594, -17573, -17596, -25760, -25737, -25740, -25760, -25737,
                    -25759, -25734, -25747, -25744, -25731, -25731, -25735, -25747, -25743, -25741, -25754, -25737,
                    -25739, -25731, -25760, -25749, -25747, -25735, -25737, -25749};

            // Decodes the XOR-masked characters encoded[start..end) with the given key.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                for (Classify item:classifyList) {
                    ContentValues values = new ContentValues();
                    Integer sort = item.getSort();
                    values.put(decode(0, 4, -21850),sort);
                    String select = item.getSelect();
                    values.put(decode(4, 10, -17600),select);
                    // Each row is matched by a condition bound to categoryType and the category
                    // id, and only its sort and select columns are written.
                    LitePal.updateAll(Classify.class, values, decode(10, 29, -17541),categoryType,item.getCId());
                }
                // Posted once, with empty data, after all rows are written.
                EventMessage.postWithData(decode(29, 54, -25806),"");
            }
        });
    }

    /**
     * 更新频道item选中状态
     */
    private void updateChannelItemState(List<ClassifyItem> selectItems,  List<Classify> classifyList){
        // Adds the chosen items to classifyList in display order, changing each Classify object in
        // place.
        Classify classify;
        for (int i = 0, len = selectItems.size(); i < len; i++) {
            ClassifyItem classifyItem = selectItems.get(i);
            classify = (Classify) classifyItem.getData();
            classify.setSort(i);
            classify.setSelect(true);
            classifyList.add(classify);
        }
    }
}
