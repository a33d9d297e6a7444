package app.ad.sdk.callback;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

/**
 * What the promotion loader asks of the app (NavigationBridge implements it): open pages and
 * screens, load an image into a view, read a stored value, show a reward video, start a download.
 */
public interface NavigationApi {

    void openWebPage(Context context, String url);

    void loadImage(Context context, String url, ImageView imageView, LoadCallback callback);

    void openBookList(Context context, String sourceId);

    void openBookDetail(Context context, String bookId);

    String getSavedValue();

    void showRewardVideo(Context context);

    void download(Context context, String url, String path);

    Application getApplication();
}
