/*
 * Callbacks for a collection screen: the collected comics, errors, toasts, messages, the collected
 * state and the end of loading.
 */
package app.splash.view;

import com.milalor.data.bean.ComicCollectBean;

import java.util.List;

import app.presenter.BaseView;

public interface CollectView extends BaseView {
    void showCollects(List<ComicCollectBean> collects);
    void showCollectError(String msg);
    void showCollectToast(String msg);
    void showCollectMessage(String msg);
    void setCollectState(boolean isCollected);
    void hideCollectLoading();
}
