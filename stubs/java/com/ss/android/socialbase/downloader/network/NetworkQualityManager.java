/* Stand-in for the download SDK's network quality sampler (not in the tree): rates the current
 * connection from the connectivity service. */
package com.ss.android.socialbase.downloader.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

public class NetworkQualityManager {
    public enum NetworkQuality { UNKNOWN, POOR, MODERATE, GOOD }

    private static final NetworkQualityManager INSTANCE = new NetworkQualityManager();

    public static NetworkQualityManager getInstance() {
        return INSTANCE;
    }

    public NetworkQuality getCurrentQuality() {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return NetworkQuality.UNKNOWN;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkQuality.POOR;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkQuality.GOOD : NetworkQuality.MODERATE;
    }
}
