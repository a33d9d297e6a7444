/* Stand-in for the download SDK's HEAD request helper (not in the tree): sends a HEAD request for a url through okhttp on a background thread and hands its headers (none when it fails) to the listener. */
package com.ss.android.socialbase.downloader.network.connection;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.network.HeaderListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HeadRequestHelper {
    public static void fetchHeaders(final String url, final HeaderListener listener) {
        if (listener == null) {
            return;
        }
        AppContextProvider.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = new HashMap<>();
                try {
                    Request request = new Request.Builder().url(url).head().build();
                    try (Response response = AppContextProvider.getHttpClient().newCall(request).execute()) {
                        for (String name : response.headers().names()) {
                            headers.put(name, response.header(name));
                        }
                    }
                } catch (Exception ignored) {
                    // no headers
                }
                listener.onHeaders(headers);
            }
        });
    }
}
