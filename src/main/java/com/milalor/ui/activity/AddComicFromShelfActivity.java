/*
 * Lets the user pick comics from their favorites and returns them to the calling screen as a
 * result. A caller starts it through launch with comics already chosen. initData stores those in
 * selectedComics, keyed by id, and gives the map to the adapter, so those rows stay marked and
 * taps on them are ignored. Other taps toggle selection through the adapter and update the count
 * on the finish button. Finishing turns each selected favorite into a ComicBean, sets the list as
 * the result and closes; getPickedComics reads it back under the same key.
 */
package com.milalor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.adapter.ComicGroupAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;

import app.util.AppUtils2;
import app.favorites.FavoriteManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

public class AddComicFromShelfActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {-8169, -8166, -8166, -8162, -8186, 26316, 26305, 26305, 26309, 26333};

    @BindView(R.id.a0i)
    public RecyclerView mRecyclerView;
    @BindView(R.id.a1k)
    public Button mSelectFinishBT;

    public ComicGroupAdapter comicGroupAdapter;

    /**
     * Filled only in initData; onItemClick checks it against each favorite's collect id, so the
     * skip works only when those ids match ComicBean ids.
     */
    public final Map<String, ComicBean> selectedComics = new HashMap<>();

    /**
     * Builds a string of end - start characters, each being the array element at start + index
     * XORed with key and narrowed to a char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.p;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Uses the same start, end and key as launch, so this reads the extra written there.
        String extraKey = decode(0, 5, -8075);
        if (intent.hasExtra(extraKey)) {
            List<ComicBean> comicBeans = (List<ComicBean>) intent.getSerializableExtra(extraKey);
            // A missing extra, a null list or an empty list all leave the map empty, and then
            // every favorite can be toggled.
            if (comicBeans != null && comicBeans.size() > 0) {
                for (ComicBean comicBean : comicBeans) {
                    // If two beans share an id, the map keeps only the last one.
                    selectedComics.put(comicBean.getId(), comicBean);
                }
            }
        }
        comicGroupAdapter = new ComicGroupAdapter(this, FavoriteManager.listAllCollects(), true, true, R.layout.eb, false);
        comicGroupAdapter.setAddedComics(selectedComics);
        mRecyclerView.setAdapter(comicGroupAdapter);
        comicGroupAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        initTopBarOnlyTitle(R.id.d2, R.string.es);
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The count starts at zero and does not include the preselected comics.
        updateSelectedCount(0);
    }

    @OnClick({R.id.a1j, R.id.a1k})
    public void menuClick(View view) {
        switch (view.getId()) {
            case R.id.a1j:
                try {
                    // Clears only the adapter's selection and leaves selectedComics as it was, so
                    // preselected rows still cannot be toggled.
                    comicGroupAdapter.clearSelection();
                    comicGroupAdapter.notifyDataSetChanged();
                    updateSelectedCount(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.a1k:
                try {
                    List<ComicCollectBean> dataList = comicGroupAdapter.getSelectedItems();
                    // When nothing is selected, the tap does nothing and the screen stays open, so
                    // an empty result is never returned.
                    if (dataList != null && dataList.size() > 0) {
                        List<ComicBean> comicBeans = new ArrayList<>();
                        for (ComicCollectBean collectBean : dataList) {
                            // Copies the fields one at a time, so a field added to either bean
                            // needs a matching line here before the caller sees it.
                            ComicBean comicBean = new ComicBean();
                            comicBean.setId(collectBean.getCollectId());
                            comicBean.setName(collectBean.getName());
                            comicBean.setImg(collectBean.getIcon());
                            comicBean.setCName(collectBean.getBookType());
                            comicBean.setAuthor(collectBean.getAuthor());
                            comicBean.setDesc(collectBean.getDesc());
                            comicBean.setLastChapter(collectBean.getLastCapterName());
                            comicBean.setLastChapterId(collectBean.getLastCapterId());
                            comicBean.setFirstChapterId(collectBean.getFirstChapterId());
                            comicBeans.add(comicBean);
                        }
                        Intent intent = new Intent();
                        // The key must match the one getPickedComics reads.
                        intent.putExtra(decode(5, 10, 26286), (Serializable) comicBeans);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ComicCollectBean collectBean = (ComicCollectBean) comicGroupAdapter.getItem(position);
            if (collectBean != null) {
                // The caller's existing comics cannot be toggled, so they can neither be
                // deselected nor added twice.
                if (selectedComics.containsKey(collectBean.getCollectId())) {
                    return;
                }
                // The value returned by toggleSelection is shown as the new selected count.
                updateSelectedCount(comicGroupAdapter.toggleSelection(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateSelectedCount(int selectedCount) {
        try {
            // Any failure here is logged and leaves the button text unchanged.
            mSelectFinishBT.setText(getString(R.string.jp, String.valueOf(selectedCount)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the picker with the comics already chosen (they show marked and stay). */
    public static void launch(Activity activity, ArrayList<ComicBean> selected, int requestCode) {
        Intent intent = new Intent(activity, AddComicFromShelfActivity.class);
        // The picked comics come back to the caller's onActivityResult under requestCode.
        intent.putExtra(decode(0, 5, -8075), selected);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The comics picked, from the result this screen sets. */
    public static List<ComicBean> getPickedComics(Intent data) {
        // Returns null for a null intent.
        return data == null ? null : (List<ComicBean>) data.getSerializableExtra(decode(5, 10, 26286));
    }
}
