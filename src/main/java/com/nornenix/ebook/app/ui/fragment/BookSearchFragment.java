package com.nornenix.ebook.app.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.milalor.ui.activity.ComicDetailActivity;
import com.nornenix.ebook.app.ad.ads.AdViewRectangle;
import com.nornenix.ebook.app.adapter.HotSearchAdapter;
import com.nornenix.ebook.app.adapter.SearchFastResultAdapter;
import com.nornenix.ebook.app.adapter.SearchResultAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.SearchPlatform;
import com.nornenix.ebook.app.bean.SearchStr;
import com.nornenix.ebook.app.ui.BaseFragment;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.nornenix.ebook.app.widget.ClearEditText;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.book.presenter.SearchPresenter;
import app.ui.view.SearchView;
import app.util.ActivityNavigator;
import app.util.ChannelType;
import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

/**
 * The search page: hot words and the search history until something is typed, quick suggestions
 * while typing, then the results of the chosen platform (books or comics) page by page. All of it
 * comes from SearchPresenter: history and hot words from the local database, suggestions and
 * results from the search host; with no answer the results say so and offer to ask for the book.
 */
public class BookSearchFragment extends BaseFragment implements SearchView {
    public static final String ARG_IS_BOOK = "isBook";

    public View mMoreTagView;
    public TextView mSpinnerTxt;
    public ClearEditText mSearchEdit;
    public RecyclerView mHotSearchRecyclerView;
    public FlexboxLayout mHistoryFlexboxLayout;
    public FrameLayout fastLayout;
    public RecyclerView fastRecyclerView;
    public LinearLayout mResultLayout;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public RecyclerView mRecyclerView;
    public Button mSelectFinishBT;
    public LinearLayout mForBooksLayout;
    public TextView mForBooksTv;
    public ScrollIndicatorView mModuleIndicatorView;
    public AdViewRectangle mAdViewRectangle;

    public SearchPresenter presenter;
    public HotSearchAdapter hotAdapter;
    public SearchFastResultAdapter fastAdapter;
    public SearchResultAdapter resultAdapter;
    public List<SearchPlatform> platforms = new ArrayList<>();
    public SearchPlatform platform;
    public String keyword;
    public int page;
    public boolean isBook = true;
    /** Set while a search result is being shown, so the edit's text change asks for no suggestions. */
    public boolean showingResult;

