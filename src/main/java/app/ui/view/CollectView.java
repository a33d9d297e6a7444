/*
 * View contract for collected books: listing, count changes, clearing, and success or failure of
 * collect and delete, some with cloud error text.
 */
package app.ui.view;

import com.nornenix.ebook.app.bean.CollectBook;

import app.presenter.BaseView;

import java.util.List;

public interface CollectView extends BaseView {

    void showCollectBooks(List<CollectBook> books, String cloudError);

    void onCollectError(String msg);

    void onCountChanged(int count);

    void onDeleteFailed(String cloudError);

    void onCollectCleared();

    void onCollectSuccess(String cloudError);
}
