/*
 * Loads the saved footprint list in the background, tags each entry with item type 1 and hands the
 * list to the view. Clearing deletes all stored footprints and then reloads, so the view receives
 * the now-empty result.
 */
package app.book.presenter;

import android.app.Activity;

import com.nornenix.ebook.app.bean.Footprint;

import app.account.task.BackgroundTask;
import app.collect.BookDatabase;
import app.image.CallbackTask;
import app.presenter.BasePresenter;
import app.ui.view.FootprintView;

import java.util.List;

public class FootprintPresenter extends BasePresenter<FootprintView> {
	public FootprintPresenter(Activity activity, FootprintView view) {
		super(activity, view);
	}

    /**
     * The delete runs on the calling thread before the reload is queued, so the reload sees the
     * cleared table.
     */
    public void clearFootprints(){
        BookDatabase.clearFootprints();
        loadFootprints();
    }

    public void loadFootprints() {
        new CallbackTask<List<Footprint>>().execute(new BackgroundTask<List<Footprint>>(){

            @Override
            public List<Footprint> doInBackground(){
                List<Footprint> footprints = BookDatabase.findFootprints();
                // A null or empty list is passed through unchanged, so showFootprints must accept
                // both.
                if (footprints != null && footprints.size() > 0) {
                    for (Footprint footprint : footprints) {
                        footprint.setItemType(1);
                    }
                }
                return footprints;
            }
			@Override
			public void onPostExecute(List<Footprint> footprints){
				super.onPostExecute(footprints);
				if (view != null) {
					view.showFootprints(footprints);
				}
        	}
		});
		
	}
}
