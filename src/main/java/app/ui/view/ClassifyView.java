/*
 * View contract that shows Classify entries, a paged book list and a finish signal.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.Classify;

import app.presenter.BaseView;

import java.util.List;

/**
 * @ Description: 分类相关的View接口
 */
public interface ClassifyView extends BaseView {

    void showClassifies(List<Classify> data);

    void showBooks(List<Book> books, boolean lastPage);

    void onFinish();
}
