/*
 * Implements NavigationApi so SDK code can open the app's web view, book list, book detail and
 * reward-video screens, load images, start downloads and read one stored preference. Most methods
 * call an activity's static starter or a utility class directly. loadImage branches: with a view
 * it performs a real load, and without one it only checks the image cache. On the main thread that
 * check runs in a background task, so the callback comes later. The preference key comes from
 * encodedChars through decode.
 */
package app.host;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.ui.activity.BookDetailActivity;
import com.nornenix.ebook.app.ui.activity.BookListDetailActivity;
import com.nornenix.ebook.app.ui.activity.RewardVideoActivity;
import com.nornenix.ebook.app.ui.activity.WebViewActivity;

import app.ad.sdk.callback.LoadCallback;
import app.ad.sdk.callback.NavigationApi;
import app.account.task.BackgroundTask;
import app.listener.AdImageListener;
import app.config.AdIntervalTimer;
import app.image.CallbackTask;
import app.image.ImageLoader;
import app.util.DownloadTaskManager;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;

import muguayuedu.xsapps.co.R;

public class NavigationBridge implements NavigationApi {
    /**
     * The whole array is a single slice, and decode(0, 18, ...) reads all 18 entries.
     */
    private static short[] encodedChars = {557, 558, 545, 575, 570, 545, 566, 561, 557, 554, 545, 557, 553, 562, 545, 565, 571, 551};

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        // Output length is end - start, here 18 characters.
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            chars[idx] = (char) (encodedChars[start + idx] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void openWebPage(Context context, String url) {
        WebViewActivity.start(context, url);
    }

    @Override
    public void loadImage(
            Context context,
            String url,
            ImageView imageView,
            LoadCallback callback) {
        // A null or empty url returns without calling the callback, so a caller waiting for
        // success or error receives neither.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView != null) {
            // ImageLoader performs the load into the view, and this listener maps its outcome onto
            // the optional callback.
            ImageLoader.loadDrawableImage(url, imageView, new AdImageListener() {

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void onFailure() {
                    if (callback != null) {
                        callback.error();
                    }
                }
            });
        } else {
            // Without a target view only check the cache, off the main thread when needed
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The cache lookup runs in doInBackground, and onPostExecute picks the callback
                // from its result, so the callback fires after the lookup finishes.
                new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        return ImageLoader.isCached(url);
                    }

                    @Override
                    public void onPostExecute(Boolean aBoolean) {
                        super.onPostExecute(aBoolean);
                        // true leads to success and false to error, and both are skipped when no
                        // callback was given.
                        if (aBoolean) {
                            if (callback != null) {
                                callback.success();
                            }
                        } else {
                            if (callback != null) {
                                callback.error();
                            }
                        }
                    }
                });
            } else {
                // Off the main thread the lookup runs synchronously, so the callback is invoked
                // before loadImage returns.
                if (ImageLoader.isCached(url)) {
                    if (callback != null) {
                        callback.success();
                    }
                } else {
                    if (callback != null) {
                        callback.error();
                    }
                }
            }
        }
    }

    @Override
    public void openBookList(Context context, String sourceId) {
        // Only the source id is forwarded, with null as the third argument.
        BookListDetailActivity.start(context, sourceId, null);
    }

    @Override
    public void openBookDetail(Context context, String bookId) {
        BookDetailActivity.openBookById(context, bookId, null);
    }

    @Override
    public String getSavedValue() {
        // Falls back to an empty string when nothing is stored under the key.
        return PrefsHelper.getString(decode(0, 18, 638), "");
    }

    @Override
    public void showRewardVideo(Context context) {
        // AdIntervalTimer decides whether a reward video may open now. When it refuses, a
        // string-resource toast is shown instead, and the fixed value 11 is passed to the activity
        // only when allowed.
        if (AdIntervalTimer.getInstance().canShowAd()) {
            RewardVideoActivity.start(context, 11);
        } else {
            ToastUtil.showToast(R.string.p2);
        }
    }

    @Override
    public void download(Context context, String url, String path) {
        // downloadWithInfo receives path first and url second, the reverse of this method's
        // parameter order.
        DownloadTaskManager.downloadWithInfo(context, path, url);
    }

    @Override
    public Application getApplication() {
        return AppContext.getInstance();
    }
}
