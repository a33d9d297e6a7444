/*
 * Wipes locally stored user data for the clear-cache and logout flows. Both dialog methods show an
 * XPopup confirm, request the register URL on confirm, and then call clearData. clearData shows a
 * LoadingDialog, runs clearAllUserData and resets the current user in the background, then
 * dismisses the dialog and shows a result toast. The isAll flag chooses between the managers' bulk
 * clears of login names and collect tags and deleting each collected book and comic with its cache
 * and tables. The popupView and loadingPopup fields carry the current popup and loading dialog
 * between these calls.
 */
package app.book.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.nornenix.ebook.app.bean.BookElement;
import com.nornenix.ebook.app.bean.BookMark;
import com.nornenix.ebook.app.bean.CacheFailedBean;
import com.nornenix.ebook.app.bean.ChapterBean;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.CreateBookList;
import com.nornenix.ebook.app.bean.DownloadBean;
import com.nornenix.ebook.app.bean.TaskInfo;
import com.nornenix.ebook.app.bean.User;
import com.nornenix.ebook.app.widget.AppCheckBox;
import com.lxj.xpopup.core.BasePopupView;
import com.milalor.data.bean.ComicCacheFailedBean;
import com.milalor.data.bean.ComicChapterBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.data.bean.ComicDownloadBean;
import com.milalor.data.bean.ComicElement;
import com.milalor.data.bean.CreateComicList;

import app.account.SettingHelper;
import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.collect.CollectManager;
import app.image.CacheStore;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.CacheDirs;
import app.net.HttpClient;
import app.presenter.BasePresenter;
import app.reader.cache.ChapterCache;
import app.widget.LoadingDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.ui.view.EmptyView;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.FileManager;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.litepal.LitePal;

public class CacheClearPresenter extends BasePresenter<EmptyView> {

    /**
     * Holds a single 21-entry slice that decodes to the preference key removed when clearPref is
     * set.
     */
    private static short[] charKeys = {7842, 7841, 7854, 7869, 7870, 7862, 7864, 7871, 7854, 7858, 7870, 7870, 7866, 7864, 7860, 7854, 7847, 7856, 7869, 7844, 7860};
    /**
     * Assigned by both dialog methods. The clear-cache confirm listener reads its checkbox through
     * this field, so the field must point at that popup when the user confirms.
     */
    public BasePopupView popupView;

