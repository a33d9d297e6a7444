/*
 * Background task that adds one listed item to the user's book collection or comic favorites.
 * onPreExecute shows the adapter's progress dialog. doInBackground looks the item up by its book
 * id and adds it. onPostExecute then refreshes the list and closes the dialog, so the follow
 * button redraws in its new state. The listener passed in supplies both the adapter and the
 * activity.
 */
package com.nornenix.ebook.app.adapter;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.UploadProgressBean;
import com.milalor.data.bean.ComicBean;

import app.account.task.BackgroundTask;
import app.collect.CollectManager;
import app.favorites.FavoriteManager;
import app.util.AppUtils2;

public class ChildClickTask extends BackgroundTask<Object> {
    /**
     * True selects the CollectManager book path; false selects the FavoriteManager comic path.
     */
    public final boolean isBook;
    public final UploadProgressBean item;
    public final ItemChildClickListener listener;

    public ChildClickTask(ItemChildClickListener itemChildClickListener, boolean z, UploadProgressBean uploadProgressBean) {
        this.listener = itemChildClickListener;
        this.isBook = z;
        this.item = uploadProgressBean;
    }

    @Override
    public Object doInBackground() {
        if (this.isBook) {
            // If the lookup returns null, nothing is added and no toast appears, but onPostExecute
            // still refreshes the list and closes the dialog.
            Book bookById = CollectManager.getBook(this.item.getBookId());
            if (bookById != null) {
                CollectManager.collectBookSilently(bookById, true);
                AppUtils2.showDefaultToast();
            }
        } else {
            ComicBean comicById = FavoriteManager.getComicById(this.item.getBookId());
            if (comicById != null) {
                FavoriteManager.addCollectSimple(comicById, true);
                AppUtils2.showDefaultToast();
            }
        }
        return super.doInBackground();
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Rebinding every row lets convert re-check the collected state, so the tapped row's
        // button switches to its followed look.
        this.listener.adapter.notifyDataSetChanged();
        WantProgressAdapter.dismissProgressOf(this.listener.adapter);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        WantProgressAdapter.showProgressOf(this.listener.adapter, this.listener.activity);
    }
}
