/*
 * View contract for search: hot words, suggestions, history, paged results for the given keywords,
 * and search platforms together with an index value.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.SearchPlatform;
import com.nornenix.ebook.app.bean.SearchStr;

import app.presenter.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void showHotWords(List<SearchStr> list);

    void showSuggestions(List<String> suggestions);

    void showSearchHistory(List<SearchStr> list);

    void showSearchResult(String keywords, List<Book> books, boolean isLastPage);

    void showPlatforms(List<SearchPlatform> platforms, int index);
}
