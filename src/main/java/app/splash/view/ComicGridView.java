/*
 * Callbacks for a comic grid: new items with a refresh-or-append flag, or an empty state.
 */
package app.splash.view;

import com.milalor.data.bean.ComicBean;

import java.util.List;

import app.presenter.BaseView;

public interface ComicGridView extends BaseView {
    void showGridComics(List<ComicBean> comics, boolean isRefresh);

    void showEmpty();
}
