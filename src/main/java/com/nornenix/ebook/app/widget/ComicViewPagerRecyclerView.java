/*
 * Shows a list of ComicBean items as swipeable pages in a BannerViewPager, with a
 * PageIndicatorView below it. setData cuts the list with splitIntoPages, then either refreshes the
 * existing ComicPagerAdapter or builds a new one. That adapter creates one grid RecyclerView per
 * page, backed by a ComicItemAdapter. Selecting a page in the pager moves the indicator. Tapping
 * an item opens a comic or a book detail screen, depending on the bean.
 */
package com.nornenix.ebook.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.data.bean.ComicBean;
import com.milalor.ui.activity.ComicDetailActivity;
import com.youth.banner.view.BannerViewPager;

import app.image.ImageLoader;
import app.util.AppUtils2;
import app.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 分页展示漫画列表，每一页是一个网格布局的RecyclerView
 */
public class ComicViewPagerRecyclerView extends LinearLayout
{
	/**
	 * Last span passed to setData; the next call compares against it to decide whether the adapter
	 * can be reused.
	 */
	public int span;
	public ComicPagerAdapter pagerAdapter;
	public BannerViewPager viewPager;
	public static PageIndicatorView getIndicatorView(ComicViewPagerRecyclerView view)
	{
		return view.indicatorView;
	}

	public PageIndicatorView indicatorView;

	public ComicViewPagerRecyclerView(@NonNull Context context)
	{
		this(context, null);
	}

	public ComicViewPagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public final void initView()
	{
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		viewPager = new BannerViewPager(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPxRounded(185.0F));
		addView(viewPager, layoutParams);
		indicatorView = new PageIndicatorView(getContext());
		addView(indicatorView);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				try {
					// Indicator errors are printed and ignored so they cannot interrupt paging.
					getIndicatorView(ComicViewPagerRecyclerView.this).setSelectedPage(i);
				}catch (Exception e){e.printStackTrace();}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	public boolean hasPagerAdapter() {
		return pagerAdapter != null;
	}

	public void setData(List<ComicBean> data,int span) {
		// The same span is both page size and grid column count, so each page is at most one full
		// row; 7 items with span 3 give pages of 3, 3 and 1.
		List<List<ComicBean>> pages = splitIntoPages(data,span);
		// Null pages (null data or span 0) leave the adapter and indicator untouched, though span
		// is still stored below.
		if (pages != null) {

			// Reuse needs an unchanged span, since existing grids were built with the old column
			// count.
			if (this.span == span && pagerAdapter != null) {

				pagerAdapter.updatePages(pages,span);
			} else {

				pagerAdapter = new ComicPagerAdapter(getContext(), pages,span);
				viewPager.setAdapter(pagerAdapter);
			}

			indicatorView.setPageCount(pages.size());
			indicatorView.setSelectedPage(viewPager.getCurrentItem());
		}
		this.span = span;
	}

	public static List<List<ComicBean>> splitIntoPages(List<ComicBean> allData, int pageSize) {
		if (allData == null){
			return null;
		}
		// Returning null here avoids an ArithmeticException from the division and modulo below.
		if (pageSize == 0){
			return null;
		}
		List<List<ComicBean>> pages = new ArrayList<>();
		int totalItems = allData.size();
		// 先放满页，剩余不足一页的数据单独成为最后一页
		int conut = totalItems % pageSize;
		int pageCount = totalItems / pageSize;
		for (int i = 0; i < pageCount; i++) {
			int fromIndex = i * pageSize;
			int toIndex = (i + 1) * pageSize;
			// subList returns views backed by allData, so structurally changing allData afterwards
			// invalidates these pages.
			pages.add(allData.subList(fromIndex, toIndex));
		}
		if (conut > 0){
			pages.add(allData.subList(totalItems - conut, totalItems));
		}

		return pages;
	}

	public static class ComicItemAdapter extends BaseQuickAdapter<ComicBean, BaseViewHolder> {

		public final Context context;

		public ComicItemAdapter(Context context, @Nullable List<ComicBean> data) {
			super(R.layout.fy, data);
			this.context = context;
			setOnItemClickListener(new OnItemClickListener() {
				private short[] encodedChars = {6502, -3986, -5373, 3067, -30505};

				private String decode(int start, int end, int key) {
					char[] chars = new char[end - start];
					for (int i = 0; i < end - start; i++) {
						chars[i] = (char) (encodedChars[start + i] ^ key);
					}
					return new String(chars);
				}

				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					ComicBean bean = (ComicBean) adapter.getItem(position);
					if(bean!=null){
						boolean cartton = bean.isCartton();
						// The 1-based position is appended to the label, so the first item gets
						// the label followed by 1.
						String source = decode(0, 5, -30549);
						if(cartton){
							ComicDetailActivity.startDetailAndRecordBean(getAdapterContext(ComicItemAdapter.this),source+(position + 1),bean);
						}else{
							BookDetailActivity.openBookByIdFromSource(getAdapterContext(ComicItemAdapter.this),source+(position + 1), bean.getId(),bean.getName());
						}
					}
				}
			});
		}

		public static Context getAdapterContext(ComicItemAdapter adapter) {
			return adapter.context;
		}

		@Override
		public void convert(BaseViewHolder helper, ComicBean item) {
			// Binding errors are swallowed, leaving that cell partly filled instead of crashing.
			try {
				ImageView iv = helper.getView(R.id.sx);
				loadCover(item,iv);
				helper.setText(R.id.tb,item.getName());
				helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi,""+item.getScore()));
			}catch (Exception e){}

		}

		public final void loadCover(ComicBean bean,ImageView iv){
			if(bean.isCartton()){
				ImageLoader.loadImagePlaceholder(bean.getImg(),iv);
			}else{
				ImageLoader.loadImage(bean.getImg(),iv);
			}
		}
	}

	public static class ComicPagerAdapter extends PagerAdapter {


		public int columns;

		public List<List<ComicBean>> pages;

		public final Activity activity;

		public ComicPagerAdapter(Context context, List<List<ComicBean>> pages,int columns) {
			// The context must be an Activity, or this cast throws ClassCastException.
			this.activity = (Activity) context;
			this.pages = pages;
			this.columns = columns;
		}

		public void updatePages(List<List<ComicBean>> newPages,int columns) {
			this.pages = newPages;
			this.columns = columns;
			notifyDataSetChanged(); // 通知adapter数据已更新
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object); // 移除view
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager destroy and re-create every page after
			// notifyDataSetChanged, so updatePages takes visible effect.
			return POSITION_NONE; // 当数据更新时，通知adapter重新创建view
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			// This matches because instantiateItem returns the RecyclerView itself as the page
			// key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 创建RecyclerView，并设置LayoutManager为GridLayoutManager
			RecyclerView recyclerView = new RecyclerView(activity);
			recyclerView.setLayoutManager(new GridLayoutManager(activity, columns));
			recyclerView.setHasFixedSize(true);
			AppUtils2.disableItemAnimations(recyclerView);
			recyclerView.setAdapter(new ComicItemAdapter(activity, pages.get(position)));

			container.addView(recyclerView); // 添加recyclerView到container中
			return recyclerView; // 返回recyclerView
		}
	}
}
