/* Stand-in for the download SDK's notification icon cache (not in the tree): fetches a download's
 * icon once through okhttp and keeps the bitmap by download id. */
package com.ss.android.socialbase.appdownloader.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

public class NotificationIconLoader {
    private static final NotificationIconLoader INSTANCE = new NotificationIconLoader();
    private final Map<Integer, Bitmap> icons = new ConcurrentHashMap<>();

    public static NotificationIconLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap getIcon(int downloadId) {
        return icons.get(downloadId);
    }

    public void loadIcon(final int downloadId, final String url) {
        if (TextUtils.isEmpty(url) || icons.containsKey(downloadId)) {
            return;
        }
        AppContextProvider.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url).build();
                try (Response response = AppContextProvider.getHttpClient().newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    try (InputStream in = response.body().byteStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            icons.put(downloadId, bitmap);
                        }
                    }
                } catch (Exception ignored) {
                    // the notification keeps its default icon
                }
            }
        });
    }
}
