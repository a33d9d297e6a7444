package com.nornenix.ebook.app.ui.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.ebook.app.bean.Footprint;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;

import java.util.List;

import app.book.presenter.FootprintPresenter;
import app.image.ImageLoader;
import app.ui.view.FootprintView;
import butterknife.BindView;

import muguayuedu.xsapps.co.R;

/**
 * The books the user opened lately (the footprints the detail page saves), newest first; a tap
 * opens the book's detail page again.
 */
public class BookFootprintFragment extends BaseFragment implements FootprintView {
    @BindView(R.id.w4)
    public RecyclerView mRecyclerView;
    public BaseQuickAdapter<Footprint, BaseViewHolder> adapter;
    public FootprintPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.book_footprint;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        adapter = new BaseQuickAdapter<Footprint, BaseViewHolder>(R.layout.gn) {
            @Override
            protected void convert(BaseViewHolder helper, Footprint item) {
                helper.setText(R.id.tb, item.getName() == null ? "" : item.getName());
                helper.setText(R.id.tp, item.getAuthor() == null ? "" : item.getAuthor());
                helper.setGone(R.id.ti, false);
                if (!TextUtils.isEmpty(item.getIcon())) {
                    ImageLoader.loadImage(item.getIcon(), (ImageView) helper.getView(R.id.sx));
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Footprint footprint = adapter.getItem(position);
            if (footprint != null) {
                BookDetailActivity.openBookById(getSupportActivity(), footprint.getNovelId(), footprint.getName());
            }
        });
    }

    @Override
    public void initData() {
        presenter = new FootprintPresenter(getSupportActivity(), this);
        presenter.loadFootprints();
    }

    @Override
    public void showFootprints(List<Footprint> list) {
        adapter.setNewData(list);
    }
}
