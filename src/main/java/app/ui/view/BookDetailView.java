/*
 * View contract that receives a loaded Book and a finish signal.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.Book;

import app.presenter.BaseView;

public interface BookDetailView extends BaseView {

    void onBookLoaded(Book book);

    void onFinish();
}