    /**
     * Set by showLoading and set back to null by dismissLoading.
     */
    public LoadingDialog loadingPopup;

    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (charKeys[start + i] ^ xor);
        }
        return new String(chars);
    }
    public CacheClearPresenter(Activity activity, EmptyView emptyView) {
        super(activity, emptyView);
    }


    /**
     * Three separate try blocks make a failure in book, comic or common cleanup skip only that
     * block. When isAll is false and the collect list is null or empty, that block deletes
     * nothing, not even the tables or the text directory. The third block runs on every call.
     */
    public static void clearAllUserData(boolean isAll, boolean clearPref) {

        try {
            if (isAll) {
                CollectManager.clearLoginNames();
            } else {
                List<CollectBook> collectBookList = CollectManager.findSortedCollects();
                if (collectBookList != null && collectBookList.size() > 0) {
                    for (CollectBook book : collectBookList) {
                        ChapterCache.removeBookCache(book.getCollectId());
                    }
                    LitePal.deleteAll(BookMark.class);
                    LitePal.deleteAll(CollectBook.class);
                    LitePal.deleteAll(ChapterBean.class);
                    // The text directory is deleted only after the book rows and per-book caches
                    // are gone.
                    FileManager.deleteRecursively(CacheDirs.getInstance().getTextDir());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isAll) {
                app.favorites.FavoriteManager.clearAllCollectTags();
            } else {
                List<ComicCollectBean> collectBeans = app.favorites.FavoriteManager.listCollects();
                if (collectBeans != null && collectBeans.size() > 0) {
                    for (ComicCollectBean book : collectBeans) {
                        ChapterCache.removeComicCache(book.getCollectId());
                    }
                    LitePal.deleteAll(ComicCollectBean.class);
                    LitePal.deleteAll(ComicChapterBean.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for both values of isAll: resets the setting flag and deletes user, task, list,
        // download and failed-cache rows for books and comics.
        try {
            SettingHelper.setFlag(false);
            LitePal.deleteAll(User.class);
            LitePal.deleteAll(TaskInfo.class);

            LitePal.deleteAll(CreateBookList.class);
            LitePal.deleteAll(BookElement.class);
            LitePal.deleteAll(DownloadBean.class);
            LitePal.deleteAll(CacheFailedBean.class);

            LitePal.deleteAll(CreateComicList.class);
            LitePal.deleteAll(ComicElement.class);
            LitePal.deleteAll(ComicDownloadBean.class);
            LitePal.deleteAll(ComicCacheFailedBean.class);

            // Downloads are paused before their queues are cleared, for books and then for comics.
            app.account.CollectManager.getInstance().pauseAllBooks();
            app.account.CollectManager.getInstance().clearBooks();
            app.account.CollectManager.getInstance().pauseAllComics();
            app.account.CollectManager.getInstance().clearComics();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // clearData always passes true here, so the preference is removed on every clear or
        // logout.
        if (clearPref) {
            PrefsHelper.remove(decodeString(0, 21, 7921));
        }
    }

    /**
     * isAll is forwarded to clearAllUserData. isSuccess only chooses which toast is shown when the
     * task completes.
     */
    public final void clearData(boolean isAll, boolean isSuccess) {
        new CallbackTask<Object>().execute(new BackgroundTask<Object>() {
            private short[] charKeys = {-25128, -25125, -25133, -25123, -25126, -25109, -25131, -25129, -25152, -25123, -25125, -25126};
            private String decodeString(int start, int end, int xor) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (charKeys[start + i] ^ xor);
                }
                return new String(chars);
            }
            @Override
            public Object doInBackground() {
                // Drops the cached response for the profile URL before the local data and current
                // user are cleared.
                HttpClient.clearCache(UrlBuilder.buildProfileUrl());
                clearAllUserData(isAll, true);
                UserManager.getInstance().setUser(null);
                // The event carries a one-element argument array holding false.
                Object[] object = new Object[1];
                object[0] = false;
                EventMessage.postWithArgs(decodeString(0, 12, -25164), object);
                AppUtils2.showDefaultToast();
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The loading dialog is closed before the result toast appears.
                dismissLoading();
                if (isSuccess) {
                    ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.io));
                } else {
                    ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.ip));
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading(activity);
            }
        });
    }

    public final void showLoading(Context context) {
        loadingPopup = new LoadingDialog(context);
        loadingPopup.show();
    }

    /**
     * Reads the field into a local, dismisses it, then nulls the field, so a second call does
     * nothing.
     */
    public final void dismissLoading() {
        LoadingDialog loadingPopup = this.loadingPopup;
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            this.loadingPopup = null;
        }
    }

    /**
     * The onShow callback pre-checks the checkbox, so confirming without touching it takes the
     * isAll = true path. It also colours the text view with the XPopup primary colour.
     */
    public void showClearCacheDialog() {
        try {
            XPopup.Builder popupBuilder = new XPopup.Builder(activity);
            popupBuilder.setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    if (popupView != null) {
                        AppCheckBox checkBox = popupView.findViewById(R.id.jm);
                        if (checkBox != null) {
                            checkBox.setChecked(true);
                        }
                        TextView textView = popupView.findViewById(R.id.a73);
                        textView.setTextColor(XPopup.getPrimaryColor());
                    }

                }


            });
            popupView = popupBuilder.asConfirm(AppUtils2.getStringRes(R.string.ro), AppUtils2.getStringRes(R.string.ik), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Read through popupView at confirm time: checked means isAll = true (bulk
                    // manager clears), unchecked means per-item deletion.
                    AppCheckBox checkBox = popupView.findViewById(R.id.jm);
                    HttpClient.requestUrl(UrlBuilder.buildRegisterUrl());
                    // Passes isSuccess = true, which picks the R.string.io toast.
                    clearData(checkBox.isChecked(), true);
                }
            }, null, R.layout.cx).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming does nothing when no user is logged in. Otherwise it refreshes the per-user cache
     * entry and clears data without the bulk path.
     */
    public void showLogoutDialog() {
        try {
            XPopup.Builder popupBuilder = new XPopup.Builder(activity);
            popupView = popupBuilder.asConfirm(AppUtils2.getStringRes(R.string.ro), AppUtils2.getStringRes(R.string.il), new OnConfirmListener() {
                private short[] charKeys = {-15470, -15471, -15458, -15469, -15484, -15476, -15474, -15465, -15484, -15458, -15488, -15486, -15486, -15474, -15468, -15473, -15467, -15458, -15478, -15484, -15464};
                private String decodeString(int start, int end, int xor) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (charKeys[start + i] ^ xor);
                    }
                    return new String(chars);
                }
                @Override
                public void onConfirm() {
                    User user = UserManager.getInstance().getUser();
                    if (user != null) {
                        // The cache key is a fixed decoded prefix followed by the user's name; the
                        // entry is removed first and then saved again under the same key.
                        String cacheKey = decodeString(0, 21, -15423) + user.getName();
                        CacheStore.removeCache(cacheKey);
                        CacheStore.saveUrl(cacheKey);
                        HttpClient.requestUrl(UrlBuilder.buildRegisterUrl());
                        // isAll = false deletes collected books and comics item by item, and
                        // isSuccess = false picks the R.string.ip toast.
                        clearData(false, false);
                    }
                }
            }, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
