/*
 * Callbacks for a comic info screen: the info itself, element lists that either replace or append
 * with a has-more flag, and the outcome of creating a list.
 */
package app.splash.view;

import com.milalor.data.bean.ComicElement;
import com.milalor.data.bean.ComicInfoEntity;
import com.milalor.data.bean.CreateComicList;

import java.util.List;

import app.presenter.BaseView;

public interface ComicInfoView extends BaseView {
    void showComicInfo(ComicInfoEntity info);

    void showElements(List<ComicElement> elements, boolean isRefresh);

    void appendElements(List<ComicElement> elements, boolean hasMore);

    void showCreatedList(boolean success, CreateComicList list);
}
