package app.chapter;

import com.milalor.data.bean.ComicChapterBean;

import app.presenter.BaseView;

import java.util.List;

/**
 * Callbacks from the chapter presenter to its screen; implementations update the UI.
 */
public interface ChapterView extends BaseView {
    void setNightMode(boolean nightMode);

    void setAutoPlay(boolean autoPlay);

    void showNetworkError();

    void setFullScreen(boolean fullscreen);

    void setKeepScreenOn(boolean keepon);

    void setTitle(String title);

    /**
     * progress and the three enable flags are applied together as one menu state.
     */
    void setMenuState(int progress, boolean enablePrev, boolean enableNext, boolean enableCatalog);

    void setRefreshing(boolean refreshing);

    void setButtonsEnabled(boolean isReverse, boolean isEnabled);

    void showCollectDialog();

    void scrollToChapter(int position);

    void hideLoading();

    void showChapters(List<ComicChapterBean> models, String keywords, int chapterposition);

    void updateOrder(boolean isReverse, int size);

    void dismissDialog();

    void showEmpty();

    void setLoadingState(boolean temp, boolean isRefresh);

    void finishView();

    void updateProgress(int progress, long time);

    void setFavorite(boolean isCollect);

    void showLoading();

    void showChapterInfo(String s, String s1);

    /**
     * Lets the presenter ask the screen whether the chapter named by keywords is downloaded.
     */
    boolean isChapterDownloaded(String keywords);

    void showPageCount(String s, int pageNo, int pageSize);

    void showToast(String s);

    void showChapterIndex(int chapterpos);

    /** A tap on the back area of the page: turn to the previous page. */
    void goPrev();

    /** A tap on the forward area of the page: turn to the next page. */
    void goNext();

    /** The reader has gone past the comic's last page. */
    void onBookEnd();
}
