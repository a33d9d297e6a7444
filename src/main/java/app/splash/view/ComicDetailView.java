/*
 * Callbacks that deliver one comic's details and end the loading state.
 */
package app.splash.view;

import com.milalor.data.bean.ComicBean;

import app.presenter.BaseView;

public interface ComicDetailView extends BaseView {
    void showComicDetail(ComicBean comic);
    void hideLoading();
}
