/*
 * Lays out books as horizontally swiped pages, each page a grid, with a page indicator under the
 * pager. setData cuts the list into pages with splitPages, hands them to BookPagerAdapter and
 * rebuilds the indicator. The adapter builds a RecyclerView with a BookAdapter for each page, and
 * BookAdapter binds cover, name and score and opens a detail screen on tap. The indicator follows
 * the pager through the page-change listener registered in init.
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

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalor.ui.activity.ComicDetailActivity;
import com.youth.banner.view.BannerViewPager;

import app.image.ImageLoader;
import app.util.AppUtils2;
import app.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import muguayuedu.xsapps.co.R;

/**
 * 将书籍分页显示在可左右滑动的网格中，并附带页码指示器
 */
public class ViewPagerRecyclerView extends LinearLayout {
    public BannerViewPager viewPager;
    public PageIndicatorView indicator;

    public BookPagerAdapter pagerAdapter;
    /**
     * Page size from the last setData call, compared on the next call to decide whether the
     * current adapter can be reused.
     */
    public int pageSize;

    /**
     * Returns consecutive subList views of the input, each of length items except a shorter last
     * one: for 10 books and length 4, size is 2 and end is 2, giving [0,4), [4,8) and [8,10). A
     * null list or a length of 0 gives null, and an empty list gives an empty result. The pages
     * are backed by list, so list must not be structurally changed while they are in use.
     */
    public static List<List<Book>> splitPages(List<Book> list, int length) {
        if (list == null) {
            return null;
        }
        if (length == 0) {
            return null;
        }

        List<List<Book>> pages = new ArrayList<>();
        int startIndex = 0;
        int listSize = list.size();
        int end = listSize % length;
        int size = listSize / length;
        for (int i = 0; i < size; i++) {
            List<Book> page = list.subList(startIndex, startIndex + length);
            pages.add(page);
            startIndex = startIndex + length;
        }
        //最后剩余的数据
        if (end > 0) {
            // Here size * length equals startIndex, so this picks up the leftover items after the
            // full pages.
            pages.add(list.subList(size * length, listSize));
        }
        return pages;
    }

    public ViewPagerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        //viewpager
        viewPager = new BannerViewPager(getContext());

        // The pager has a fixed height of 185 dp converted to pixels; the indicator is added after
        // it, so it sits below the pager in this vertical layout.
        LayoutParams vpLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPxRounded(185.0F));
        this.addView(viewPager, vpLayoutParams);

        //分页
        indicator = new PageIndicatorView(getContext());
        this.addView(indicator);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Moves the indicator's selection to the swiped page; any exception is printed
                    // instead of thrown.
                    indicator.setSelectedPage(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public boolean hasAdapter() {
        return pagerAdapter != null;
    }

    public void setData(List<Book> list, int pageSize) {
        List<List<Book>> pages = splitPages(list, pageSize);
        if (pages != null) {
            // The adapter is reused only when pageSize matches the previous call, because the page
            // size is also the grid's span count; otherwise a new adapter is set. When splitPages
            // gives null (null list or pageSize 0), nothing is shown or changed, yet pageSize is
            // still stored.
            if (this.pageSize == pageSize && pagerAdapter != null) {
                pagerAdapter.updatePages(pages, pageSize);
            } else {
                pagerAdapter = new BookPagerAdapter(getContext(), pages, pageSize);
                viewPager.setAdapter(pagerAdapter);
            }

            indicator.initIndicator(pages.size());
            // Re-selects the current item so the indicator matches the pager after its page count
            // is rebuilt.
            indicator.setSelectedPage(viewPager.getCurrentItem());
        }

        this.pageSize = pageSize;
    }

    public static class BookPagerAdapter extends PagerAdapter {
        public final Activity activity;
        public List<List<Book>> pages;
        public int spanCount;

        public BookPagerAdapter(Context context, List<List<Book>> pages, int spanCount) {
            // The context must be an Activity, or this cast throws ClassCastException.
            this.activity = (Activity) context;
            this.pages = pages;
            this.spanCount = spanCount;
        }

        public final void updatePages(List<List<Book>> pages, int spanCount) {
            this.pages = pages;
            this.spanCount = spanCount;
            //刷新
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged, so updatePages also refreshes pages already on screen.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(activity);
            // The span count equals the page size, so all books of one page fit in a single row of
            // the grid.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            AppUtils2.disableItemAnimations(recyclerView);

            BookAdapter adapter = new BookAdapter(activity, pages.get(position));
            recyclerView.setAdapter(adapter);

            container.addView(recyclerView);
            // The RecyclerView itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem removes the object as a View.
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public static class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
        public final Context context;

        public BookAdapter(Context context, @Nullable List<Book> data) {
            super(R.layout.fy, data);
            this.context = context;
            this.setOnItemClickListener(new OnItemClickListener() {
                private short[] $ = {-8801, 2660, -32276, 4189, -1707, -7624, 704, -32276, -5085, -2509, -31884,
                        4805, -1075, -8032, 88, -31884};

                //解码字符串
                private String $(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) ($[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item is ignored. Novels open BookDetailActivity and other books open
                    // ComicDetailActivity with their id and name. Each call gets a fixed text from
                    // $ followed by the one-based position, so a tap on the third item appends 3.
                    Book book = (Book) adapter.getItem(position);
                    if (book != null) {
                        if (book.isNovel()) {
                            BookDetailActivity.openBookFromSource(context, $(0, 8, -32368) + (position + 1), book);
                        } else {
                            ComicDetailActivity.startDetailAndRecordBookById(context, $(8, 16, -31992) + (position + 1),
                                    book.getId(), book.getName());
                        }
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder helper, Book item) {
            // A failure while binding one item is printed and skipped, which can leave that row
            // partly bound.
            try {
                ImageView cover = helper.getView(R.id.sx);
                loadCover(item, cover);
                helper.setText(R.id.tb, item.getName());
                // The score is turned into a string by appending "" and then formatted into string
                // resource vi.
                helper.setText(R.id.ti, AppUtils2.getFormattedString(R.string.vi, item.getScore() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void loadCover(Book item, ImageView cover) {
            // Novels load their cover with loadImage, and other books with loadImagePlaceholder.
            if (item.isNovel()) {
                ImageLoader.loadImage(item.getImg(), cover);
            } else {
                ImageLoader.loadImagePlaceholder(item.getImg(), cover);
            }
        }
    }
}
