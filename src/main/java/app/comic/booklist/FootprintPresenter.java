/*
 * Shows the list of viewed comics in a FootprintView, reading FootprintStore in a background task.
 * refreshFootprints clears the store before reloading, so the view then gets whatever the store
 * returns after the clear. Every entry loaded is marked with item type 1.
 */
package app.comic.booklist;

import android.app.Activity;

import com.milalor.data.bean.ComicFootprint;

import app.favorites.FootprintStore;
import app.image.CallbackTask;
import app.presenter.BasePresenter;
import app.splash.view.FootprintView;
import app.account.task.BackgroundTask;

import java.util.List;

/**
 * 足迹数据加载
 */

public class FootprintPresenter extends BasePresenter<FootprintView> {

    public FootprintPresenter(Activity activity, FootprintView view) {
        super(activity, view);
    }

    public void refreshFootprints() {
        FootprintStore.clearFootprints();
        loadFootprints();
    }

    public void loadFootprints() {
        // Raw CallbackTask; the BackgroundTask fixes the result type.
        CallbackTask task = new CallbackTask();
        task.execute(new BackgroundTask<List<ComicFootprint>>() {
            @Override
            public List<ComicFootprint> doInBackground() {
                List<ComicFootprint> caches = FootprintStore.getFootprints();
                if (caches != null && caches.size() > 0) {
                    for (ComicFootprint fp : caches) {
                        // Item type 1 marks each footprint as a regular list row.
                        fp.setItemType(1);
                    }
                }
                return caches;
            }

            @Override
            public void onPostExecute(List<ComicFootprint> footprints) {
                super.onPostExecute(footprints);
                if (view != null) {
                    // footprints may be null or empty and is passed to the view unchanged.
                    view.showFootprints(footprints);
                }
            }
        });
    }
}