    public static BookSearchFragment newInstance(boolean isBook) {
        BookSearchFragment fragment = new BookSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_BOOK, isBook);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_search_fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            isBook = getArguments().getBoolean(ARG_IS_BOOK, true);
        }
        mHotSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        hotAdapter = new HotSearchAdapter();
        mHotSearchRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((a, v, position) -> search(hotAdapter.getItem(position).getStr()));

        fastRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        fastAdapter = new SearchFastResultAdapter();
        fastRecyclerView.setAdapter(fastAdapter);
        fastAdapter.setOnItemClickListener((a, v, position) -> search(fastAdapter.getItem(position)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
        resultAdapter = new SearchResultAdapter(getSupportActivity(), false, false);
        mRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((a, v, position) -> openBook(resultAdapter.getItem(position)));
        resultAdapter.setOnLoadMoreListener(() -> presenter.searchBooks(keyword, page, isBookPlatform(), platform), mRecyclerView);

        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(mSearchEdit.getText().toString());
                return true;
            }
            return false;
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (showingResult) {
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    showStart();
                    presenter.loadSearchStrs(isBookPlatform());
                } else {
                    presenter.loadSuggestions(isBookPlatform(), s.toString().trim());
                }
            }
        });
        mSelectFinishBT.setVisibility(View.GONE);
        mForBooksLayout.setVisibility(View.GONE);
        mAdViewRectangle.setVisibility(View.GONE);
        mMoreTagView.setVisibility(View.GONE);
        // Shown when a search finds nothing: asks for the searched book (sign-in first).
        findViewById(R.id.search_want_read).setOnClickListener(
                v -> ActivityNavigator.startWantReadBook(getSupportActivity(), keyword, isBookPlatform()));
        showStart();
    }

    @Override
    public void initData() {
        presenter = new SearchPresenter(getSupportActivity(), this);
        presenter.loadSearchPlatforms(null, isBook ? ChannelType.FIRST : ChannelType.SECOND);
        presenter.loadSearchStrs(isBookPlatform());
    }

    public final boolean isBookPlatform() {
        return platform == null ? isBook : platform.isBookPlatform();
    }

    /** Back to the hot words and the history. */
    public final void showStart() {
        fastLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.GONE);
    }

    public final void search(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        keyword = text.trim();
        page = 0;
        showingResult = true;
        mSearchEdit.setText(keyword);
        mSearchEdit.setSelection(keyword.length());
        showingResult = false;
        fastLayout.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.search_want_read).setVisibility(View.GONE);
        resultAdapter.setKeyword(keyword);
        resultAdapter.setNewData(new ArrayList<>());
        presenter.searchBooks(keyword, page, isBookPlatform(), platform);
    }

    public final void openBook(Book book) {
        if (book == null || TextUtils.isEmpty(book.getId())) {
            return;
        }
        if (book.getItemType() == 3) {
            ComicDetailActivity.startDetailForResult(getSupportActivity(), book.getId(), book.getName(), 0);
        } else {
            BookDetailActivity.openBookById(getSupportActivity(), book.getId(), book.getName());
        }
    }

    public void menuClick(View view) {
        int id = view.getId();
        if (id == R.id.a14) {
            getSupportActivity().finish();
        } else if (id == R.id.a1j) {
            search(mSearchEdit.getText().toString());
        } else if (id == R.id.a17) {
            SearchPresenter.applyEditMode(isBookPlatform());
            presenter.loadSearchHistory(isBookPlatform(), false, true);
        } else if (id == R.id.a1d) {
            // Steps to the next platform (books / comics) and searches again there.
            if (platforms.size() > 1) {
                platform = platforms.get((platforms.indexOf(platform) + 1) % platforms.size());
                mSpinnerTxt.setText(platform.getSename());
                presenter.loadSearchStrs(isBookPlatform());
                if (!TextUtils.isEmpty(keyword)) {
                    search(keyword);
                }
            }
        } else if (id == R.id.a1a || id == R.id.a19) {
            presenter.loadSearchStrs(isBookPlatform());
        }
    }

    @Override
    public void showHotWords(List<SearchStr> list) {
        hotAdapter.setNewData(list == null ? new ArrayList<>() : list);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        if (suggestions == null || suggestions.isEmpty() || mResultLayout.getVisibility() == View.VISIBLE) {
            fastLayout.setVisibility(View.GONE);
            return;
        }
        fastAdapter.setNewData(suggestions);
        fastLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchHistory(List<SearchStr> list) {
        // A history load that ends after the page has closed has nothing left to show in.
        if (mHistoryFlexboxLayout == null || getSupportActivity() == null) {
            return;
        }
        mHistoryFlexboxLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (SearchStr item : list) {
            TextView chip = (TextView) View.inflate(getSupportActivity(), R.layout.search_history_chip, null);
            chip.setText(item.getStr());
            chip.setOnClickListener(v -> search(item.getStr()));
            mHistoryFlexboxLayout.addView(chip);
        }
    }

    @Override
    public void showSearchResult(String keywords, List<Book> books, boolean hasMore) {
        if (!TextUtils.equals(keywords, keyword)) {
            return;
        }
        if (page == 0) {
            resultAdapter.setNewData(books);
            if (books == null || books.isEmpty()) {
                ToastUtil.showToast(R.string.books_no_result);
                findViewById(R.id.search_want_read).setVisibility(View.VISIBLE);
            }
        } else if (books != null) {
            resultAdapter.addData(books);
        }
        if (hasMore) {
            page++;
            resultAdapter.loadMoreComplete();
        } else {
            resultAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showPlatforms(List<SearchPlatform> list, int index) {
        platforms = list == null ? new ArrayList<>() : list;
        if (!platforms.isEmpty()) {
            platform = platforms.get(Math.min(index, platforms.size() - 1));
            mSpinnerTxt.setText(platform.getSename());
        }
        mSpinnerTxt.setVisibility(platforms.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
