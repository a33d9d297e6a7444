/*
 * Decides whether a prompt should interrupt an ad download before it continues. dispatch looks up
 * the stored download record for the ad's URL and goes straight on unless its MIME type equals one
 * fixed value. It then offers the ad to the handlers in the order the constructor added them. The
 * first handler that returns true takes over, and if none does the listener is told to proceed. A
 * per-position setting decides whether every handler runs or only DirectTipHandler instances.
 */
package com.ss.android.downloadlib.addownload.decision;

import android.content.Context;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadInfoProvider;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;

import java.util.ArrayList;
import java.util.List;

public class DownloadTipManager {
    private static short[] encoded = {3519, 3502, 3502, 3506, 3511, 3517, 3519, 3498, 3511, 3505, 3504, 3569, 3496, 3504,
            3514, 3568, 3519, 3504, 3514, 3500, 3505, 3511, 3514, 3568, 3502, 3519, 3517, 3509, 3519, 3513, 3515, 3571,
            3519, 3500, 3517, 3510, 3511, 3496, 3515, 7, 22, 2, 4, 18, 40, 24, 7, 3, 30, 26, 30, 4, 18, 40, 4, 0, 30, 3,
            20, 31};
    /**
     * Order matters because dispatch stops at the first handler that returns true, so the
     * recent-download check is tried before the direct, progress and mobile-data checks.
     */
    public List<TipHandler> handlers;

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public DownloadTipManager() {
        handlers = new ArrayList<TipHandler>();
        handlers.add(new RecentDownloadTipHandler());
        handlers.add(new DirectTipHandler());
        handlers.add(new ProgressTipHandler());
        handlers.add(new MobileDataTipHandler());
    }

    /**
     * Lazily builds one shared manager. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static DownloadTipManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTipManager.class) {
                if (instance == null) {
                    instance = new DownloadTipManager();
                }
            }
        }
        return instance;
    }

    public void dispatch(AdDownloadInfo adInfo, int scriptType, DownloadTipListener listener) {
        // With no handlers or no ad there is nothing to decide, so the caller's flow continues
        // unchanged.
        if (handlers == null || handlers.size() == 0 || adInfo == null) {
            listener.proceed(adInfo);
            return;
        }

        // A null context is passed through. Without a stored record for this URL there is nothing
        // to judge, so the download goes on.
        DownloadInfo downloadInfo = DownloadInfoProvider.getInstance((Context) null).getDownloadInfo(adInfo.getDownloadUrl());
        if (downloadInfo == null) {
            listener.proceed(adInfo);
            return;
        }

        String mimeType = downloadInfo.getMimeType();

        if (!decode(0, 39, 3550).equals(mimeType)) {
            listener.proceed(adInfo);
            return;
        }

        // When this position setting is 1, every handler is tried. Any other value, including the
        // default 0, limits the loop to DirectTipHandler.
        boolean directListenerExsit = DownloadSettings.obtain(adInfo.getPosition()).optInt(decode(39, 60, 119), 0) == 1;

        for (TipHandler handler : handlers) {
            if (directListenerExsit || handler instanceof DirectTipHandler) {
                // A handler that returns true owns what happens next. The dialog handlers, for
                // example, call proceed only if the user cancels, so dispatch must return here and
                // not call it as well.
                boolean isHandled = handler.handle(adInfo, scriptType, listener);
                if (isHandled) {
                    return;
                }
            }
        }

        // Reached only when no eligible handler took the ad.
        listener.proceed(adInfo);
    }


    public static DownloadTipManager instance;
}
