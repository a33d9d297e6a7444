/*
 * Callbacks for a categorized comic list: the categories, and the comics with a flag telling
 * refresh from append.
 */
package app.splash.view;

import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCategory;

import java.util.List;

import app.presenter.BaseView;

public interface ComicListView extends BaseView {
    void showCategories(List<ComicCategory> categories);

    void showComics(List<ComicBean> comics, boolean isRefresh);
}
