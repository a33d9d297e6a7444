/*
 * View contract for a book's info, its paged BookElement list and the result of creating a book
 * list.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.BookInfoEntity;
import com.nornenix.ebook.app.bean.CreateBookList;

import app.presenter.BaseView;

import java.util.List;

public interface BookInfoView extends BaseView {

    void showBookInfo(BookInfoEntity entity);

    void showElementsPage(List<BookElement> list, boolean isLastPage);

    /**
     * Adds a further page; isLastPage tells whether more pages remain.
     */
    void appendElements(List<BookElement> list, boolean isLastPage);

    void onCreateList(boolean success, CreateBookList bookList);

}
